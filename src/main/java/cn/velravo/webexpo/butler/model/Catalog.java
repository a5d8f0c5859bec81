/*
 * Serializable line item of an order, one booth or product with its hall, size, price, discount,
 * deduction and status, whose identity is its id alone.
 */
package cn.velravo.webexpo.butler.model;

import java.io.Serializable;

public class Catalog implements Serializable {

    /**
     * Seeded from the identity hash, so separate lines built in memory usually differ in id before
     * any other value is set, though two objects can share a hash; deserialization restores the
     * stored id instead of running this.
     */
    public long id = System.identityHashCode(this);
    public String sn = ""; // 展位号
    public String name; // 名称
    public long amount; // 单项总价格
    public long num; // 该项数量
    public String memo = ""; // 备注说明
    public String hallno = ""; // 展厅
    public String area = ""; // 面积；展位
    public String width = ""; // 宽
    public String length = ""; // 长

    public long orderid; // 该项产品的所属订单号
    public long eventid;
    public long goodid;
    public long type;
    public long cuid;
    public long ctime;
    public long mtime;
    public int status; // 订单状态
    public int price; // 单价
    public int discount; // 折扣
    public int deduction; // 抵用金额
    public int base; // 面积标准
    public String pcs;
    public long dealamount;
    
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj.getClass().equals(this.getClass())) {
            Catalog b = (Catalog) obj;
            if (this.id == b.id) {
                result = true;
            }
        }
        return result;
    }

    /** Follows the id, like equals. */
    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits, e.g. id 0x100000002 gives 2 ^ 1 = 3.
        return (int) (id ^ (id >>> 32));
    }
    
}
