/*
 * Places, edits, fetches and lists booth orders for an event, reporting each outcome to an
 * IBoothOrderCallback. Order parameters come from OrderController's shared helper plus the event
 * id, and one post either creates or edits depending on the order's id. Both listing calls share a
 * shape: they request 120 items, add a start offset only when the caller passes something other
 * than -1, and parse a list plus a pagination object. Every handler reports from a finally block
 * with failure defaults, and network errors report false with null payloads.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.NetworkConfig;

import cn.velravo.webexpo.butler.callback.IBoothOrderCallback;
import cn.velravo.webexpo.butler.model.BoothOrder;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;

import org.json.JSONException;
import org.json.JSONObject;

public class BoothOrderController {

    /**
     * Host activity, given to each response handler and to the result check.
     */
    private BaseActivity mActivity;

    /**
     * May be null; every report is guarded.
     */
    private IBoothOrderCallback mCallback;

    public BoothOrderController(BaseActivity activity, IBoothOrderCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * eventid is put after the helper's order and person fields, so it replaces any value already
     * stored under that key.
     */
    private RequestParams assembleOrderParams(BoothOrder order, Person person, long eventId) {
        RequestParams params = OrderController.assembleOrderParams(order, person);
        params.put("eventid", eventId);
        return params;
    }

    /**
     * 下订单 / 编辑订单
     *
     * @param order
     */
    public void setBoothOrder(BoothOrder order, Person person, long eventId) {
        RequestParams params = assembleOrderParams(order, person, eventId);
        String url = "/v1/bthorder";
        // An id of 0 marks a new order posted to /v1/bthorder; any other id edits that order, e.g.
        // id 42 posts to /v1/bthorder/42.
        if(order.id != 0){
            url += "/" + order.id;
        }
        HttpRequest.post(url, params, new HttpRequest.HttpResponseHandler(mActivity, true) {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // Defaults mean failure, so a JSONException while reading the message still
                // reports false.
                boolean result = false;
                String message = "";
                try {
                    if (!NetworkConfig.isHttpResultSuccess(BoothOrderController.this.mActivity,jsonObject)) {
                        message = jsonObject.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }else {
                        result = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    if(mCallback != null){
                        // Only a flag and message come back; the saved order is not parsed from
                        // the reply.
                        mCallback.onSetBoothOrder(result, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject jsonObject) {
                super.onFailure(statusCode, jsonObject);
                if(mCallback != null){
                    // The error message is read from the failure body.
                    mCallback.onSetBoothOrder(false, NetworkConfig.getMessage(jsonObject));
                }
            }
        });
    }

    /**
     * 订单详情
     *
     * @param id
     */
    public void getBoothOrderDetail(long id) {
        // Only the system parameters are sent; the order id travels in the path.
        RequestParams params = HttpConfig.getSystemParams();

        HttpRequest.get("/v1/bthorder/" + id, params, new HttpRequest.HttpResponseHandler(mActivity, true) {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);

                boolean result = false;
                String message = "";
                BoothOrder order = null;

                try {
                    if (!NetworkConfig.isHttpResultSuccess(BoothOrderController.this.mActivity, jsonObject)) {
                        message = jsonObject.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        // The whole reply, not a nested field, is mapped onto BoothOrder, so the
                        // order's fields sit at the top level of the response.
                        order = new Gson().fromJson(jsonObject.toString(), BoothOrder.class);
                        result = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        // order stays null unless parsing succeeded, so callers should check
                        // result first.
                        mCallback.onGetBoothOrderDetail(result, order, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject jsonObject) {
                super.onFailure(statusCode, jsonObject);
                if (mCallback != null) {
                    mCallback.onGetBoothOrderDetail(false, null, NetworkConfig.getMessage(jsonObject));
                }
            }

        });
    }

    /**
     * Fetches a page of booth orders from the follow endpoint for an event; pass -1 as start to
     * leave the offset out of the request.
     */
    public void getFollowExhibitorList(long eventid, int start) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        // Page size is fixed at 120 on every call; only start changes between pages.
        params.put("num", 120);
        if( start != -1){
            params.put("start", start);
        }

        HttpRequest.get("/v1/bthorder/follow", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean result = false;
                String message = "";
                ArrayList<BoothOrder> orders = null;
                Pagination pagination = null;
                try {
                    if (!HttpConfig.isHttpResultSuccess(BoothOrderController.this.mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        // Both list and pagination must be present; if only pagination is missing,
                        // orders is already parsed but result stays false, so the callback can get
                        // a non-null list with a failure flag.
                        orders = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<BoothOrder>>() {
                        }.getType());
                        pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                        result = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        // Reported from finally, so the caller hears back once even when parsing
                        // throws.
                        mCallback.onGetFollowExhibitorList(result, orders, pagination, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    // Network errors carry no orders or pagination, only the message from the
                    // error body.
                    mCallback.onGetFollowExhibitorList(false, null, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 获取指定状态的展位订单列表
     *
     * @param eventid
     * @param status
     * @param start
     */
    public void getBoothOrderListing(long eventid, int status, int start) {
        // status is sent as given to filter the orders; eventid and the fixed page size of 120
        // match the follow listing.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("status", status);
        params.put("num", 120);
        // -1 leaves start out, the same rule as the follow listing.
        if(start != -1){
            params.put("start", start);
        }

        HttpRequest.get("/v1/bthorder/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean result = false;
                String message = "";
                ArrayList<BoothOrder> orders = null;
                Pagination pagination = null;
                try {
                    if (!HttpConfig.isHttpResultSuccess(BoothOrderController.this.mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        // Parsed the same way as the follow listing, so a missing pagination again
                        // leaves orders set with result false.
                        orders = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<BoothOrder>>() {
                        }.getType());
                        pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                        result = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        // Reported from finally through onGetBoothOrderList with whatever was
                        // parsed.
                        mCallback.onGetBoothOrderList(result, orders, pagination, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    // Network errors report false with null orders and pagination.
                    mCallback.onGetBoothOrderList(false, null, null, HttpConfig.getMessage(response));
                }
            }
        });
    }
}
