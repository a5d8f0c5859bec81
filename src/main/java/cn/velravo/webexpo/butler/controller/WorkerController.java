/*
 * Loads a paged list of workers for an event and registers a new worker, reporting each result
 * through IWorkerCallback. getWorkerList sends the paging and scope parameters, converts the JSON
 * list with Gson, and splits each worker's raw exhibitor field into Chinese and English Exhibitor
 * objects before returning it with the pagination block. addWorker posts the worker's details,
 * attaching an avatar file when one is given, and reports failure through the callback without
 * sending anything if that file cannot be opened. Both handlers call the callback at most once per
 * request, and only when a callback was supplied.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.NetworkConfig;

import cn.velravo.webexpo.butler.callback.IWorkerCallback;
import cn.velravo.webexpo.butler.model.Worker;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkerController {

	private BaseActivity mActivity;
	private IWorkerCallback mCallback;

	public WorkerController(BaseActivity activity, IWorkerCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}

	/**
	 * Values for the scope parameter of getWorkerList.
	 */
	public static final int SCOPE_EVENT_WORKER = 0;
	public static final int SCOPE_EXHIBITOR_WORKER = 1;

	public void getWorkerList(int start, int num, int scope, long companyId, long eventId) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventId);
		params.put("scope", scope);
		params.put("start", start);
		// -1 means no company filter and omits the parameter; any other value, including 0, is
		// sent.
		if(companyId != -1L)
			params.put("companyid", companyId);
		params.put("num", num);
		HttpRequest.get("/v1/worker/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

			@Override
			public void onSuccess(JSONObject httpResult) {
				super.onSuccess(httpResult);
				boolean success = false;
				String message = "";

				ArrayList<Worker> workers = null;
				Pagination pageInfo = null;
				try {
					if (!HttpConfig.isHttpResultSuccess(mActivity, httpResult)) {
						message = httpResult.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					} else {
						// If "list" is missing, getJSONArray throws, and the callback gets success
						// false with null workers.
						workers = new Gson().fromJson(httpResult.getJSONArray("list").toString(), new TypeToken<List<Worker>>(){}.getType());
						for (Worker worker : workers) {
							// exhibitor is kept as a raw JSON element; only when it is an object
							// keyed by locale does this loop fill exhibitor_zh from "zh-cn" and
							// exhibitor_en from "en", each key handled independently.
							if(worker.exhibitor != null && worker.exhibitor.isJsonObject()) {
								JsonObject companyJsonObj = worker.exhibitor.getAsJsonObject();
								if(companyJsonObj.has("zh-cn")) {
									worker.exhibitor_zh = new Gson().fromJson(companyJsonObj.get("zh-cn"), Exhibitor.class);
								}
								if(companyJsonObj.has("en")) {
									worker.exhibitor_en = new Gson().fromJson(companyJsonObj.get("en"), Exhibitor.class);
								}
							}
						}
						// Pagination is parsed after the list, so a missing "pagination" block
						// reaches the callback as success false together with an already-built,
						// non-null worker list.
						pageInfo = new Gson().fromJson(httpResult.getJSONObject("pagination").toString(), Pagination.class);
						success = true;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					if (mCallback != null)
						mCallback.onGetWorkerList(success, workers, pageInfo, message);
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject httpResult) {
				super.onFailure(statusCode, httpResult);
				if (mCallback != null)
					mCallback.onGetWorkerList(false, null, null, HttpConfig.getMessage(httpResult));
			}
		});
	}

	public void addWorker(long eventId, long companyId, String realname, String cellphone, String title, File fileavatar, String email) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventId);
		params.put("companyid", companyId);
		params.put("realname", realname);
		params.put("cellphone", cellphone);
		params.put("title", title);
		params.put("email", email);
		// This brace-less if covers the whole try/catch, so the file is attached only when
		// non-null.
		if(fileavatar != null)
			try {
				params.put("fileavatar", fileavatar);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				if (mCallback != null)
					mCallback.onAddWorker(false, e.getMessage());
				// Returning here means no request is sent once the avatar file cannot be opened.
				return;
			}
		HttpRequest.post("/v1/worker", params, new HttpRequest.HttpResponseHandler(mActivity, true) {

			@Override
			public void onSuccess(JSONObject httpResult) {
				super.onSuccess(httpResult);
				boolean success = false;
				String message = "";

				try {
					// Success and the message are read through NetworkConfig here, where
					// getWorkerList uses HttpConfig.
					if (!NetworkConfig.isHttpResultSuccess(mActivity, httpResult)) {
						message = httpResult.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					} else {
						success = true;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					if (mCallback != null)
						mCallback.onAddWorker(success, message);
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject httpResult) {
				super.onFailure(statusCode, httpResult);
				if (mCallback != null)
					mCallback.onAddWorker(false, NetworkConfig.getMessage(httpResult));
			}
		});
	}
}
