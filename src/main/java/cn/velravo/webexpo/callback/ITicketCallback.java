/*
 * Receives ticketing results: a Promos detail, a list of Admission.Ticket entries and a single
 * ticket detail, each with a success flag and a message.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Promos;

import java.util.ArrayList;

import network.user.model.Admission;

/**
 * 获取票务信息的回调
 */
public interface ITicketCallback {

    public void onGetPromosDetail(boolean result, Promos promos, String message);

    public void onGetTicketListing(boolean result, ArrayList<Admission.Ticket> list, String message);

    public void onGetTicketDetail(boolean result, Admission.Ticket ticket, String message);
}
