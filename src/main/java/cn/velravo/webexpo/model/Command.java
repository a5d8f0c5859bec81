package cn.velravo.webexpo.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * @Description: 批量任务的查询命令: the api uri and its parameters, sent as JSON.
 */
public class Command implements Serializable {

	public String uri;

	/**
	 * Starts empty, so callers can put parameters at once.
	 */
	public HashMap<String, String> param = new HashMap<>();
}
