/*
 * Holds one admission record as public fields filled from and read by other code, and customises
 * Java serialization because the ticket field is a Gson JsonElement, which is not Serializable.
 * writeObject writes the ordinary fields first and then the ticket as JSON text, and readObject
 * reads them back in that same order. Streams that end after the ordinary fields still load, with
 * a null ticket. Nested Certno pairs a value with a domain, and nested Ticket treats two tickets
 * as equal when their ids match.
 */
package network.user.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.ArrayList;

public class Admission implements Serializable {
    public long id;
    public String firstname;
    public String lastname;
    public int gender;
    public long birthdate;
    public String email;
    public String cellphone;
    public String countrycode;
    public String title;
    public String company;
    public String address;
    public String country;
    public int province;
    public int city;
    public int county;
    public String telephone;
    public String avatar;
    public String bizcard;
    public long ctime;
    public long mtime;
    public int status;
    public long uid;
    public long cuid;
    public String realname;
    public String avatarurl;
    public String bizcardurl;
    public long orderid;
    public String qr;
    public String from;
    public long source;
    public int chkin;
    public long chkintime;
    public long ticketid;
    public long ticketno;
    public JsonElement ticket;
    public ArrayList<Long> eventids;
    public String certno;

    /** The ticket tree is not Serializable, so it is written after the other fields as JSON text. */
    private void writeObject(ObjectOutputStream out) throws IOException {
        JsonElement tree = ticket;
        // Clearing the field keeps defaultWriteObject from trying to serialize the JsonElement,
        // which would fail.
        ticket = null;
        try {
            out.defaultWriteObject();
        } finally {
            // Restoring in finally leaves the caller's object unchanged even when writing throws.
            ticket = tree;
        }
        // A null ticket is written as a null object, so the reader gets null back rather than a
        // parse of empty text.
        out.writeObject(tree == null ? null : tree.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Default fields must be read before the extra object, matching the order writeObject
        // used.
        in.defaultReadObject();
        String json;
        try {
            json = (String) in.readObject();
        } catch (OptionalDataException e) {
            json = null; // stored before the ticket text was written
        }
        ticket = json == null ? null : new JsonParser().parse(json);
    }

    public static class Certno {
        public int value;
        public String domain;
    }


    public static class Ticket implements Serializable {
        public long id;
        public String name;
        public String backcover;
        public String frontcover;
        public String summary;
        public long ctime;
        public long mtime;
        public long effectdate;
        public long expiredate;
        public int cuid;
        public String currency;
        public long price;
        public int maxnum;
        public int usenum;
        public int source;
        public int status;
        public int reward;

        /** Same ticket when the ids match, so reloading an event's tickets adds no duplicates. */
        @Override
        public boolean equals(Object o) {
            // Only the id is compared, and instanceof also accepts subclasses of Ticket, so two
            // objects with the same id but different names or prices are equal.
            return o instanceof Ticket && ((Ticket) o).id == id;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit id into an int so that tickets equal by id hash alike. For example,
            // id 5 gives 5.
            return (int) (id ^ (id >>> 32));
        }
    }


}
