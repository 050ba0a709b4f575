package net.teltanex.eeatingh;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The start command (README): the API stand-in on loopback, then the manifest's launcher activity under
 * Robolectric, followed through the screens it opens; prints the screen reached and its texts.
 * Run by `mvn test -Dtest=StartApp`; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in: " + AppRun.server().baseUrl());
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(app, found.get(0).activityInfo.name);
        @SuppressWarnings("unchecked")
        Activity screen = AppRun.launch((Class<Activity>) Class.forName(found.get(0).activityInfo.name), launcher);
        for (int step = 0; step < 5; step++) {
            AppRun.idleFor(3000);
            Activity next = AppRun.follow();
            if (next == null) break;
            screen = next;
        }
        AppRun.idleFor(2000);
        System.out.println("Screen reached: " + screen.getClass().getName());
        for (String text : AppRun.screenTexts(screen)) System.out.println("  " + text);
    }
}
