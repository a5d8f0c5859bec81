/*
 * Plain data holder for a potential customer: a Profile with uid, eventid, status, type and memo.
 */
package cn.velravo.webexpo.butler.model;

import network.user.model.Profile;

/***
 * 潜在客户对象
 *
 */
public class PotentialPerson {
	public Profile person;
	public long uid;
	public long cuid;
	public long ctime;
	public long mtime;
	public long eventid;
	public int status;
	public int type;
	public String memo;
}
