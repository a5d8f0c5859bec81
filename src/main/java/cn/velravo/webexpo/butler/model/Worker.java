package cn.velravo.webexpo.butler.model;

import cn.velravo.webexpo.model.Exhibitor;

import com.google.gson.JsonElement;

/**
 * Staff member of an organisation within a project and event.
 */
public class Worker {

    public long uid;     // 用户id
    public long orgid;   // 组织（公司）id
    public long projectid;   // 项目id
    public long eventid; // 展会id
    public long cuid;    // 当前处理用户
    public long ctime;
    public long mtime;
    
    public int status;
    
    public String realname; // 真实姓名
    public String title; // 职务
    public String firstname;    // 名字
    public String lastname; // 姓氏
    public long companyid; // 公司ID
    public String avatar; // 头像
    public String avatarurl; // 头像图片
    public String cellphone; // 电话
    public String email; // 邮箱
    
    public long source; // 来源
    
    /**
     * Exhibitor data is kept as raw JSON here. Typed Chinese and English copies are held
     * separately.
     */
    public JsonElement exhibitor; // 参展信息
    public Exhibitor exhibitor_zh;
    public Exhibitor exhibitor_en;
    
}
