/*
 * End-to-end Robolectric checkout tests against the test server. setUp prepares the shared store
 * fixtures and a logged-in session, clears the static payment choice, and makes sure the profile
 * holds an address on STREET. Two helpers build carts: checkoutOfTwoItems goes through the menu's
 * product screen to ACommandV3, and lemonadesThroughACommand clears the stored cart and uses the
 * product list to reach ACommand. newCustomer creates a fresh account, and payOnTheCardPage
 * submits the payment form over HTTP, then feeds the redirect into AWeb and AWeb's result back to
 * the checkout. choice, dialogTexts and money read the screens. The tests compare the totals,
 * coupons, fees, chosen address, terms acceptance and the order the server stores.
 */
package net.teltanex.eeatingh.ui.activities.command;

import static net.teltanex.eeatingh.ui.activities.product.MenuTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.models.apiV3.AddressV3;
import net.teltanex.eeatingh.ui.activities.helper.PaymentMethodViewHelper;
import net.teltanex.eeatingh.ui.activities.product.AProduct;
import net.teltanex.eeatingh.ui.activities.product.AProductDetail;
import net.teltanex.eeatingh.ui.activities.product.AProductExtras;
import net.teltanex.eeatingh.ui.activities.product.CartTest;
import net.teltanex.eeatingh.ui.activities.product.MenuTest;
import net.teltanex.eeatingh.ui.activities.thankyou.AThankYou;
import net.teltanex.eeatingh.ui.activities.web.AWeb;
import net.teltanex.eeatingh.utils.CartHelper;
import net.teltanex.eeatingh.utils.PersistentUtil;

/**
 * Jobs 9 and 10: the cart icon of a store's menu opens the checkout (ACommandV3), which prices the
 * cart on the server, checks a coupon, takes delivery, address and payment, places the order, and
 * ends on the thank-you screen with the order the server now holds; the product list's own cart
 * goes the same way through the older checkout (ACommand).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * The street is used to create the address once, to find its radio button, and to check the
     * thank-you screen's address.
     */
    static final String STREET = "Str. Fabricii";

    @Before
    public void setUp() throws Exception {
        // Both the store fixtures and a logged-in session must exist before any checkout helper
        // runs.
        MenuTest.start();
        AppRun.logIn();
        // As in a new process, no payment method is chosen yet (the choice is held in a static field).
        java.lang.reflect.Field chosen = PaymentMethodViewHelper.class.getDeclaredField("mSelectedPaymentMethod");
        chosen.setAccessible(true);
        chosen.set(null, null);
        // The customer's delivery address, as AddressActivity saves it (once for the shared server).
        Context app = RuntimeEnvironment.getApplication();
        // The address is created only when the profile response does not already mention STREET,
        // so repeated setUp runs on the shared server add no duplicates.
        if (!AppRun.call(l -> WSBuilder.build(app).getProfile(l)).contains(STREET)) {
            AddressV3 address = new AddressV3();
            address.setStreet(STREET);
            address.setNr("5");
            address.setCity("Cluj-Napoca");
            AppRun.call(l -> WSBuilder.build(app).createAddressV3(l, address));
        }
    }

    /** Two items through the menu (a pizza with its sauce, a lemonade), then the menu's cart icon. */
    static ACommandV3 checkoutOfTwoItems() throws Exception {
        AProductExtras pizza = CartTest.openProduct(CartTest.openMenu("Casa Pizza"), 0, 0, 0);
        CartTest.pick(pizza, "Tomato sauce");
        // Each product is added from its own opening of the menu; the count of 2 at the end
        // confirms that both lines reached CartHelper's cart.
        pizza.findViewById(R.id.add_to_chart_btn).performClick();
        AProductExtras lemonade = CartTest.openProduct(CartTest.openMenu("Casa Pizza"), 1, 0, 0);
        lemonade.findViewById(R.id.add_to_chart_btn).performClick();
        assertEquals(2, CartHelper.getCartItemCount());

        AProduct menu = CartTest.openMenu("Casa Pizza");
        // The cart icon is an action view, so the click goes to its view and not through menu item
        // selection.
        MenuTest.toolbarItem(menu, R.id.action_cart).getActionView().performClick();
        ACommandV3 checkout = (ACommandV3) AppRun.follow();
        // The checkout is ready once the payment group exists and the server-priced order list has
        // rows.
        AppRun.idleUntil(() -> checkout.findViewById(R.id.radiogroup_payment_methods) != null
                && ((ViewGroup) checkout.findViewById(R.id.list_command_v3)).getChildCount() > 0);
        return checkout;
    }

    /** A customer new to the shop, signed in with Facebook as ALogin stores it; no address, no terms accepted. */
    public static Context newCustomer() {
        Context app = RuntimeEnvironment.getApplication();
        // nanoTime makes each call's id distinct, so every caller gets a customer the shared
        // server has never seen, with no address and no accepted terms.
        String id = "fb" + System.nanoTime();
        PersistentUtil.setString(app, id, "FbUserId");
        PersistentUtil.setString(app, "Ion Pop", "FbUserName");
        PersistentUtil.setString(app, id + "@example.com", "FbUserMail");
        // The login response's tokens are stored under the same keys the other tests use, and both
        // session flags are set.
        JsonObject login = JsonParser.parseString(AppRun.call(l -> WSBuilder.build(app).loginWithFacebook(l))).getAsJsonObject();
        PersistentUtil.setString(app, login.get("login_token").getAsString(), "login_token");
        PersistentUtil.setString(app, login.get("refresh_token").getAsString(), "login_refresh_token");
        PersistentUtil.setBoolean(app, true, "login_session");
        PersistentUtil.setBoolean(app, true, "facebook_session");
        return app;
    }

    /**
     * The product list's own cart: the drinks of Casa Pizza's menu, the add button of the lemonade's
     * only size tapped this many times, then that list's cart icon, which opens ACommand.
     */
    static ACommand lemonadesThroughACommand(int count) throws Exception {
        // The ordered products, packages and total are cleared first; otherwise items from earlier
        // tests would add to the counter that is checked to equal count.
        PersistentUtil.clearOrderedProducts();
        PersistentUtil.clearPackages();
        PersistentUtil.clearTotalCart(RuntimeEnvironment.getApplication());
        // Row 1 of the product type list opens the drinks in an AProductDetail.
        MenuTest.tapRow(CartTest.openMenu("Casa Pizza").findViewById(R.id.list_product_type), 1);
        AProductDetail drinks = (AProductDetail) AppRun.follow();
        RecyclerView products = drinks.findViewById(R.id.list_products);
        AppRun.idleUntil(() -> products.getAdapter() != null);
        CartTest.touchRow(products, 0);
        View add = products.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.list_item_product_first_add_to_chart_btn);
        // The add button is looked up once and clicked count times; with 5, the toolbar counter
        // must read 5.
        for (int i = 0; i < count; i++) add.performClick();
        MenuItem cart = MenuTest.toolbarItem(drinks, R.id.action_cart);
        assertEquals(String.valueOf(count), text(drinks, R.id.menu_item_cart_counter_tv));
        // This list keeps its own cart: its counter reads count while CartHelper's cart stays at
        // 0.
        assertEquals(0, CartHelper.getCartItemCount());
        cart.getActionView().performClick();
        ACommand checkout = (ACommand) AppRun.follow();
        // The checkout shows the added items, not the empty-list message.
        assertEquals(View.GONE, checkout.findViewById(R.id.empty_list_message).getVisibility());
        return checkout;
    }

    /**
     * The store's payment page opens once in AWeb; the customer pays there and the page goes on to
     * the thank-you address, which closes AWeb with the order id; the checkout then opens the
     * thank-you screen.
     */
    static AThankYou payOnTheCardPage(Activity checkout) throws Exception {
        // The test waits until a start is queued. It uses peek, not get, so the intent stays
        // queued; it is kept as pay to route AWeb's result back later.
        AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        AWeb web = (AWeb) AppRun.follow();
        // After AWeb is followed nothing else is queued, so the payment page was opened once.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        WebView page = web.findViewById(R.id.web_view);
        String payUrl = shadowOf(page).getLastLoadedUrl();
        // The form is posted to the page's URL over real HTTP with redirects turned off, so the
        // Location header yields the thank-you address instead of being followed.
        HttpURLConnection form = (HttpURLConnection) new URL(payUrl).openConnection();
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        form.getOutputStream().write("card_number=4111111111111111&expiry=12/35&cvv=123".getBytes(StandardCharsets.UTF_8));
        String thanksUrl = form.getHeaderField("Location");
        // The thank-you address is reported to AWeb's WebViewClient as a started page, as the
        // WebView would report it; AWeb must finish on it.
        shadowOf(page).getWebViewClient().onPageStarted(page, thanksUrl, null);
        assertTrue(web.isFinishing());
        // receiveResult finds the request made with the pay intent and delivers AWeb's result code
        // and data to the checkout's result handling.
        shadowOf(checkout).receiveResult(pay, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());

        AThankYou thanks = null;
        // The thank-you screen starts only after asynchronous work, so the test polls up to 50
        // times with 100 ms idles (5 s of virtual time); a null from follow counts as nothing
        // started yet.
        for (int i = 0; i < 50 && thanks == null; i++) {
            AppRun.idleFor(100);
            thanks = (AThankYou) AppRun.follow();
        }
        // Kept in an effectively final copy so the lambda below can read it.
        AThankYou shown = thanks;
        AppRun.idleUntil(() -> text(shown, R.id.nr_comanda).startsWith("#"));
        return shown;
    }

    /** The radio button of a group whose label starts with this text. */
    static RadioButton choice(Activity screen, int group, String label) {
        AppRun.idleUntil(() -> screen.findViewById(group) != null);
        ViewGroup buttons = screen.findViewById(group);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            RadioButton b = (RadioButton) buttons.getChildAt(i);
            if (b.getText().toString().startsWith(label)) return b;
        }
        throw new AssertionError("no choice " + label + " in " + AppRun.screenTexts(screen));
    }

    /**
     * Collects the texts of the latest dialog depth first. It fails if no dialog exists, which is
     * why callers first check getLatestDialog for null.
     */
    static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        collect(d.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Pre-order walk: a view's own text comes before its children's, and TextView subclasses such
     * as buttons count too.
     */
    private static void collect(View v, List<String> texts) {
        if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }

    /**
     * Formats with a leading space and two decimals in the default locale, e.g. 39.5 becomes "
     * 39.50". Callers add "  RON" (two spaces) for the checkout total and " RON" (one space) for
     * the thank-you total.
     */
    static String money(double amount) {
        return String.format(" %.2f", amount);
    }

    @Test
    public void checkoutOfTwoItemsPlacesTheOrderAndThankYouShowsIt() throws Exception {
        ACommandV3 checkout = checkoutOfTwoItems();
        // Margherita 30 cm 28 + lemonade 9 + pizza box 2 + drink bag 0.5, picked up.
        AppRun.idleUntil(() -> text(checkout, R.id.total_order).equals(money(39.5) + "  RON"));
        assertEquals(money(39.5) + "  RON", text(checkout, R.id.total_order));

        // A coupon that does not exist is refused and changes nothing.
        ((EditText) checkout.findViewById(R.id.fragment_command_discount_et)).setText("NOPE10");
        checkout.findViewById(R.id.fragment_command_discount_btn).performClick();
        // A refused coupon is reported in a dialog, so the test waits for that dialog's text.
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("This coupon does not exist"));
        assertTrue(dialogTexts().contains("This coupon does not exist"));
        ShadowDialog.getLatestDialog().dismiss();

        // Delivery to the saved address adds the store's fee (7).
        choice(checkout, R.id.radiogroup_shipping_methods, "Delivery").performClick();
        // 39.50 plus the 7 fee gives 46.50; startsWith is used because the label goes on with the
        // currency.
        AppRun.idleUntil(() -> text(checkout, R.id.total_order).startsWith(money(46.5)));
        assertEquals(money(46.5) + "  RON", text(checkout, R.id.total_order));
        assertEquals("Pick-up - 0.0 RON", choice(checkout, R.id.radiogroup_shipping_methods, "Pick-up").getText().toString());
        // The address saved in setUp is checked without any tap.
        assertTrue(choice(checkout, R.id.radiogroup_address_list, STREET).isChecked());
        choice(checkout, R.id.radiogroup_payment_methods, "Cash on delivery").performClick();

        // The store asks for a confirmation before the order goes out.
        checkout.findViewById(R.id.fragment_command_send_command_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.send_order).performClick();
        AppRun.idleUntil(checkout::isFinishing);

        AThankYou thanks = (AThankYou) AppRun.follow();
        AppRun.idleUntil(() -> text(thanks, R.id.nr_comanda).startsWith("#"));
        // The order number without its leading '#', compared with the server's increment_id below.
        String number = text(thanks, R.id.nr_comanda).substring(1);
        assertEquals(money(46.5) + " RON", text(thanks, R.id.total_order));
        assertTrue(text(thanks, R.id.delivery_address).startsWith(STREET + " 5"));
        assertTrue(AppRun.screenTexts(thanks).containsAll(List.of("Margherita 30 cm", "Lemonade 0.5 l")));
        // No packages section is shown for this order.
        assertEquals(View.GONE, thanks.findViewById(R.id.packages_order_parent).getVisibility());

        // The server holds the order, received (status 1), for the same total.
        JsonObject mine = JsonParser.parseString(AppRun.call(l -> WSBuilder.build(thanks).getMyOrderList(1, 1, 1, l)))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(number, mine.get("increment_id").getAsString());
        assertEquals(1, mine.get("status_id").getAsInt());
        assertEquals(46.5, mine.get("total").getAsDouble(), 0.001);
    }

    @Test
    public void theProductListsOwnCartIsOrderedThroughACommand() throws Exception {
        // Five lemonades reach ACommand.
        ACommand checkout = lemonadesThroughACommand(5);
        // A coupon that does not exist is refused.
        ((EditText) checkout.findViewById(R.id.fragment_command_discount_et)).setText("NOPE10");
        checkout.findViewById(R.id.fragment_command_discount_btn).performClick();
        // The refusal text is read from the app's resources rather than written out.
        String invalid = checkout.getString(R.string.coupon_invalid);
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains(invalid));
        assertTrue(dialogTexts().contains(invalid));
        ShadowDialog.getLatestDialog().dismiss();
        // Lemonade 9 x 5 + drink bag 0.5 x 5 = 47.50, picked up (delivery takes 30 at least), paid in
        // cash; WELCOME10 takes 10% of the rounded total, 4.80.
        choice(checkout, R.id.radiogroup_shipping_methods, "Pick").performClick();
        choice(checkout, R.id.radiogroup_payment_methods, "Cash").performClick();
        ((EditText) checkout.findViewById(R.id.fragment_command_discount_et)).setText("WELCOME10");
        checkout.findViewById(R.id.fragment_command_discount_btn).performClick();
        // The label prefix plus " 42.70" and "  RON", i.e. 47.50 minus 4.80.
        String total = checkout.getString(R.string.fragment_command_total) + money(42.7) + "  RON";
        AppRun.idleUntil(() -> text(checkout, R.id.total_order).equals(total));
        assertEquals(total, text(checkout, R.id.total_order));
        checkout.findViewById(R.id.fragment_command_send_command_btn).performClick();
        AppRun.idleUntil(checkout::isFinishing);

        AThankYou thanks = (AThankYou) AppRun.follow();
        AppRun.idleUntil(() -> text(thanks, R.id.nr_comanda).startsWith("#"));
        assertEquals(money(42.7) + " RON", text(thanks, R.id.total_order));
        assertTrue(text(thanks, R.id.fragment_thank_you_title_tv).startsWith("Casa Pizza received your order"));
        assertTrue(AppRun.screenTexts(thanks).contains("Lemonade 0.5 l"));
        JsonObject mine = JsonParser.parseString(AppRun.call(l -> WSBuilder.build(thanks).getMyOrderList(1, 1, 1, l)))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(text(thanks, R.id.nr_comanda).substring(1), mine.get("increment_id").getAsString());
        assertEquals(42.7, mine.get("total").getAsDouble(), 0.001);
    }

    @Test
    public void aNewCustomerWithNoAddressPaysACommandsOrderByCardWithoutTheRemovedCoupon() throws Exception {
        Context app = newCustomer();
        // The terms are accepted on the server first, so this checkout is not held back by them,
        // unlike in the last test.
        AppRun.call(l -> WSBuilder.build(app).acceptTermsAndCondition(l));
        ACommand checkout = lemonadesThroughACommand(5);
        choice(checkout, R.id.radiogroup_shipping_methods, "Pick").performClick();
        choice(checkout, R.id.radiogroup_payment_methods, "Card online").performClick();
        ((EditText) checkout.findViewById(R.id.fragment_command_telephone_et)).setText("0741234567");
        // WELCOME10 applied, then removed with the same button: the order goes out without it.
        ((EditText) checkout.findViewById(R.id.fragment_command_discount_et)).setText("WELCOME10");
        checkout.findViewById(R.id.fragment_command_discount_btn).performClick();
        String discounted = checkout.getString(R.string.fragment_command_total) + money(42.7) + "  RON";
        assertTrue(AppRun.idleUntil(() -> text(checkout, R.id.total_order).equals(discounted)));
        // A second click of the same button removes the coupon; the total returns to 47.50 at
        // once, without waiting.
        checkout.findViewById(R.id.fragment_command_discount_btn).performClick();
        assertEquals(checkout.getString(R.string.fragment_command_total) + money(47.5) + "  RON", text(checkout, R.id.total_order));
        checkout.findViewById(R.id.fragment_command_send_command_btn).performClick();

        AThankYou thanks = payOnTheCardPage(checkout);
        assertEquals(money(47.5) + " RON", text(thanks, R.id.total_order));
        // The thank-you screen shows no coupon section and the full 47.50, so the removed coupon
        // did not reach the order.
        assertEquals(View.GONE, thanks.findViewById(R.id.added_coupon_parent).getVisibility());
        assertEquals("Payment received( PAID)", text(thanks, R.id.transaction_message));
    }

    @Test
    public void preOrderPaidByCardThroughTheWebPageEndsOnThankYou() throws Exception {
        ACommandV3 checkout = checkoutOfTwoItems();
        AppRun.idleUntil(() -> text(checkout, R.id.total_order).equals(money(39.5) + "  RON"));
        // Picked up tomorrow at the first hour offered, paid online by card.
        ViewGroup days = checkout.findViewById(R.id.days_parent), hours = checkout.findViewById(R.id.hours_parent);
        // The second day offered and the first hour offered on it are chosen.
        days.getChildAt(1).performClick();
        hours.getChildAt(0).performClick();
        // Back from another screen (an address, the terms) the checkout is reloaded, and the days
        // and hours are offered once.
        int dayCount = days.getChildCount(), hourCount = hours.getChildCount();
        // Resuming the activity again stands in for a return from another screen; equal child
        // counts show the reload does not append the days and hours a second time.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(checkout);
        AppRun.idleFor(1000);
        assertEquals(dayCount, days.getChildCount());
        assertEquals(hourCount, hours.getChildCount());
        // Sent before a payment method is chosen, the order is refused by the server on screen.
        checkout.findViewById(R.id.fragment_command_send_command_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.send_order).performClick();
        AppRun.idleUntil(() -> dialogTexts().contains("Please choose a payment method"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Please choose a payment method"));
        ShadowDialog.getLatestDialog().dismiss();
        choice(checkout, R.id.radiogroup_payment_methods, "Card online").performClick();
        checkout.findViewById(R.id.fragment_command_send_command_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.send_order).performClick();

        AThankYou shown = payOnTheCardPage(checkout);
        assertEquals(money(39.5) + " RON", text(shown, R.id.total_order));
        assertEquals("Payment received( PAID)", text(shown, R.id.transaction_message));
        assertTrue(text(shown, R.id.fragment_thank_you_title_tv).startsWith("Casa Pizza will deliver your order on "));

        // Leaving the thank-you screen starts a new cart.
        shown.onBackPressed();
        assertEquals(0, CartHelper.getCartItemCount());
    }

    @Test
    public void theDefaultAddressAloneIsChosenWhereverItIsListed() throws Exception {
        Context app = newCustomer();
        AppRun.call(l -> WSBuilder.build(app).acceptTermsAndCondition(l));
        // id keeps the last created address, Str. Doi, which is then made the default.
        String id = null;
        for (String street : List.of("Str. Unu", "Str. Doi")) {
            AddressV3 address = new AddressV3();
            address.setStreet(street);
            address.setCity("Cluj-Napoca");
            id = JsonParser.parseString(AppRun.call(l -> WSBuilder.build(app).createAddressV3(l, address)))
                    .getAsJsonObject().get("address_id").getAsString();
        }
        // The second address, chosen in the restaurants' location list.
        PersistentUtil.setDefaultAddress(app, id);
        ACommandV3 checkout = checkoutOfTwoItems();
        // Str. Doi is expected checked and Str. Unu not selected.
        assertTrue(choice(checkout, R.id.radiogroup_address_list, "Str. Doi").isChecked());
        assertTrue(!choice(checkout, R.id.radiogroup_address_list, "Str. Unu").isSelected());
    }

    @Test
    public void aNewCustomerAcceptsTheTermsBeforeOrdering() throws Exception {
        Context app = newCustomer();
        ACommandV3 checkout = checkoutOfTwoItems();
        View terms = checkout.findViewById(R.id.terms_and_condition);
        AppRun.idleUntil(() -> terms.getVisibility() == View.VISIBLE);
        // A new customer's checkout shows the terms block and keeps the send button disabled.
        assertTrue(!checkout.findViewById(R.id.fragment_command_send_command_btn).isEnabled());

        // Ticking the checkbox hides the block, enables sending, and records on the server an
        // approved terms version equal to the latest one.
        checkout.findViewById(R.id.terms_and_condition_checkbox).performClick();
        AppRun.idleUntil(() -> terms.getVisibility() == View.GONE);
        assertTrue(checkout.findViewById(R.id.fragment_command_send_command_btn).isEnabled());
        JsonObject customer = JsonParser.parseString(AppRun.call(l -> WSBuilder.build(app).getCheckout(l))).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("customer");
        assertEquals(customer.get("system_last_tc_version").getAsString(), customer.get("approved_tc_version").getAsString());
    }
}
