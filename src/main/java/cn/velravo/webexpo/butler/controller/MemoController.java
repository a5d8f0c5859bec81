/*
 * Sends a memo for one person to the server and reports the outcome through the callback given at
 * construction. postMemo adds the memo text to the system parameters and posts them to a path
 * keyed by the person id. The anonymous handler then turns a success or failure reply into a
 * single onPostMemo call with a flag and a message.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.NetworkConfig;

import cn.velravo.webexpo.butler.callback.IMemoCallback;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoController {
    private BaseActivity mActivity;
    private IMemoCallback mCallback;

    public MemoController(BaseActivity activity, IMemoCallback callback) {
        this.mActivity = activity;

        mCallback = callback;
    }

    public void postMemo(long personId, String memo) {
        final RequestParams params = NetworkConfig.getSystemParams();
        params.put("memo", memo);

        // The person id becomes part of the path, so personId 42 posts to /v1/person/42.
        HttpRequest.post("/v1/person/" + personId, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean result = false;
                String message = "";
                // The callback runs in finally, so it fires even when reading the message throws;
                // it then gets false with an empty message.
                try {
                    if (NetworkConfig.isHttpResultSuccess(MemoController.this.mActivity, response)) {
                        result = true;
                    } else {
                        message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        mCallback.onPostMemo(result, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                // A null callback is allowed: the request is still sent, but its outcome is
                // dropped.
                if (mCallback != null) {
                    mCallback.onPostMemo(false, NetworkConfig.getMessage(response));
                }
            }
        });
    }
}
