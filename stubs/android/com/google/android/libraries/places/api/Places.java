/*
 * Stand-in for the places SDK 3.x (Google's places service; only 6.x is served, and it lacks the members the
 * app calls): Places, Place, AutocompleteSupportFragment and PlaceSelectionListener with just those members.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initializeWithNewPlacesApiEnabled(Context context, String apiKey) {
        initialized = true;
    }
}
