/*
 * Plain data holder for a project or company record: ids, full and short names, logo name and URL,
 * summary, legal person, type, website, industry code, memo, status and the editing user with
 * creation and edit times, each documented inline; i18n is kept as a raw string.
 */
package cn.velravo.webexpo.butler.model;

public class Project {

    /**
     * 项目id
     */
    public long id;
    /**
     * 项目全称
     */
    public String fullname;
    /**
     * 项目简称
     */
    public String abbrname;
    /**
     * Logo图片
     */
    public String logo;
    /**
     * Logo图片地址
     */
    public String logourl;
    /**
     * 简介
     */
    public String summary;
    /**
     * 编辑时间
     */
    public long mtime;
    /**
     * 当前状态
     */
    public int status;
    /**
     * 当前编辑人
     */
    public long cuid;
    /**
     * 创建日期
     */
    public long ctime;
    public String i18n;
    /**
     * 法人
     */
    public String legalperson;
    /**
     * 类型
     */
    public int type;
    /**
     * 公司网址
     */
    public String www;
    /**
     * 行业
     */
    public int industry;
    /**
     * 备注
     */
    public String memo;

}
