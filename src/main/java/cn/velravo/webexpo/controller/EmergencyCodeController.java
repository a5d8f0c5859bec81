/*
 * Sends a check-in code for an event and company to one of two endpoints, a guard check-in and a
 * reception check-in, and reports the person the server returns. The two methods send the same
 * parameters and parse replies the same way. They differ only in URL and in which
 * IEmergencyCodeCallback method receives the result. The code is passed back with every result, so
 * the caller can tell which submission a result belongs to.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IEmergencyCodeCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import network.user.model.Person;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到功能，二维码接口
 */
public class EmergencyCodeController {

    private BaseActivity mActivity;

    /**
     * May be null; requests are still sent, but every result is then dropped.
     */
    private IEmergencyCodeCallback mCallback;

    public EmergencyCodeController(BaseActivity activity, IEmergencyCodeCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    // 签到二维码 安检签到
    public void checkinGuardEmergencyCode(long eventid, long companyid, final String code) {
        // Event id, code and company id are the whole request beyond the system parameters; no
        // check is made here that the ids are non-zero or the code non-empty.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid); // 展会 ID
        params.put("code", code);
        params.put("companyid", companyid);

        HttpRequest.post("/v1/emergcode/chkin", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject baseJson) {
                super.onSuccess(baseJson);

                boolean result = false;
                String errorInfo = "";
                // Stays null unless the reply succeeds and contains a person object.
                Person person = null;

                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, baseJson)) {
                        // 解析 JSON

                        if (baseJson.has("person")) {
                            Gson gson = new Gson();
                            person = gson.fromJson(baseJson.getJSONObject("person").toString(), Person.class);
                        }

                        // A successful reply without a person key still counts as success, so
                        // callers must handle result true with a null person.
                        result = true;
                    } else {
                        // If the message key is missing too, getString throws and errorInfo stays
                        // empty.
                        errorInfo = baseJson.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        // Fired from finally, so exactly one report follows each reply, carrying
                        // the code that was submitted.
                        mCallback.onCheckinGuardEmergencyCode(result, person, code, errorInfo);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, JSONObject baseJson) {
                super.onFailure(statusCode, baseJson);

                if (mCallback != null) {
                    // On failure there is no person; the submitted code is still returned along
                    // with the error message.
                    mCallback.onCheckinGuardEmergencyCode(false, null, code, HttpConfig.getMessage(baseJson));
                }
            }
        });
    }

    // 签到二维码 前台签到
    public void checkinReceptionEmergencyCode(long eventid, long companyid, final String code) {
        // Same parameters as the guard check-in; only the endpoint and the callback method below
        // differ.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid); // 展会 ID
        params.put("code", code);
        params.put("companyid", companyid);


        HttpRequest.post("/v1/emergcode/reception", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject baseJson) {
                super.onSuccess(baseJson);

                boolean result = false;
                String errorInfo = "";
                Person person = null;

                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, baseJson)) {
                        // 解析 JSON

                        if (baseJson.has("person")) {
                            Gson gson = new Gson();
                            person = gson.fromJson(baseJson.getJSONObject("person").toString(), Person.class);
                        }

                        // As on the guard path, person may be null even when result is true.
                        result = true;
                    } else {
                        // The server's rejection message is passed on as is.
                        errorInfo = baseJson.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        mCallback.onCheckinReceptionEmergencyCode(result, person, code, errorInfo);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, JSONObject baseJson) {
                super.onFailure(statusCode, baseJson);

                if (mCallback != null) {
                    // Failure reports false with no person, the submitted code and the message
                    // read from the error body.
                    mCallback.onCheckinReceptionEmergencyCode(false, null, code, HttpConfig.getMessage(baseJson));
                }
            }
        });
    }

}
