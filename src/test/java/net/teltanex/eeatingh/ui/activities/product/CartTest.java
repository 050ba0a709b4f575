package net.teltanex.eeatingh.ui.activities.product;

import static net.teltanex.eeatingh.ui.activities.product.MenuTest.tapRow;
import static net.teltanex.eeatingh.ui.activities.product.MenuTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.apiV3.LocalOrderItem;
import net.teltanex.eeatingh.network.models.extras.ProductExtra;
import net.teltanex.eeatingh.utils.CartHelper;
import net.teltanex.eeatingh.utils.PersistentUtil;

/**
 * Job 8: from a store's menu a product is opened, its size and extras chosen within their limits,
 * and it lands in the cart (CartHelper) whose badge counts it.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void setUp() throws Exception {
        MenuTest.start();
    }

    /** The menu of a store as the restaurants screen opens it. */
    public static AProduct openMenu(String store) throws Exception {
        MenuTest.tapStore(store);
        return AppRun.launch(AProduct.class, new Intent(RuntimeEnvironment.getApplication(), AProduct.class));
    }

    /** Lays a list out on a phone-sized screen, so that its rows are bound. */
    static void layOut(RecyclerView list) {
        AppRun.idleFor(100);
        AppRun.layOut(list);
    }

    /** A finger tap on a row (the expandable list opens a group on touch, not on click). */
    public static void touchRow(RecyclerView list, int position) {
        layOut(list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        layOut(list);
    }

    /** Opens a category of the menu, then taps a size of one of its products; returns the extras screen. */
    public static AProductExtras openProduct(AProduct menu, int category, int product, int size) throws Exception {
        tapRow(menu.findViewById(R.id.list_product_type), category);
        Activity list = AppRun.follow();
        RecyclerView products = list.findViewById(R.id.list_products);
        AppRun.idleUntil(() -> products.getAdapter() != null);
        touchRow(products, product);
        products.findViewHolderForAdapterPosition(product + 1 + size).itemView.performClick();
        AProductExtras extras = (AProductExtras) AppRun.follow();
        ViewGroup options = extras.findViewById(R.id.product_extra_container);
        long noExtras = System.currentTimeMillis() + 2000; // a product without extras shows none
        AppRun.idleUntil(() -> options.getChildCount() > 0 || System.currentTimeMillis() > noExtras);
        return extras;
    }

    /** The row of an option (size, package or extra) with this title. */
    public static View option(Activity screen, int container, String title) {
        ViewGroup rows = screen.findViewById(container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.weight_option_title);
            if (name != null && title.equals(name.getText().toString())) return rows.getChildAt(i);
        }
        throw new AssertionError("no option " + title + " in " + AppRun.screenTexts(screen));
    }

    /** Picks an extra: its check box, or one more of it where the extra has a quantity. */
    public static void pick(Activity screen, String extra) {
        View row = option(screen, R.id.product_extra_container, extra);
        View plus = row.findViewById(R.id.plus_button);
        (plus != null ? plus : row.findViewById(R.id.weight_option_checkbox)).performClick();
    }

    @Test
    public void sizeAndTwoExtrasLandInTheCartWithCountAndPrice() throws Exception {
        AProductExtras extras = openProduct(openMenu("Casa Pizza"), 0, 0, 1);
        assertEquals("Margherita", text(extras, R.id.product_name));
        extras.findViewById(R.id.product_extras_photo).performClick();
        ImageViewActivity photo = (ImageViewActivity) AppRun.follow();
        assertEquals("Margherita", photo.getSupportActionBar().getTitle().toString());
        assertTrue(((android.widget.CheckBox) option(extras, R.id.weight_version_container, "40 cm 700 g")
                .findViewById(R.id.weight_option_checkbox)).isChecked());

        // The sauce is required (min 1): without it nothing is added.
        pick(extras, "Mushrooms");
        extras.findViewById(R.id.add_to_chart_btn).performClick();
        assertEquals(extras.getString(R.string.please_select, "Sauce"), ShadowToast.getTextOfLatestToast());
        assertEquals(0, CartHelper.getCartItemCount());

        pick(extras, "Garlic sauce");
        // One sauce at most (max 1): the other can no longer be ticked.
        assertTrue(!option(extras, R.id.product_extra_container, "Tomato sauce").findViewById(R.id.weight_option_checkbox).isEnabled());
        extras.findViewById(R.id.increase_amount_btn).performClick();
        // (40 cm 38 + mushrooms 3 + garlic sauce 2.5) x 2 + pizza box 2 x 2
        assertEquals(String.format(" %.2f", 91.0), text(extras, R.id.total_price));
        extras.findViewById(R.id.add_to_chart_btn).performClick();
        assertTrue(extras.isFinishing());

        assertEquals(2, CartHelper.getCartItemCount());
        LocalOrderItem line = PersistentUtil.getCurrentCart().getItemList().get(0);
        assertEquals("1112", line.getProductVersion().getId());
        List<String> chosen = new ArrayList<>();
        for (ProductExtra e : line.getSelectedExtraList()) chosen.add(e.getName());
        assertEquals(List.of("Mushrooms", "Garlic sauce"), chosen);

        // The menu's cart badge counts both pizzas.
        AProduct menu = openMenu("Casa Pizza");
        MenuTest.toolbarItem(menu, R.id.action_cart);
        assertEquals("2", text(menu, R.id.menu_item_cart_counter_tv));
    }

    @Test
    public void aPizzaWithOtherToppingCountsIsAnotherLine() throws Exception {
        AProductExtras first = openProduct(openMenu("Casa Pizza"), 0, 0, 0);
        pick(first, "Mushrooms");
        pick(first, "Mushrooms");
        pick(first, "Tomato sauce");
        first.findViewById(R.id.add_to_chart_btn).performClick();
        AProductExtras second = openProduct(openMenu("Casa Pizza"), 0, 0, 0);
        pick(second, "Mushrooms");
        pick(second, "Ham");
        pick(second, "Tomato sauce");
        second.findViewById(R.id.add_to_chart_btn).performClick();

        // Double mushrooms and mushrooms with ham are two lines of one pizza each.
        assertEquals(2, PersistentUtil.getCurrentCart().getItemList().size());
        assertEquals(1, PersistentUtil.getCurrentCart().getItemList().get(1).getAmount());
    }

    /** The product names a laid-out product list shows. */
    static List<String> names(RecyclerView products) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < products.getChildCount(); i++) {
            TextView name = products.getChildAt(i).findViewById(R.id.list_item_product_title_tv);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }
}
