package cn.velravo.webexpo.model;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * One page of events, with pagination placing it in the full result.
 */
public class EventBean {
	public ArrayList<EventItem> list;

	public Pagination pagination;
}
