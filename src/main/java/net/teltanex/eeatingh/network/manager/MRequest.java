/*
 * Keeps one Volley request queue in a static field and adds requests to it, string and JSON ones
 * with a fixed retry policy. getRequestQueue throws until getInstance or init has created the
 * queue.
 */
package net.teltanex.eeatingh.network.manager;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import net.teltanex.eeatingh.network.client.VolleyMultipartRequest;

public class MRequest {
    /**
     * 10000 ms timeout and 0 retries: call sends each request once and gives up after 10 seconds.
     */
    private static final float BACKOFF_MULT = 1f;
    private static final int MAX_RETRIES = 0;
    private static final int TIME_OUT = 10000;
    /**
     * The first getInstance call replaces any queue init made, and init can replace the queue
     * without touching INSTANCE.
     */
    private static MRequest INSTANCE = null;
    private static RequestQueue queue;

    private MRequest(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    public static MRequest getInstance(Context context) {
        if (INSTANCE == null)
            INSTANCE = new MRequest(context);
        return INSTANCE;
    }

    public static void init(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    public static RequestQueue getRequestQueue() throws IllegalStateException {
        if (queue == null) {
            throw new IllegalStateException("Not initialized");
        }
        return queue;
    }

    public void call(JsonObjectRequest jsonObjectRequest) {
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, MAX_RETRIES, BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }

    public void call(StringRequest stringRequest) {
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, MAX_RETRIES, BACKOFF_MULT));
        queue.add(stringRequest);
    }

    public void onDestroy(Object tag) {
        queue.cancelAll(tag);
    }

    /**
     * Sets no retry policy, so multipart requests keep their own.
     */
    public void addToMultipartRequestQueue(VolleyMultipartRequest multipartRequest) {
        queue.add(multipartRequest);
    }
}
