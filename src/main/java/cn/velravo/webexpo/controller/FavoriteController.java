/*
 * Wraps the favorites endpoints of the HTTP API: it lists a page of favorites of one kind, adds
 * one and removes one. Each method builds RequestParams on top of HttpConfig.getSystemParams() and
 * sends them through HttpRequest. An anonymous response handler then turns the JSON reply into a
 * result flag, optional data and a message for the IFavoriteCallback given at construction. Calls
 * return at once, and outcomes arrive only through that callback.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.callback.IFavoriteCallback;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteController {
	
	private BaseActivity mActivity;
	/**
	 * May be null. Every reply path checks it before calling, so a controller without a callback
	 * still sends requests but reports nothing.
	 */
	private IFavoriteCallback mCallback;
	
	public FavoriteController(BaseActivity activity, IFavoriteCallback callback){
		mActivity = activity;
		mCallback = callback;
	}
	// type: 1 = events, 2 = exhibitors, 3 = products
	public void getFavoriteList( final int start, final int type){
		// Pages hold a fixed 120 entries, and start is the offset the caller picks, e.g. 0 for the
		// first page and 120 for the second. type is final because the anonymous handler reads it
		// to choose both the element class and the callback method.
		RequestParams params = HttpConfig.getSystemParams();
		params.put("start", start);
		params.put("num", 120);
		params.put("type", type);
		HttpRequest.get("/v1/favorites/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false){
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				
				// These defaults are what gets reported when nothing overrides them: failure, an
				// empty message and null lists.
				boolean result = false;
				String message = "";
				ArrayList<EventItem> eventItems = null;
				ArrayList<Company> exhibitors = null;
				ArrayList<Product> products = null;
				
				try {
					if(HttpConfig.isHttpResultSuccess(mActivity, response)){
						// A type other than 1, 2 or 3 parses nothing but still sets result to
						// true. The finally switch then matches no case, so no callback runs at
						// all.
						switch (type) {
						case 1:{
							Gson gson = new Gson();
							eventItems = gson.fromJson(
									response.getJSONArray("list").toString(),
									new TypeToken<List<EventItem>>() {
									}.getType());
							break;
						}
						case 2:{
							Gson gson = new Gson();
							exhibitors = gson.fromJson(
									response.getJSONArray("list").toString(),
									new TypeToken<List<Company>>() {
									}.getType());
							break;
						}
						case 3:{
							Gson gson = new Gson();
							products = gson.fromJson(
									response.getJSONArray("list").toString(),
									new TypeToken<List<Product>>() {
									}.getType());
							break;
						}
						}
						// Only reached once the "list" array was read. A missing "list" throws
						// JSONException first, so result stays false and the callback gets a null
						// list.
						result = true;
					}else{
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					// Runs whether parsing succeeded or threw, so for types 1 to 3 the caller is
					// told once even when the reply is malformed.
					if(mCallback != null){
						switch (type) {
						case 1:
							mCallback.onGetFavoriteEventList(result, eventItems, message);
							break;
						case 2:
							mCallback.onGetFavoriteExhibitorList(result, exhibitors, message);
							break;
						case 3:
							mCallback.onGetFavoriteProductList(result, products, message);
							break;
						}
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				
				// On transport or HTTP failure, lists are always null and the message comes from
				// HttpConfig.getMessage on whatever body arrived.
				if(mCallback != null){
					switch (type) {
					case 1:
						mCallback.onGetFavoriteEventList(false, null, HttpConfig.getMessage(response));
						break;
					case 2:
						mCallback.onGetFavoriteExhibitorList(false, null, HttpConfig.getMessage(response));
						break;
					case 3:
						mCallback.onGetFavoriteProductList(false, null, HttpConfig.getMessage(response));
						break;
					}
				}
			}
		});
	}
	
	public void addFavorite(long objid, int type, long refid){
		// The reply carries no data, so the callback gets only the success flag and the message.
		RequestParams params = HttpConfig.getSystemParams();
		params.put("objid", objid);
		params.put("type", type);
		params.put("refid", refid);
		HttpRequest.post("/v1/favorites", params, new HttpRequest.HttpResponseHandler(mActivity, true){
			@Override
			public void onSuccess(JSONObject jsonObject) {
				super.onSuccess(jsonObject);
				
				boolean result = false;
				String message = "";
				try {
					if(HttpConfig.isHttpResultSuccess(mActivity, jsonObject)){
						result = true;
					}else{
						message = jsonObject.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					if(mCallback != null){
						mCallback.onAddFavorite(result, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				
				if(mCallback != null){
					mCallback.onAddFavorite(false, HttpConfig.getMessage(response));
				}
			}
		});
	}
	
	public void removeFavorite(long objid, int type){
		// Removal is keyed by objid and type only, with no refid. It is sent as a DELETE to the
		// same path that addFavorite posts to.
		RequestParams params = HttpConfig.getSystemParams();
		params.put("objid", objid);
		params.put("type", type);
		HttpRequest.delete("/v1/favorites", params, new HttpRequest.HttpResponseHandler(mActivity, true){
			@Override
			public void onSuccess(JSONObject jsonObject) {
				super.onSuccess(jsonObject);
				
				boolean result = false;
				String message = "";
				try {
					if(HttpConfig.isHttpResultSuccess(mActivity, jsonObject)){
						result = true;
					}else{
						message = jsonObject.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					if(mCallback != null){
						mCallback.onRemoveFavorite(result, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				
				if(mCallback != null){
					mCallback.onRemoveFavorite(false, HttpConfig.getMessage(response));
				}
			}
		});
	}
}
