/*
 * Lets the user pick a country, then opens the city picker. onCreate sets back behaviour from the
 * stored selected_country_code and calls initCountryList. Each branch of that reaches
 * populateCountryList, either directly or through callCountryByIp, and the list is built from a
 * string resource, not from the network. A click maps the row position to a code from a parallel
 * resource array and stores it only as selected_country_temporary plus a base URL, which ACity
 * commits later. callCountryByIpOld instead takes the country from a server lookup, writes
 * selected_country_code directly and goes straight to ACity.
 */
package net.teltanex.eeatingh.ui.activities.countries;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import java.util.Arrays;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.constants.Constants;
import net.teltanex.eeatingh.interfaces.RetryInterface;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.countries.CountriesResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.cities.ACity;
import net.teltanex.eeatingh.ui.adapters.countries.AdapterCountries;
import net.teltanex.eeatingh.ui.views.RetryCall;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.log.LogService;

public class ACountry extends BaseActivity
        implements AdapterCountries.CountryCustomClickListener, RetryInterface {

    private static final String TAG = "ACountry";

    /**
     * Compared with the stored selected_city_id, where -1 means no city has been picked.
     */
    public static final int NO_CITY_SELECTED = -1;
    private static final String COUNTRY_AZ_VALUE = "az";
    private static final String COUNTRY_RO_VALUE = "ro";
    private static final String NO_FACEBOOK_USER_ID = "0";

    private RecyclerView mCountryRecyclerView;
    private AdapterCountries mCountryAdapter;
    private CountriesResponse mCountries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar(false);

        // An empty string counts as no country, the same as null.
        String country_code = PersistentUtil.getString(getApplicationContext(), "selected_country_code");
        if (country_code != null && !country_code.equals("")) {
            setHomeAsBack();
            exitAppOnBackPress(false);
        } else {
            exitAppOnBackPress(true);
        }

        setLanguage();
        initViews();
        initCountryList();
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_countries;
    }

    private void initViews() {
        mCountryRecyclerView = (RecyclerView) findViewById(R.id.country_recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mCountryRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Example paths: no stored country goes to callCountryByIp; a stored country with
     * selected_city_id 7 lists the countries directly; a stored country with -1 goes to
     * callCountryByIp. All three end in populateCountryList.
     */
    private void initCountryList() {

        String country_code = PersistentUtil.getString(this, "selected_country_code");
        if (country_code == null || country_code.isEmpty()) {
            callCountryByIp();
            return;
        }

        int city_id = PersistentUtil.getInt(this, "selected_city_id");
        if (city_id != NO_CITY_SELECTED) {
            populateCountryList();
        } else {
            callCountryByIp();
        }
    }

    // the country is no longer looked up by IP; the local list is shown instead
    public void callCountryByIp() {
        populateCountryList();
    }

    /**
     * Only "ro" and "az" skip the list: the code is stored and ACity opens at once, while any
     * other successful code shows the local list. A response with a false success flag hides the
     * progress and shows nothing else, with no retry prompt. Network and parse failures show
     * retries under RETRY_COUNTRY_LIST.
     */
    public void callCountryByIpOld() {
        showMaterialProgress();

        if (RetryCall.noNet(this, Constants.RETRY_COUNTRY_LIST, R.string.retry_no_net)) {
            hideMaterialProgress();
            return;
        }

        WSBuilder.build(this).getCountryCode(new RequestListener() {
            @Override
            public void onResponse(String response) {
                try {
                    mCountries = JsonUtil.jsonToObject(response, CountriesResponse.class);
                    if (mCountries.getSuccess()) {
                        String countryCodeValue = mCountries.getData().getCountry_code();
                        if (COUNTRY_RO_VALUE.equals(countryCodeValue) || COUNTRY_AZ_VALUE.equals(countryCodeValue)) {
                            PersistentUtil.setString(getApplicationContext(), countryCodeValue, "selected_country_code");
                            setSelectedCountry(countryCodeValue);
                            startCityActivity();
                        } else
                            populateCountryList();
                    }
                    hideMaterialProgress();
                } catch (Exception e) {
                    LogService.log(TAG, "callCountryByIp: " + e.getMessage());
                    hideMaterialProgress();
                    RetryCall.showParsingRetry(ACountry.this, Constants.RETRY_COUNTRY_LIST, R.string.retry_title_countries_list);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LogService.log(TAG, "callCountryByIp Error Response: " + error);
                hideMaterialProgress();
                RetryCall.showVolleyRetry(ACountry.this, Constants.RETRY_COUNTRY_LIST, R.string.retry_title_countries_list);
            }
        });
    }

    private void populateCountryList() {

        showMaterialProgress();

        // The list is local, but it still waits for a network. With no connection nothing is
        // listed, and a retry with RETRY_COUNTRY_LIST tries again.
        if (RetryCall.noNet(this, Constants.RETRY_COUNTRY_LIST, R.string.retry_no_net)) {
            hideMaterialProgress();
            return;
        }

        // country_text_array supplies the shown labels, and onItemClicked reads
        // country_value_array at the same position, so both arrays must keep the same order and
        // length.
        String[] mCountryList = this.getResources().getStringArray(R.array.country_text_array);
        mCountryAdapter = new AdapterCountries(this, Arrays.asList(mCountryList));
        mCountryRecyclerView.setAdapter(mCountryAdapter);
        mCountryRecyclerView.addItemDecoration(new DividerItemDecoration(mCountryRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }

    /**
     * Position 1, for example, selects country_value_array[1], whatever label that row shows.
     */
    @Override
    public void onItemClicked(String country, int position) {
        String[] mCountryList = this.getResources().getStringArray(R.array.country_value_array);

        setSelectedCountryTemp(mCountryList[position]);

        startCityActivity();
    }

    /**
     * Matching ignores case and the stored code is the lowercase constant, so "RO" stores "ro".
     * Codes other than az and ro store nothing, which leaves any earlier temporary code and base
     * URL in place. The permanent selected_country_code is left for ACity to set once a city is
     * chosen.
     */
    private void setSelectedCountryTemp(String countryCodeValue) {
        if (COUNTRY_AZ_VALUE.equalsIgnoreCase(countryCodeValue)) {
            PersistentUtil.setString(this, "https://food-service.example/api_v3/v3/", "selected_country_base_url");
            PersistentUtil.setString(this, COUNTRY_AZ_VALUE, "selected_country_temporary");
        }
        if (COUNTRY_RO_VALUE.equalsIgnoreCase(countryCodeValue)) {
            PersistentUtil.setString(this, "https://food-service.example/api_v3/v3/", "selected_country_base_url");
            PersistentUtil.setString(this, COUNTRY_RO_VALUE, "selected_country_temporary");
        }
    }

    /**
     * Unlike setSelectedCountryTemp, this writes selected_country_code directly and keeps the code
     * exactly as given, so its case is not changed.
     */
    private void setSelectedCountry(String countryCodeValue) {
        if (COUNTRY_AZ_VALUE.equalsIgnoreCase(countryCodeValue)) {
            PersistentUtil.setString(this, "https://food-service.example/api_v3/v3/", "selected_country_base_url");
            PersistentUtil.setString(this, countryCodeValue, "selected_country_code");
        }
        if (COUNTRY_RO_VALUE.equalsIgnoreCase(countryCodeValue)) {
            PersistentUtil.setString(this, "https://food-service.example/api_v3/v3/", "selected_country_base_url");
            PersistentUtil.setString(this, countryCodeValue, "selected_country_code");
        }
    }

    private void startCityActivity() {
        Intent cityActivity = new Intent(ACountry.this, ACity.class);

        if (getIntent() != null && getIntent().getExtras() != null) {
            cityActivity.putExtras(getIntent().getExtras());
        }

        startActivity(cityActivity);

        Util.overridePendingTransition(this, 0, R.anim.slide_in_from_right, R.anim.slide_out_to_left);

        // With no city stored, the country screen finishes and is removed from the back stack.
        // With a city stored it stays below ACity, so back from ACity returns to the country list.
        int city_id = PersistentUtil.getInt(this, "selected_city_id");
        if (city_id == NO_CITY_SELECTED) {
            finish();
        }
    }

    @Override
    public void retry(int requestCode) {
        // RETRY_COUNTRY_LIST covers both the no-network and the error retries, and both rerun the
        // local list.
        if (requestCode == Constants.RETRY_COUNTRY_LIST) {
            callCountryByIp();
        }
    }
}
