package net.teltanex.eeatingh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import net.teltanex.eeatingh.network.client.WSClient;
import net.teltanex.eeatingh.stub.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as its users do under Robolectric: the API stand-in on loopback (WSClient pointed at it by
 * the system property), activities started the way the app starts them, the main looper run until the
 * screen has what a step waits for.
 */
public class AppRun {
    static ApiServer server;
    static android.app.Application providersInstalledFor;

    /** Starts the API stand-in once per sandbox and points WSClient at it. */
    public static ApiServer server() throws Exception {
        if (server == null) server = ApiServer.start(0);
        System.setProperty(WSClient.API_BASE_PROPERTY, server.baseUrl());
        return server;
    }

    /** Runs the main looper (and so Volley's replies) until the condition holds, at most ten seconds. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Runs the main looper for a while, for steps that wait on nothing in particular. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /** Creates the manifest's content providers, as the system does when it starts the app's process. */
    @SuppressWarnings("unchecked")
    public static void installProviders() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (providersInstalledFor == app) return; // each test has an application of its own
        providersInstalledFor = app;
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) return;
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) throws Exception {
        installProviders();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** Starts, as the system would, the activity that the app last asked for; null when it asked for none. */
    @SuppressWarnings("unchecked")
    public static Activity follow() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return null;
        return launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** The texts a user sees on the activity's screen, in view order. */
    public static List<String> screenTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
