/*
 * Serializable record of a scanned QR code kept for offline use, with scan time, holder name and
 * Person, and three scan counters. Two records are the same when their codes match and hashCode
 * follows the same code, so sets and maps keep one entry per code whatever the id or counters.
 */
package cn.velravo.webexpo.butler.model;

import android.text.TextUtils;

import java.io.Serializable;

import network.user.model.Person;

/**
 * 二维码(离线)实体类
 * 
 */
public class QrOffLine implements Serializable {

    /**
     * Fixed, so serialized copies stay readable as long as the fields remain compatible.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    public String qrCode;
    public String time;
    /**
     * Starts empty; the three-argument constructor keeps this, while the seven-argument one
     * overwrites it, null included.
     */
    public String name = "";

    public Person person;

    public int totalScanCount; // 扫描计数
    public int offlineScanCount; // 离线扫描计数
    public int failedCount; // 离线扫描失败计数

    public QrOffLine() {
    }

    public QrOffLine(Long id, String qr_code, String time) {
        super();
        this.id = id;
        this.qrCode = qr_code;
        this.time = time;
    }

    public QrOffLine(Long id, String qr_code, String time, String name,
            int totalScanCount, int offlineScanCount, int failedCount) {
        super();
        this.id = id;
        this.qrCode = qr_code;
        this.time = time;
        this.name = name;
        this.totalScanCount = totalScanCount;
        this.offlineScanCount = offlineScanCount;
        this.failedCount = failedCount;
    }

    @Override
    public String toString() {
        // Leaves out id, person and the counters.
        return "QrOffLine [qrCode=" + qrCode + ", time=" + time + ", name="
                + name + "]";
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj.getClass().equals(this.getClass())) {
            QrOffLine b = (QrOffLine) obj;
            // TextUtils.equals treats two null codes as equal, matching hashCode's 0 for null.
            if (TextUtils.equals(this.qrCode, b.qrCode)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return qrCode == null ? 0 : qrCode.hashCode();
    }

    /**
     * A boxed Long, so it is null until a constructor or setId supplies a value.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQrCode() {
        return this.qrCode;
    }

    public void setQrCode(String qr_code) {
        this.qrCode = qr_code;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalScanCount() {
        return this.totalScanCount;
    }

    public void setTotalScanCount(int totalScanCount) {
        this.totalScanCount = totalScanCount;
    }

    public int getOfflineScanCount() {
        return this.offlineScanCount;
    }

    public void setOfflineScanCount(int offlineScanCount) {
        this.offlineScanCount = offlineScanCount;
    }

    public int getFailedCount() {
        return this.failedCount;
    }

    public void setFailedCount(int failedCount) {
        this.failedCount = failedCount;
    }

}
