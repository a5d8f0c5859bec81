/*
 * Runs tag-based article searches against /v1/search/tag/article and returns the matching NewsItem
 * list through IArticalCallback.onSearchArticle. searchLottery and searchArticle build the same
 * request and parse the response the same way. They differ only in the word sent: searchLottery
 * fixes it to a constant tag, while searchArticle takes it from the caller. Both report through
 * the same callback method, so the callback alone does not say which search a result came from.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IArticalCallback;
import cn.velravo.webexpo.model.NewsItem;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticalController {

    private BaseActivity mActivity;
    private IArticalCallback mCallback;

    public ArticalController(BaseActivity activity, IArticalCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    /**
     * 获取抽奖活动的方法
     */
    public void searchLottery(int start, int num) {
        // start and num go out unchanged, with no range check.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        params.put("num", num);
        // The search word is a fixed tag string, so this behaves as searchArticle with the word
        // pinned.
        params.put("word", "TAG抽奖活动");

        HttpRequest.get("/v1/search/tag/article", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                
                // These defaults mean a JSONException, such as a response without a list array,
                // reaches the callback as false, a null list and an empty message.
                boolean result = false;
                String message = "";
                ArrayList<NewsItem> resultList = null;

                try {
                    boolean success = HttpConfig.isHttpResultSuccess(mActivity, response);
                    if(success) {
                        // Only the list array of the body is parsed, as a List of NewsItem. Gson
                        // builds an ArrayList for a List type, which lets the result be held in
                        // the ArrayList variable.
                        resultList = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<NewsItem>>(){}.getType());
                        result = true;

                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        result = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // finally makes the callback fire after success, after a failure reported by
                    // the server, or after a caught JSONException.
                    if(mCallback != null) {
                        mCallback.onSearchArticle(result, resultList, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                if(mCallback != null) {
                    // An HTTP or transport failure gives a null list and the message that
                    // HttpConfig.getMessage takes from the error body.
                    mCallback.onSearchArticle(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 搜索文章的方法
     * @param start
     * @param num
     * @param word
     */
    public void searchArticle(int start, int num, String word) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        params.put("num", num);
        // word is sent as given; a null or empty word is not checked here.
        params.put("word", word);

        // Same endpoint and parsing as searchLottery, so a change to the response format must be
        // made in both methods.
        HttpRequest.get("/v1/search/tag/article", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                String message = "";
                ArrayList<NewsItem> resultList = null;

                try {
                    boolean success = HttpConfig.isHttpResultSuccess(mActivity, response);
                    if(success) {
                        resultList = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<NewsItem>>(){}.getType());
                        result = true;

                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        result = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if(mCallback != null) {
                        // Reports through the same callback method as searchLottery, with the same
                        // null list whenever the flag is false.
                        mCallback.onSearchArticle(result, resultList, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                if(mCallback != null) {
                    mCallback.onSearchArticle(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }
}
