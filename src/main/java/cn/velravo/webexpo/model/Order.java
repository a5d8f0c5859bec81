/*
 * Order record that is generic over its goods type, so callers can use richer goods entries that
 * still expose id and num. Money values are kept as whole-number long or int fields. Goods starts
 * as an empty list.
 */
package cn.velravo.webexpo.model;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;

/**
 * @Description: 订单
 */
public class Order<T extends Order.Good> {

	public long id;
	public String sn;

	public long cuid;
	public long ctime;
	public long mtime;
	public String corp;

	public int source;
	public int paysource;
	public int paystatus;
	public long paytime;

	public int refundsource;
	public int refundstatus;
	public long refundtime;

	public String currency;
	public long amount;   // 金额
	public long discount; // 折扣
	public long dealamount; // 成交额
	public long deduction; // 佣金
	public long couponid; // 优惠码ID

	public String invoicetitle; // 发票抬头
	public String invoicememo; // 发票备注
	public int invoicetype; // 发票类型
	public long promosid; // 优惠码ID
	public String promocode; // 优惠码数值
	public int refundamount; // 退款金额
	public int payamount; // 实付金额
	public int offamount; // 优惠
	public long salesuid; // 销售ID
	public int status;
	public int type;
	public int numgoods;
	public int numpiece;
	public String title;
	public String subject;
	public String summary;
	/**
	 * Starts as an empty ArrayList, so it can be iterated without a null check unless something
	 * replaces it with null.
	 */
	public List<T> goods = new ArrayList<>();

	public String cellphone;
	public String telephone;
	public String email;
	public String address;
	public String zipcode;
	public String realname;

	public long companyid;
	public Company company;
	public Person person;

	public static class Good {
		public long id;
		/**
		 * Defaults to 1, so a good created without a quantity counts as one piece.
		 */
		public int num = 1;
	}
}
