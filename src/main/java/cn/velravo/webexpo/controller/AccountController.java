/*
 * Fetches the user account with a GET to /v1/user/account and hands the outcome to the
 * IAccountCallback given at construction. The response handler decides success with
 * HttpConfig.isHttpResultSuccess, maps the response JSON onto Account with Gson, and reports
 * through onGetUserAccount.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IAccountCallback;
import cn.velravo.webexpo.model.Account;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountController {

    private BaseActivity mActivity;
    private IAccountCallback mCallback;

    public AccountController(BaseActivity activity, IAccountCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    /**
     * 获取用户账户
     */
    public void getUserAccount() {
        // No fields beyond the shared system parameters are added for this call.
        RequestParams params = HttpConfig.getSystemParams();

        HttpRequest.get("/v1/user/account", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                // These defaults mean that a JSONException while reading the message still reaches
                // the callback as false, null and an empty message.
                boolean result = false;
                Account account = null;
                String message = "";

                try {
                    boolean success = HttpConfig.isHttpResultSuccess(mActivity, response);
                    if(success) {
                        // The whole response body, not a nested key, is mapped onto Account.
                        account = new Gson().fromJson(response.toString(), Account.class);
                        result = true;
                    } else {
                        result = false;
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The callback is optional. Calling it in finally delivers the outcome even
                    // after a caught JSONException.
                    if(mCallback != null) {
                        mCallback.onGetUserAccount(result, account, message);
                    }
                }
            }

           @Override
           public void onFailure(int statusCode, JSONObject errorResponse) {
               super.onFailure(statusCode, errorResponse);

               // A transport or HTTP error carries no account. HttpConfig.getMessage extracts the
               // message from the error body.
               if(mCallback != null) {
                   mCallback.onGetUserAccount(false, null, HttpConfig.getMessage(errorResponse));
               }
           }
       });
    }
}
