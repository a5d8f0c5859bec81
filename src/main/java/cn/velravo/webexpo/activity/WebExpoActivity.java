/*
 * Base activity that logs in with stored or supplied credentials and reacts to the result.
 * autoLogin reads the saved account and, when both parts are present, calls requestLogin.
 * requestLogin posts to the sign-in endpoint, stores the user and token on the application, and
 * then calls the onValidTokenGot hook that subclasses override. Failures show a toast and send the
 * user to SignInActivity unless the caller asked for a hidden sign-in. The class also toggles an
 * optional load-failed panel and rewrites two server messages before they are toasted.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.util.HttpConfig;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import network.user.model.User;
import network.user.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebExpo 项目的 Activity 基类。
 */
public class WebExpoActivity extends BaseActivity {

    @Override
    protected void initViews() {
        // The gray line under the action bar is shown only in layouts that contain it.
        View lineView = findViewById(R.id.iv_actionbar_gray_line);
        if (lineView != null) {
            lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvents() {}

    /**
     * 使用保存的账号信息自动登录。
     */
    @Override
    public void autoLogin() {
        autoLogin(true);
    }

    /**
     * 使用保存的账号信息自动登录。
     */
    @Override
    public void autoLogin(boolean showProgress) {
        // Index 0 holds the user name and index 1 the password; if either is blank the method
        // returns quietly without opening the sign-in screen.
        ArrayList<String> arrayList = NetworkUtils.getAccountInfo();
        String userName = arrayList.get(0);
        String password = arrayList.get(1);
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            return;
        }
        requestLogin(userName, password, showProgress);
    }

    protected void requestLogin(String userName, String password, boolean showProgress) {
        // The four-argument form with isHiddenSignIn false, so failures are toasted and lead to
        // the sign-in screen.
        requestLogin(userName, password, showProgress, false);
    }

    /**
     * 请求登录。
     */
    protected void requestLogin(final String userName, final String password,
                                boolean showProgress, final boolean isHiddenSignIn) {
        // The base URL is reset before every login request.
        HttpRequest.BASE_URL = HttpConfig.getBaseAppUrl();
        // A blank user name or password opens the sign-in screen (unless hidden) without sending
        // any request.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            if (!TextUtils.isEmpty(userName)) {
                showSignInUI(isHiddenSignIn);
            } else {
                showSignInUI(isHiddenSignIn);
            }
            return;
        }
        RequestParams requestParams = HttpConfig.getSystemParams();
        requestParams.put("username", userName);
        requestParams.put("password", password);
        requestParams.put("countrycode", "CN");
        String url = "/v1/auth/signin";
        HttpRequest.post(url, requestParams, new HttpRequest.HttpResponseHandler(this, showProgress) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    // Code 0 means success; any other code passes the server's message to
                    // loginFailure.
                    if (response.getInt(HttpConfig.RESPONSE_PARAM_CODE) == 0) {
                        LogUtil.d("loginSuccess");
                        User user = new User();
                        // Stores a user with id 0 and the entered name, then writes the returned
                        // token onto the object from getUser_2().
                        user.id = 0;
                        user.userName = userName;
                        WebExpoApplication.getInstance().setUser(user);
                        WebExpoApplication.getInstance().getUser_2().token = response.getString("token");
                        loginSuccess();
                    } else {
                        String msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        loginFailure(msg, isHiddenSignIn);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    String failed = "JSON Parse Error: " + e.getMessage();
                    loginFailure(failed, isHiddenSignIn);
                }
            }

            @Override
            public void onFailure(String failed) {
                super.onFailure(failed);
                loginFailure(failed, isHiddenSignIn);
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                // For an HTTP error, the body is turned into the user-facing text by
                // HttpConfig.getMessage.
                String tip = HttpConfig.getMessage(response);
                loginFailure(tip, isHiddenSignIn);
            }
        });
    }

    private void showSignInUI(boolean isHiddenSignIn) {
        if (!isHiddenSignIn) {
            Intent intent = new Intent(this, SignInActivity.class);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void loginSuccess() {
        onValidTokenGot();
    }

    @Override
    public void loginFailure(String info, boolean isHiddenSignIn) {
        if (!isHiddenSignIn) {
            showCustomToast(info);
            // The sign-in screen does not relaunch itself; any other activity opens sign-in with
            // request code 100 and then closes.
            if (!(this instanceof SignInActivity)) {
                Intent intent = new Intent(this, SignInActivity.class);
                startActivityForResult(intent, 100);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are not passed on to the base class.
        if (resultCode == RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 检查响应是否是无效 Token。
     */
    public boolean isInvalidToken(JSONObject response) {
        // Starts as true, so a response without a readable "code" also counts as invalid. Code 401
        // returns true and starts auto-login, while any other code, such as 0, returns false.
        boolean isInvalid = true;
        try {
            int code = response.getInt("code");
            if (code == 401) {
                autoLogin();
            } else {
                isInvalid = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isInvalid;
    }

    /**
     * 登录成功、获取到有效 Token 的回调。
     * 子类需要时重写实现。
     */
    protected void onValidTokenGot() {}


    @Override
    public void showLoadFaiedUI(String notice) {
        // Both views are optional, so layouts without the panel are left untouched.
        View failedContainer = findViewById(R.id.load_failed_container);
        if (failedContainer != null) {
            failedContainer.setVisibility(View.VISIBLE);
        }
        TextView failedNotice = (TextView) findViewById(R.id.fail_notice);
        if (failedNotice != null) {
            failedNotice.setText(notice);
        }
    }

    @Override
    public void hideLoadFailedUI() {
        View failedContainer = findViewById(R.id.load_failed_container);
        if (failedContainer != null) {
            failedContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCustomToast(String text) {
        // The password error is replaced by a mismatch message that takes the plain path on its
        // recursive call, and "请重新登录" is dropped silently.
        if (TextUtils.equals(text, "无效参数: 密码")) {
            showCustomToast("错误：账号和密码不匹配");
        } else if (TextUtils.equals(text, "请重新登录")) {
            // 不提示重新登录
        } else {
            super.showCustomToast(text);
        }
    }

}
