/*
 * Two printer requests: the printer listing, and a POST of prtid and aid to the printer pool.
 * getPrinterList builds its parameters, checks the result and reads error text through
 * NetworkConfig, and creates its handler with true. addToPrinterPool uses HttpConfig and a handler
 * created with false. Both report to the stored IPrinterCallback once per response, with a success
 * flag and a message. They skip the report entirely when the callback is null.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.NetworkConfig;

import cn.velravo.webexpo.butler.callback.IPrinterCallback;
import cn.velravo.webexpo.butler.model.Printer;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrinterController {

    private BaseActivity mActivity;

    private IPrinterCallback mCallback;

    public PrinterController(BaseActivity mActivity, IPrinterCallback mCallback) {
        this.mActivity = mActivity;
        this.mCallback = mCallback;
    }

    /**
     * Sends only the system parameters. The printers are read from the "list" array of the body,
     * and no pagination is parsed.
     */
    public void getPrinterList() {
        RequestParams params = NetworkConfig.getSystemParams();
        HttpRequest.get("/v1/printer/listing", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String message = "";

                ArrayList<Printer> printers = null;

                // Because the report sits in finally, the early return on a server error still
                // delivers (false, null, message). A missing "list" key gives (false, null, "").
                try {
                    if (!NetworkConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    printers = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Printer>>() {
                    }.getType());
                    success = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onGetPrinterList(success, printers, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onGetPrinterList(false, null, NetworkConfig.getMessage(response));
            }
        });
    }

    /**
     * Posts prtid and aid and reports only success and message. Any body returned on success is
     * ignored.
     */
    public void addToPrinterPool(long prtid, long aid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("prtid", prtid);
        params.put("aid", aid);
        HttpRequest.post("/v1/printer/pool", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String message = "";
                try {
                    // Success returns before the message is read, so a successful call always
                    // carries an empty message.
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        success = true;
                        return;
                    }
                    message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onAddToPrinterPool(success, message);
                }
            }

            // Transport failures report false with HttpConfig's message taken from the error body.
            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onAddToPrinterPool(false, HttpConfig.getMessage(response));
            }
        });
    }

}
