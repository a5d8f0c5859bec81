/*
 * Receives results of person requests: a profile, feedback, paged person lists and searches,
 * saving a person and a person's detail. Lists and searches carry Profile entries with pagination,
 * while saving and detail return a Person.
 */
package cn.velravo.webexpo.callback;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

/**
 * 人员
 */
public interface IPersonCallback {

    public void onGetPersonProfile(boolean result, Profile profile, String message);

    public void onFeedback(boolean result, String message);

    public void onGetPersonList(boolean result, ArrayList<Profile> list, Pagination pagination, String message);

    public void onSearchPerson(boolean result, ArrayList<Profile> list, Pagination pagination, String message);

    public void onSetPerson(boolean result, Person person, String message);

    public void onGetPersonDetail(boolean result, Person person, String message);
}
