/*
 * Wraps the event endpoints of the web API. Each public method builds a parameter set on top of
 * HttpConfig.getSystemParams(), sends it with HttpRequest.get or post, and reports the outcome
 * through the matching IEventCallback method. Every success handler has the same shape: result
 * starts false and message starts empty, a server-reported error copies the message and returns
 * early, and a finally block delivers one callback on every path. Shorter overloads fill in -1
 * sentinels or fixed scopes and delegate. Two methods overwrite the static HttpRequest.BASE_URL,
 * and this class never restores it.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.HttpRequest.HttpResponseHandler;
import android.pattern.util.LogUtil;
import android.util.Log;

import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the two references given to the constructor; each call builds its own parameters and
 * anonymous handler, so no request state is shared between calls.
 */
public class EventController {

    /**
     * Handed to every HttpResponseHandler and to HttpConfig.isHttpResultSuccess when a response is
     * checked.
     */
    private BaseActivity mActivity;
    /**
     * May be null: every handler checks it before reporting, so with a null callback the requests
     * still go out and their results are dropped.
     */
    private IEventCallback mCallback;

    /**
     * 构造函数，初始化数据
     * 
     * @param activity
     */
    public EventController(BaseActivity activity, IEventCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    /**
     * 创建或编辑活动
     * 
     * @param event
     */
    public void createOrModifyEvent(EventItem event) {
        // Every field of event is sent as it is, with no validation here; event.gps must be
        // non-null because its lat and lng are read directly further down.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("address", event.address);
        params.put("city", event.city);
        params.put("closetime", event.closetime);
        params.put("content", event.content);
        params.put("country", event.country);
        params.put("county", event.county);
        params.put("needpay", event.needpay);
        params.put("opentime", event.opentime);
        params.put("province", event.province);
        params.put("summary", event.summary);
        params.put("title", event.title);
        // If the logo path does not name an existing file, the FileNotFoundException is swallowed
        // and the request goes out without a filelogo part, while every other field is still sent.
        try {
            params.put("filelogo", new File(event.filelogo));
        } catch (FileNotFoundException e1) {
            // 图标文件不存在时不上传
        }
        params.put("lat", event.gps.lat);
        params.put("lng", event.gps.lng);
        params.put("fullname", event.fullname);
        params.put("abbrname", event.abbrname);
        HttpRequest.post("/v1/event", params, new HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // These start as the failure values; only a response that passes the success check
                // and parses completely sets result to true.
                boolean result = false;
                String message = "";
                EventItem eventItem = null;
                try {
                    // On a server-reported error the message is copied and the method returns
                    // early; the finally block still runs, so the callback receives false, a null
                    // item and that message.
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) { // http
                                                                                // return
                                                                                // error
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    Gson gson = new Gson();
                    // The whole top-level response object is mapped onto EventItem, so the event
                    // fields are read from the root of the JSON and not from a nested key.
                    eventItem = gson.fromJson(response.toString(), EventItem.class);
                    result = true;
                } catch (JSONException e) {
                    // If the error response has no message key, getString throws and control lands
                    // here, so the callback gets false with an empty message string.
                    e.printStackTrace();
                } finally {
                    // Runs on every exit from the try, the early return included, so each
                    // onSuccess reports exactly once.
                    if (null != mCallback) {
                        mCallback.onCreateOrModifyEvent(result, eventItem, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                // Failures that never reach onSuccess report false and a null item, with the text
                // taken from HttpConfig.getMessage and not read from the response directly.
                super.onFailure(statusCode, response);

                if (null != mCallback) {
                    mCallback.onCreateOrModifyEvent(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 获取活动列表
     * 
     * @param start 记录偏移
     * @param num 获取个数
     */
    public void getEventList(int start, int num) {
        // Example: getEventList(0, 20) becomes getEventList(0, 20, 0, -1, -1), which sends
        // start=0, num=20 and scope=0 and no eventid or uid.
        getEventList(start, num, 0, -1, -1);
    }

    /**
     * 获取活动列表
     * 
     * @param start 记录偏移
     * @param num 获取个数
     * @param scope 活动所属的地区范围 0获取所有地区更新的活动，1只获取当前城市数据 2 只获取全国数据
     * @param eventid 指定场馆ID
     * @return void
     */
    public void getEventList(int start, int num, int scope, long eventid) {
        // uid is passed as -1, so the five-argument form leaves it out of the request.
        getEventList(start, num, scope, eventid, -1);
    }

    /**
     * 获取活动列表
     * 
     * @param start 记录偏移
     * @param num 获取个数
     * @param scope 活动所属的地区范围 0获取所有地区更新的活动，1只获取当前城市数据 2 只获取全国数据
     * @param eventid 指定场馆ID
     * @param uid 指定用户UID
     * @return void
     */
    public void getEventList(int start, int num, int scope, long eventid, long uid) {
        // 使用活动域名
        HttpRequest.BASE_URL = HttpConfig.getBaseAppUrl();
        // The base URL assignment just above writes a static field, and nothing here restores it,
        // so HttpRequest.BASE_URL keeps that value after this method returns, including for the
        // other methods of this class.
        RequestParams params = HttpConfig.getSystemParams();

        params.put("start", start);
        params.put("num", num);
        params.put("scope", scope);
        // -1 is the sentinel for not given; any other value, 0 included, is sent as a filter.
        if (eventid != -1) {
            params.put("eventid", eventid);
        }
        if (uid != -1) {
            params.put("uid", uid);
        }
        // 固定使用中文LANG
        params.remove("i18n_lang");
        // Whatever language value getSystemParams supplied is removed first, so this request
        // always carries zh regardless of the system parameters.
        params.put("i18n_lang", "zh");
        HttpRequest.get("/v1/event/listing", params, new HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                String message = "";
                EventBean eventBean = null;
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) { // http
                                                                                // return
                                                                                // error
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    Gson gson = new Gson();
                    // EventBean is filled from the root object of the response, the same way
                    // EventItem is in createOrModifyEvent.
                    eventBean = gson.fromJson(response.toString(), EventBean.class);
                    result = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (null != mCallback) {
                        mCallback.onGetEventList(result, eventBean, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (null != mCallback) {
                    mCallback.onGetEventList(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 获取用户相关的活动 我关注的/我发起的
     * 
     * @param type 必须配置为1（关注、1发起 ）
     */
    public void getUserEventList(int type) {
        // Both optional ids are -1, so only type and the fixed scope of 0 are sent.
        getUserEventList(type, -1, -1);
    }

    /**
     * 获取用户相关的活动 我关注的/我发起的
     * 
     * @param type 必须配置为1（关注、1发起）
     * @param objid 操作员的ID，需要提供条件scope=0
     * @param eventid 指定获取活动的ID
     */
    public void getUserEventList(int type, long objid, long eventid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("type", type);
        // scope 一直为0
        params.put("scope", 0);
        if (eventid != -1) {
            params.put("eventid", eventid);
        }
        if (objid != -1) {
            // The operator id goes out under the key uid, the same key getEventList uses for its
            // user filter.
            params.put("uid", objid);
        }
        HttpRequest.get("/v1/user/event/listing", params, new HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                String message = "";
                ArrayList<EventItem> list = null;
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) { // http
                                                                                // return
                                                                                // error
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    Gson gson = new Gson();
                    // The items are read from the list array of the response; if that key is
                    // missing, getJSONArray throws a JSONException and the callback gets false
                    // with an empty message. The anonymous TypeToken keeps the element type that
                    // erasure would otherwise lose, and Gson builds an ArrayList for a List
                    // target, which the assignment to an ArrayList needs.
                    list = gson.fromJson(response.getJSONArray("list").toString(),
                            new TypeToken<List<EventItem>>() {
                            }.getType());
                    result = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (null != mCallback) {
                        mCallback.onGetUserEventList(result, list, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (null != mCallback) {
                    mCallback.onGetUserEventList(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 获取活动文件列表
     * 
     * @param eventid
     */
    public void getEventFileList(final long eventid) {
        RequestParams params = HttpConfig.getSystemParams();
        // The only parameter added to the system params; the response is expected to carry its
        // files in a list array.
        params.put("eventid", eventid);
        HttpRequest.get("/v1/event/file/listing", params, new HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean result = false;
                String message = "";
                ArrayList<EventFile> list = null;
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) { // http
                                                                                // return
                                                                                // error
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    Gson gson = new Gson();
                    // Same list extraction as getUserEventList, with EventFile elements, so a
                    // missing list key also ends in a false result with an empty message.
                    list = gson.fromJson(response.getJSONArray("list").toString(),
                            new TypeToken<List<EventFile>>() {
                            }.getType());
                    result = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (null != mCallback) {
                        mCallback.onGetEventFileList(result, list, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (null != mCallback) {
                    mCallback.onGetEventFileList(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 获取活动详细信息
     * 
     * @param activityId 活动ID
     * @return void
     */
    public void getEventDetail(long activityId) {
        // Forwards 5 unchanged as scopes; callers that need a different value use the two-argument
        // form.
        getEventDetail(activityId, 5);
    }

    /**
     * 获取活动详细信息
     * 
     * @param activityId 活动ID
     * @param scopes 需要获取的资料的范围
     * @return void
     */
    public void getEventDetail(long activityId, int scopes) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("scopes", scopes);
        // The id becomes part of the path: an activityId of 42 requests /v1/event/42, with scopes
        // carried in the params.
        HttpRequest.get("/v1/event/" + activityId, params, new HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean result = false;
                String message = "";
                EventItem eventItem = null;
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) { // http
                        // return
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    Gson gson = new Gson();
                    eventItem = gson.fromJson(response.toString(), EventItem.class);
                    result = true;
                    // Debug logging only; at this point eventItem has been parsed and result is
                    // already true, and neither value is changed by the log call.
                    Log.d("zhengzjs", "onGetEventDetail null:" + (null == eventItem) + " result:" + result);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (null != mCallback) {
                        // The extra log is written only on the failure paths, that is after an
                        // early return or a JSONException.
                        if (!result) {
                            // A new Exception is created only so the log records the stack at this
                            // point; it is never thrown.
                            Log.d("zhengzjs", "onGetEventDetail1 null:" + (null == eventItem) + " result:" + result, new Exception());
                        }
                        mCallback.onGetEventDetail(result, eventItem, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                // Only this log line guards against a null response; the callback below still
                // passes response to HttpConfig.getMessage.
                if (null != response) {
                    Log.d("zhengzjs", "onGetEventDetail onFailure:" + response.toString());
                }
                if (null != mCallback) {
                    mCallback.onGetEventDetail(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 获取活动参会人员列表
     * 
     * @param start 记录偏移
     * @param num 获取个数
     * @param eventid 指定获取参会的ID
     * @return void
     */
    public void getEventParticipantList(int start, int num, long eventid) {
        RequestParams params = HttpConfig.getSystemParams();
        // start and num page through the participants of the single event named by eventid.
        params.put("start", start);
        params.put("num", num);
        params.put("eventid", eventid);
        HttpRequest.get("/v1/event/participant/listing", params, new HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                String message = "";
                EventParticipantBean eventParticipantBean = null;
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) { // http
                                                                                // return
                                                                                // error
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    Gson gson = new Gson();
                    // The participant page is mapped from the root object of the response, like
                    // EventBean in getEventList.
                    eventParticipantBean = gson.fromJson(response.toString(), EventParticipantBean.class);
                    result = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (null != mCallback) {
                        mCallback.onGetEventParticipantList(result, eventParticipantBean, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (null != mCallback) {
                    mCallback.onGetEventParticipantList(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 参会人员参与活动
     * 
     * @param realname 用户名称
     * @param cellphone 用户手机号码
     * @param eventid 指定参会的活动ID
     */
    public void participantEvent(String realname, String cellphone, long eventid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("realname", realname);
        params.put("cellphone", cellphone);
        params.put("eventid", eventid);
        // Only success and message matter here; no body is parsed, so onParticipantEvent receives
        // no data object.
        HttpRequest.post("/v1/event/participant", params, new HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                String message = "";
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) { // http
                                                                                // return
                                                                                // error
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    // Reached only after the server confirms success, since the error branch
                    // returns before this line.
                    result = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (null != mCallback) {
                        // Called with result false and the server message on error, or with an
                        // empty message after a JSONException.
                        mCallback.onParticipantEvent(result, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (null != mCallback) {
                    mCallback.onParticipantEvent(false, HttpConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 获取用户在该活动的权限<br>
     * 请求参数：<br>
     * eventid 是 int 指定活动的ID 返回：<br>
     * list<br>
     * @param eventid 指定活动的ID
     */
    public void getUserEventAuth(long eventid) {
        // 使用活动域名
        HttpRequest.BASE_URL = HttpConfig.getBaseAppUrl();
        // Same static base URL switch as the five-argument getEventList, with the same lasting
        // effect on later requests.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        HttpRequest.get("/v1/user/event/auth", params, new HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // Logs the full raw response at debug level before the success check runs.
                LogUtil.d("peterzj response:" + response.toString());
                boolean result = false;
                String message = "";
                ArrayList<Exhibitor> list = null;
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) { // http
                                                                                // return
                                                                                // error
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    Gson gson = new Gson();
                    // Permission entries arrive as Exhibitor objects in the list array; if list is
                    // missing, a JSONException is thrown and the callback reports false with an
                    // empty message.
                    list = gson.fromJson(response.getJSONArray("list").toString(),
                            new TypeToken<List<Exhibitor>>() {
                            }.getType());
                    result = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (null != mCallback) {
                        mCallback.onGetUserEventAuth(result, list, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (null != mCallback) {
                    // Failure reports a null list, never an empty one, so callers must check
                    // result before reading the list.
                    mCallback.onGetUserEventAuth(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

}
