package net.teltanex.eeatingh.services.social;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import net.teltanex.eeatingh.interfaces.SocialInterface;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.log.LogService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps Graph API calls for the current access token. Results are written to PersistentUtil
 * instead of being returned, except that getUserInformation also signals success or failure
 * through its callback.
 */
public class FacebookHandler {

    private static final String TAG = "FacebookHandler";

    private Context mContext;

    public FacebookHandler(Context context) {
        this.mContext = context;
    }

    public void checkPageLiked() {

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // The path uses the stored "FbUserId", which only getUserInformation writes. That call
        // must have completed first for the path to name the user.
        String url = "/" + PersistentUtil.getString(mContext, "FbUserId") +
                "/likes/" + PersistentUtil.getString(mContext, "selected_rest_fb_page_id");
        GraphRequest request = new GraphRequest(accessToken,
                url,
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        try {
                            // If getJSONObject() returns null, the NullPointerException catch
                            // handles it. In that case, as with a JSON error, "isLiked" stays
                            // cleared to false.
                            PersistentUtil.setBoolean(mContext, false, "isLiked");
                            JSONArray jsonData = response.getJSONObject().getJSONArray("data");
                            LogService.log(TAG, "----jsonData = " + jsonData);
                            // a non-empty list means the user likes the page
                            if (jsonData.length() > 0) {

                                PersistentUtil.setBoolean(mContext, true, "isLiked");
                            }
                        } catch (JSONException e) {
                            LogService.log(TAG, "JsonException: " + e.getMessage());
                        } catch (NullPointerException npe) {
                            LogService.log(TAG, "JsonException: " + npe.getMessage());
                        }
                    }
                });
        request.executeAsync();
    }

    public void getUserInformation(final SocialInterface socialInterface) {
        GraphRequest graphRequest = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if (object != null) {
                            try {
                                PersistentUtil.setString(mContext, object.getString("id"), "FbUserId");
                                PersistentUtil.setString(mContext, object.getString("name"), "FbUserName");
                                if (object.has("email")) {
                                    PersistentUtil.setString(mContext, object.getString("email"), "FbUserMail");
                                }
                                // The callback gets true only after id and name are stored. A
                                // null object or a JSON error gives it false.
                                socialInterface.backWithResult(true);
                            } catch (JSONException e) {
                                LogService.err(TAG, e.getMessage(), e);
                                socialInterface.backWithResult(false);
                            }
                        } else {
                            socialInterface.backWithResult(false);
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Email is requested but may be missing from the reply, so it is stored only when present.
        parameters.putString("fields", "id,name,email");
        graphRequest.setParameters(parameters);
        graphRequest.executeAsync();
    }

}
