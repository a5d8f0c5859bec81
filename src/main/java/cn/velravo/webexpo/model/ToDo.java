package cn.velravo.webexpo.model;

import java.util.List;

import network.user.model.Person;

/**
 * Fields only, no logic. duetime is a long here while Task keeps it as a String; orgid is an int.
 */
public class ToDo {
	//     关联待办任务
	public long tid;
	//     所属组织
	public int orgid;
	//     创建用户
	public long cuid;
	//     所属人员
	public long uid;
	//     客户
	public Person customer;
	//     创建时间
	public long ctime;
	//     修改时间
	public long mtime;
	//     生效时间
	public long duetime;
	//     关联目标
	public int target;
	//     待办备注
	public String memo;
	//     待办状态
	public int status;
	//     待办等级
	public int level;
	//     待办结果
	public int result;
	//     创建来源
	public int source;
	//     待办标识
	public int flag;
	//     待办排序
	public int order;
	//     待办标签
	public List<String> tags;
	//    创建人
	public Person person;
}
