package cn.velravo.webexpo.model;

import java.io.Serializable;

/**
 * @Description: 公司(展商)资料. Fields only; JSON names are the field names.
 */
public class Company implements Serializable {

	// 公司ID (0 = 新建)
	public long id;

	// 全称
	public String fullname;
	// 简称
	public String abbrname;
	// 简介
	public String summary;
	// 详细介绍
	public String content;

	// 所在国家
	public String countrycode;
	// 所在省份
	public int province;
	// 所在城市
	public int city;
	// 所在区县 (国际区号)
	public int county;
	// 地址
	public String address;
	// 地址街道
	public String street;

	// 联系电话
	public String telephone;
	// 传真号码
	public String fax;
	// 邮件地址
	public String email;
	// 邮政编码
	public String zipcode;
	// 网址
	public String urlsite;

	// 本地LOGO文件路径, 只用于上传
	public String filelogo;
	// LOGO地址
	public String logourl;
}
