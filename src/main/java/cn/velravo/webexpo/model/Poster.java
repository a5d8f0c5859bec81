/*
 * Poster settings for an event: bgimg and logo alongside bgimgurl and logourl, with no logic.
 */
package cn.velravo.webexpo.model;

/**
 * @Description: 海报
 */
public class Poster {

	public long orgid;
	public long cuid;
	public long ctime;
	public long mtime;
	public int status;
	public long projectid;
	public long eventid;

	public String bgimg;
	public String logo;
	public String qr;
	public String wxurl;

	public String bgimgurl;
	public String logourl;
}
