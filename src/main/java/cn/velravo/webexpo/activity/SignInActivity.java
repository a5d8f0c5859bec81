/*
 * Sign-in screen: it checks that a name and password were typed and hands them to the inherited
 * requestLogin. initViews decrypts saved credentials from Preferences and pre-fills them, and
 * onResume then moves focus to the password. On success it posts a SignInEvent, stores the account
 * and, from a new thread, opens the main, PDA-scan or account-binding screen before finishing with
 * RESULT_OK. The sign-up and forget-password links are started for a result, and an OK answer to
 * any of them closes this screen too.
 */
package cn.velravo.webexpo.activity;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.pattern.schedule.AlarmExpirationManager;
import android.pattern.util.Encryption;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.pattern.widget.ExtendEditText;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.BindExpoAccountActivity;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import cn.velravo.webexpo.event.SignInEvent;
import cn.velravo.webexpo.util.Utils;

import com.mobitide.common.data.MDataAccess;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import network.user.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆的UI界面, 启动该界面后, 用户可以输入用户名/密码进行登陆</br>
 *
 */
public class SignInActivity extends WebExpoActivity
        implements View.OnFocusChangeListener {
    /**
     * 同时启动主界面的Intent中携带的参数名,可以不带该参数,则默认为true
     */
    public static final String KEY_SHOW_MAIN = "key_show_main";
    /**
     * ButterKnife.bind in onCreate fills these fields through SignInActivity$$ViewBinder, and its
     * unbind clears them. They must stay at least package-private, because the binder in the same
     * package assigns them directly.
     */
    @Bind(R.id.root_view)
    ScrollView rootView;
    @Bind(R.id.userNameEditText)
    ExtendEditText userNameEditText;
    @Bind(R.id.userPasswordEditText)
    ExtendEditText userPasswordEditText;
    @Bind(R.id.ll_have_a_check)
    LinearLayout llHaveACheck;
    @Bind(R.id.tv_offline)
    TextView tvOffline;
    private DialogFragment mActiveDialog = null;
    private DialogFragment mLoginDialog = null;
    private DialogFragment mNetFailDialog = null;
    private ScrollView mScrollView;
    private EditText mUserNameEditText;
    private EditText mPasswordEditText;
    private final Handler mHandler = new Handler();
    private LayoutTransition mTransitioner;
    @Bind(R.id.forget_pwd)
    TextView forgetPwd;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_sign_up)
    TextView tvSignUp;
    @Bind(R.id.ll_signinContainer)
    LinearLayout llSigninContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // This binds the annotated fields to views in the layout just set, so setContentView must
        // come first or the required-view lookups fail.
        ButterKnife.bind(this);
    }

    /**
     * Fields are checked in order, and the check stops at the first empty one. With name "" only
     * the name field shakes, even if the password is empty too; with name "demo" and password ""
     * the password field shakes. Text is not trimmed, so a single space counts as input.
     */
    private void login() {
        String userName = mUserNameEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();
        Animation shake = AnimationUtils.loadAnimation(SignInActivity.this, R.anim.shake);
        if (userName.isEmpty()) {
            findViewById(R.id.userNameEditText).startAnimation(shake);
        } else if (password.isEmpty()) {
            findViewById(R.id.userPasswordEditText).startAnimation(shake);
        } else {
            requestLogin(userName, password, true);
        }
    }

    @Override
    public void loginFailure(String info, boolean isHiddenSignIn) {
        dismissAlertDialog();
        if (!TextUtils.isEmpty(info)) {
            showCustomToast(info);
        }
        Animation shake = AnimationUtils.loadAnimation(SignInActivity.this, R.anim.shake);
        findViewById(R.id.userPasswordEditText).startAnimation(shake);
    }

    @Override
    public void loginSuccess() {
        dismissAlertDialog();
        EventBus.getDefault().post(new SignInEvent());
        Runnable run = new Runnable() {

            @Override
            public void run() {
                AlarmExpirationManager.startAutoPushService(getApplicationContext());
                NetworkUtils.saveAccountInfo(mUserNameEditText.getText().toString(),
                        mPasswordEditText.getText().toString());
                // An absent KEY_SHOW_MAIN extra counts as true, so a plain launch opens the next
                // screen; only an explicit false skips it.
                if (getIntent().getBooleanExtra(KEY_SHOW_MAIN, true)) {
                    Intent intent = new Intent();
                    // In PDA mode, the BUTLER style with no stored UserId (null or empty) opens
                    // BindExpoAccountActivity, and every other case opens PdaScanActivity. Outside
                    // PDA mode the target is always MainTabActivity.
                    if (Utils.isPdaMode()) {
                        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER && TextUtils.isEmpty(MDataAccess.getStringValueByKey("UserId"))) {
                            intent.setClass(SignInActivity.this, BindExpoAccountActivity.class);
                        } else {
                            intent.setClass(SignInActivity.this, PdaScanActivity.class);
                        }
                    } else {
                        intent.setClass(SignInActivity.this, MainTabActivity.class);
                    }
                    startActivity(intent);
                }
                // This runs whether or not a screen was started, so a caller waiting on this
                // activity gets RESULT_OK after every successful login.
                setResult(Activity.RESULT_OK);
                finish();
            }
        };
        new Thread(run).start();
    }

    @Override
    public void dismissAlertDialog() {
        try {
            super.dismissAlertDialog();
            if (mActiveDialog != null) {
                mActiveDialog.dismiss();
                mActiveDialog = null;
            }

            if (mLoginDialog != null) {
                mLoginDialog.dismiss();
                mLoginDialog = null;
            }

            if (mNetFailDialog != null) {
                mNetFailDialog.dismiss();
                mNetFailDialog = null;
            }
            if (mNoNetDialog != null) {
                mNoNetDialog.dismiss();
                mNoNetDialog = null;
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {

                }
            }, 100);
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.forget_pwd:
                // SignUpActivity reads any non-zero extra_type as password recovery. Request code
                // 106 is matched in onActivityResult.
                bundle.putInt("extra_type", 1);
                startActivityForResult(SignUpActivity.class, bundle,
                        106);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_sign_up:
                // No bundle is passed, so SignUpActivity sees extra_type as 0 and runs in sign-up
                // mode.
                if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT
                        || Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
                    startActivityForResult(SignUpActivity.class,
                            107);
                } else {
                    startActivityForResult(BusinessCardSignUpActivity.class,
                            121);
                }
                break;
            case R.id.ll_have_a_check:
                // This path enters without logging in. The PDA scan screen gets offline=true,
                // other modes open the main tabs, and this screen finishes in both cases.
                if (Utils.isPdaMode()) {
                    bundle.putBoolean("offline", true);
                    startActivity(PdaScanActivity.class, bundle);
                } else {
                    startActivity(MainTabActivity.class);
                }
                finish();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 106:
                case 107:
                case 121:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void initViews() {
        setTitle(R.string.user_signin);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        mUserNameEditText = (EditText) findViewById(R.id.userNameEditText);
        mPasswordEditText = (EditText) findViewById(R.id.userPasswordEditText);
        mScrollView = (ScrollView) findViewById(R.id.root_view);
        // An absent or empty stored value stays "" and is not decrypted; any other value passes
        // through Encryption.decrypt before it fills the field.
        String userName = Preferences.getInstance().getString(
                "key_login_username", "");
        if (!userName.equals("")) {
            userName = Encryption.decrypt(userName);
        }

        String password = Preferences.getInstance().getString(
                "key_login_password", "");
        if (!password.equals("")) {
            password = Encryption.decrypt(password);
        }

        LogUtil.d("LoginActivity#initView userName=" + userName);

        if (!TextUtils.isEmpty(userName)) {
            mUserNameEditText.setText(userName);
        }

        if (!TextUtils.isEmpty(password)) {
            mPasswordEditText.setText(password);
        }

        // The order matters: the ASSISTANT and BUTLER styles hide the offline row first, and the
        // next check can show it again. For example, ASSISTANT with a valid account and company_id
        // 42 ends with the row visible, while BUTLER outside PDA mode keeps it hidden.
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT
                || Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
            tvSignUp.setText(R.string.not_have_account);
            findViewById(R.id.ll_have_a_check).setVisibility(View.GONE);
        }
        if ((Utils.isPdaMode() || Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) &&
                NetworkUtils.hasValidAccount() && Preferences.getInstance().getLong("company_id", 0L) != 0) {
            tvOffline.setText(R.string.offline_mode);
            findViewById(R.id.ll_have_a_check).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvents() {
        mPasswordEditText.setOnFocusChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(mUserNameEditText.getText().toString())) {
            mPasswordEditText.requestFocus();
            String password = mPasswordEditText.getText().toString();
            if (!TextUtils.isEmpty(password)) {
                mPasswordEditText.setSelection(password.length());
            }
        }
    }
}
