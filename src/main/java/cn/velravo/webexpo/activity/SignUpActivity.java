/*
 * Phone-verified account screen with two modes, chosen by the extra_type extra: 0 or absent means
 * sign-up, and any other value means password recovery. Step one sends an SMS code (type 1 or 2)
 * and checks it through UserController. A good code either opens SignUpNextActivity with the
 * mobile and code or, in recovery, swaps the first step for the new-password step. onComplete
 * validates the two password fields and submits them with the saved mobile and code, in recovery
 * only. The activity passes itself to UserController as the ISignUpCallback; its callback methods
 * save the account through NetworkUtils and finish with RESULT_OK, so the calling screen can
 * close.
 */
package cn.velravo.webexpo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velravo.webexpo.R;

import java.util.ArrayList;

import network.user.activity.BaseSignUpActivity;
import network.user.callback.ISignUpCallback;
import network.user.controller.UserController;
import network.user.model.Profile;
import network.user.util.NetworkUtils;

/**
 * 该类提供了注册登录的界面实现，可以使用该界面直接实现注册登录的功能；对于修改密码也可以使用该界面实现相关功能。
 * 
 */
public class SignUpActivity extends BaseSignUpActivity
        implements ISignUpCallback {

    /**
     * This is -1 until a gender is picked; onWheelSave stores 2 or 1 for the first two wheel
     * positions.
     */
    int gender = -1; // 性别
    /**
     * This is the number taken from the chosen age text; it stays 0 until one parses.
     */
    int age; // 年龄
    private Button mNextBtn;
    LinearLayout signUpInfoLi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_sign_up);
    }

    private static final int RANDOM_LENGTH = 6;
    private final String GENERATED_VERIFY_CODE = Utility
            .generateFixedLengthNum(RANDOM_LENGTH);
    private UserController mUserController;
    private boolean mIsSignUp;
    private EditText mNickNameEditText;
    TextView genderText;
    TextView ageText;
    TextView businessText;
    String trade; // 所属行业
    private int mCheck;
    /**
     * This is the code accepted by onVerifyCodeChecked; it is passed to findPassword and to
     * SignUpNextActivity.
     */
    private String mCode;
    private Button mCompleteBtn;
    private EditText mPasswordAgainEditText;
    private EditText mPasswordEditText;
    private EditText mPhoneEditText;
    private EditText mVerifyCodeEditText;
    /**
     * The field is static, so all instances share it and it keeps the last verified number after
     * this activity is gone. onComplete reads it when submitting a recovery.
     */
    public static String mMobile;

    // 选择弹框类型
    public static final int WHEEL_TYPE_GENDER = 0;
    /**
     * These values match the wheelType cases in onWheelSave.
     */
    public static final int WHEEL_TYPE_AGE = 1;
    public static final int WHEEL_TYPE_INDUSTRY = 2;

    @Override
    protected void initViews() {
        // The base setup runs before this layout's views are looked up. initEvents and the click
        // handlers use the fields found here, so this must run before them.
        super.initViews();

        View actionbarLine = findViewById(R.id.iv_actionbar_gray_line);
        // The gray action-bar line may not exist in the layout, so its lookup is checked for null.
        if (actionbarLine != null) {
            actionbarLine.setVisibility(View.VISIBLE);
        }

        // 使用短信验证码, 注册界面布局
        mPhoneEditText = (EditText) findViewById(R.id.userPhoneEditText);
        mPasswordEditText = (EditText) findViewById(R.id.userPasswordEditText);
        mPasswordAgainEditText = (EditText) findViewById(R.id.userPasswordEditText_again);
        mVerifyCodeEditText = (EditText) findViewById(R.id.verifyCodeEditText);

        // 注册界面第二步
        mNickNameEditText = (EditText) findViewById(R.id.nickEditText);
        genderText = (TextView) findViewById(R.id.genderText);
        ageText = (TextView) findViewById(R.id.ageText);
        businessText = (TextView) findViewById(R.id.industryText);

        signUpInfoLi = (LinearLayout) findViewById(R.id.signUpInfoLi);
        // 再次发送验证码
        mBtnResend = (TextView) findViewById(R.id.send_verify_code);
        mNextBtn = (Button) findViewById(R.id.btn_next);
        mCompleteBtn = (Button) findViewById(R.id.btn_complete);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // 设置注册标题
        mIsSignUp = getIntent().getIntExtra("extra_type", 0) == 0;
        if (mIsSignUp) {
            setTitle(R.string.signup_account);
            // 设置hint
            mPasswordEditText.setHint(R.string.reset_pwd);
            mPasswordAgainEditText.setHint(R.string.again_input_password);

        } else { // 如果是找回密码, 设置标题
            setTitle(R.string.find_pwd);
            mCheck = 1;
            // 去除第二步的内容，只剩第一步重新设置密码
            signUpInfoLi.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = PixelUtil.dp2px(200.0F);
            findViewById(R.id.resetPassText).setLayoutParams(params);

            mCompleteBtn.setText(getResources().getString(
                    R.string.signup_done_set_password));
        }

        // 设置UI控件的监听事件
        mUserController = new UserController(this, this);
        mVerifyCodeEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = mPasswordEditText.getText().toString();
                String passwordAgain = mPasswordAgainEditText.getText()
                        .toString();
            }
        };
        mPasswordEditText.addTextChangedListener(textWatcher);
        mPasswordAgainEditText.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDestroy() {
        // The inherited SMS observer is unregistered, if one was set, before the base teardown, so
        // it stops receiving changes for a finished activity.
        if (mSmsContent != null) {
            this.getContentResolver().unregisterContentObserver(mSmsContent);
        }
        super.onDestroy();
    }

    /**
     * The password is checked first, then the repeated password; the first empty one gets a toast
     * and a shake of that field. When both are non-empty they go to the inherited isValidPassword.
     * If that passes in recovery mode, findPassword is sent with mMobile and mCode from the
     * earlier code check; sign-up mode submits nothing from here.
     */
    public void onComplete() {
        Animation shake = AnimationUtils.loadAnimation(SignUpActivity.this,
                R.anim.shake);
        String pwd = mPasswordEditText.getEditableText().toString();
        if (pwd.isEmpty()) {
            showCustomToast(getString(R.string.input_password));
            mPasswordEditText.startAnimation(shake);
        } else {

            String pwdAgain = mPasswordAgainEditText.getEditableText()
                    .toString();
            if (pwdAgain.isEmpty()) {
                showCustomToast(getString(R.string.again_input_password));
                mPasswordAgainEditText.startAnimation(shake);
            } else if (isValidPassword(pwd, pwdAgain)) {
                if (!mIsSignUp) {
                    mUserController.findPassword(mMobile, pwd, mCode);
                }
            }
        }
    }

    /**
     * 校验验证码后进入下一步：注册时进入SignUpNextActivity，找回密码时显示设置密码步骤
     */
    private void onNextStep() {
        // Nothing happens unless the inherited phone check passes.
        if (isValidPhoneNumber(mPhoneEditText)) {
            String verifyCode = mVerifyCodeEditText.getText().toString();
            if (verifyCode.isEmpty()) {
                Animation shake = AnimationUtils.loadAnimation(
                        SignUpActivity.this, R.anim.shake);
                mVerifyCodeEditText.startAnimation(shake);
                showCustomToast(R.string.enter_verify_code);
            } else {
                String mobile = mPhoneEditText.getText().toString();
                mUserController.checkVerifyCode(mobile, verifyCode);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_verify_code:
                if (isValidPhoneNumber(mPhoneEditText)) {
                    String mobile = mPhoneEditText
                            .getText().toString();
                    if (mIsSignUp) {
                        mUserController.sendVerifyCode(mobile, 1); // 注册
                    } else {
                        mUserController.sendVerifyCode(mobile, 2); // 找回密码
                    }
                }
                break;
            case R.id.btn_next:
                onNextStep();
                break;

            case R.id.gender_container:
                if (gender == 0 || gender == 2) {
                } else if (gender == 1) {
                }
                break;
            case R.id.age_container:
                break;
            case R.id.industry_container:
                break;
            case R.id.btn_complete:
                onComplete();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void onWheelSave(int wheelType, int wheelPosition,
            String[] valueArray) {
        switch (wheelType) {
            case WHEEL_TYPE_GENDER: {
                genderText.setText(valueArray[wheelPosition]);
                if (wheelPosition == 0)
                    wheelPosition = 2;
                else if (wheelPosition == 1)
                    wheelPosition = 1;
                gender = wheelPosition;
            }
                break;
            case WHEEL_TYPE_AGE:
                ageText.setText(valueArray[wheelPosition]);
                String ageString = valueArray[wheelPosition];
                String ageNumber = ageString.substring(0,
                        ageString.indexOf("后"));
                try {
                    age = Integer.parseInt(ageNumber);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case WHEEL_TYPE_INDUSTRY: {
                businessText.setText(valueArray[wheelPosition]);
                trade = valueArray[wheelPosition];
            }
                break;
        }
    }

    @Override
    public void onGetVerifyCode(String mobile, String verifyCode) {
        mVerifyCodeEditText.setText(verifyCode);
        findViewById(R.id.ivVerifyCodeCorrect).setVisibility(View.VISIBLE);
        mUserController.checkVerifyCode(mobile, verifyCode);
    }

    @Override
    public void onSearchUser(boolean success, ArrayList<Profile> userList,
            String msg) {
    }

    @Override
    public void onVerifyCodeChecked(String code, String msg, String mobile) {
        if (TextUtils.isEmpty(code)) {
            Animation shake = AnimationUtils.loadAnimation(SignUpActivity.this,
                    R.anim.shake);
            mVerifyCodeEditText.startAnimation(shake);
            showCustomToast(msg);
        } else {
            mCode = code; // 设置验证码成功, 保存验证码
            mMobile = mobile;
            // 注册
            if (mIsSignUp) {
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mMobile);
                bundle.putString("code", mCode);
                startActivityForResult(SignUpNextActivity.class, bundle,
                        119);
            } else {
                // 找回密码
                findViewById(R.id.first_step_container).setVisibility(View.GONE);
                findViewById(R.id.second_step_container).setVisibility(
                        View.VISIBLE);
            }
        }
    }

    @Override
    public void onSignUpComplete(boolean success, String msg, String username,
            String password, String token) {
        if (success) {
            // 注册成功, 保存账号信息
            showCustomToast(R.string.regist_success);
            NetworkUtils.saveAccountInfo(username, password);
            startActivity(MainTabActivity.class);
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            if (msg != null && msg.contains("帐号已存在")) {
                showCustomToast("您已注册过该号码, 请直接登录");
                NetworkUtils.saveAccountInfo(username, "");
                setResult(Activity.RESULT_OK);
                startActivity(SignInActivity.class);
                finish();
            } else {
                showCustomToast(msg);
            }
        }
    }

    @Override
    public void onTransferAccount(boolean success, String msg) {
    }

    @Override
    public void onPasswordFound(boolean success, String msg, String username,
            String password) {
        if (success) {
            // 找回密码成功, 保存账号信息
            showCustomToast(R.string.have_found_pwd);
            NetworkUtils.saveAccountInfo(username, password);
            setResult(Activity.RESULT_OK);
            startActivity(SignInActivity.class);
            finish();
        } else {
            showCustomToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 119:
                    finish();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

}
