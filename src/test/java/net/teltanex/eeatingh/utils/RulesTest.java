/*
 * Checks two rules. The first is the locale a screen starts in, taken from the stored
 * "selected_language". The second is PriceManager's totals. The price test builds OrderedProducts
 * lines and hands the list to PriceManager, which reports every recalculated total through the
 * setPriceCalculator callback into shown; the last entry is always read as the current total.
 * Discount, shipping and coupon lines are added to that same list, so count() can check how many
 * of each it holds.
 */
package net.teltanex.eeatingh.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.models.checkout.ShippingMethod;
import net.teltanex.eeatingh.network.models.discount.CartDiscountResponse;
import net.teltanex.eeatingh.network.models.ordered.products.OrderedProducts;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.helper.PriceManager;
import net.teltanex.eeatingh.ui.activities.login.AForgotPassword;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Issue 5: the rules that jobs rest on: the stored language applied when a screen starts, and the
 * older checkout's totals as PriceManager computes them.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private Context app;
    private Locale defaultLocale;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        app = RuntimeEnvironment.getApplication();
        // Starting a screen changes Locale.getDefault(), as checked at 561. The default is saved
        // here and restored in tearDown so later tests in the same JVM do not run in Hungarian.
        defaultLocale = Locale.getDefault();
    }

    @After
    public void tearDown() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void aScreenStartsInTheStoredLanguageElseInRomanian() throws Exception {
        PersistentUtil.setString(app, "hu", "selected_language");
        AForgotPassword screen = AppRun.launch(AForgotPassword.class, new Intent(app, AForgotPassword.class));
        assertEquals("hu", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("hu", Locale.getDefault().getLanguage());

        // With the key removed, the screen falls back to Romanian.
        PersistentUtil.removeString(app, "selected_language");
        screen = AppRun.launch(AForgotPassword.class, new Intent(app, AForgotPassword.class));
        assertEquals("ro", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void priceManagerTotalsProductsPackagesDiscountDeliveryAndCoupons() throws Exception {
        // Casa Pizza (seed store 1), as AProductDetail lists it: two Margherita 40 cm, a Quattro
        // Stagioni 30 cm and their three pizza boxes.
        ArrayList<OrderedProducts> lines = new ArrayList<>();
        // Worked total: 2 × 38 = 76, plus 34, plus three boxes at 2.00 = 6, which gives 116.
        lines.add(product("1112", 38f, 2));
        lines.add(product("1121", 34f, 1));
        lines.add(pizzaBoxes(3));
        List<Float> shown = new ArrayList<>();
        PriceManager prices = new PriceManager();
        prices.setPriceCalculator(shown::add);
        prices.setOrderedProdList(lines);
        prices.calculatePrice();
        assertEquals(2 * 38 + 34 + 3 * 2, last(shown), 0.001);
        // The cart maps each product's simpleId to its quantity as a string, and it is what the
        // server's discount call receives.
        assertEquals("2", prices.getCart().get("1112"));
        assertEquals("1", prices.getCart().get("1121"));

        // The store's 10% off orders over 100, as the server prices this cart.
        CartDiscountResponse discount = JsonUtil.jsonToObject(AppRun.call(l -> WSBuilder.build(app).getCartDiscounts(l, prices.getCart())),
                CartDiscountResponse.class);
        prices.addCartDiscount(discount.getCartDiscount());
        // The test expects the server's 10% discount on this 116 cart to come to 11, so the
        // subtotal is 105.
        float subtotal = 116 - 11;
        assertEquals(subtotal, prices.getSubTotal2(), 0.001);
        assertEquals(subtotal, last(shown), 0.001);

        // Delivery, then pick-up in its place, then delivery again: one delivery price at a time.
        prices.addShippingMethod(shipping(1, 7));
        // Pick-up at price 0 takes the place of the delivery line, so the total drops back to 105.
        // Delivery added again gives 112, and only one shipping line stays in the list.
        prices.addShippingMethod(shipping(2, 0));
        assertEquals(subtotal, last(shown), 0.001);
        prices.addShippingMethod(shipping(1, 7));
        assertEquals(subtotal + 7, last(shown), 0.001);
        assertEquals(1, count(lines, OrderedProducts::isShippingMethod));
        assertEquals(1, count(lines, OrderedProducts::isDiscount));

        // A fixed coupon comes off the total once, however often it is recalculated; cancelled, it is back.
        prices.setCouponData(1, 15f, "PIZZA15", "RON");
        prices.calculatePrice();
        // The second recalculation checks that the coupon is applied only once: 105 + 7 − 15 = 97.
        prices.calculatePrice();
        assertEquals(subtotal + 7 - 15, last(shown), 0.001);
        assertEquals(1, count(lines, OrderedProducts::isCoupon));
        prices.couponCancellation();
        assertEquals(subtotal + 7, last(shown), 0.001);
        assertEquals(0, count(lines, OrderedProducts::isCoupon));

        // A percent coupon is taken from the total with delivery.
        prices.setCouponData(2, 10f, "WELCOME10", "RON");
        prices.calculatePrice();
        // A percent coupon type is taken from the total that includes delivery: (105 + 7) × 0.9 =
        // 100.8.
        assertEquals((subtotal + 7) * 0.9f, last(shown), 0.001);
    }

    private static OrderedProducts product(String simpleId, float price, int counter) {
        OrderedProducts line = new OrderedProducts();
        line.setSimpleId(simpleId);
        line.setPrice(price);
        line.setSpecialPrice(0f);
        line.setPackagePrice("0f");
        // The counter is the quantity that multiplies the price in the worked total at 573.
        line.setCounter(counter);
        line.setIsProduct(true);
        return line;
    }

    private static OrderedProducts pizzaBoxes(int counter) {
        OrderedProducts line = new OrderedProducts();
        line.setSimpleId("");
        line.setPrice(0f);
        line.setPackageId("1");
        // The box line has price 0 and is priced only through the string packagePrice. The total
        // at 581 assumes 2.00 per box.
        line.setPackagePrice("2.00");
        line.setCounter(counter);
        line.setIsPackage(true);
        return line;
    }

    private static ShippingMethod shipping(int id, float price) throws Exception {
        // The method is built by parsing JSON, the same route a server response takes. Ids 1 and 2
        // stand for delivery and pick-up in the test above.
        return JsonUtil.jsonToObject("{\"id\":" + id + ",\"name\":\"Method " + id + "\",\"price\":" + price + "}", ShippingMethod.class);
    }

    private static float last(List<Float> shown) {
        // Every recalculation appends one total, so the last entry is the current total. The list
        // must not be empty when this is called.
        return shown.get(shown.size() - 1);
    }

    private static int count(List<OrderedProducts> lines, java.util.function.Predicate<OrderedProducts> kind) {
        int n = 0;
        for (OrderedProducts line : lines) if (kind.test(line)) n++;
        return n;
    }

}
