package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * 订单回调
 */
public interface IOrderCallback {

    /**
     * Create returns an Order, while the user order list and the order detail use OrderDetail.
     * Catalog entries come from the butler model package.
     */
    public void onCreateOrder(boolean result, Order order, String message);

    /**
     * 展商权益列表回调
     * @param result
     * @param list
     * @param message
     */
    public void onGetOrderCatalogList(boolean result, ArrayList<Catalog> list, String message);

    /**
     * 获取订单列表结果
     * @param result
     * @param list
     * @param page
     * @param message
     */
    public void onGetOrderList(boolean result, ArrayList<Order> list, Pagination page, String message);

    /**
     * 获取用户订单列表回调
     * @param result
     * @param list
     * @param page
     * @param message
     */
    public void onGetUserOrderList(boolean result, ArrayList<OrderDetail> list, Pagination page, String message);

    /**
     * 获取订单详情的回调
     * @param result
     * @param order
     * @param message
     */
    public void onGetOrderDetail(boolean result, OrderDetail order, String message);
}
