/*
 * Starts payment for an order, either as an offline charge or through the pingpp charge endpoint,
 * and reports the outcome to an IPayCallback. Each method sends one POST carrying the order id.
 * The offline path checks the server's success flag and returns only a flag and a message. The
 * pingpp path parses the whole response into a ChargeBean and also passes back the raw JSON text.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;

import cn.velravo.webexpo.callback.IPayCallback;
import cn.velravo.webexpo.model.ChargeBean;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PayController {
    private BaseActivity mActivity;
    /**
     * May be null; results are then discarded.
     */
    private IPayCallback mCallback;

    public PayController(BaseActivity activity, IPayCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    // 创建线下支付请求
    public void createOfflinePay(long orderId) {
        RequestParams reqParams = HttpConfig.getSystemParams();
        reqParams.put("orderid", orderId);
        // Nothing is parsed from a successful response; callers get only the outcome and, when the
        // server rejects the charge, its message.
        HttpRequest.post("/v1/pay/offline/charge", reqParams,
                new HttpRequest.HttpResponseHandler(mActivity, true) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        boolean result = false;
                        String message = "";
                        try {
                            if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                                result = true;
                            } else {
                                // If the message key is missing, the JSONException leaves message
                                // empty and result false.
                                message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (mCallback != null) {
                                mCallback.onCreateOfflinePay(result, message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, JSONObject response) {
                        super.onFailure(statusCode, response);
                        if (mCallback != null) {
                            mCallback.onCreateOfflinePay(false, HttpConfig.getMessage(response));
                        }
                    }
                });
    }

    // 创建平台支付请求
    public void createPingppPay(long orderId, String channel) {

        RequestParams reqParams = HttpConfig.getSystemParams();
        reqParams.put("orderid", orderId);
        // channel is forwarded unchanged as a request parameter; nothing here checks its value.
        reqParams.put("channel", channel);
        HttpRequest.post("/v1/pay/pingpp/charge", reqParams,
                new HttpRequest.HttpResponseHandler(mActivity, true) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        LogUtil.d("alex createPingppPay success");
                        boolean result = false;
                        ChargeBean chargeBean = null;
                        String message = "";
                        try {
                            // This path makes no HttpConfig success check: result becomes true
                            // whenever Gson returns, and message stays empty. If Gson throws, the
                            // finally block still reports result false with a null bean before the
                            // unchecked exception propagates.
                            chargeBean = new Gson().fromJson(response.toString(), ChargeBean.class);
                            result = true;
                        } finally {
                            if (mCallback != null) {
                                // The raw response text is passed along with the parsed bean, so
                                // the callback also gets the original JSON.
                                mCallback.onCreatePingxxPay(result, chargeBean, response.toString(), message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, JSONObject response) {
                        super.onFailure(statusCode, response);
                        LogUtil.d("alex createPingppPay failed");

                        if (mCallback != null) {
                            // On failure the raw-JSON argument is null, so callers can rely on it
                            // only after success.
                            mCallback.onCreatePingxxPay(false, null, null, HttpConfig.getMessage(response));
                        }
                    }
                });
    }
}
