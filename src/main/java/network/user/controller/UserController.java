/*
 * Runs the phone-number account requests: sending and checking an SMS code, signing up and
 * resetting a password. Each is an HttpRequest whose handler turns the reply into one
 * ISignUpCallback call. Every request starts from NetworkConfig.getSystemParams plus cellphone and
 * the fields of its step. Success is judged by NetworkConfig.isHttpResultSuccess, and on failure
 * the message comes from the body. Sending a code is the exception: only success reaches the
 * callback, and failures are shown as a toast by showFailure.
 */
package network.user.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.NetworkConfig;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import network.user.callback.ISignUpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册、验证码、找回密码。Results go to the ISignUpCallback; the callback may be null, in which
 * case the request still runs and the result is dropped.
 */
public class UserController {

    private BaseActivity mActivity;
    private ISignUpCallback mCallback;

    /**
     * activity must not be null, as showFailure shows its toast through it; callback may be null.
     */
    public UserController(BaseActivity activity, ISignUpCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    /**
     * 获取短信验证码
     *
     * @param type 1 = 注册, 2 = 找回密码
     */
    public void sendVerifyCode(final String mobile, int type) {
        RequestParams params = NetworkConfig.getSystemParams();
        params.put("cellphone", mobile);
        params.put("type", type);
        HttpRequest.get(NetworkConfig.API_GET_VCODE, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
                    // The reply carries the code, so the screen can fill it in.
                    String verifyCode = response.optString("vcode");
                    if (mCallback != null) {
                        mCallback.onGetVerifyCode(mobile, verifyCode);
                    }
                } else {
                    // A reply that arrives but reports failure is shown as a toast, and the
                    // callback is not called.
                    showFailure(response);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                // HTTP or network failures are shown as a toast the same way, so the resend
                // countdown in BaseSignUpActivity is not started.
                showFailure(response);
            }
        });
    }

    /**
     * 校验短信验证码
     */
    public void checkVerifyCode(final String mobile, final String code) {
        RequestParams params = NetworkConfig.getSystemParams();
        params.put("cellphone", mobile);
        params.put("vcode", code);
        HttpRequest.post(NetworkConfig.API_VERIFY_VCODE, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // An empty checkedCode is how the callback learns the check failed; on success it
                // is the code the user typed.
                String checkedCode = "";
                String msg = "";
                if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
                    checkedCode = code;
                } else {
                    msg = NetworkConfig.getMessage(response);
                }
                if (mCallback != null) {
                    mCallback.onVerifyCodeChecked(checkedCode, msg, mobile);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    // Failure sends an empty code with the body's message, matching the
                    // failed-reply case above.
                    mCallback.onVerifyCodeChecked("", NetworkConfig.getMessage(response), mobile);
                }
            }
        });
    }

    /**
     * 注册. On success the reply's token is handed on with the mobile number and password.
     */
    public void signUp(final String mobile, final String password, String code) {
        RequestParams params = NetworkConfig.getSystemParams();
        params.put("cellphone", mobile);
        params.put("password", password);
        params.put("vcode", code);
        HttpRequest.post(NetworkConfig.API_SIGN_UP, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String msg = "";
                // token stays null unless the reply reports success and contains it.
                String token = null;
                try {
                    if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
                        // getString throws if token is absent; the catch then leaves success false
                        // and msg empty, and finally still calls back with a null token.
                        token = response.getString("token");
                        success = true;
                    } else {
                        // Unlike checkVerifyCode, the message is read directly from
                        // RESPONSE_PARAM_MESSAGE, so a reply without it ends in the catch with an
                        // empty msg.
                        msg = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        mCallback.onSignUpComplete(success, msg, mobile, password, token);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    // The mobile number and password go back with every outcome, so the screen can
                    // save or retry them.
                    mCallback.onSignUpComplete(false, NetworkConfig.getMessage(response), mobile, password, null);
                }
            }
        });
    }

    /**
     * 找回密码: sets a new password for mobile, proven by the checked code.
     */
    public void findPassword(final String mobile, final String newPassword, String code) {
        RequestParams params = NetworkConfig.getSystemParams();
        params.put("cellphone", mobile);
        params.put("password", newPassword);
        params.put("vcode", code);
        // Uses the same fields as signUp, posted to the reset endpoint, with the new password
        // under the password key.
        HttpRequest.post(NetworkConfig.API_RESET_PWD, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String msg = "";
                if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
                    success = true;
                } else {
                    msg = NetworkConfig.getMessage(response);
                }
                if (mCallback != null) {
                    // newPassword is handed back so the screen can use it after the reset.
                    mCallback.onPasswordFound(success, msg, mobile, newPassword);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    mCallback.onPasswordFound(false, NetworkConfig.getMessage(response), mobile, newPassword);
                }
            }
        });
    }

    /**
     * onGetVerifyCode has no failure form, so the reason is shown here: the known text for the
     * code when there is one (e.g. mobile already signed up), else the server's msg.
     */
    private void showFailure(JSONObject response) {
        String msg = NetworkConfig.getToastMessage(response);
        if (TextUtils.isEmpty(msg)) {
            msg = NetworkConfig.getMessage(response);
        }
        // The toast goes through the activity given to the constructor, so that activity must
        // still be usable when the reply arrives.
        mActivity.showCustomToast(msg);
    }
}
