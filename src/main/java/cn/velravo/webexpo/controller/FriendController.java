/*
 * Wraps the friend endpoints: listing friends and those who sent invitations, inviting, accepting,
 * declining and deleting, and querying the relation with one user. Each method adds its parameters
 * to HttpConfig.getSystemParams(), sends the request through HttpRequest, and has an anonymous
 * handler reduce the JSON reply to a result flag, optional data and a message. Server-level
 * success is decided by HttpConfig.isHttpResultSuccess with the shared activity; otherwise the
 * reply's message field is passed on. When a callback is set, every outcome reaches it, including
 * parse errors, which are caught and reported from the finally block.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IFriendCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendController {
	
	private BaseActivity mActivity;
	/**
	 * Checked for null on every reply path, so passing null silences all results without stopping
	 * the requests.
	 */
	private IFriendCallback mCallback;
	
	public FriendController(BaseActivity activity, IFriendCallback callback){
		mActivity = activity;
		mCallback = callback;
	}
	
	public void getFriendList(boolean showProgress){
		// Only the system parameters are sent. showProgress goes straight to the handler's second
		// argument, where the other methods here pass a fixed true or false.
		RequestParams params = HttpConfig.getSystemParams();
		HttpRequest.get("/v1/friend/listing", params, new HttpRequest.HttpResponseHandler(mActivity, showProgress){
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				
				boolean result = false;
				String message = "";
				ArrayList<Person> friendList = null;
				try {
					if(HttpConfig.isHttpResultSuccess(mActivity, response)){
						Gson gson = new Gson();
						friendList = gson.fromJson(
								response.getJSONArray("list").toString(),
								new TypeToken<List<Person>>() {
								}.getType());
						// Set only after "list" was parsed. A missing array throws JSONException,
						// leaving result false and friendList null, and the finally block still
						// reports that.
						result = true;
					}else{
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					if(mCallback != null){
						mCallback.onGetFriendList(result, friendList, message);
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				
				if(mCallback != null){
					mCallback.onGetFriendList(false, null, HttpConfig.getMessage(response));
				}
			}
		});
	}
	
	/**
	 * type and invitee are final because the handler captures them. invitee is echoed back in both
	 * the success and the failure callback, which lets a caller match each reply to its request.
	 */
	public void inviteFriend(final String type,final String invitee){
		RequestParams params = HttpConfig.getSystemParams();
		params.put("invitee", invitee);
		params.put("type", type);
		HttpRequest.post("/v1/friend", params, new HttpRequest.HttpResponseHandler(mActivity, true){
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				
				boolean result = false;
				String message = "";
				try {
					if(HttpConfig.isHttpResultSuccess(mActivity, response)){
						result = true;
					}else{
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					if(mCallback != null){
						mCallback.onInviteFriend(result, invitee, message);
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				
				if(mCallback != null){
					mCallback.onInviteFriend(false, invitee, HttpConfig.getMessage(response));
				}
			}
		});
	}
	
	public void acceptFriend(String uid){
		RequestParams params = HttpConfig.getSystemParams();
		// Same shape as declineFriend: only uid is sent, by POST, and the callback gets just the
		// result and message.
		params.put("uid", uid);
		HttpRequest.post("/v1/friend/accept", params, new HttpRequest.HttpResponseHandler(mActivity, true){
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				
				boolean result = false;
				String message = "";
				try {
					if(HttpConfig.isHttpResultSuccess(mActivity, response)){
						result = true;
					}else{
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					if(mCallback != null){
						mCallback.onAcceptFriend(result, message);
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				
				if(mCallback != null){
					mCallback.onAcceptFriend(false, HttpConfig.getMessage(response));
				}
			}
		});
	}
	
	public void getFriendInvitorList(boolean showProgress){
		RequestParams params = HttpConfig.getSystemParams();
		// Parses the reply the same way as getFriendList, but against the invitor listing, and
		// reports through onGetFriendInvitorList.
		HttpRequest.get("/v1/friend/invitor", params, new HttpRequest.HttpResponseHandler(mActivity, showProgress){
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				
				boolean result = false;
				String message = "";
				ArrayList<Person> friendList = null;
				try {
					if(HttpConfig.isHttpResultSuccess(mActivity, response)){
						Gson gson = new Gson();
						friendList = gson.fromJson(
								response.getJSONArray("list").toString(),
								new TypeToken<List<Person>>() {
								}.getType());
						result = true;
					}else{
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					if(mCallback != null){
						mCallback.onGetFriendInvitorList(result, friendList, message);
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				
				if(mCallback != null){
					mCallback.onGetFriendInvitorList(false, null, HttpConfig.getMessage(response));
				}
			}
		});
	}
	
	public void getFrindship( final String type, final String invitee){
		RequestParams params = HttpConfig.getSystemParams();
		params.put("type", type);
		params.put("invitee", invitee);
		HttpRequest.get("/v1/friend/ship", params, new HttpRequest.HttpResponseHandler(mActivity, false){
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				
				boolean result = false;
				String message = "";
				// The caller gets -1 whenever no "ship" value was read: on server-side failure, a
				// missing field or transport failure.
				int ship = -1;
				try {
					if(HttpConfig.isHttpResultSuccess(mActivity, response)){
						// If "ship" is absent, getInt throws before result is set, so the callback
						// sees result false, ship -1 and an empty message.
						ship = response.getInt("ship");
						result = true;
					}else{
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					if(mCallback != null){
						mCallback.onGetFriendship(result, ship, message);
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				
				if(mCallback != null){
					mCallback.onGetFriendship(false, -1, HttpConfig.getMessage(response));
				}
			}
		});
	}
	
	public void deleteFriend(final long friendId, final String type){
		RequestParams params = HttpConfig.getSystemParams();
		// The id is sent twice, in the path and as the "invitee" parameter, alongside type.
		params.put("invitee", friendId);
		params.put("type", type);
		HttpRequest.delete("/v1/friend/" + friendId, params, new HttpRequest.HttpResponseHandler(mActivity, true){
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				
				boolean result = false;
				String message = "";
				try {
					if(HttpConfig.isHttpResultSuccess(mActivity, response)){
						result = true;
					}else{
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					if(mCallback != null){
						// Success reports the requested friendId, while the failure path below
						// passes -1, so a failed delete carries -1 rather than the id.
						mCallback.onDeleteFriend(result, friendId, message);
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				
				if(mCallback != null){
					mCallback.onDeleteFriend(false, -1, HttpConfig.getMessage(response));
				}
			}
		});
	}
	
	public void declineFriend(String uid){
		RequestParams params = HttpConfig.getSystemParams();
		// uid is sent as given, and as with acceptFriend the callback carries no data beyond the
		// result and message.
		params.put("uid", uid);
		HttpRequest.post("/v1/friend/decline", params, new HttpRequest.HttpResponseHandler(mActivity, true){
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				
				boolean result = false;
				String message = "";
				try {
					if(HttpConfig.isHttpResultSuccess(mActivity, response)){
						result = true;
					}else{
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					if(mCallback != null){
						mCallback.onDeclineFriend(result, message);
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				
				if(mCallback != null){
					mCallback.onDeclineFriend(false, HttpConfig.getMessage(response));
				}
			}
		});
	}
}
