package cn.velravo.webexpo.model;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;

public class Task {
	//待办ID
	public Long id;
	//所属组织
	public long orgid;
	//创建用户
	public long cuid;
	//创建时间
	public long ctime;
	//修改时间
	public long mtime;
	//所属人
	public long uid;
//	参与者
	public List<Long> uids = new ArrayList<>();
	//标题
	public String title;
	//简介
	public String summary;
	//创建方式  0- 1-扫名片创建 2-扫码创建 3-通话记录创建
	public int source;
	//所属标签
	public List<String> tags;
	//所属结果
	public List<String> results;
	public  int flag;
	//附件
	public List<?> attachs;
	//相关人员
	public List<Long> targets;
	//创建人员
	public Person person;
	//结束时间
	public String duetime;
	//任务等级
	public int level;
	//任务状态 1-完成 0、2-未完成
	public int status;
	//任务备注
	public int memo;
	//头像角标数量
	public int numtodo;
	public int order;
	//true - 表示已生成“我的待办”, false 表示当前item处于关闭状态
	public boolean checked;
}
