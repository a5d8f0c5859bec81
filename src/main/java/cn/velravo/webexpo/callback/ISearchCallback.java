/*
 * Receives user search results as a list of persons, with a message.
 */
package cn.velravo.webexpo.callback;

import java.util.ArrayList;

import network.user.model.Person;

/**
 * 用户搜索
 */
public interface ISearchCallback {

    public void onGetUserSearchResult(boolean result, ArrayList<Person> list, String message);
}
