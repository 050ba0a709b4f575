/*
 * Fetches the user's coupon list from the web service as soon as the screen is created and shows
 * it in a vertical list. When there are no coupons it shows an empty-state text instead of the
 * list. onCreate sets up the toolbar and views before starting the request, because the response
 * callbacks write into the adapter, the list and the empty view. A failed request only hides the
 * progress indicator and logs, leaving the views as the layout inflated them. A reply that cannot
 * be parsed shows the empty state, and a reply marked unsuccessful shows its message in a toast.
 */
package net.teltanex.eeatingh.ui.activities.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.coupon.MyCouponsResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.adapters.coupon.AdapterMyCoupons;

public class AMyCoupons extends BaseActivity {

    public static final String TAG = AMyCoupons.class.getSimpleName();
    private TextView emptyView;
    private RecyclerView mNotificationsRecyclerView;
    private AdapterMyCoupons mAdapterMyCoupons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(false);
        exitAppOnBackPress(false);
        setLanguage();
        setHomeAsBack();
        setTitle(R.string.coupons_title);
        getSupportActionBar().setTitle(R.string.coupons_title);

        initViews();

        callMyCouponList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_coupons;
    }

    private void initViews() {
        initList();
        emptyView = findViewById(R.id.empty_view);
    }

    private void initList() {
        mNotificationsRecyclerView = findViewById(R.id.list_my_coupons);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mNotificationsRecyclerView.setLayoutManager(layoutManager);
        mAdapterMyCoupons = new AdapterMyCoupons(coupon -> {
        });
        mNotificationsRecyclerView.setAdapter(mAdapterMyCoupons);
    }

    private void callMyCouponList() {
        showMaterialProgress();
        WSBuilder.build(this).getMyCouponsList(new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideMaterialProgress();
                Log.d(TAG, "onErrorResponse", error);
            }

            @Override
            public void onResponse(String response) {
                hideMaterialProgress();
                Log.d(TAG, "onResponse:" + response);
                try {
                    MyCouponsResponse responseMessage = JsonUtil.jsonToObject(response, MyCouponsResponse.class);
                    if (responseMessage.isSuccess()) {
                        // An empty coupon list still resets the adapter to a fresh empty list, so
                        // any rows it holds are cleared before the list is hidden.
                        if (responseMessage.getCoupons().isEmpty()) { // List is empty
                            mAdapterMyCoupons.setData(new ArrayList<>());
                            emptyView.setVisibility(View.VISIBLE);
                            mNotificationsRecyclerView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            mNotificationsRecyclerView.setVisibility(View.VISIBLE);
                            mAdapterMyCoupons.setData(responseMessage.getCoupons());
                        }
                    } else {
                        Toast.makeText(AMyCoupons.this, responseMessage.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    Log.d(TAG, "Error: " + ex.getMessage(), ex);
                    emptyView.setVisibility(View.VISIBLE);
                    mNotificationsRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Finishes this screen only when a result for request code 123 comes back OK with the EXIT
        // extra set to true. The Intent is read without a null check, so such a result must carry
        // one.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 123) {
                if (data.getBooleanExtra("EXIT", false)) {
                    finish();
                }
            }
        }
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }
}
