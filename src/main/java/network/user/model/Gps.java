/*
 * Holds a latitude and longitude as doubles, serializable with whatever object holds it.
 */
package network.user.model;

import java.io.Serializable;

public class Gps implements Serializable {
    public double lat;
    public double lng;
}
