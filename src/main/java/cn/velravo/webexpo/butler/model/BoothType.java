/*
 * Serializable record of a booth type with name, base area, price in a named currency, notes and
 * timestamps; id is -1 until assigned.
 */
package cn.velravo.webexpo.butler.model;

import java.io.Serializable;

public class BoothType implements Serializable {

    public long id = -1;
    public String name; // 展位名称
    public String pcs;

    public long cuid;
    public long ctime;
    public long mtime;
    public int base; // 基础面积
    public long price;
    public String currency;
    public String memo;
    public String summary;
    
}
