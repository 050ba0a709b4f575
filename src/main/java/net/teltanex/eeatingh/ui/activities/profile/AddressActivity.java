/*
 * Lets the user pick an address on a map and save it to the server. Four inputs set the chosen
 * point: a Places autocomplete pick, a long press, dragging the marker, or the device location.
 * Each one writes currentLocation, redraws the single marker and calls requestGeodecode, whose
 * reverse-geocoding result fills currentAddress and the form fields. The map listeners are
 * attached only by updateLocationUI, which runs once the map is ready and fine-location permission
 * is granted, either at once or after the permission callback. saveAddress copies the form back
 * into currentAddress, posts it through WSBuilder and, on success, returns it with its new id as
 * the "ADDRESS" result extra.
 */
package net.teltanex.eeatingh.ui.activities.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.databinding.ActivityAddressBinding;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.apiV3.AddressV3;
import net.teltanex.eeatingh.network.models.apiV3.CreateAddressResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.views.loader.MaterialProgressFactory;
import net.teltanex.eeatingh.utils.AsyncExecutor;
import net.teltanex.eeatingh.utils.LocationUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.view.DialogFactory;

public class AddressActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * recognise the location permission answer.
     */
    public static final int REQUEST_LOCATION = 3;
    private static final String TAG = AddressActivity.class.getSimpleName();

    private ActivityAddressBinding binding;

    private GoogleMap mMap;
    /**
     * Coordinates of the point currently chosen, shared by every picker; it stays null until an
     * address is passed in or a point is picked.
     */
    private Location currentLocation;
    private Geocoder geocoder = null;
    private MarkerOptions marker = null;
    /**
     * The record being edited: either the "ADDRESS" extra or an AddressV3 created lazily by
     * setAddress or saveAddress.
     */
    private AddressV3 currentAddress;
    /**
     * One MarkerOptions is reused and only repositioned; callers clear the map before adding it,
     * so one marker is shown at a time. It is draggable so the drag listener in updateLocationUI
     * can fire.
     */
    private MarkerOptions getMarker (LatLng latLng) {
        if (marker == null) {
            marker = new MarkerOptions().position(latLng).title("My location").draggable(true);
        } else {
            marker.position(latLng);

        }
        return marker;
    }


    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        geocoder = new Geocoder(getBaseContext(), Locale.getDefault());
        currentAddress = (AddressV3) getIntent().getSerializableExtra("ADDRESS");
        initToolbar();

        // Places is set up once per process; later launches of this screen skip the call.
        if (!Places.isInitialized()) {
            Places.initializeWithNewPlacesApiEnabled(getApplicationContext(), getString(R.string.map_key));
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        final AutocompleteSupportFragment autocompleteFragment =
                (AutocompleteSupportFragment)  getSupportFragmentManager().findFragmentById(R.id
                        .autocomplete_fragment);

        // Only LAT_LNG is read in onPlaceSelected; the search is limited to Romania by
        // setCountries.
        autocompleteFragment.setPlaceFields(Arrays.asList(
                Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG));

        autocompleteFragment.setCountries("RO");
        autocompleteFragment.setHint("Search Address");
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected (Place place) {
                LatLng latLng = place.getLatLng();
                if (currentLocation == null) {
                    currentLocation = new Location("GPS");
                }
                currentLocation.setLatitude(latLng.latitude);
                currentLocation.setLongitude(latLng.longitude);
                // The map may not be ready yet; in that case only the coordinates and the geocoded
                // fields are updated.
                if (mMap != null) {
                    mMap.clear();
                    LatLng forward = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                    mMap.addMarker(getMarker(latLng));
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(forward, 16));
                }
                requestGeodecode();
            }


            @Override
            public void onError (Status status) {

            }
        });

        binding.saveAddress.setOnClickListener(view -> saveAddress());
        // When editing, the form is filled from the stored record and currentLocation is seeded
        // from its string coordinates; updateLocationUI relies on this seeded location when the
        // address has an id.
        if (currentAddress != null) {
            binding.title.setText(currentAddress.getAddressText());
            binding.street.setText(currentAddress.getStreet());
            binding.city.setText(currentAddress.getCity());
            binding.streetNumber.setText(currentAddress.getNr());
            binding.apartmentNumber.setText(currentAddress.getAp());
            binding.message.setText(currentAddress.getDetail());
            currentLocation = new Location("GPS");
            currentLocation.setLatitude(Util.convertStringToDouble(currentAddress.getLatitude()));
            currentLocation.setLongitude(Util.convertStringToDouble(currentAddress.getLongitude()));
        }
    }


    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        getMenuInflater().inflate(R.menu.menu_location, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onPause () {
        super.onPause();
        Util.hideKeyboard(this, getWindow().getDecorView());
    }


    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // The toolbar location action is the way to recentre on the device, since updateLocationUI
        // hides the built-in my-location button.
        if (item.getItemId() == R.id.action_location) {
            requestLocation();
            return true;
        } else if (item.getItemId() == R.id.actionsave_location) {
            saveAddress();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void initToolbar () {
        setSupportActionBar(binding.detailToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.detailToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }


    /**
     * Returns true only when fine location is already granted and no rationale is due. Otherwise
     * it asks for the permission, after an explanatory dialog when a rationale is due, and returns
     * false; the answer arrives in onRequestPermissionsResult.
     */
    private boolean mayRequestlocation (View decorView) {
        if (ContextCompat.checkSelfPermission(decorView.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return true;
        }
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            DialogFactory.showMaterialDialog(decorView.getContext(), decorView.getContext().getString(R.string.permission_location), view -> {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            });
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult (int requestCode, final String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case REQUEST_LOCATION:

                // The map is enabled only when the single requested permission came back granted;
                // a denial leaves the map without listeners.
                if (permissions.length == 1 && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    updateLocationUI();
                }
                break;
        }
    }


    @Override
    public void onMapReady (GoogleMap googleMap) {
        mMap = googleMap;
        // updateLocationUI needs the permission, because it turns on the my-location layer, so it
        // runs here only when the permission is already held.
        if (mayRequestlocation(getWindow().getDecorView())) {
            updateLocationUI();
        }
    }


    /**
     * Called only after permission is granted and mMap is set. It registers the long-press and
     * drag listeners, then either locates the device or shows the stored address.
     */
    private void updateLocationUI () {

        mMap.setMyLocationEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(true);

        // A long press moves the marker there and reverse-geocodes the new point, overwriting the
        // street and city fields.
        mMap.setOnMapLongClickListener(latLng -> {
            mMap.clear();
            mMap.addMarker(getMarker(latLng));
            if (currentLocation == null) {
                currentLocation = new Location("GPS");
            }
            currentLocation.setLatitude(latLng.latitude);
            currentLocation.setLongitude(latLng.longitude);
            requestGeodecode();
        });

        mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart (Marker marker) {
            }


            @Override
            public void onMarkerDrag (Marker marker) {
            }


            // Only the final drop position is used; each drop triggers one geocoding lookup.
            @Override
            public void onMarkerDragEnd (Marker marker) {
                LatLng latLng = marker.getPosition();
                if (currentLocation == null) {
                    currentLocation = new Location("GPS");
                }
                currentLocation.setLatitude(latLng.latitude);
                currentLocation.setLongitude(latLng.longitude);
                requestGeodecode();
            }
        });

        // A new address, or one without an id, starts from the device location; a saved address is
        // shown at its stored coordinates.
        if (currentAddress == null || TextUtils.isEmpty(currentAddress.getId())) {
            requestLocation();
        } else if (!TextUtils.isEmpty(currentAddress.getId())) {
            mMap.clear();
            // A stored latitude of exactly 0 is treated as missing coordinates. The user is told
            // the address must be changed, and the device location is fetched instead.
            if (currentLocation.getLatitude() == 0) {
                DialogFactory.showInfo(this, getString(R.string.change_address_title), getString(R.string.adress_must_be_changed, currentAddress.getAddressText()));
                requestLocation();
            } else {
                LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                mMap.addMarker(getMarker(latLng));
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            }
        }
    }


    /**
     * LocationUtil reports a latitude and longitude; the point is stored, shown at zoom 16 if the
     * map exists, and then geocoded like any other pick.
     */
    private void requestLocation () {
        LocationUtil.getInstance(this, (lat, lon) -> {
            if (currentLocation == null) {
                currentLocation = new Location("GPS");
            }
            currentLocation.setLatitude(lat);
            currentLocation.setLongitude(lon);
            if (mMap != null) {
                mMap.clear();
                LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                mMap.addMarker(getMarker(latLng));
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

            }
            requestGeodecode();
        }).useMyLocation();
    }


    /**
     * Reverse geocodes the current latitude and longitude to obtain an address
     */
    private void requestGeodecode () {
        // The coordinates are copied before the hand-off, so a later pick that changes
        // currentLocation does not alter this lookup. Every caller sets currentLocation first, so
        // it is non-null here.
        final double latitude = currentLocation.getLatitude();
        final double longitude = currentLocation.getLongitude();
        AsyncExecutor.execute(() -> {
            try {
                // Asks for at most one result; a null or empty list leaves the form unchanged, and
                // an IOException is only printed.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    setAddress(addresses.get(0));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }


    private void setAddress (Address address) {
        // The Geocoder lookup returns off the UI thread, so the view updates are posted back with
        // runOnUiThread.
        runOnUiThread(() -> {

            if (currentAddress == null) {
                currentAddress = new AddressV3();
            }
            // Geocoded parts overwrite the record, while the apartment and detail keep their
            // earlier values; coordinates are read from currentLocation as it stands when this
            // runs.
            currentAddress.setCity(address.getLocality());
            currentAddress.setCounty(address.getAdminArea());
            currentAddress.setCountry(address.getCountryCode());
            currentAddress.setLatitude("" + currentLocation.getLatitude());
            currentAddress.setLongitude("" + currentLocation.getLongitude());
            currentAddress.setStreet(address.getThoroughfare());
            currentAddress.setNr(address.getSubThoroughfare());
            // The title shows the first full address line, which is not stored in currentAddress.
            binding.title.setText(address.getAddressLine(0));
            binding.street.setText(currentAddress.getStreet());
            binding.city.setText(currentAddress.getCity());
            binding.streetNumber.setText(currentAddress.getNr());
            binding.apartmentNumber.setText(currentAddress.getAp());


        });
    }


    public void showMaterialProgress () {
        MaterialProgressFactory.show(this);
    }


    public void hideMaterialProgress () {
        MaterialProgressFactory.hide();
    }


    /**
     * The form fields win over geocoded values: detail, apartment, number, city and street are
     * taken from the text boxes just before sending.
     */
    private void saveAddress () {
        if (currentAddress == null) {
            currentAddress = new AddressV3();
        }

        currentAddress.setDetail(binding.message.getText().toString());
        currentAddress.setAp(binding.apartmentNumber.getText().toString());
        currentAddress.setNr(binding.streetNumber.getText().toString());
        currentAddress.setCity(binding.city.getText().toString());
        // With no point ever chosen, the record keeps whatever coordinates it already had.
        if (currentLocation != null) {
            currentAddress.setLatitude("" + currentLocation.getLatitude());
            currentAddress.setLongitude("" + currentLocation.getLongitude());
        }

        // Modified is set only when a previous street existed and the typed one differs, ignoring
        // case. For example, "Main" against "main" is not flagged, and an empty previous street is
        // never flagged. The check must run before setStreet overwrites the old value.
        if (!TextUtils.isEmpty(currentAddress.getStreet()) && !currentAddress.getStreet().equalsIgnoreCase(binding.street.getText().toString())) {
            currentAddress.setModified(1);
        }
        currentAddress.setStreet(binding.street.getText().toString());
        // The progress indicator is hidden in both callbacks, so every response path clears it.
        showMaterialProgress();
        WSBuilder.build(this).createAddressV3(new RequestListener() {
            @Override
            public void onErrorResponse (VolleyError error) {

                hideMaterialProgress();
                Toast.makeText(AddressActivity.this, R.string.error_occured_during_saving, Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onResponse (String response) {
                hideMaterialProgress();
                try {
                    CreateAddressResponse res = JsonUtil.jsonToObject(response, CreateAddressResponse.class);
                    // On success the server's id is attached and the record is returned under the
                    // same "ADDRESS" key used for input. A failure shows the server message and
                    // keeps the screen open.
                    if (res.isSuccess()) {

                        Intent result = new Intent();
                        currentAddress.setId(res.getAddressId());
                        result.putExtra("ADDRESS", currentAddress);
                        setResult(Activity.RESULT_OK, result);
                        finish();
                    } else {
                        Toast.makeText(AddressActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Log.d(TAG, "Error: " + e.getMessage(), e);
                    Toast.makeText(AddressActivity.this, R.string.error_occured_during_saving, Toast.LENGTH_SHORT).show();
                }
            }


        }, currentAddress);
    }
}
