package cn.velravo.webexpo.model;

/**
 * Fields only, no logic; numbers default to 0 until set.
 */
public class Account {

	// 	账号ID
	public long id;
	
	// 	组织ID
	public long orgid;
	
	// 	创建时间
	public long ctime;
	
	// 	修改时间
	public long mtime;
	
	// 	当前权限
	public int role;
	
	// 账号等级
	public int level;

	// 账号状态
	public int status;

	// 账号来源
	public int source;

	// 账号积分
	public int point;
}
