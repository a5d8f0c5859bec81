package cn.velravo.webexpo.boothmap;

import java.io.Serializable;

/**
 * One corner of a hall's outline on the booth map, kept in the booth map cache (a
 * HashMap of hall id to its corners). LX/LY are map image pixels; iOrder numbers the corners.
 */
public class BoothLocationBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String HallID;
    public String LX;
    public String LY;
    public String iOrder;
}
