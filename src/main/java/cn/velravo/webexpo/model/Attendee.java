/*
 * A Person with event-specific fields added, such as seat, hotel, traffic, badge and check-in
 * time.
 */
package cn.velravo.webexpo.model;

import network.user.model.Person;

public class Attendee extends Person  {
	
	// 	活动ID
	public long eventid;
	
	// 	座位号
	public String seatno;

	// 	酒店
	public String hotel;

	// 	交通
	public String traffic;
	
	// 	出席证编号
	public int badge;
	
	// 	签到时间
	public long chkintime;
	
	// 	计费级别
	public int type;

	// 活动路径
	public String eventpath;

	//活动内部排序
	public long order;
	
	@Override
	public boolean equals(Object o) {
		if (null == o 
				|| !o.getClass().equals(getClass())) {
			return false;
		}

		// Two attendees are equal when they share the runtime class and the id inherited from
		// Person.
		return id == ((Attendee) o).id;
	}
}
