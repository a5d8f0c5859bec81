/*
 * Fetches the dues records with one GET to /v1/dues/listing and passes the parsed list, or an
 * error message, to IDuesCallback.onGetDuesList. It follows the same request-and-callback pattern
 * as CompanyController, but takes its base parameters, success check and message lookup from
 * HttpConfig instead of NetworkConfig.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IDuesCallback;
import cn.velravo.webexpo.model.Dues;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dues 收费单模块服务
 */
public class DuesController {

    private BaseActivity mActivity;

    /**
     * May be null; the request still goes out, but its result is discarded.
     */
    private IDuesCallback mCallback;

    public DuesController(BaseActivity activity, IDuesCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    // 获取收费单列表
    public void getDuesList() {
        RequestParams params = HttpConfig.getSystemParams();

        HttpRequest.get("/v1/dues/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject baseJson) {
                super.onSuccess(baseJson);

                boolean result = false;
                // Stays empty on success and also when a JSONException interrupts parsing, so
                // false with an empty info means the reply could not be read.
                String info = "";
                ArrayList<Dues> duesList = null;

                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, baseJson)) {
                        // 解析 JSON
                        Gson gson = new Gson();
                        // The list array is decoded through a TypeToken into Dues objects; a reply
                        // lacking list throws JSONException and is reported as a failure.
                        duesList = gson.fromJson(baseJson.getJSONArray("list").toString(),
                                new TypeToken<List<Dues>>() {
                                }.getType());

                        result = true;
                    } else {
                        info = baseJson.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Running in finally, this delivers one report per reply, whichever branch was
                    // taken.
                    if (mCallback != null) {
                        mCallback.onGetDuesList(result, duesList, info);
                    }
                }


            }

            @Override
            public void onFailure(int statusCode, JSONObject baseJson) {
                super.onFailure(statusCode, baseJson);

                if (mCallback != null) {
                    // Network or HTTP failure: no list, and the message comes from
                    // HttpConfig.getMessage on the error body.
                    mCallback.onGetDuesList(false, null, HttpConfig.getMessage(baseJson));
                }
            }
        });
    }

}
