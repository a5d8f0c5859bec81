/*
 * Extends Person with account and relationship fields. It keeps Person's id-only equality and
 * hashing, and the exact-class check means it never equals a plain Person.
 */
package network.user.model;

public class Profile extends Person {
    public String appuid;
    public String idno;
    public String industry;
    public boolean isAddedToTeam;
    public boolean isFriend;
    public String cert;
    public String certurl;

    @Override
    public boolean equals(Object o) {
        // Matching classes are required here, so the inherited id-based hashCode stays consistent.
        if (o == null || !o.getClass().equals(getClass())) {
            return false;
        }

        Profile that = (Profile) o;
        if (this.id == that.id) {
            return true;
        }

        return false;
    }
}
