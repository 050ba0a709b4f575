/*
 * Application class that installs multidex when its base context attaches and then starts the
 * analytics tracker in onCreate.
 */
package net.teltanex.eeatingh;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import net.teltanex.eeatingh.utils.ga.TrackerGA;

/**
 * Base application implementation
 */

public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        TrackerGA.getInstance(getApplicationContext()).initTracker(); // initialize the google analytics Tracker
    }

    @Override
    protected void attachBaseContext(Context baseContext) {
        super.attachBaseContext(baseContext);
        // Runs before onCreate, so classes in secondary dex files can load by the time the tracker
        // starts.
        MultiDex.install(MyApplication.this);
    }
}
