/*
 * Robolectric test of the coupons screen. It logs in through MyOrdersTest's helper and reads the
 * coupon codes from the web service: PIZZA15 must be there, and the expired SUMMER5 must not. It
 * then launches AMyCoupons and waits until the adapter holds as many rows as the service returned.
 * The screen's texts, the hidden empty view, and the clipboard contents after the copy icon is
 * clicked are then checked against that list.
 */
package net.teltanex.eeatingh.ui.activities.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.models.coupon.MyCoupon;
import net.teltanex.eeatingh.network.models.coupon.MyCouponsResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.myorder.MyOrdersTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 16, my coupons: the drawer's AMyCoupons lists the coupons the server holds for Ana (the
 * expired one left out), and a row's copy icon copies its code.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest {

    private Context app;

    @Before
    public void logIn() throws Exception {
        app = MyOrdersTest.logInAsAna();
    }

    @Test
    public void couponsListed() throws Exception {
        // The service's own list is the reference for what the screen must show.
        List<String> held = new ArrayList<>();
        for (MyCoupon coupon : JsonUtil.jsonToObject(AppRun.call(l -> WSBuilder.build(app).getMyCouponsList(l)),
                MyCouponsResponse.class).getCoupons()) {
            held.add(coupon.getCouponCode());
        }
        assertTrue(held.toString(), held.contains("PIZZA15") && !held.contains("SUMMER5"));

        AMyCoupons coupons = AppRun.launch(AMyCoupons.class, new Intent(app, AMyCoupons.class));
        RecyclerView list = coupons.findViewById(R.id.list_my_coupons);
        // The rows load asynchronously; the test waits for the adapter count to equal the number
        // of codes the service returned.
        assertTrue(AppRun.idleUntil(() -> list.getAdapter().getItemCount() == held.size()));
        // Laid out so the rows exist as views before their texts are read.
        AppRun.layOut(list);
        List<String> texts = AppRun.screenTexts(coupons);
        assertTrue(texts.toString(), texts.containsAll(held) && texts.contains("15 RON off at Casa Pizza") && !texts.contains("SUMMER5"));
        assertEquals(View.GONE, coupons.findViewById(R.id.empty_view).getVisibility());

        // The index in the service list is used as the adapter position, so the screen is assumed
        // to keep the service's order.
        int pizza = held.indexOf("PIZZA15");
        View row = list.findViewHolderForAdapterPosition(pizza).itemView;
        assertEquals("Casa Pizza", ((TextView) row.findViewById(R.id.tv_coupon_name)).getText().toString());
        // Clicking the row's copy icon must put exactly that row's code as the first clipboard
        // item.
        row.findViewById(R.id.iv_copy_icon).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("PIZZA15", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
