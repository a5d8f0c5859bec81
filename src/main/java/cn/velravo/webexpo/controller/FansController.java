/*
 * Wraps two fan endpoints. getFansList and searchFans each add their fields to HttpConfig's system
 * parameters, send a GET through HttpRequest, and report through the IFansCallback given at
 * construction. onSuccess checks HttpConfig.isHttpResultSuccess, then either parses with Gson or
 * reads the server message, and notifies the callback from a finally block. onFailure reports
 * false with the message from HttpConfig.getMessage.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IFansCallback;
import cn.velravo.webexpo.model.FriendBean;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 粉丝业务
 * 
 */
public class FansController {

	private BaseActivity mActivity;
	/**
	 * May be null; each handler checks it before notifying, so results are then dropped.
	 */
	private IFansCallback mCallback;

	public FansController(BaseActivity activity, IFansCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}

	/**
	 * 获取粉丝列表
	 * 
	 * @param start 开始位
	 * @param num 条数
	 */
	public void getFansList(final int start, final int num) {
		RequestParams params = HttpConfig.getSystemParams();
		// start and num are always sent, with no -1 convention: any int, including 0 or a negative
		// value, goes out as given.
		params.put("start", start);
		params.put("num", num);
		HttpRequest.get("/v1/organization/fans/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				FriendBean resultObject = null;
				boolean result = false;
				String message = "";
				try {
					// On success the whole response, not just a list field, is deserialised into
					// one FriendBean.
					if (HttpConfig.isHttpResultSuccess(FansController.this.mActivity, response)) {
						// 成功
						resultObject = new Gson().fromJson(response.toString(), FriendBean.class);
						result = true;
					} else {
						// 失败
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					// A JSONException leaves result false, a null bean and an empty message; the
					// callback still fires from finally.
					e.printStackTrace();
				} finally {
					if (mCallback != null) {
						mCallback.onGetFansList(result, resultObject, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (mCallback != null) {
					mCallback.onGetFansList(false, null, HttpConfig.getMessage(response));
				}
			}
		});
	}

	/**
	 * 搜索粉丝
	 * 
	 * @param num 每页条数
	 * @param word 搜索关键字
	 */
	public void searchFans(final int num , String word) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("num", num);
		// word is passed to put without an emptiness check, unlike searchExhibitor, which leaves
		// out an empty word.
		params.put("word", word);
		// true is the same flag addExhibitorReception calls showProgress; the list fetch above
		// passes false.
		HttpRequest.get("/v1/search/organization/fans", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				ArrayList<Person> resultObject = null;
				boolean result = false;
				String message = "";
				try {
					if (HttpConfig.isHttpResultSuccess(FansController.this.mActivity, response)) {
						// 成功
						resultObject = new Gson().fromJson(response.getJSONArray("list").toString(),  
								new TypeToken<List<Person>>() {}.getType());
						// Only "list" is read and no pagination is returned to the callback, so
						// num is the only paging control for a search.
						result = true;
					} else {
						// 失败
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					if (mCallback != null) {
						mCallback.onGetFansSearchResult(result, resultObject, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (mCallback != null) {
					mCallback.onGetFansSearchResult(false, null, HttpConfig.getMessage(response));
				}
			}
		});
	}

}
