package network.user.activity;

import android.database.ContentObserver;
import android.os.CountDownTimer;
import android.pattern.BaseActivity;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.velravo.webexpo.WebExpoApplication;

import java.util.ArrayList;

import network.user.R;
import network.user.callback.ISignUpCallback;
import network.user.model.Profile;
import network.user.model.User;

/**
 * Base of the sign-up / find-password screens: input checks, the resend-code countdown and the
 * ISignUpCallback defaults. Subclasses set mBtnResend in initViews and override the callbacks they
 * need.
 */
public class BaseSignUpActivity extends BaseActivity implements ISignUpCallback {

    /**
     * Seconds the resend button stays disabled after a code was sent.
     */
    private static final int RESEND_SECONDS = 60;

    private static final int MIN_PASSWORD_LENGTH = 6;

    /**
     * 重新发送验证码
     */
    protected TextView mBtnResend;

    /**
     * SMS observer for filling in the code; a subclass that registers one must unregister it.
     */
    protected ContentObserver mSmsContent;

    /**
     * Path of the photo being taken (business card screens).
     */
    protected String filePath;

    private CountDownTimer mResendTimer;

    @Override
    protected void initViews() {
    }

    @Override
    protected void initEvents() {
    }

    /**
     * Empty or malformed numbers show a toast, shake the field and give false.
     */
    public boolean isValidPhoneNumber(EditText phoneEditText) {
        String mobile = phoneEditText.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showCustomToast("请输入手机号");
        } else if (!Utility.matchPhone(mobile)) {
            showCustomToast("请输入正确的手机号");
        } else {
            return true;
        }
        phoneEditText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        return false;
    }

    /**
     * The password needs at least MIN_PASSWORD_LENGTH characters and must equal the repeated one.
     */
    public boolean isValidPassword(String pwd, String pwdAgain) {
        if (pwd == null || pwd.length() < MIN_PASSWORD_LENGTH) {
            showCustomToast("密码至少" + MIN_PASSWORD_LENGTH + "位");
            return false;
        }
        if (!TextUtils.equals(pwd, pwdAgain)) {
            showCustomToast("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    /**
     * Starts the resend countdown on mBtnResend.
     */
    @Override
    public void onGetVerifyCode(String mobile, String verifyCode) {
        if (mBtnResend == null) {
            return;
        }
        final CharSequence resendText = mBtnResend.getText();
        if (mResendTimer != null) {
            mResendTimer.cancel();
        }
        mBtnResend.setEnabled(false);
        mResendTimer = new CountDownTimer(RESEND_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnResend.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                mBtnResend.setText(resendText);
                mBtnResend.setEnabled(true);
            }
        };
        mResendTimer.start();
    }

    /**
     * A failed check shows the server's reason.
     */
    @Override
    public void onVerifyCodeChecked(String code, String msg, String mobile) {
        if (TextUtils.isEmpty(code)) {
            showCustomToast(msg);
        }
    }

    /**
     * On success the new account becomes the current user with its token, so the next request
     * (e.g. setting the profile) is made as that user. Saving the account is left to the
     * subclasses, which do it once the whole sign-up has gone through.
     */
    @Override
    public void onSignUpComplete(boolean success, String msg, String username, String password, String token) {
        if (success) {
            User user = new User();
            user.id = 0;
            user.userName = username;
            user.token = token;
            WebExpoApplication.getInstance().setUser(user);
        }
    }

    @Override
    public void onPasswordFound(boolean success, String msg, String username, String password) {
    }

    @Override
    public void onTransferAccount(boolean success, String msg) {
    }

    @Override
    public void onSearchUser(boolean success, ArrayList<Profile> userList, String msg) {
    }

    /**
     * Called when a selection wheel (gender, age, industry) is confirmed.
     */
    public void onWheelSave(int wheelType, int wheelPosition, String[] valueArray) {
    }

    @Override
    protected void onDestroy() {
        if (mResendTimer != null) {
            mResendTimer.cancel();
        }
        super.onDestroy();
    }
}
