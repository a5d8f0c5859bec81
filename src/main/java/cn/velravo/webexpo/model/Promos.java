package cn.velravo.webexpo.model;

import java.util.List;

public class Promos {
	//     优惠码ID
	public int id;
	//     优惠码数值
	public String scode;
	//     优惠码标题
	public String title;
	//     优惠码介绍
	public String memo;
	//     优惠码状态
	public int status;
	//     创建用户
	public int cuid;
	//     创建时间
	public int ctime;
	//     修改时间
	public int mtime;
	//     优惠码生效时间
	public int effecttime;
	//     优惠码过期时间
	public int expiretime;
	//     优惠码折扣
	public int discount;
	//     优惠码使用次数
	public int usenum;
	//     优惠码最大使用次数
	public int maxnum;
	//   关联门票
	public List<Long> ticketids;

	/**
	 * code and msg sit beside the coupon fields, so one object carries both coupon data and a
	 * response status.
	 */
	public int code;

	public String msg;
}
