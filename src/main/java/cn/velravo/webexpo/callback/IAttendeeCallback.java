/*
 * Receives the results of attendee requests: searches and paged lists, detail, adding, deleting,
 * check-in, and the hotel, traffic and seat lists. Every method starts with a boolean result flag
 * and ends with a message string, with any payload in between.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

/**
 * 获取参会人员的回调
 */
public interface IAttendeeCallback {

    public void onSearchAttendee(boolean result, ArrayList<Attendee> list, Pagination page, String message);

    /**
     * Unlike onSearchAttendee, this also carries alltotalcount, localtime and firstcount after the
     * page.
     */
    public void onGetAttendeeList(boolean result, ArrayList<Attendee> list, Pagination page, int alltotalcount, long localtime, int firstcount, String message);

    public void onAddUserAttendee(boolean result, Attendee attendee, String message);

    public void onGetAttendeeDetail(boolean result, Attendee attendee, String message);

    /**
     * Check-in delivers a Person and a separate photo string rather than an Attendee.
     */
    public void onCheckInAttendee(boolean result, Person info, String photo, String message);

    public void onGetAttendeeHotelList(boolean result, ArrayList<Attendee> list, String message);

    public void onGetAttendeeTrafficList(boolean result, ArrayList<Attendee> list, String message);

    public void onGetAttendeeSeatList(boolean result, ArrayList<Attendee> list, String message);

    public void onDeleteUserAttendee(boolean result, String message);

    /**
     * The user attendee list arrives as EventItem entries, not Attendee entries.
     */
    public void onGetUserAttendeeList(boolean result, ArrayList<EventItem> list, String message);
}
