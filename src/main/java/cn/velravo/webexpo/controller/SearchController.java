/*
 * Sends a keyword search for users to the server and returns the matching people through
 * ISearchCallback, parsing the reply's "list" array into Person objects with Gson.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.ISearchCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchController {
    /**
     * The activity and callback are fixed at construction. The callback may be null, in which case
     * results are dropped.
     */
    private BaseActivity mActivity;
    private ISearchCallback mCallback;

    public SearchController(BaseActivity activity, ISearchCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    /***********************************************************************************************
     * 搜索用户
     **********************************************************************************************/
    public void searchUsers(String word) {
        RequestParams params = HttpConfig.getSystemParams();
        // The word is added as given; the method does not check it for null or empty text.
        params.put("word", word);

        HttpRequest.get("/v1/search/user", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // 成功还是失败
                boolean isSuccess = false;
                // 失败消息
                String message = "";
                // 搜索到的用户列表
                ArrayList<Person> friendList = null;

                try {
                    // A missing "list" array or message field throws JSONException, which is only
                    // logged. The callback then gets false, a null list and possibly an empty
                    // message.
                    if(HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        Gson gson = new Gson();

                        // 搜索到的用户列表
                        friendList = gson.fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Person>>(){}.getType());
                        isSuccess = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Reported from finally, so onGetUserSearchResult also runs when parsing
                    // fails.
                    if(mCallback != null) mCallback.onGetUserSearchResult(isSuccess, friendList, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                // A transport failure passes only the message from HttpConfig.getMessage.
                if(mCallback != null) mCallback.onGetUserSearchResult(false, null, HttpConfig.getMessage(response));
            }
        });
    }
}
