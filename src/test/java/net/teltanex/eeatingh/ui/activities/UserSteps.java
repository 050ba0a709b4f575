package net.teltanex.eeatingh.ui.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.utils.PersistentUtil;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Steps of the start and store-list tests (jobs 1-6): wait as a user waits (the main looper and its
 * clock run on, so delayed posts and frames happen), follow the screen the app opens, read and tap
 * list rows by their text.
 */
public class UserSteps {

    /** Runs the main looper, its clock moving on, until the condition holds (30 s at most). */
    public static boolean waitFor(BooleanSupplier condition) {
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

    /** Lets the screen run for a while (clock included), for steps that must not lead anywhere. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Waits for the app to ask for another screen and returns the request (null when none came). */
    public static Intent nextScreen() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Waits for the screen the app asks for and starts it as the system would. */
    public static Activity follow() throws Exception {
        nextScreen();
        Activity next = AppRun.follow();
        settle(300);
        return next;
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
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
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

    /** Sends one request through WSClient and returns its reply. */
    public static String call(Consumer<RequestListener> request) {
        AtomicReference<String> reply = new AtomicReference<>();
        request.accept(new RequestListener() {
            @Override
            public void onResponse(String response) {
                reply.set(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                reply.set("error " + error);
            }
        });
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    /** Logs the seeded customer in through WSClient and keeps the session as ALogin does. */
    public static void logIn() {
        Context app = RuntimeEnvironment.getApplication();
        String reply = call(l -> WSBuilder.build(app).login(l, "ana@example.com", "parola123"));
        com.google.gson.JsonObject json = com.google.gson.JsonParser.parseString(reply).getAsJsonObject();
        PersistentUtil.setString(app, json.get("login_token").getAsString(), "login_token");
        PersistentUtil.setString(app, json.get("refresh_token").getAsString(), "login_refresh_token");
        PersistentUtil.setBoolean(app, true, "login_session");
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
