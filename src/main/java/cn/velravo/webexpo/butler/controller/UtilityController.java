/*
 * Wraps two server calls made while handling a scanned person: one looks up the attendee id for a
 * user within an event, the other posts an emergency code for an exhibitor. Each builds its
 * parameters on top of HttpConfig.getSystemParams() and sends them through HttpRequest with a
 * handler tied to the activity. Each reports back through IUtilityCallback once per response, but
 * only when a callback was supplied. The qrCode and scanCallback arguments are never sent; they
 * are handed straight back to the callback so the caller can match the answer to its scan.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.IUtilityCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.loopj.android.http.RequestParams;

import network.user.model.Person;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilityController {

	private BaseActivity mActivity;
	private IUtilityCallback mCallback;

	public UtilityController(BaseActivity activity, IUtilityCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}

	/**
	 * 查询用户UID的参会信息
	 */
	public void uid2PersonId(long uid, long eventId, final String qrCode, final Person scanCallback) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("uid", uid);
		params.put("eventid", eventId);
		HttpRequest.get("/v1/utility/u2p", params, new HttpRequest.HttpResponseHandler(mActivity, true) {

			@Override
			public void onSuccess(JSONObject httpResult) {
				super.onSuccess(httpResult);
				boolean success = false;
				String message = "";

				// pid stays 0 when the server reports an error or the JSON cannot be read, while
				// onFailure reports -1, so callers should check success before using the id.
				long pid = 0;
				try {
					// On a server error the message is read; if the "message" key is missing,
					// getString throws, the exception is caught, and the callback still gets
					// success false with an empty message.
					if (!HttpConfig.isHttpResultSuccess(mActivity, httpResult)) {
						message = httpResult.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					} else {
						pid = httpResult.getLong("pid");
						success = true;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// The finally block makes the callback fire even after a JSONException, for
					// example when "pid" is absent: success false, pid 0, message "".
					if(mCallback != null)
						mCallback.onUid2PersonId(success, pid, qrCode, scanCallback, message);
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject httpResult) {
				super.onFailure(statusCode, httpResult);
				if(mCallback != null)
					mCallback.onUid2PersonId(false, -1, qrCode, scanCallback, HttpConfig.getMessage(httpResult));
			}
		});
	}

	/**
	 * @param emergencyCode 紧急通讯码
	 */
	public void checkinEmergencyCodeForJiedai(long eventid, final Person scanCallback, final String emergencyCode, long companyid) {
		// emergencyCode is sent as "code" and also echoed back to the callback with scanCallback.
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventid);
		params.put("companyid", companyid);
		params.put("code", emergencyCode);
		HttpRequest.post("/v1/exhibitor/emergcode", params, new HttpRequest.HttpResponseHandler(mActivity, true) {

			@Override
			public void onSuccess(JSONObject httpResult) {
				super.onSuccess(httpResult);
				boolean success = false;
				String message = "";

				try {
					if (!HttpConfig.isHttpResultSuccess(mActivity, httpResult)) {
						message = httpResult.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					} else {
						success = true;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Same pattern as uid2PersonId: only a server flag of success sets success
					// true, and the callback always runs from finally.
					if(mCallback != null)
						mCallback.onCheckinEmergencyCode(success, scanCallback, emergencyCode, message);
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject httpResult) {
				super.onFailure(statusCode, httpResult);
				if(mCallback != null)
					mCallback.onCheckinEmergencyCode(false, scanCallback, emergencyCode, HttpConfig.getMessage(httpResult));
			}
		});
	}
	
}
