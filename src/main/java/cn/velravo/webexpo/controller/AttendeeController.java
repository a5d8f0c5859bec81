/*
 * Wraps the attendee-related endpoints of the event server for one activity. Each public method
 * starts from HttpConfig's system parameters, adds its own fields and sends one request through
 * HttpRequest with an anonymous response handler. On success, the handler first asks
 * HttpConfig.isHttpResultSuccess whether the server accepted the call, then turns the JSON body
 * into models with Gson. It reports from a finally block, so the IAttendeeCallback hears once per
 * success response whether parsing worked or not. Failure handlers report false with no data. The
 * activity and callback are the only shared state, and no method needs another to have run first.
 */
package cn.velravo.webexpo.controller;

import android.net.Uri;
import android.pattern.BaseActivity;
import android.pattern.BaseApplication;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.text.TextUtils;

import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理与会者的业务类
 */
public class AttendeeController {
    /**
     * Context handed to every response handler and to the server-result check, so every request of
     * this controller is tied to this activity.
     */
    private BaseActivity mActivity;
    /**
     * Receiver of every outcome. It may be null, because each report is guarded by a null check,
     * in which case responses are still parsed but nothing is reported.
     */
    private IAttendeeCallback mCallback;

    /**
     * Stores the activity and callback used by every later request; nothing is sent until one of
     * the methods below is called.
     */
    public AttendeeController(BaseActivity activity, IAttendeeCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 获取与会者列表
     */
    public void getAttendeeList(final int start, int scope, final int type, final long eventid) {
        // Shorthand that fixes the page size at 120 records; for example start 0 asks for the
        // first 120 attendees.
        getAttendeeList(start, 120, scope, type, eventid);
    }

    public void getAttendeeList(final int start, int num, int scope, final int type, final long eventid) {
        // Adds the defaults chkin 0 and badge -1; -1 is the marker that leaves the badge filter
        // out of the request entirely.
        getAttendeeList(start, num, scope, type, eventid, 0, -1);
    }

    public void getAttendeeList(final int start, int num, int scope, final int type, final long eventid, final int chkin, int badge) {
        // Every parameter below is sent as given, so chkin is sent even at 0 and is echoed to the
        // callback. Only badge is conditional: any value other than -1, including 0, becomes a
        // filter.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        params.put("num", num);
        params.put("scope", scope);
        params.put("type", type);
        params.put("eventid", eventid);
        params.put("chkin", chkin);
        if (badge != -1) {
            params.put("badge", badge);
        }

        HttpRequest.get("/v1/attendee/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                // Defaults reported when the server rejects the call or parsing throws: false, an
                // empty message, and null list and pagination.
                boolean result = false;
                String message = "";
                JSONArray array = null;
                List<Attendee> attendees = null;
                Pagination pagination = null;

                try {
                    // A rejected call returns early, but the finally block still reports false
                    // with the server's message. If the message key is missing, getString throws,
                    // the catch runs and the message stays empty.
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    array = response.getJSONArray("list");
                    // The TypeToken carries the generic element type to Gson; the ArrayList cast
                    // in the callback relies on Gson building an ArrayList for a List target.
                    attendees = new Gson().fromJson(array.toString(), new TypeToken<List<Attendee>>() {
                    }.getType());
                    // Success is set before pagination is read, so a body with a valid list but no
                    // pagination object still reports true, with pagination null.
                    result = true;
                    pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // other parse errors are ignored; the callback below still runs
                } finally {
                    // Echoes type, eventid and chkin so the caller can tell which listing request
                    // this answer belongs to.
                    if(null != mCallback) mCallback.onGetAttendeeList(result, (ArrayList<Attendee>) attendees, pagination, type, eventid, chkin, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                // Transport or HTTP failure: no list or pagination, only the message HttpConfig
                // extracts from the error body.
                if(null != mCallback) mCallback.onGetAttendeeList(false, null, null, type, eventid, chkin, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * Searches the attendees of one event with a fixed page size of 120; start and scope are
     * passed through as in getAttendeeList.
     */
    public void searchAttendee(int start, int scope, final long eventId, final String word) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("num", 120);
        params.put("start", start);
        params.put("scope", scope);
        params.put("eventid", eventId);
        // A null or empty word is left out, so the request then carries no search term at all.
        if (!TextUtils.isEmpty(word)) {
            params.put("word", word);
        }

        HttpRequest.get("/v1/search/attendee", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                String message = "";
                JSONArray array = null;
                List<Attendee> attendees = null;
                Pagination pagination = null;

                try {
                    // Same rejected-call path as the listing: early return, then false and the
                    // server message from the finally block.
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    array = response.getJSONArray("list");
                    attendees = new Gson().fromJson(array.toString(), new TypeToken<List<Attendee>>() {
                    }.getType());
                    // Unlike the listing handler, pagination is parsed before success is set. A
                    // missing pagination object therefore reports false, although the list already
                    // parsed is still passed along.
                    pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                    result = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if(null != mCallback) mCallback.onSearchAttendee(result, (ArrayList<Attendee>) attendees, pagination, message);

                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if(null != mCallback) mCallback.onSearchAttendee(false, null, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * 与会者签到
     *
     * @param person 需要签到的人员信息
     */
    public void checkinAttendee(long eventid, final Person person, final String admissionIdOrQr, final boolean showProgress) {
		// Any exception thrown while building the parameters, encoding the path or starting the
		// request is caught below and turned into a toast.
		try {
            RequestParams params = HttpConfig.getSystemParams();
            params.put("eventid", eventid);
            // admissionIdOrQr is appended to the path as one encoded segment, so it may be an admission id or
            // raw scanned QR content. It is echoed back to the callback unchanged so the caller
            // can match the result to the scan.
            HttpRequest.post("/v1/admission/chkin/" + Uri.encode(admissionIdOrQr), params, new HttpRequest.HttpResponseHandler(mActivity, showProgress) {
                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);

                    // The check-in answer carries no payload; only the success flag and the
                    // message are reported.
                    boolean result = false;
                    String message = "";

                    try {
                        // A rejected check-in still reaches the callback through the finally
                        // block, with the server's reason as message.
                        if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                            message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                            return;
                        }
                        result = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        if(null != mCallback) mCallback.onCheckInAttendee(result, person, admissionIdOrQr, message);
                    }
                }

                @Override
                public void onFailure(int statusCode, JSONObject response) {
                    super.onFailure(statusCode, response);

                    if(null != mCallback) mCallback.onCheckInAttendee(false, person, admissionIdOrQr, HttpConfig.getMessage(response));
                }
            });
        } catch (Exception e) {
            // On this path onCheckInAttendee is not called; the user learns of the problem only
            // through the toast.
            LogUtil.d("checkinAttendee e:" + e.getMessage());
            e.printStackTrace();
			BaseApplication.showCustomToast("无效二维码");
        }
    }

    /**
     * 添加与会者
     */
    public void addAttendee(final long eventid, final long uid, final String extno) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("uid", uid);
        // Only null omits extno; an empty string is still sent, unlike the isEmpty checks used for
        // the optional filters elsewhere in this class.
        if (extno != null) {
            params.put("extno", extno);
        }
        // Passes true in the handler slot that checkinAttendee fills from its showProgress
        // argument, as the single-record and lookup calls below do, while listing and search pass
        // false.
        HttpRequest.post("/v1/attendee", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                String message = "";
                Attendee attendee = null;

                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    // The attendee is read from the top level of the response, so its fields are
                    // expected beside the status fields rather than under a nested key; Gson skips
                    // keys Attendee has no field for.
                    attendee = new Gson().fromJson(response.toString(), Attendee.class);
                    result = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if(null != mCallback) mCallback.onAddUserAttendee(result, attendee, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                if(null != mCallback) mCallback.onAddUserAttendee(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * 删除与会者
     */
    public void deleteAttendee(final long eventid, final long uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("uid", uid);
        // Sends eventid and uid with the DELETE request; the answer carries no data beyond the
        // success flag and message.
        HttpRequest.delete("/v1/attendee", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                String message = "";

                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    result = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if(null != mCallback) mCallback.onDeleteUserAttendee(result, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                if(null != mCallback) mCallback.onDeleteUserAttendee(false, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * 与会者详细信息
     */
    public void getAttendeeDetail(final long eventid, final long uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("uid", uid);
        // Same endpoint and parameters as getUserAttendeeList; the two differ only in how the
        // response body is read.
        HttpRequest.get("/v1/attendee", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                String message = "";
                Attendee attendee = null;

                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    // Parses the whole body as one Attendee, as addAttendee does.
                    attendee = new Gson().fromJson(response.toString(), Attendee.class);
                    result = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (null != mCallback) mCallback.onGetAttendeeDetail(result, attendee, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                if (null != mCallback) mCallback.onGetAttendeeDetail(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * 用户与会的会议列表
     */
    public void getUserAttendeeList(final long eventid, final long uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("uid", uid);
        HttpRequest.get("/v1/attendee", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                String message = "";
                List<EventItem> attendees = null;
                JSONArray array = null;
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    // Reads the eventlist array into EventItem models. A response without that
                    // array throws JSONException, so the callback gets false and a null list.
                    array = response.getJSONArray("eventlist");
                    attendees = new Gson().fromJson(array.toString(), new TypeToken<List<EventItem>>() {
                    }.getType());
                    result = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The cast to ArrayList relies on the same Gson List handling as the attendee
                    // lists.
                    if (null != mCallback) mCallback.onGetUserAttendeeList(result, (ArrayList<EventItem>) attendees, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                if (null != mCallback) mCallback.onGetUserAttendeeList(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * 座位信息查询
     */
    public void getSeatList(long eventid, String seatno) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        // Without a seat number the request carries only the system parameters and eventid.
        if (!TextUtils.isEmpty(seatno)) {
            params.put("seatno", seatno);
        }

        HttpRequest.get("/v1/attendee/seats", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                String message = "";
                JSONArray array = null;
                List<Attendee> seats = null;

                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    array = response.getJSONArray("list");
                    // Seat rows are read into Attendee models, so seat data travels in Attendee
                    // fields; the traffic and hotel lists below do the same.
                    seats = new Gson().fromJson(array.toString(), new TypeToken<List<Attendee>>() {
                    }.getType());
                    result = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if(null != mCallback) mCallback.onGetAttendeeSeatList(result, (ArrayList<Attendee>) seats, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                // As in every call here, an HTTP failure gives false, null data and the message
                // from HttpConfig.
                if(null != mCallback) mCallback.onGetAttendeeSeatList(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * 交通信息查询
     */
    public void getTrafficList(long eventid, String traffic) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        // Same optional-filter rule as seats: a null or empty traffic value is not sent.
        if (!TextUtils.isEmpty(traffic)) {
            params.put("traffic", traffic);
        }

        HttpRequest.get("/v1/attendee/traffics", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                String message = "";
                JSONArray array = null;
                List<Attendee> traffics = null;

                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    array = response.getJSONArray("list");
                    // Parsed the same way as the seat list, from the list array of the response.
                    traffics = new Gson().fromJson(array.toString(), new TypeToken<List<Attendee>>() {
                    }.getType());
                    result = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if(null != mCallback) mCallback.onGetAttendeeTrafficList(result, (ArrayList<Attendee>) traffics, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                if(null != mCallback) mCallback.onGetAttendeeTrafficList(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * 酒店信息查询
     */
    public void getHotelList(long eventid, String hotel) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        // Same optional-filter rule; only a non-empty hotel value narrows the query.
        if (!TextUtils.isEmpty(hotel)) {
            params.put("hotel", hotel);
        }

        HttpRequest.get("/v1/attendee/hotels", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                String message = "";
                JSONArray array = null;
                List<Attendee> hotels = null;

                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    array = response.getJSONArray("list");
                    hotels = new Gson().fromJson(array.toString(), new TypeToken<List<Attendee>>() {
                    }.getType());
                    result = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Reports through its own callback method, so the caller can tell hotel
                    // results from seat and traffic results, which share the Attendee type.
                    if(null != mCallback) mCallback.onGetAttendeeHotelList(result, (ArrayList<Attendee>) hotels, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                if(null != mCallback) mCallback.onGetAttendeeHotelList(false, null, HttpConfig.getMessage(response));
            }
        });
    }
}
