/*
 * Fetches the listing at /v1/organization/listing and returns it as a map of Project values. The
 * single method sends only the HttpConfig system parameters. It reports to the stored
 * IProjectCallback once per response, either from the finally block or from onFailure, unless the
 * callback is null.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.IProjectCallback;
import cn.velravo.webexpo.butler.model.Project;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectController {

    private BaseActivity mActivity;
    private IProjectCallback mCallback;

    public ProjectController(BaseActivity activity, IProjectCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * The "list" field is read as a JSON object, not an array, so the map is keyed by that
     * object's property names. For example, {"list":{"7":{...}}} yields a map with the key "7".
     */
    public void getProjectList() {
        RequestParams params = HttpConfig.getSystemParams();
        HttpRequest.get("/v1/organization/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String message = "";
                HashMap<String, Project> projectHashMap = null;
                // A server error, or a body whose "list" is missing or not an object, leaves the
                // map null and success false. The finally block still reports it.
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    projectHashMap = new Gson().fromJson(response.getJSONObject("list").toString(), new TypeToken<HashMap<String, Project>>() {
                    }.getType());
                    success = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        mCallback.onGetProjectList(success, projectHashMap, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onGetProjectList(false, null, HttpConfig.getMessage(response));
            }
        });
    }

}
