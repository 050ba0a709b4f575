/*
 * Shows the selected restaurant's name and logo from values saved in PersistentUtil. It then
 * requests store info for the saved restaurant id and default address, and fills the legal-info
 * fields. A progress indicator is shown before the request and hidden in each callback. When the
 * request or its parsing fails, RetryCall shows a prompt tagged with RETRY_STORE_INFO, and retry()
 * with that code runs getInfo again.
 */
package net.teltanex.eeatingh.ui.activities.product;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.constants.Constants;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.apiV3.StoreInfoResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.views.RetryCall;
import net.teltanex.eeatingh.utils.PersistentUtil;

public class RestaurantInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(false);
        setHomeAsBack();
        setTitle(getResources().getString(R.string.info_restaurant));
        getSupportActionBar().setTitle(getResources().getString(R.string.info_restaurant));

        ((TextView) findViewById(R.id.title)).setText(PersistentUtil.getString(this, "selected_rest_name"));
        setLanguage();

        // Logo and name are filled from stored values first, so they appear while the store-info
        // request is still running.
        initViews();
        getInfo();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_restaurant_info;
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }


    private void initViews() {
        ImageView headerImage = findViewById(R.id.info_restaurant_image);
        String url = PersistentUtil.getString(this, "selected_restaurant_logo");
        // The launcher icon stands in while the logo downloads.
        Picasso.get().load(url).placeholder(R.drawable.ic_launcher).into(headerImage);
    }

    private void getInfo() {
        showMaterialProgress();
        WSBuilder.build(this).getStoreInfo(new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error hides the progress indicator and, like a parsing failure, offers
                // the retry prompt.
                hideMaterialProgress();
                RetryCall.showVolleyRetry(RestaurantInfoActivity.this, Constants.RETRY_STORE_INFO, R.string.info_restaurant);
            }

            @Override
            public void onResponse(String s) {
                hideMaterialProgress();
                try {
                    StoreInfoResponse response = JsonUtil.jsonToObject(s, StoreInfoResponse.class);
                    // A null response, or a success flag that is null or false, leaves the fields
                    // unchanged and shows no retry prompt.
                    if (response != null && response.getSuccess() != null && response.getSuccess()) {
                        TextView legalInfo = findViewById(R.id.legal_info);
                        TextView legalActivities = findViewById(R.id.legal_activities);

                        // A null getData() throws here and is caught below, so it ends in the
                        // parsing retry prompt just like malformed JSON.
                        legalInfo.setText(response.getData().getLegalInfo());
                        legalActivities.setText(response.getData().getLegalActivities());
                    }
                } catch (Exception e) {
                    hideMaterialProgress();
                    RetryCall.showParsingRetry(RestaurantInfoActivity.this, Constants.RETRY_STORE_INFO, R.string.retry_parsing_title_ending);
                }

            }
        }, PersistentUtil.getString(this, "selected_rest_id"), PersistentUtil.getDefaultAddress(this));
    }

    @Override
    public void retry(int requestCode) {
        // Other request codes are ignored; only the store-info code triggers a new fetch.
        if (requestCode == Constants.RETRY_STORE_INFO) {
            getInfo();
        }
    }
}
