/*
 * Lets the user pick a city, then hands off to the restaurant search screen. onCreate sets back
 * behaviour from the stored selected_city_id, builds the list view and calls initCityList. That
 * either loads the city list through callCities or skips straight to startRestaurantActivity. The
 * list comes from the web service and is parsed into CitiesResponse. Each failure path hides the
 * progress and shows a RetryCall prompt whose request code comes back to retry. A click in
 * onItemClicked stores the city, commits any country picked earlier, adjusts the language and
 * leaves for the search screen.
 */
package net.teltanex.eeatingh.ui.activities.cities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import java.util.List;
import java.util.Locale;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.constants.Constants;
import net.teltanex.eeatingh.interfaces.RetryInterface;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.cities.Cities;
import net.teltanex.eeatingh.network.models.cities.CitiesResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.restaurant.ASearchRestaurant;
import net.teltanex.eeatingh.ui.adapters.cities.AdapterCities;
import net.teltanex.eeatingh.ui.views.RetryCall;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.ga.TrackerGA;
import net.teltanex.eeatingh.utils.log.LogService;

public class ACity extends BaseActivity implements AdapterCities.CitiesOnItemClickListener, RetryInterface {

    private static final String TAG = "ACity";

    private RecyclerView mCityRecyclerView;
    private AdapterCities mCitiesAdapter;
    /**
     * Set each time a response is parsed, whether or not that response reports success.
     */
    private CitiesResponse mCities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar(false);

        // With no city chosen yet there is nothing to go back to, so back exits the app.
        int city_id = PersistentUtil.getInt(this, "selected_city_id");
        if (city_id != Constants.NO_CITY_SELECTED) {
            setHomeAsBack();
            exitAppOnBackPress(false);
        } else {
            exitAppOnBackPress(true);
        }
        setLanguage();
        initViews();
        initCityList();
        TrackerGA.getInstance(this).trackScreen("city_selection");
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_cities;
    }

    private void initViews() {
        mCityRecyclerView = (RecyclerView) findViewById(R.id.frag_cities_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mCityRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Three cases: no stored city fetches the list; a stored city with a stored name also fetches
     * it; a stored city with no stored name skips the list and opens the restaurant search at
     * once.
     */
    private void initCityList() {
        int city_id = PersistentUtil.getInt(this, "selected_city_id");
        if (city_id != Constants.NO_CITY_SELECTED) {
            String city_name = PersistentUtil.getString(this, "selected_city_name");
            if (city_name != null) {
                callCities();
            } else {
                startRestaurantActivity();
            }
        } else {
            callCities();
        }
    }

    /**
     * The progress shown here is hidden on every outcome: no network, a Volley error, an
     * unsuccessful response, a parse error or a filled list.
     */
    private void callCities() {
        showMaterialProgress();

        // RetryCall hands the request code back to retry().
        if (RetryCall.noNet(this, Constants.RETRY_CITY_LIST, R.string.retry_no_net)) {
            hideMaterialProgress();
            return;
        }

        WSBuilder.build(this).getCities(new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogService.log(TAG, "callCities Error Response: " + error);
                hideMaterialProgress();
                RetryCall.showVolleyRetry(ACity.this, Constants.RETRY_CITY_LIST, R.string.retry_title_cities_list);
            }

            @Override
            public void onResponse(String response) {
                // Any exception while parsing or building the list gets the parsing retry, while a
                // false success flag gets the response retry instead.
                try {
                    mCities = JsonUtil.jsonToObject(response.toString(), CitiesResponse.class);
                    if (mCities.getSuccess()) {
                        populateCitiesList(mCities.getData());
                        hideMaterialProgress();
                    } else {
                        hideMaterialProgress();
                        RetryCall.showResponseRetry(ACity.this, Constants.RETRY_CITY_LIST, R.string.retry_title_cities_list);
                    }
                } catch (Exception e) {
                    LogService.log(TAG, "callCities: " + e.getMessage());
                    hideMaterialProgress();
                    RetryCall.showParsingRetry(ACity.this, Constants.RETRY_CITY_LIST, R.string.retry_title_cities_list);
                }
            }
        });
    }

    private void populateCitiesList(List<Cities> citiesList) {
        mCitiesAdapter = new AdapterCities(this, citiesList);
        mCityRecyclerView.setAdapter(mCitiesAdapter);
        mCityRecyclerView.addItemDecoration(new DividerItemDecoration(mCityRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onItemClicked(Cities city) {
        // The name goes through Html.fromHtml so HTML entities in the server's name, such as
        // &amp;, are stored as plain text.
        PersistentUtil.setInt(this, city.getCityId(), "selected_city_id");
        PersistentUtil.setString(this, Html.fromHtml(city.getCityName()).toString(), "selected_city_name");

        // ACountry writes selected_country_temporary when a country row is picked. Copying it into
        // selected_country_code only here means a country choice takes effect only once a city is
        // picked as well.
        String country_temporary = PersistentUtil.getString(this, "selected_country_temporary");

        PersistentUtil.setBoolean(this, true, "IS_NOT_UPDATE");

        if (country_temporary != null) {
            PersistentUtil.setString(this, country_temporary, "selected_country_code");
        }

        String country_code = PersistentUtil.getString(this, "selected_country_code");

        // country_code is read back after the copy, so it is the newly picked country when there
        // is one.
        getLanguage(country_code);

        TrackerGA.getInstance(this).trackEvent("select_city", city.getCityName());
        startRestaurantActivity();
    }

    /**
     * Only the "ro" country changes the language: a device language of ro, en or hu is kept and
     * any other falls back to ro, so a device set to de stores "ro". For any other country code,
     * selected_language is left as it was.
     */
    public void getLanguage(String country_code) {
        if (country_code.equals("ro")) {
            String language = Locale.getDefault().getLanguage();
            if (language.equals("ro") || language.equals("en") || language.equals("hu")) {
                PersistentUtil.setString(this, language, "selected_language");
            } else {
                PersistentUtil.setString(this, "ro", "selected_language");
            }
        }
    }

    private void startRestaurantActivity() {
        Intent intent = new Intent(this, ASearchRestaurant.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so the search screen becomes the only
        // activity and back from it does not return to the country or city lists.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Extras that started this screen are passed on so the search screen receives them too.
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }

        startActivity(intent);
        Util.overridePendingTransition(this, 0, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        finish();
    }

    @Override
    public void retry(int requestCode) {
        // Other request codes are ignored, since RETRY_CITY_LIST is the only code this screen
        // gives to RetryCall.
        if (requestCode == Constants.RETRY_CITY_LIST) {
            callCities();
        }
    }
}
