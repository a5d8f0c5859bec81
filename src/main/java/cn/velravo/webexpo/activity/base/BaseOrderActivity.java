/*
 * Gives order screens an OrderController and empty handlers for five order callbacks, so a
 * subclass overrides only the results it uses; BaseAdmissionActivity builds on it.
 */
package cn.velravo.webexpo.activity.base;

import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;

import java.util.ArrayList;

import network.user.model.Pagination;

public class BaseOrderActivity extends WebExpoActivity implements IOrderCallback {

    /**
     * Built with this activity as both arguments when the instance is constructed, before onCreate
     * runs.
     */
    protected OrderController mOrderController = new OrderController(this, this);

    @Override
    public void onCreateOrder(boolean success, Order detail, String message) {

    }

    @Override
    public void onGetOrderCatalogList(boolean success, ArrayList<Catalog> orderList, String message) {

    }

    @Override
    public void onGetOrderDetail(boolean success, OrderDetail detail, String message) {

    }

    @Override
    public void onGetOrderList(boolean success, ArrayList<Order> list, Pagination pagination, String message) {

    }

    @Override
    public void onGetUserOrderList(boolean success, ArrayList<OrderDetail> list, Pagination pagination, String message) {

    }

}
