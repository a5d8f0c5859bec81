package cn.calbetor.shoppingcart.model;

import java.util.ArrayList;

/**
 * 产品 (Gson model). Prices are in hundredths: 1999 means 19.99. Two products with the same id are
 * the same product, so cart entries match the copies from the server.
 */
public class Product implements Saleable {
    public long id;
    public String name;
    public String brand;
    /** 规格 */
    public String scale;
    public String summary;
    /** 计价单位 */
    public String pcs;
    public long price;
    /** 原价 */
    public long oprice;
    public long cateid;
    public long companyid;
    public String boothid;
    public String coverurl;
    public ArrayList<String> sliderurls;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLogoUrl() {
        return coverurl;
    }

    @Override
    public long getPrice() {
        return price;
    }

    @Override
    public boolean equals(Object o) {
        if (null == o || !o.getClass().equals(getClass())) {
            return false;
        }
        return id == ((Product) o).id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
