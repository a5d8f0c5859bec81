/*
 * Plain data holder with id, owner, timestamp and pricing fields and no logic.
 */
package cn.velravo.webexpo.model;

public class Dues {

	public int id;
	public int cuid;
	public long orgid;
	public long ctime;
	public long mtime;

	public String name;
	public String summary;
	public String currency;
	public int price;
	public int status;
	public int level;
}
