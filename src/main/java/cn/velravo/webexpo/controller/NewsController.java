/*
 * Fetches news listings and single news articles over HTTP and hands each outcome to an
 * INewsCallback. The shorter getNewsList overloads fill in defaults and pass them to the
 * five-argument form. That form builds parameters with getNewsListParams and hands them to the
 * RequestParams form, which sends the request. getNewsList assigns the shared static
 * HttpRequest.BASE_URL before sending, while getNewsDetail leaves that field as it is. Results
 * arrive later through the handler callbacks, not as return values.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.INewsCallback;
import cn.velravo.webexpo.model.NewsBean;
import cn.velravo.webexpo.model.NewsItem;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsController {
    /**
     * Handed to every HttpResponseHandler and to HttpConfig.isHttpResultSuccess when a response is
     * checked.
     */
    private BaseActivity mActivity;
    /**
     * May be null; every handler checks it before reporting, so with a null callback results are
     * silently dropped.
     */
    private INewsCallback mCallback;

    public NewsController(BaseActivity activity, INewsCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * Defaults are 120 items, channel 0, and -1 for both isTop and eventId, which
     * getNewsListParams treats as absent. For example, getNewsList(0) sends start=0, num=120 and
     * channel=0, and sends neither isrcmd nor eventid.
     */
    public void getNewsList(int start) {
        getNewsList(start, 120, 0, -1, -1L);
    }

    public void getNewsList(int start, int num, int channel) {
        getNewsList(start, num, channel, -1, -1L);
    }

    public void getNewsList(int start, int num, int channel, int isTop) {
        getNewsList(start, num, channel, isTop, -1L);
    }

    /**
     * 获取快讯列表信息
     */
    public void getNewsList(int start, int num, int channel, int isTop, long eventId) {
        RequestParams reqParams = getNewsListParams(start, num, channel, isTop, eventId);
        getNewsList(reqParams, channel);
    }

    /**
     * Starts from the system parameters and always adds start, num, channel and a fixed zh-cn
     * language. It is static, so a query can be built without a controller and later passed to the
     * RequestParams overload of getNewsList.
     */
    public static RequestParams getNewsListParams(int start, int num, int channel, int isTop, long eventId) {
        RequestParams reqParams = HttpConfig.getSystemParams();
        reqParams.put("start", start);
        reqParams.put("num", num);
        reqParams.put("channel", channel);
        reqParams.put("i18n_lang", "zh-cn");
        // -1 means no filter; any other value, including 0, is sent as isrcmd.
        if (isTop != -1) {
            reqParams.put("isrcmd", isTop);
        }
        // The int literal is widened to long, so only eventId equal to -1L skips the eventid
        // parameter.
        if (eventId != -1) {
            reqParams.put("eventid", eventId);
        }
        return reqParams;
    }

    public void getNewsList(RequestParams reqParams, final int channel) {
        // Assigns the static HttpRequest.BASE_URL, which every request shares, before this request
        // is issued.
        HttpRequest.BASE_URL = HttpConfig.getBaseAppUrl();
        HttpRequest.get("/v1/article/listing", reqParams,
                new HttpRequest.HttpResponseHandler(mActivity, false) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        // These start as failure values and only a completed success branch
                        // changes them, so the finally block always reports one outcome.
                        boolean result = false;
                        NewsBean newsBean = null;
                        String message = "";
                        try {
                            if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                                // The whole response body is parsed into a NewsBean. A Gson parse
                                // error is unchecked and escapes the catch, but the finally block
                                // still reports result false first.
                                newsBean = new Gson().fromJson(response.toString(), NewsBean.class);
                                result = true;
                            } else {
                                // getString throws JSONException when the message key is missing;
                                // the catch then leaves message empty.
                                message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (mCallback != null) {
                                mCallback.onGetNewsList(result, newsBean, channel, message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, JSONObject response) {
                        // Transport or HTTP failures report null data with the message that
                        // HttpConfig.getMessage extracts from the response.
                        super.onFailure(statusCode, response);
                        if (mCallback != null) {
                            mCallback.onGetNewsList(false, null, channel, HttpConfig.getMessage(response));
                        }
                    }
                });
    }

    /**
     * 获取快讯详情
     */
    public void getNewsDetail(long newsId) {
        RequestParams reqParams = HttpConfig.getSystemParams();
        // HttpRequest.BASE_URL is not set here, so the request goes out with whatever value that
        // field holds. The handler's second argument is true here, while the listing request
        // passes false.
        HttpRequest.get("/v1/article/" + newsId, reqParams,
                new HttpRequest.HttpResponseHandler(mActivity, true) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        boolean result = false;
                        NewsItem newsItem = null;
                        String message = "";
                        try {
                            if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                                // The body is parsed straight into a NewsItem; otherwise the flow
                                // matches the listing handler, with onGetNewsDetail as its single
                                // report.
                                newsItem = new Gson().fromJson(response.toString(), NewsItem.class);
                                result = true;
                            } else {
                                message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (mCallback != null) {
                                mCallback.onGetNewsDetail(result, newsItem, message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, JSONObject response) {
                        super.onFailure(statusCode, response);
                        if (mCallback != null) {
                            mCallback.onGetNewsDetail(false, null, HttpConfig.getMessage(response));
                        }
                    }
                });
    }
}
