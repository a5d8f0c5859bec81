/*
 * Creates booths for an event and lists an event's booths, reporting results through an
 * IBoothCallback. Each method puts its fields on top of the shared system parameters from
 * HttpConfig and issues an asynchronous request. On a response, the handler checks the server's
 * result flag, then either reads the message or parses the body, and reports from a finally block
 * so a JSONException still yields a callback. Network failures report false with the message taken
 * from the error body.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.NetworkConfig;

import cn.velravo.webexpo.butler.callback.IBoothCallback;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主办方-展位
 */
public class BoothController {

    /**
     * Host activity, given to each response handler and to the result check.
     */
    private BaseActivity mActivity;

    /**
     * May be null; every report is guarded, so requests still run without a listener.
     */
    private IBoothCallback mCallback;

    public BoothController(BaseActivity activity, IBoothCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 新增展位
     *
     * @param eventid
     * @param booth
     */
    public void createBooth(final long eventid, final Catalog booth) {
        // Every booth field is copied into the request as it stands, and eventid ties the new
        // booth to that event.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("sn", booth.sn);
        params.put("hallno", booth.hallno);
        params.put("type", booth.type);
        params.put("area", booth.area);
        params.put("width", booth.width);
        params.put("length", booth.length);
        params.put("discount", booth.discount);
        params.put("deduction", booth.deduction);
        params.put("memo", booth.memo);


        // Posting to the collection path, with no id, is the create request.
        String url = "/v1/booth";
        HttpRequest.post(url, params, new HttpRequest.HttpResponseHandler(mActivity, true) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // Defaults mean failure, so if getString throws on a missing message the callback
                // still fires with false and an empty message.
                boolean result = false;
                String message = "";

                try {
                    // A reply the server marks unsuccessful carries its reason under the message
                    // key.
                    if (!NetworkConfig.isHttpResultSuccess(BoothController.this.mActivity, response)) {
                        message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        result = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Reporting sits in finally so the caller hears back once whether the check
                    // passed, failed or threw.
                    if (mCallback != null) {
                        mCallback.onCreateBooth(result, message);
                    }
                }
            }


            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    // HTTP or transport errors land here; the message is read from the error body.
                    mCallback.onCreateBooth(false, NetworkConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 获取展位列表
     *
     * @param eventid
     */
    public void getBoothList(long eventid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);

        HttpRequest.get("/v1/booth/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean result = false;
                String message = "";
                ArrayList<Catalog> booths = null;

                try {
                    // This listing uses HttpConfig's result check and message key, while creation
                    // uses NetworkConfig's.
                    if (!HttpConfig.isHttpResultSuccess(BoothController.this.mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        // The list array is turned back into a string and parsed by Gson with a
                        // TypeToken so the Catalog element type survives; if the list key is
                        // absent, getJSONArray throws and booths stays null with result false.
                        booths = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Catalog>>() {
                        }.getType());
                        result = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        // On any failure booths is null, so callers must check result before using
                        // the list.
                        mCallback.onGetBoothList(result, booths, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    mCallback.onGetBoothList(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }
}
