/* Stand-in for the places SDK 3.x Place (see Places.java): the fields and getter the app uses. */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public class Place {
    public enum Field { ID, NAME, LAT_LNG }

    private final LatLng latLng;

    public Place(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
