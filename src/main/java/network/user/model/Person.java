/*
 * A contact or member record made of public fields, possibly holding an Admission and an App.
 * Through AlphabetInfo it exposes a display name and a sort key for alphabetical grouping. The
 * sort letters are not computed here: other code must call setSortLetters, or getSortLetters
 * returns null. Equality and hashing rest only on id.
 */
package network.user.model;

import android.pattern.AlphabetInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class Person implements AlphabetInfo, Serializable {
    public long orgid;
    /**
     * Starts as an empty string rather than null, unlike the other String fields.
     */
    public String extno = "";
    public long companyid, uid;
    public String realname;
    public String role;
    public ArrayList<String> tags;
    public String memo;
    public int visible;
    public String fullname;
    public long id;
    public String firstname;
    public String lastname;
    public int gender;
    public long birthdate;
    public String email;
    public String cellphone;
    public String telephone;
    public String title;
    public String company;
    public String summary;
    public String address;
    public int city;
    public String country;
    public int status;
    public long cuid;
    public String avatar;
    public String bizcard;
    public String avatarurl;
    public String bizcardurl;
    public String qr;
    public long source;
    public long balance;
    public Admission admission;
    public long ctime;
    public long mtime;
    public String fax;
    public String zipcode;
    public String url;
    public String wechat;
    public String fileavatar;
    public String filebizcard;
    public int province;
    public int county;
    public String countrycode;
    public boolean checked;
    public App app;
    public boolean isUser;
    public int totalScanCount;
    public int offlineScanCount;

    /**
     * Stays null until set, and is not derived from fullname.
     */
    protected String mSortLetters;

    @Override
    public String getSortLetters() {
        return mSortLetters;
    }

    @Override
    public void setSortLetters(String sortLetters) {
        mSortLetters = sortLetters;
    }

    @Override
    public String getName() {
        // Returns fullname, not firstname and lastname joined, so a record with only those two
        // filled has a null name.
        return fullname;
    }

    @Override
    public boolean equals(Object o) {
        // The exact-class check makes a Person and a Profile with the same id unequal, while two
        // Persons with the same id are equal whatever their other fields.
        if (o == null || !o.getClass().equals(getClass())) {
            return false;
        }

        Person that = (Person) o;
        if (this.id == that.id) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Same id folding as Admission.Ticket, which keeps the hash consistent with id-based
        // equals.
        return (int) (id ^ (id >>> 32));
    }
}
