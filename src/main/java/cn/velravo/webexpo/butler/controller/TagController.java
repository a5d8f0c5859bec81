/*
 * Reads the person tag list and writes a person's tags. getTags fetches /v1/tags/person with the
 * system parameters and returns the tags plus pagination. setTags posts a tags string to the
 * person's own path. Both report to the stored ITagCallback: from finally blocks for server
 * answers, and from onFailure for HTTP failures. No report is made when the callback is null, and
 * no state beyond the constructor's activity and callback is kept.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.ITagCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Tag;

import org.json.JSONException;
import org.json.JSONObject;

public class TagController {

    private BaseActivity mActivity;

    private ITagCallback mCallback;

    public TagController(BaseActivity mActivity, ITagCallback mCallback) {
        this.mActivity = mActivity;
        this.mCallback = mCallback;
    }

    /**
     * No start or count is sent, yet the response must contain both "list" and "pagination". If
     * either is missing, a JSONException leaves success false.
     */
    public void getTags() {
        RequestParams params = HttpConfig.getSystemParams();
        HttpRequest.get("/v1/tags/person", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String message = "";

                ArrayList<Tag> tags = null;
                Pagination pagination = null;

                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    tags = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<ArrayList<Tag>>() {
                    }.getType());
                    // A missing pagination object throws after tags was already parsed, so a
                    // non-null tag list can arrive with success false.
                    pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                    success = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onGetPersonTags(success, tags, pagination, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onGetPersonTags(false, null, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * tags is sent unchanged as one string parameter, and personId goes into the path. For
     * example, personId 42 posts to /v1/person/42.
     */
    public void setTags(String tags, long personId) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("tags", tags);
        HttpRequest.post("/v1/person/" + personId, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String message = "";
                try {
                    // On success the method returns before reading any message, so success reports
                    // always carry an empty string.
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        success = true;
                        return;
                    }
                    message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onSetPersonTags(success, message);
                }
            }

            // Transport failures report false with HttpConfig's message for the error body.
            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onSetPersonTags(false, HttpConfig.getMessage(response));
            }
        });
    }

}
