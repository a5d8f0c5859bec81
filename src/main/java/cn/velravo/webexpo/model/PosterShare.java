/*
 * Share and read counters for a user's event poster; status holds 0 or 1.
 */
package cn.velravo.webexpo.model;

/**
 * @Description: 海报分享, 相当于订单
 */
public class PosterShare {

	public long uid;
	public long eventid;
	public long ctime;
	public long mtime;
	public int status; // 0, 1

	public long openid;
	public int sharenum;
	public int readnum;
}
