/*
 * Creates or updates a booth type for an event and lists the event's booth types, reporting
 * through an IBoothTypeCallback. setBoothType posts the type's fields, chooses create or update
 * from its id, and returns the server's copy of the type parsed from the reply. getBoothTypeList
 * fetches and parses the whole list. Both handlers report from a finally block with failure
 * defaults, and network errors report false with a null payload.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.NetworkConfig;

import cn.velravo.webexpo.butler.callback.IBoothTypeCallback;
import cn.velravo.webexpo.butler.model.BoothType;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主办方-展位类型
 */
public class BoothTypeController {

    /**
     * Host activity, given to each response handler and to the result check.
     */
    private BaseActivity mActivity;

    /**
     * May be null; every report is guarded.
     */
    private IBoothTypeCallback mCallback;

    public BoothTypeController(BaseActivity activity, IBoothTypeCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 设置展位类型
     *
     * @param eventid
     * @param boothType
     */
    public void setBoothType(long eventid, BoothType boothType) {
        // Name, price, currency, base and pcs are sent as stored on the BoothType, alongside the
        // event id.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("name", boothType.name);
        params.put("price", boothType.price);
        params.put("currency", boothType.currency);
        params.put("base", boothType.base);
        params.put("pcs", boothType.pcs);

        // The base path ends in a slash; an id of -1 marks a new type and posts to /v1/bthtype/,
        // while any other id is appended, e.g. 7 gives /v1/bthtype/7. Here the new-item marker is
        // -1, while booth orders use 0.
        String url = "/v1/bthtype/";
        if (boothType.id != -1) {
            url += boothType.id;
        }

        HttpRequest.post(url, params, new HttpRequest.HttpResponseHandler(mActivity, true) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                // Defaults mean failure, so a JSONException still reports false with a null type.
                boolean result = false;
                String message = "";
                BoothType type = null;
                try {
                    if (!NetworkConfig.isHttpResultSuccess(BoothTypeController.this.mActivity, response)) {
                        message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        // The whole reply is parsed as a BoothType, so the callback gets the
                        // server's version rather than the object that was sent.
                        type = new Gson().fromJson(response.toString(), BoothType.class);
                        result = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        // Reported from finally, so the caller hears back once whatever happened
                        // while reading the reply.
                        mCallback.onSetBoothType(result, type, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    // Network errors report false with a null type and the message from the error
                    // body.
                    mCallback.onSetBoothType(false, null, NetworkConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 获取展位类型
     *
     * @param eventid
     */
    public void getBoothTypeList(long eventid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);

        // The list request uses HttpConfig's result check and message key, while the save uses
        // NetworkConfig's.
        HttpRequest.get("/v1/bthtype/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean result = false;
                String message = "";
                ArrayList<BoothType> booths = null;

                try {
                    if (!HttpConfig.isHttpResultSuccess(BoothTypeController.this.mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        // Gson needs the TypeToken to keep the BoothType element type; a missing
                        // list key throws, leaving booths null and result false.
                        booths = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<BoothType>>() {
                        }.getType());
                        result = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        // booths is null on every failure path, so callers must check result
                        // first.
                        mCallback.onGetBoothTypeList(result, booths, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    // Network errors report false with a null list and the message from the error
                    // body.
                    mCallback.onGetBoothTypeList(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }
}
