package cn.velravo.webexpo.model;

import java.util.ArrayList;

/**
 * content starts as an empty string, so it is non-null unless the data sets null.
 */
public class NewsItem {
	//资讯ID
	public long id;
	//资讯类型
	public int type;
	//所属组织
	public long orgid;
	//创建用户
	public long cuid;
	//创建时间
	public long ctime;
	//修改时间
	public long mtime;
	//资讯状态
	public int status;
	//是否推荐
	public int isrcmd;
	//资讯标题
	public String title;
	//简短标题
	public String subtitle;
	//资讯简介
	public String summary;
	//封面图片
	public String cover;
	//标签
	public ArrayList<String> tags;
	//资讯内容
	public String content = "";
	//作者头像
	public String authoravatarurl;
	//作者职称
	public String authortitle;
	//作者所属组织
	public String authorcorp;
	//作者姓名
	public String authorname;
	//多语言
	public String i18n;
	//封面图片的绝对路径
	public String coverurl;
	//资讯相册
	public ArrayList<String> sliders;
	//资讯相册的绝对路径
	public ArrayList<String> sliderurls;


	/**
	 * Two news items with the same class and id are equal, even if their text differs.
	 */
	@Override
	public boolean equals(Object o) {
		if (null == o 
				|| !o.getClass().equals(getClass())) {
			return false;
		}

		return id == ((NewsItem) o).id;
	}
}
