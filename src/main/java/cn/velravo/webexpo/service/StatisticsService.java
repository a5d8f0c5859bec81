/*
 * Retrofit declarations for three GET requests: event statistics, the promoter listing and a
 * WeChat poster. In each one, the map's entries go into the query string next to the named ids.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.EventStats;
import cn.velravo.webexpo.model.PostShareResult;
import cn.velravo.webexpo.model.PromosResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 统计服务接口
 */
public interface StatisticsService {

	@GET("v1/event/stats")
	Call<EventStats> getEventStatus(@QueryMap Map<String, String> headers, @Query("eventid") long eventId);
	
	@GET("v1/promos/listing")
	Call<PromosResult> getPromosList(@QueryMap Map<String, String> headers, @Query("assignuid") Long assignuid);
	
	@GET("v1/wechat/poster")
	Call<PostShareResult> getWechatPoster(@QueryMap Map<String, String> headers, @Query("uid") Long uid, @Query("eventid") Long eventid);

}
