/*
 * Fetches ticket listings, single tickets and promo-code details from the server for an activity.
 * Each method makes one asynchronous HttpRequest GET and delivers the parsed result to
 * ITicketCallback. Every success handler checks the result with HttpConfig.isHttpResultSuccess,
 * maps the body with Gson, and reports from a finally block, so the callback runs even if parsing
 * throws. Transport failures report false with the text from HttpConfig.getMessage(response). No
 * state is kept beyond the activity and the callback.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketController {
    private BaseActivity mActivity;
    /**
     * May be null; each report checks it first, so with no callback the request still runs and its
     * result is discarded.
     */
    private ITicketCallback mCallback;

    public TicketController(BaseActivity activity, ITicketCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    // 事件门票列表，uid为-1时不传uid
    public void getTicketList(long eventId, long uid) {
        // Starts from the shared system parameters, as every method here does, before the
        // ticket-specific fields are added.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventId);
        // eventid is always sent. Only -1 counts as absent for uid; other negative values such as
        // -2 are still sent.
        if(uid != -1) params.put("uid", uid);

        HttpRequest.get("/v1/ticket/listing", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // 成功还是失败
                boolean isSuccess = false;
                // 失败消息
                String message = "";
                // 门票列表
                ArrayList<Admission.Ticket> ticketList = null;

                try {
                    if(HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        Gson gson = new Gson();

                        // The "list" array is mapped onto Admission.Ticket, a type nested in
                        // Admission.
                        ticketList = gson.fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Admission.Ticket>>(){}.getType());
                        isSuccess = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // ticketList is non-null only when isSuccess is true, because the two are set
                    // back to back.
                    if(mCallback != null) mCallback.onGetTicketListing(isSuccess, ticketList, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if(mCallback != null) mCallback.onGetTicketListing(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    // 门票详细
    public void getTicketDetail(long ticketId) {
        RequestParams params = HttpConfig.getSystemParams();

        // The ticket id goes into the path, so 9 gives /v1/ticket/9, with only the system
        // parameters added.
        HttpRequest.get("/v1/ticket/" + ticketId, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // 成功还是失败
                boolean isSuccess = false;
                // 失败消息
                String message = "";
                // 门票
                Admission.Ticket ticket = null;

                try {
                    if(HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        Gson gson = new Gson();

                        // The whole reply, not a nested field, is mapped onto the ticket.
                        ticket = gson.fromJson(response.toString(), Admission.Ticket.class);
                        isSuccess = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if(mCallback != null) mCallback.onGetTicketDetail(isSuccess, ticket, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if(mCallback != null) mCallback.onGetTicketDetail(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    // 优惠码详细
    public void getPromosDetail(String promosId, String code) {
        RequestParams params = HttpConfig.getSystemParams();
        // The code travels as a query parameter while promosId forms the path. Both are used as
        // given, and a null promosId becomes the text "null" through string concatenation.
        params.put("code", code);

        HttpRequest.get("/v1/promos/" + promosId, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // 成功还是失败
                boolean isSuccess = false;
                // 失败消息
                String message = "";
                // 优惠码信息
                Promos promos = null;

                try {
                    if(HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        Gson gson = new Gson();

                        // The whole reply is mapped onto Promos.
                        promos = gson.fromJson(response.toString(), Promos.class);
                        isSuccess = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // A rejected result without a message field leaves message as "" here.
                    if(mCallback != null) mCallback.onGetPromosDetail(isSuccess, promos, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                // A failure carries no Promos, only the server or transport message.
                if(mCallback != null) mCallback.onGetPromosDetail(false, null, HttpConfig.getMessage(response));
            }
        });
    }
}
