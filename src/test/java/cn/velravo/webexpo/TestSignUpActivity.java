/*
 * A sign-up screen used as a test host. It keeps the base screen's handling for the verify-code,
 * code-check and sign-up callbacks, and stores each callback's outcome in public fields for the
 * tests to read.
 */
package cn.velravo.webexpo;

import com.loopj.android.http.RequestParams;

import network.user.activity.BaseSignUpActivity;
import network.user.callback.IProfileCallback;
import network.user.model.Profile;

/** A sign-up screen for tests: records what the controllers hand back. */
public class TestSignUpActivity extends BaseSignUpActivity implements IProfileCallback {

    public String verifyCode;
    public String checkedCode;
    public String checkMessage;
    /**
     * These are boxed so that null, meaning the callback never ran, can be told apart from a false
     * result.
     */
    public Boolean signedUp;
    public Boolean passwordFound;
    public Profile profile;

    @Override
    public void onGetVerifyCode(String mobile, String code) {
        // super runs first so the base screen reacts as it does in the app before the value is
        // recorded.
        super.onGetVerifyCode(mobile, code);
        verifyCode = code;
    }

    @Override
    public void onVerifyCodeChecked(String code, String msg, String mobile) {
        super.onVerifyCodeChecked(code, msg, mobile);
        checkedCode = code;
        checkMessage = msg;
    }

    @Override
    public void onSignUpComplete(boolean success, String msg, String username, String password, String token) {
        super.onSignUpComplete(success, msg, username, password, token);
        signedUp = success;
    }

    @Override
    public void onPasswordFound(boolean success, String msg, String username, String password) {
        passwordFound = success;
    }

    @Override
    public void onGetProfile(boolean success, Profile profile, String msg) {
        // A failed load or save leaves profile null.
        this.profile = success ? profile : null;
    }

    @Override
    public void onSetProfile(boolean success, Profile profile, RequestParams params, String msg) {
        this.profile = success ? profile : null;
    }
}
