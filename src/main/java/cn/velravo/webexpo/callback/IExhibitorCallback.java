/*
 * Receives results of exhibitor requests: applying, searching and listing exhibitors, managing
 * exhibitor contacts, and recording reception visitors. Search, the exhibitor list and the
 * reception list come paged with a Pagination, while the contact list does not. Each method gets a
 * success flag and a message.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

/**
 * 展商
 */
public interface IExhibitorCallback {

    public void onApplyExhibitor(boolean result, Exhibitor exhibitor, String message);

    public void onSearchExhibitor(boolean result, ArrayList<Exhibitor> list, Pagination pagination, String message);

    public void onGetExhibitorList(boolean result, ArrayList<Exhibitor> list, Pagination pagination, String message);

    /**
     * Setting and removing a contact report only success and a message.
     */
    public void onSetExhibitorContact(boolean result, String message);

    public void onRemoveExhibitorContact(boolean result, String message);

    public void onGetExhibitorContactList(boolean result, ArrayList<Person> list, String message);

    /**
     * The scanned qrCode comes before the person (null on a transport failure).
     */
    public void onAddExhibitorReception(boolean result, String qrCode, Person person, String message);

    public void onGetExhibitorReceptionList(boolean result, ArrayList<Person> list, Pagination pagination, String message);
}
