/*
 * Creates orders and fetches order details, an order's ticket catalog entries and paged order
 * lists, reporting each outcome to an IOrderCallback. assembleOrderParams turns an Order and a
 * user into request parameters, and createOrder posts them; every other method builds its own
 * query and sends one GET. Every handler checks success through HttpConfig, parses with Gson and
 * reports from a finally block, so each successful HTTP response produces one callback. onFailure
 * reports false with null data. No method here sets HttpRequest.BASE_URL; requests use the value
 * it currently holds.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.text.TextUtils;

import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderController {
    private BaseActivity mActivity;
    /**
     * May be null; handlers check it before every call and otherwise discard the result.
     */
    private IOrderCallback mCallback;

    public OrderController(BaseActivity activity, IOrderCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * Static, so parameters can be built and adjusted before calling createOrder(RequestParams).
     * goods is sent as a JSON string made by Gson, while the other fields are sent as plain
     * values. Both order and user must be non-null because their fields are read directly.
     */
    public static RequestParams assembleOrderParams(Order order, Person user) {
        RequestParams reqParams = HttpConfig.getSystemParams();
        reqParams.put("type", order.type);
        reqParams.put("goods",
                (new Gson()).toJson(order.goods));
        reqParams.put("invoicetitle", order.invoicetitle);
        reqParams.put("invoicememo", order.invoicememo);
        reqParams.put("address", order.address);
        reqParams.put("zipcode", order.zipcode);
        reqParams.put("promocode", order.promocode);
        reqParams.put("sn", order.sn);
        reqParams.put("deduction", order.deduction);
        reqParams.put("discount", order.discount);
        reqParams.put("salesuid", order.salesuid);

        // TextUtils.isEmpty treats null and the empty string alike, so fullname is sent whenever
        // realname is null or empty.
        if(!TextUtils.isEmpty(user.realname)){
            reqParams.put("realname", user.realname);
        }else{
            reqParams.put("realname", user.fullname);
        }
        reqParams.put("email", user.email);
        reqParams.put("cellphone", user.cellphone);
        reqParams.put("title", user.title);
        // The user's company field is sent under the key corp.
        reqParams.put("corp", user.company);
        reqParams.put("telephone", user.telephone);
        reqParams.put("companyid", user.companyid);
        reqParams.put("type", order.type);
        reqParams.put("status", order.status);
        reqParams.put("currency", order.currency);

        LogUtil.d("createOrder:"+reqParams.toString());
        return reqParams;
    }

    /**
     * A Profile is passed where assembleOrderParams takes a Person, so Profile must be a Person
     * subtype; the built parameters go straight to the posting overload.
     */
    public void createOrder(Order order, Profile user) {
        RequestParams params = assembleOrderParams(order, user);
        createOrder(params);
    }

    /**
     * 创建订单
     */
    public void createOrder(RequestParams reqParams) {
        // POSTs to /v1/order; on success the whole response body is parsed into the created Order.
        HttpRequest.post("/v1/order", reqParams,
                new HttpRequest.HttpResponseHandler(mActivity, true) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        // These start as failure values, and only a fully completed success branch
                        // sets result to true. The finally block reports whatever state was
                        // reached, so a JSONException or an unchecked Gson error still produces
                        // one callback with result false.
                        boolean result = false;
                        Order orderBean = null;
                        String message = "";
                        try {
                            if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                                orderBean = new Gson().fromJson(response.toString(), Order.class);
                                result = true;
                            } else {
                                // A missing message key throws JSONException and leaves message
                                // empty.
                                message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (mCallback != null) {
                                mCallback.onCreateOrder(result, orderBean, message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, JSONObject response) {
                        // Reports null data with the message HttpConfig.getMessage takes from the
                        // failure response.
                        super.onFailure(statusCode, response);
                        if (mCallback != null) {
                            mCallback.onCreateOrder(false, null, HttpConfig.getMessage(response));
                        }
                    }
                });
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetail(long orderId) {
        RequestParams reqParams = HttpConfig.getSystemParams();
        // The order id is part of the path, so no orderid parameter is added; the whole response
        // body is parsed into an OrderDetail.
        HttpRequest.get("/v1/order/" + orderId, reqParams,
                new HttpRequest.HttpResponseHandler(mActivity, true) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        boolean result = false;
                        OrderDetail orderDetailBean = null;
                        String message = "";
                        try {
                            if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                                orderDetailBean = new Gson().fromJson(response.toString(), OrderDetail.class);
                                result = true;
                            } else {
                                message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (mCallback != null) {
                                mCallback.onGetOrderDetail(result, orderDetailBean, message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, JSONObject response) {
                        super.onFailure(statusCode, response);
                        if (mCallback != null) {
                            mCallback.onGetOrderDetail(false, null, HttpConfig.getMessage(response));
                        }
                    }
                });
    }

    /**
     * 获取订单的票务项
     */
    public void getOrderCatalogList(long orderId) {
        RequestParams reqParams = HttpConfig.getSystemParams();
        // Unlike getOrderDetail, the id is sent as the orderid query parameter.
        reqParams.put("orderid", orderId);
        HttpRequest.get("/v1/order/catalog/listing", reqParams,
                new HttpRequest.HttpResponseHandler(mActivity, true) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        boolean result = false;
                        ArrayList<Catalog> catalogList = null;
                        String message = "";
                        try {
                            if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                                // Only the list array is parsed, and the TypeToken supplies the
                                // generic List<Catalog> type that Gson needs. A response without
                                // list throws JSONException, so the callback gets result false, a
                                // null list and an empty message.
                                catalogList = new Gson().fromJson(response.getJSONArray("list").toString(),
                                        new TypeToken<List<Catalog>>() {
                                        }.getType());
                                result = true;
                            } else {
                                message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (mCallback != null) {
                                mCallback.onGetOrderCatalogList(result, catalogList, message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, JSONObject response) {
                        super.onFailure(statusCode, response);
                        if (mCallback != null) {
                            mCallback.onGetOrderCatalogList(false, null, HttpConfig.getMessage(response));
                        }
                    }
                });
    }

    /**
     * 获取订单列表
     */
    public void getOrderList(int start, int num, long eventId) {
        RequestParams reqParams = HttpConfig.getSystemParams();
        // eventid is always sent here; there is no -1 value that leaves it out, unlike the news
        // listing.
        reqParams.put("eventid", eventId);
        reqParams.put("start", start);
        reqParams.put("num", num);
        HttpRequest.get("/v1/order/listing", reqParams,
                new HttpRequest.HttpResponseHandler(mActivity, true) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        boolean result = false;
                        ArrayList<Order> orderList = null;
                        Pagination pagination = null;
                        String message = "";
                        try {
                            if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                                // list is parsed before pagination. If list parses but pagination
                                // is missing, getJSONObject throws, and the callback gets a
                                // non-null orderList together with result false and null
                                // pagination.
                                orderList = new Gson().fromJson(response.getJSONArray("list").toString(),
                                        new TypeToken<List<Order>>() {
                                        }.getType());
                                pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(),
                                        Pagination.class);
                                result = true;
                            } else {
                                message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (mCallback != null) {
                                mCallback.onGetOrderList(result, orderList, pagination, message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, JSONObject response) {
                        super.onFailure(statusCode, response);
                        if (mCallback != null) {
                            // Both data arguments are null on failure.
                            mCallback.onGetOrderList(false, null, null, HttpConfig.getMessage(response));
                        }
                    }
                });
    }

    /**
     * 获取用户的订单列表
     */
    public void getUserOrderList(int type, int page, int num) {
        RequestParams reqParams = HttpConfig.getSystemParams();
        reqParams.put("type", type);
        // The page argument is sent unchanged under the key start, the same key getOrderList uses
        // for its offset.
        reqParams.put("start", page);
        reqParams.put("num", num);
        // Queries the per-user listing, whose entries are parsed as OrderDetail rather than Order.
        // list and pagination are read in the same order as in getOrderList, so the same
        // partial-result case applies.
        HttpRequest.get("/v1/user/order/listing", reqParams,
                new HttpRequest.HttpResponseHandler(mActivity, true) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        boolean result = false;
                        ArrayList<OrderDetail> orderList = null;
                        Pagination pagination = null;
                        String message = "";
                        try {
                            if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                                orderList = new Gson().fromJson(response.getJSONArray("list").toString(),
                                        new TypeToken<List<OrderDetail>>() {
                                        }.getType());
                                pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(),
                                        Pagination.class);
                                result = true;
                            } else {
                                message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (mCallback != null) {
                                mCallback.onGetUserOrderList(result, orderList, pagination, message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, JSONObject response) {
                        super.onFailure(statusCode, response);
                        if (mCallback != null) {
                            mCallback.onGetUserOrderList(false, null, null, HttpConfig.getMessage(response));
                        }
                    }
                });
    }
}
