/*
 * Receives the fans list, wrapped in a FriendBean, and fan search results as a list of persons.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.FriendBean;

import java.util.ArrayList;

import network.user.model.Person;

/**
 * 粉丝
 */
public interface IFansCallback {

    public void onGetFansList(boolean result, FriendBean bean, String message);

    public void onGetFansSearchResult(boolean result, ArrayList<Person> list, String message);
}
