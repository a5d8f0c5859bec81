package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Account;

/**
 * 会员账户
 */
public interface IAccountCallback {

    /**
     * Delivers the user's account (level etc.), or null with a message on failure.
     */
    public void onGetUserAccount(boolean result, Account account, String message);
}
