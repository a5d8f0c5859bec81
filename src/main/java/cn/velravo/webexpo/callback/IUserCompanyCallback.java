/*
 * Receives the user's company list, and the result of saving one company with the saved entry
 * returned.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.UserCompany;

import java.util.ArrayList;

/**
 * 用户的公司(工作名片)
 */
public interface IUserCompanyCallback {

    public void onGetUserCompanyList(boolean result, ArrayList<UserCompany> list, String message);

    public void onSetUserCompany(boolean result, UserCompany userCompany, String message);
}
