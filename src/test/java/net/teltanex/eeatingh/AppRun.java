package net.teltanex.eeatingh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.client.WSClient;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.stub.ApiServer;
import net.teltanex.eeatingh.utils.PersistentUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Runs the app as its users do under Robolectric: the API stand-in on loopback (WSClient pointed at it by
 * the system property), activities started the way the app starts them, the main looper and its clock run
 * until the screen has what a step waits for; and the steps the tests share.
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

    /**
     * Runs the main looper (and so Volley's replies), its clock moving on so that delayed posts happen, until the
     * condition holds, at most thirty seconds.
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(10);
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

    /** Waits for the app to ask for another screen and returns the request (null when none came). */
    public static Intent nextScreen() {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Waits for the screen the app asks for and starts it as the system would. */
    public static Activity followNext() throws Exception {
        nextScreen();
        Activity next = follow();
        idleFor(300);
        return next;
    }

    /** The texts a user sees on the activity's screen, in view order. */
    public static List<String> screenTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown under a view, in view order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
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

    /** Measures and lays out a list as a phone screen would, so that its rows exist. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The row of a list that shows this text, scrolled into sight when needed; null when there is none. */
    public static View row(ViewGroup list, String text) {
        View row = shownRow(list, text);
        RecyclerView.Adapter<?> adapter = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() : null;
        for (int i = 0; row == null && adapter != null && i < adapter.getItemCount(); i++) {
            ((RecyclerView) list).scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            row = shownRow(list, text);
        }
        return row;
    }

    private static View shownRow(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the row of a list that shows this text. */
    public static void tap(ViewGroup list, String text) {
        View row = row(list, text);
        if (row == null) throw new AssertionError("no row " + text + " in " + texts(list));
        row.performClick();
    }

    /** Sends one request through WSClient and returns its reply; a transport error fails the test. */
    public static String call(Consumer<RequestListener> request) {
        String[] reply = new String[1];
        request.accept(new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reply[0] = "error: " + error;
            }

            @Override
            public void onResponse(String response) {
                reply[0] = response;
            }
        });
        assertTrue(idleUntil(() -> reply[0] != null));
        assertTrue(reply[0], !reply[0].startsWith("error: "));
        return reply[0];
    }

    /** Logs the seeded customer in through WSClient and keeps the session as ALogin does. */
    public static Context logIn() {
        Context app = RuntimeEnvironment.getApplication();
        String reply = call(l -> WSBuilder.build(app).login(l, "ana@example.com", "parola123"));
        com.google.gson.JsonObject json = com.google.gson.JsonParser.parseString(reply).getAsJsonObject();
        PersistentUtil.setString(app, json.get("login_token").getAsString(), "login_token");
        PersistentUtil.setString(app, json.get("refresh_token").getAsString(), "login_refresh_token");
        PersistentUtil.setBoolean(app, true, "login_session");
        return app;
    }

    /** What ASplash's first run and ACity's tap leave stored: the city and country chosen. */
    public static void cityChosen(int cityId, String cityName) {
        Context app = RuntimeEnvironment.getApplication();
        PersistentUtil.setBoolean(app, true, "FIRST_RUN");
        PersistentUtil.setString(app, "ro", "selected_country_code");
        PersistentUtil.setInt(app, cityId, "selected_city_id");
        PersistentUtil.setString(app, cityName, "selected_city_name");
    }
}
