/*
 * Fetches an event's poster, and a poster's share count, from the server for an activity and
 * reports each result to an IPosterCallback. Both methods add their ids to the system parameters
 * and send a GET. Their response handlers decode the whole JSON body with Gson and return a
 * success flag, the decoded object or null, and a message. The two calls are independent and share
 * only the activity and callback fields.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.NetworkConfig;

import cn.velravo.webexpo.callback.IPosterCallback;
import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.model.PosterShare;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Poster请求 接口
 *
 */
public class PosterController {
    /**
     * Passed to each response handler and to the result-success check.
     */
    private BaseActivity mActivity;
    /**
     * May be null; each report is skipped when it is.
     */
    private IPosterCallback mCallback;

    public PosterController(BaseActivity activity, IPosterCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 获取会议海报
     *
     */
    public void getEventPoster(long eventid) {
        RequestParams params = NetworkConfig.getSystemParams();
        // eventid goes in as a request parameter rather than into the path.
        params.put("eventid", eventid);
        HttpRequest.get("/v1/event/poster", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String msg = "";
                Poster poster = null;
                try {
                    // On a failed check, the server's message is returned instead of a poster.
                    if(NetworkConfig.isHttpResultSuccess(PosterController.this.mActivity, response)) {
                        poster = new Gson().fromJson(response.toString(), Poster.class);
                        success = true;
                    } else {
                        msg = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Reporting sits in finally, so the callback hears about each success response
                    // even when reading the message throws JSONException, in which case msg stays
                    // empty.
                    if (mCallback != null)
                        mCallback.onGetEventPoster(success, poster, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onGetEventPoster(false, null, NetworkConfig.getMessage(response));
            }
        });
    }

    /**
     * 获取海报拉新量
     *
     */
    public void getPosterShareCount(long eventid, long uid) {
        RequestParams params = NetworkConfig.getSystemParams();
        params.put("eventid", eventid);
        // Both the event id and the user id are sent, and the server's reply is decoded into
        // PosterShare.
        params.put("uid", uid);
        // The handler's progress flag is true for both poster calls.
        HttpRequest.get("/v1/wechat/poster", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String msg = "";
                PosterShare ps = null;
                try {
                    if(NetworkConfig.isHttpResultSuccess(PosterController.this.mActivity, response)) {
                        ps = new Gson().fromJson(response.toString(), PosterShare.class);
                        success = true;
                    } else {
                        msg = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Results go to onGetPosterShare, not onGetEventPoster, even though the
                    // parsing pattern is identical.
                    if (mCallback != null)
                        mCallback.onGetPosterShare(success, ps, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                // Failure reports a null PosterShare and the message NetworkConfig extracts from
                // the error body.
                if (mCallback != null)
                    mCallback.onGetPosterShare(false, null, NetworkConfig.getMessage(response));
            }
        });
    }
}
