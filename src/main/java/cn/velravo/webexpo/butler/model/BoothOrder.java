/*
 * Booth order that extends Order with its catalog lines, submitter, sales person and good ids, and
 * plugs into alphabet-indexed lists through AlphabetInfo. getName gives the company label to sort
 * by, setSortLetters stores the letters chosen for it, and equality rests only on the inherited
 * id.
 */
package cn.velravo.webexpo.butler.model;

import android.pattern.AlphabetInfo;
import android.text.TextUtils;

import cn.velravo.webexpo.model.Order;

import java.io.Serializable;
import java.util.List;

import network.user.model.Person;

public class BoothOrder extends Order implements AlphabetInfo, Serializable {

    private String mSortLetters;

    public List<Catalog> catalog; // 订单的产品清单

    public Person creator; // 该订单的提交者

    public List<Long> goodids;

    public Person sales;

    public static class BoothGood extends Order.Good {
        public int deduction; // 抵用金额

        public int discount;

        public String memo; // 备注说明

        public String sn;
    }

    @Override
    public String getName() {
        // full name first, then the short name, else a blank placeholder
        return company == null ? " "
                : (!TextUtils.isEmpty(company.fullname) ? company.fullname
                : (!TextUtils.isEmpty(company.abbrname) ? company.abbrname : " "));
    }

    @Override
    public String getSortLetters() {
        // Falls back to a single space, the same placeholder getName uses, so callers never get
        // null or an empty string.
        return !TextUtils.isEmpty(mSortLetters) ? mSortLetters : " ";
    }

    @Override
    public void setSortLetters(String sortString) {
        this.mSortLetters = sortString;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        // Requires an exact class match, so a subclass instance is never equal; past that only the
        // ids are compared with ==.
        if (obj != null && obj.getClass().equals(this.getClass())) {
            BoothOrder b = (BoothOrder) obj;
            if (this.id == b.id) {
                result = true;
            }
        }
        return result;
    }

}
