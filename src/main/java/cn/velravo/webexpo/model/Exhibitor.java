/*
 * Exhibitor record that can be shown in an alphabetically indexed list. getName chooses the
 * display name, and the sort letters are stored apart and set by whatever code computes them. The
 * class is Serializable. Company data is held both as typed Company objects in two languages and
 * as a raw JsonElement in company.
 */
package cn.velravo.webexpo.model;

import android.pattern.AlphabetInfo;
import android.text.TextUtils;

import com.google.gson.JsonElement;

import java.io.Serializable;

import network.user.model.Gps;
import network.user.model.Person;

public class Exhibitor implements AlphabetInfo, Serializable {

	// 参展商ID
	public long id;
	// 活动ID
	public long eventid;
	// 用户ID
	public long uid;

	// 组织
	public long orgid;
	// 创建用户
	public long cuid;
	// 创建时间
	public long ctime;
	// 修改时间
	public long mtime;
	// 关联公司资料ID
	public long companyid;

	// 展台号
	public String boothid;

	// 参展商标题
	public String title;
	// 参展商简称
	public String abbrname;
	// 品牌图片地址
	public String logo;

	// 名片姓氏
	public String lastname;
	// 名片名字
	public String firstname;
	public long source;

	// 地址
	public String address;
	// 所在城市
	public long city;
	// 所在省份
	public long province;

	// 英文公司信息，包含多语言
	public Company company_en;
	// 中文公司信息，包含多语言
	public Company company_zh;

	// 简介
	public String summary;

	// 邮政编码
	public String zipcode;
	// 地址街道
	public String street;
	// 联系电话
	public String telephone;
	// 手机号码
	public String cellphone;
	// 传真号码
	public String fax;
	// 邮件地址
	public String email;
	// 个性域名
	public String urlsite;

	// 全称
	public String fullname;
	// 多语言标识
	public String i18n;
	// 姓名
	public String realname;
	// 所在区县
	public long county;
	// 所在国家
	public String countrycode;

	//	是否是推荐会员
	public int isrcmd;

	public String logourl;

	public JsonElement company;
	public Person person;
	public String credential;
	public String cert;
	// 状态
	public int status;
	// 类型
	public int type;
	// 备注
	public String memo;
	// 部门
	public String department;

	public Gps gps;
	// 首字母
	private String mSortLetters;


	@Override
	public String getName() {
		// Takes the first available of company_zh.fullname, company_en.fullname and realname, else
		// returns a single space. For example, both companies null and realname "A" gives "A". If
		// company_zh exists but its fullname is null, null is returned with no fallback.
		return company_zh != null ? company_zh.fullname :
				(company_en != null ? company_en.fullname :
						(!TextUtils.isEmpty(realname) ? realname : " "));
	}


	@Override
	public String getSortLetters() {
		// A null or empty stored value becomes a single space, so this method never returns null.
		return !TextUtils.isEmpty(mSortLetters) ? mSortLetters : " ";
	}

	@Override
	public void setSortLetters(String letters) {
		mSortLetters = letters;
	}

	@Override
	public boolean equals(Object o) {
		if (null == o
				|| !o.getClass().equals(getClass())) {
			return false;
		}

		// Equality depends only on the runtime class and id.
		return id == ((Exhibitor) o).id;
	}
}
