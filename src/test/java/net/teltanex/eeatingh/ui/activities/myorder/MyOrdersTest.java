/*
 * Robolectric tests of the orders screens: the order list with its counters, the detail it opens,
 * the rating sheet shown over that detail, re-ordering into the cart, and paging of a long list.
 * Each test starts logged in with a city chosen, through the shared logInAsAna, and the @After
 * hook empties the cart that PersistentUtil holds. The helpers below read the adapter's private
 * row list by reflection, so rows can be found by order id instead of by text. Header rows are
 * skipped, so that headers do not shift the positions that get tapped.
 */
package net.teltanex.eeatingh.ui.activities.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.constants.Constants;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.models.apiV3.LocalCart;
import net.teltanex.eeatingh.network.models.apiV3.LocalOrderItem;
import net.teltanex.eeatingh.network.models.orderthankyou.MyOrderThankYou;
import net.teltanex.eeatingh.network.models.orderthankyou.ThankYouData;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.command.ACommandV3;
import net.teltanex.eeatingh.ui.activities.command.CheckoutTest;
import net.teltanex.eeatingh.ui.adapters.myorder.MyOrderListItem;
import net.teltanex.eeatingh.utils.PersistentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Job 15, my orders: the drawer's AMyOrders lists Ana's orders with their counters, a tap opens
 * AMyOrderDetail, the order is rated in the AMyOrderRating sheet, and re-ordering fills a new cart.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /**
     * Context returned by the login, used to build intents, call the API through WSBuilder and
     * look up string resources.
     */
    private Context app;

    @Before
    public void logIn() throws Exception {
        app = logInAsAna();
    }

    @After
    public void dropCart() {
        // The cart is a static of the app, kept by the tests that run after this one.
        PersistentUtil.clearCurrentCart();
    }

    /**
     * Starts the API stand-in and logs Ana in through WSClient, storing what ALogin stores after a
     * successful login, in the city she chose (also used by the coupons and notifications tests).
     */
    public static Context logInAsAna() throws Exception {
        // Public and static so MyNotificationsTest runs the same setup from its own @Before; the
        // server is started before logIn, which goes through it, and the city is stored after the
        // login.
        AppRun.server();
        Context app = AppRun.logIn();
        AppRun.cityChosen(1, "Cluj-Napoca");
        return app;
    }

    @Test
    public void ordersListedAndOneRated() throws Exception {
        // An empty order_id extra opens the plain list, with no jump to a detail.
        AMyOrders orders = openMyOrders("");
        RecyclerView list = orders.findViewById(R.id.list_my_order);
        // Rows must be laid out and bound before screenTexts can see the store names in them.
        AppRun.layOut(list);
        List<String> texts = AppRun.screenTexts(orders);
        assertTrue(texts.toString(), texts.contains("Casa Pizza") && texts.contains("Green Bowl"));
        // Only a lower bound is checked for this counter, while the member-day counter below must
        // match exactly.
        assertTrue(Integer.parseInt(text(orders, R.id.my_order_status_comends_count)) >= 3);
        assertEquals("400", text(orders, R.id.my_order_status_member_day_count));

        // positionOf gives the adapter position of order 1002 with headers counted, so the tap
        // lands on that order's row and not on a header.
        tap(list, positionOf(list, "1002"));
        // follow yields the activity the tap started; the cast fails the test if anything other
        // than the detail was opened.
        AMyOrderDetail detail = (AMyOrderDetail) AppRun.follow();
        // The store name appears only once the detail has loaded the order, so later clicks act on
        // loaded data.
        assertTrue(AppRun.idleUntil(() -> "Green Bowl".equals(text(detail, R.id.store_name))));
        detail.findViewById(R.id.my_order_detail_submit).performClick();
        // Gives the fragment transaction time to attach the sheet before it is looked up by its
        // tag; without it the lookup returns null.
        AppRun.idleFor(300);
        AMyOrderRating sheet = (AMyOrderRating) detail.getSupportFragmentManager().findFragmentByTag("AMyOrderRating");
        View form = sheet.requireView();

        // Sent with no star chosen: refused on screen, the sheet stays open.
        form.findViewById(R.id.submitButton).performClick();
        AppRun.idleFor(300);
        // With the rating left at zero stars, the refusal is the toast with the app's own string.
        assertEquals(app.getString(R.string.please_provide_a_rating), ShadowToast.getTextOfLatestToast());
        // Still added means the refused submit did not dismiss the sheet.
        assertTrue(sheet.isAdded());

        ((RatingBar) form.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) form.findViewById(R.id.reviewEditText)).setText("Soup was cold");
        form.findViewById(R.id.submitButton).performClick();
        // An accepted submit removes the sheet; the wait ends once it is gone.
        assertTrue(AppRun.idleUntil(() -> !sheet.isAdded()));
        // The detail's own rating bar must show the same 4 stars, with a zero tolerance.
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.my_order_detail_rating_bar)).getRating(), 0f);

        // Reads the order back from the server, so the rating is checked where it was stored and
        // not only on screen.
        ThankYouData held = orderOnServer("1002");
        // The server returns the rating as text, so 4 stars comes back as "4".
        assertEquals("4", held.getRating());
        assertEquals("Soup was cold", held.getRatingMessage());
    }

    @Test
    public void orderOpenedByIdIsReorderedIntoANewCart() throws Exception {
        // An earlier cart of another store must not stay in the re-ordered one.
        LocalOrderItem old = new LocalOrderItem();
        // A one-line cart of store 2 (product 2121, amount 1) is set up first; after the re-order
        // the cart must hold only store 1's line.
        old.setProductDetailId("2121");
        old.setAmount(1);
        PersistentUtil.setCurrentCart(new LocalCart("2", "Green Bowl"));
        PersistentUtil.getCurrentCart().setItemList(new ArrayList<>(List.of(old)));

        // The order_id extra makes the list open order 1001's detail by itself, without a tap.
        openMyOrders("1001");
        AMyOrderDetail detail = (AMyOrderDetail) AppRun.follow();
        // A cast of null passes, so this check is what catches a detail that was never started.
        assertNotNull("the order_id extra opens the order", detail);
        assertTrue(AppRun.idleUntil(() -> "Casa Pizza".equals(text(detail, R.id.store_name))));
        detail.findViewById(R.id.my_order_detail_reorder).performClick();
        // Re-ordering finishes the detail; the cart is read only after that.
        assertTrue(AppRun.idleUntil(detail::isFinishing));

        LocalCart cart = PersistentUtil.getCurrentCart();
        // The cart now belongs to store 1 and holds order 1001's single line: product 1111, amount
        // 2, one extra.
        assertEquals("1", cart.getRestaurantId());
        assertEquals(1, cart.getItemList().size());
        LocalOrderItem item = cart.getItemList().get(0);
        assertEquals("1111", item.getProductDetailId());
        assertEquals(2, item.getAmount());
        assertEquals(1, item.getSelectedExtraList().size());
        // The next started activity must be the checkout screen.
        Activity checkout = AppRun.follow();
        assertTrue(String.valueOf(checkout), checkout instanceof ACommandV3);
    }

    @Test
    public void orderOpenedByIdOpensOnceWhenTheListIsTurned() throws Exception {
        AppRun.installProviders();
        // Built through an ActivityController rather than AppRun.launch, so the same screen can be
        // recreated below.
        ActivityController<AMyOrders> screen = Robolectric.buildActivity(AMyOrders.class,
                new Intent(app, AMyOrders.class).putExtra("order_id", "1001")).setup();
        // The order_id extra starts the detail right after setup.
        assertTrue(AppRun.followNext() instanceof AMyOrderDetail);
        // recreate rebuilds the activity with the same intent, so the order_id extra is still
        // "1001".
        screen.recreate();
        AppRun.idleFor(1000);
        // After a second of idling, no further activity has been started: the extra is not acted
        // on a second time.
        assertNull(AppRun.follow());
    }

    @Test
    public void ordersPagedHoldEachOrderOnceAfterADetail() throws Exception {
        // A customer with 21 orders, a page and one more: a lemonade picked up at Casa Pizza each.
        CheckoutTest.newCustomer();
        // The new customer accepts the terms through the API before any order is made.
        AppRun.call(l -> WSBuilder.build(app).acceptTermsAndCondition(l));
        PersistentUtil.setString(app, "1", Constants.SELECTED_RESTAURANT_ID);
        TreeMap<String, String> lemonade = new TreeMap<>(Map.of("1211", "1"));
        // 21 orders: one full page of 20, checked by the first wait below, plus one that only the
        // second page brings.
        for (int i = 0; i < 21; i++) {
            AppRun.call(l -> WSBuilder.build(app).makeOrder(l, "0741234567", "", null, "", "ion@example.com", lemonade,
                    9.5, 2, null, "", 1, "cash"));
        }
        AppRun.installProviders();
        ActivityController<AMyOrders> screen = Robolectric.buildActivity(AMyOrders.class,
                new Intent(app, AMyOrders.class).putExtra("order_id", "")).setup();
        RecyclerView list = screen.get().findViewById(R.id.list_my_order);
        assertTrue(AppRun.idleUntil(() -> orderIds(list).size() == 20));
        // Scrolled to the end, the second page comes.
        AppRun.layOut(list);
        // Scrolling far past the end reaches the last row, which is what makes the list ask for
        // the next page.
        list.scrollBy(0, 100_000);
        assertTrue(AppRun.idleUntil(() -> orderIds(list).size() == 21));

        tap(list, 3);
        AMyOrderDetail detail = (AMyOrderDetail) AppRun.follow();
        detail.onBackPressed();
        // Back on the list, it is loaded again from the first page, and paged again.
        screen.pause().resume();
        assertTrue(AppRun.idleUntil(() -> orderIds(list).size() == 20));
        AppRun.layOut(list);
        list.scrollBy(0, 100_000);
        assertTrue(AppRun.idleUntil(() -> orderIds(list).size() == 21));
        // The set also has 21 entries, so the reload followed by paging repeated no order id.
        assertEquals(21, new HashSet<>(orderIds(list)).size());
    }

    /**
     * Order ids of the non-header rows, in list order.
     */
    private static List<String> orderIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (MyOrderListItem row : rows(list)) {
            if (!row.isHeader) ids.add(row.order.getId());
        }
        return ids;
    }

    /** The list's rows, headers among them; none before the first page has arrived. */
    private static List<MyOrderListItem> rows(RecyclerView list) {
        // Reads the adapter's private mMyOrderList field, which is null until the first page
        // arrives; that case becomes an empty list.
        List<MyOrderListItem> rows = ReflectionHelpers.getField(list.getAdapter(), "mMyOrderList");
        return rows == null ? List.of() : rows;
    }

    /** AMyOrders as the drawer starts it, once its first page has arrived. */
    private AMyOrders openMyOrders(String orderId) throws Exception {
        AMyOrders orders = AppRun.launch(AMyOrders.class, new Intent(app, AMyOrders.class).putExtra("order_id", orderId));
        RecyclerView list = orders.findViewById(R.id.list_my_order);
        // More than 3 rows, headers included, means the first page has arrived; launch alone
        // returns before that.
        assertTrue(AppRun.idleUntil(() -> list.getAdapter().getItemCount() > 3));
        return orders;
    }

    private static int positionOf(RecyclerView list, String orderId) {
        List<MyOrderListItem> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (!rows.get(i).isHeader && orderId.equals(rows.get(i).order.getId())) return i;
        }
        // An AssertionError instead of -1, so a missing order fails with its id rather than with a
        // bad position.
        throw new AssertionError("order " + orderId + " is not listed");
    }

    private static void tap(RecyclerView list, int position) {
        // Scrolling and layout come first because findViewHolderForAdapterPosition returns null
        // for a row that is not bound.
        list.scrollToPosition(position);
        AppRun.layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ThankYouData orderOnServer(String orderId) throws Exception {
        // Fetches the order through sendOrderFinal with a null first argument and returns the data
        // part of the parsed MyOrderThankYou.
        return JsonUtil.jsonToObject(AppRun.call(l -> WSBuilder.build(app).sendOrderFinal(l, null, orderId)), MyOrderThankYou.class).getData();
    }

}
