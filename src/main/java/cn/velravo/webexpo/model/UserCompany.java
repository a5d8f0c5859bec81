package cn.velravo.webexpo.model;

/**
 * @Description: 用户的任职公司 (工作名片). Fields only; JSON names are the field names.
 */
public class UserCompany {

	// 记录ID (0 = 新建)
	public long id;
	// 关联公司资料ID
	public long companyid;

	// 入职时间 (秒)
	public long begintime;
	// 离职时间 (秒)
	public long overtime;

	// 职位
	public String title;
	// 公司名称
	public String corpname;
	// 姓名
	public String realname;
	// 手机号码
	public String cellphone;
	// 联系电话
	public String telephone;
	// 邮件地址
	public String email;
	// 传真号码
	public String fax;
	// 地址
	public String address;
	// 简介
	public String summary;

	// 本地名片文件路径, 只用于上传
	public String filebizcard;
	// 名片图片地址
	public String bizcardurl;
}
