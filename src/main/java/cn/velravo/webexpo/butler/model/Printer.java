package cn.velravo.webexpo.butler.model;

/**
 * 胸卡打印机
 */
public class Printer {

    public long id;
    public String sn; // 序列号
    public String model; // 型号
    public String ip; // IP 地址

    /**
     * Equality follows the id only, so a reloaded list adds no printer twice.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj.getClass().equals(this.getClass())) {
            Printer b = (Printer) obj;
            if (this.id == b.id) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
