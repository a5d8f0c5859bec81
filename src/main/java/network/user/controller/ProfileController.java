/*
 * Fetches and saves the signed-in user's profile on one endpoint, GET for reading and POST for
 * writing, through HttpRequest with response handlers tied to the activity. Each reply is checked
 * with NetworkConfig.isHttpResultSuccess. On success the whole JSON body is parsed by Gson into a
 * Profile; otherwise the server message is read. The outcome is handed to the matching
 * IProfileCallback method once per response.
 */
package network.user.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.NetworkConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import network.user.callback.IProfileCallback;
import network.user.model.Profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's own profile. The whole reply body is the profile. The callback may be null,
 * in which case results are dropped.
 */
public class ProfileController {

    private BaseActivity mActivity;
    private IProfileCallback mCallback;

    /**
     * callback may be null; every delivery checks for it.
     */
    public ProfileController(BaseActivity activity, IProfileCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    public void getProfile() {
        // Makes the same request with the progress flag set to true.
        getProfile(true);
    }

    /**
     * 获取个人资料
     */
    public void getProfile(boolean showProgress) {
        // Only the system params are sent; no profile field is added.
        RequestParams params = NetworkConfig.getSystemParams();
        HttpRequest.get(NetworkConfig.API_PROFILE, params, new HttpRequest.HttpResponseHandler(mActivity, showProgress) {
            @Override
            public void onSuccess(JSONObject response) {
                // super runs before the parsing below, as in every handler in this class.
                super.onSuccess(response);
                boolean success = false;
                Profile profile = null;
                String msg = "";
                // If reading the message throws JSONException, the finally block still reports,
                // with success false, a null profile and an empty msg.
                try {
                    if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
                        profile = new Gson().fromJson(response.toString(), Profile.class);
                        success = true;
                    } else {
                        msg = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        mCallback.onGetProfile(success, profile, msg);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    // Transport or HTTP failures report failure with the message
                    // NetworkConfig.getMessage extracts from the body.
                    mCallback.onGetProfile(false, null, NetworkConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 修改个人资料. params already holds the system params plus the changed fields; the reply is the
     * saved profile.
     */
    public void setProfile(final RequestParams params) {
        // params is sent as given and captured, so the same object is passed back to onSetProfile.
        HttpRequest.post(NetworkConfig.API_PROFILE, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                Profile profile = null;
                String msg = "";
                try {
                    if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
                        profile = new Gson().fromJson(response.toString(), Profile.class);
                        success = true;
                    } else {
                        msg = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        // The callback gets params back so it can compare what was sent with the
                        // saved profile.
                        mCallback.onSetProfile(success, profile, params, msg);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    mCallback.onSetProfile(false, null, params, NetworkConfig.getMessage(response));
                }
            }
        });
    }
}
