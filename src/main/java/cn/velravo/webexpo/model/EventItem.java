package cn.velravo.webexpo.model;

import java.util.ArrayList;

import network.user.model.Admission;
import network.user.model.Gps;

public class EventItem {
	//     活动ID
	public long id = -1;
	//     活动类型
	public int type = -1;
	//     活动路径
	public String path;
	//     父ID
	public int pid;
	//     组织ID
	public long orgid;
	//     项目ID
	public int projectid;
	//     创建用户
	public long cuid;
	//     创建时间
	public long ctime;
	//     修改时间
	public long mtime;
	//     活动状态
	public int status;
	//     活动级别
	public int level;
	//     活动周期
	public int term;
	//     是否需要付费
	public int needpay;
	//     开始时间
	public long opentime;
	//     结束时间
	public long closetime;
	//     所在国家
	public String country;
	//     所在省份
	public int province;
	//     所在城市
	public int city;
	//     所在县城
	public int county;
	//     活动名称
	public String title;
	//     活动简称
	public String abbrname;
	//     规范名称
	public String fullname;
	//     活动联系地址
	public String address;
	//     活动LOGO
	public String logo;
	//     活动主图
	public String filelogo;
	//     活动封面图集
	public ArrayList<String> sliders;
	//     活动简介
	public String summary;
	//     详细内容
	public String content;
	//     活动参数
	public String memo;
	//     多语言
	public String i18n;

	public Gps gps;

	public String logourl;

	public ArrayList<String> sliderurls;

	//    门票列表
	public ArrayList<Admission.Ticket> ticketlist;

	//   人员列表
	public ArrayList<Attendee> attendeelist;

	//	 行业
	public int industry;

	//	 子活动列表
	public ArrayList<EventItem> eventlist;

	/**
	 * Equality uses only class and id, so two unset items, both id -1, compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (null == o 
				|| !o.getClass().equals(getClass())) {
			return false;
		}

		return id == ((EventItem) o).id;
	}
}
