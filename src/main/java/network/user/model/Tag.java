/*
 * Holds a single name and has no behaviour of its own.
 */
package network.user.model;

public class Tag {
    public String name;
}
