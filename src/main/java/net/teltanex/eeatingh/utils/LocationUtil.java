/*
 * Gets one device location fix and hands its coordinates to an OnLocationReceivedListener.
 * useMyLocation checks in order that location services are on, that fine-location permission is
 * granted and, when the context resolves to an Activity, that Google Play services are available;
 * each failed check ends the flow with a toast or a DialogFactory call. It then checks location
 * settings for a high-accuracy request and asks the fused provider for the current location, whose
 * result goes through onLocationChanged. Updates are stopped after the first usable fix, and
 * stopLocationService also cancels a pending current-location request through the shared
 * cancellation token.
 */
package net.teltanex.eeatingh.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.utils.view.DialogFactory;

public class LocationUtil implements LocationListener {
    private static final String TAG = "LocationUtil";

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 331;
    /**
     * Request code passed to startResolutionForResult; the host Activity's result handler receives
     * it with the settings dialog's outcome.
     */
    private final int LOCATION_SETTING_REQUEST = 999;

    /**
     * Created once per instance and never replaced, so a cancel in stopLocationService also
     * applies to every later getCurrentLocation made through this instance.
     */
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private Context mContext;
    private final FusedLocationProviderClient fusedLocationClient;
    private final LocationCallback locationCallback;

    /**
     * This constructor leaves the listener null, so setOnlocationReceiveListener must be called
     * before a fix arrives or onLocationChanged throws NullPointerException.
     */
    public LocationUtil(Context mContext) {
        this.mContext = mContext;
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
        // Forwards only the newest location of each batch to onLocationChanged.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                onLocationChanged(locationResult.getLastLocation());
            }
        };
    }

    public LocationUtil(Context mContext, OnLocationReceivedListener mOnLocationReceivedListener) {
        this.mContext = mContext;
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                onLocationChanged(locationResult.getLastLocation());
            }
        };
        this.mOnLocationReceivedListener = mOnLocationReceivedListener;
    }

    /**
     * Builds a new instance on every call; nothing is cached or shared between calls.
     */
    public static LocationUtil getInstance(Context context, OnLocationReceivedListener mOnLocationReceivedListener) {
        return new LocationUtil(context, mOnLocationReceivedListener);
    }

    private OnLocationReceivedListener mOnLocationReceivedListener;

    public void setOnlocationReceiveListener(OnLocationReceivedListener mOnLocationReceivedListener) {
        this.mOnLocationReceivedListener = mOnLocationReceivedListener;
    }

    public void useMyLocation() {
        if (Util.isLocationServiceEnabled(mContext)) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // With an Activity, Play services availability is checked first and may prompt the
                // user to fix it; without one, the settings check runs directly.
                if (Util.getActivity(mContext) != null)
                    GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(Util.getActivity(mContext)).addOnCompleteListener(Util.getActivity(mContext), task -> {
                        if (task.isSuccessful()) {
                            checkLocationSettings(this::startLocationUpdates);
                        } else {
                            DialogFactory.showInfo(mContext,
                                    mContext.getString(R.string.google_play_service_error),
                                    mContext.getString(R.string.missing_google_play_service));
                        }
                    });
                else checkLocationSettings(this::startLocationUpdates);
            } else {
                // Permission is missing: a toast is shown, then a dialog whose action opens this
                // app's system settings page.
                Toast.makeText(mContext, R.string.location_permission_needed, Toast.LENGTH_LONG).show();
                try {
                    DialogFactory.showMaterialDialog(mContext, mContext.getString(R.string.permission_location), view -> {
                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mContext.getPackageName(), null));
                        // NEW_TASK is needed because mContext may not be an Activity.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);
                    });
                } catch (Exception ignored) {
                    // If the dialog cannot be shown, the toast is shown a second time instead.
                    Toast.makeText(mContext, R.string.location_permission_needed, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // Location services are off, so no permission or settings checks run.
            DialogFactory.showLocationAlert(mContext);
        }
    }

    public void stopLocationService() {
        if (fusedLocationClient != null) {
            stopLocationUpdates();
            cancellationTokenSource.cancel();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null fix, or one with latitude or longitude exactly 0, is dropped without a callback:
        // (0.0, 32.5) is ignored, (31.9, 35.2) is delivered.
        if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            mOnLocationReceivedListener.onLocationReceived(location.getLatitude(), location.getLongitude());
            // Stopping after delivery makes this a one-shot lookup; a second fix reaching here
            // calls the listener again.
            stopLocationUpdates();
        }

    }

    public interface OnLocationReceivedListener {

        void onLocationReceived(double lat, double lon);

    }

    public interface OnLocationServiceListener {

        void onLocationServiceCanceled();

    }

    interface LocationSettingsCallback {

        void onLocationSettingsSuccess();
    }

    /**
     * Used only to build the settings check: 5000 ms interval, 2000 ms fastest, at most 2 updates,
     * high accuracy, waiting for an accurate fix. The fetch itself passes its own priority to
     * getCurrentLocation.
     */
    private LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(5 * 1000);
        mLocationRequest.setFastestInterval(2 * 1000);
        mLocationRequest.setNumUpdates(2);
        mLocationRequest.setWaitForAccurateLocation(true);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return mLocationRequest;
    }

    private void checkLocationSettings(LocationSettingsCallback locationSettingsCallback) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(createLocationRequest());
        SettingsClient client = LocationServices.getSettingsClient(mContext);
        Task<LocationSettingsResponse> locationSettingsResponseTask = client.checkLocationSettings(builder.build());
        locationSettingsResponseTask.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                locationSettingsCallback.onLocationSettingsSuccess();
            }
        });
        // A resolvable failure with a host Activity shows the system settings dialog and skips the callback. Any other
        // failure still runs the callback, so a location fetch is attempted anyway.
        locationSettingsResponseTask.addOnFailureListener(e -> {
            if (e instanceof ResolvableApiException && Util.getActivity(mContext) != null) {
                // If starting the resolution throws, the exception is swallowed and neither the
                // fetch nor any listener runs.
                try {
                    ((ResolvableApiException) e).startResolutionForResult(Util.getActivity(mContext), LOCATION_SETTING_REQUEST);
                } catch (IntentSender.SendIntentException e1) {
                }
            } else {
                locationSettingsCallback.onLocationSettingsSuccess();
            }
        });
    }

    private void startLocationUpdates() {
        // Asks once, not as a subscription; a successful null result is dropped by
        // onLocationChanged, while a failed or cancelled task shows a toast.
        fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, cancellationTokenSource.getToken()).addOnCompleteListener(task -> {
            if (task.isSuccessful())
                onLocationChanged(task.getResult());
            else Toast.makeText(mContext, R.string.location_connection_disconnected, Toast.LENGTH_SHORT).show();

        });
    }

    private void stopLocationUpdates() {
        try {
            // Any exception from removing the callback is ignored, so stopping is harmless when
            // nothing was registered.
            fusedLocationClient.removeLocationUpdates(locationCallback);
        } catch (Exception ignored) {
        }
    }

}
