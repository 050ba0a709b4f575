package net.teltanex.eeatingh.network.manager;

import com.android.volley.Response;

public abstract class RequestListener implements Response.Listener<String>, Response.ErrorListener {

    /**
     * Starts true; stopAdditionRetriesForThisRequest sets it false, and nothing in this class sets
     * it back.
     */
    public boolean originalRequest = true;

    public boolean isFirstTryAfterRefreshToken() {
        return originalRequest;
    }

    public void stopAdditionRetriesForThisRequest() {
        // Marks this request as no longer being the first try after a token refresh
        this.originalRequest = false;
    }

}
