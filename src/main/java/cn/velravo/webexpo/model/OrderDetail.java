package cn.velravo.webexpo.model;

import cn.velravo.webexpo.butler.model.Catalog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 订单详情. An Order plus the events it is for and its catalog lines
 * (the first line's id is the ticket number).
 */
public class OrderDetail extends Order {

	public ArrayList<EventItem> events;

	public List<Catalog> catalog;
}
