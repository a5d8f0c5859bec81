/*
 * Receives results of booth order requests: saving an order, one order's detail, and two paged
 * lists of orders, each with a success flag and a message.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.BoothOrder;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * 展位订单(跟踪/签约展商)
 */
public interface IBoothOrderCallback {

    void onSetBoothOrder(boolean result, String message);

    void onGetBoothOrderDetail(boolean result, BoothOrder order, String message);

    void onGetFollowExhibitorList(boolean result, ArrayList<BoothOrder> orders, Pagination pagination, String message);

    void onGetBoothOrderList(boolean result, ArrayList<BoothOrder> orders, Pagination pagination, String message);
}
