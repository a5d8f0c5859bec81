package network.user.callback;

import java.util.ArrayList;

import network.user.model.Profile;

/**
 * 注册/找回密码回调
 */
public interface ISignUpCallback {

    /**
     * The code sent to mobile. Called only on success; a failure is shown as a toast.
     */
    public void onGetVerifyCode(String mobile, String verifyCode);

    /**
     * code is the checked code on success, or empty on failure with msg holding the reason.
     */
    public void onVerifyCodeChecked(String code, String msg, String mobile);

    /**
     * token is the new account's token on success.
     */
    public void onSignUpComplete(boolean success, String msg, String username, String password, String token);

    public void onPasswordFound(boolean success, String msg, String username, String password);

    public void onTransferAccount(boolean success, String msg);

    public void onSearchUser(boolean success, ArrayList<Profile> userList, String msg);
}
