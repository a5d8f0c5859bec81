package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.Promos;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 票务服务接口
 */
public interface TicketService {

	/**
	 * 优惠码详情: the promo with this id, checked against the code.
	 */
	@GET("v1/promos/{promosId}")
	Call<Promos> getPromosDetail(@QueryMap Map<String, String> headers, @Path("promosId") String promosId, @Query("code") String code);

}
