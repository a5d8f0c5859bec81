package cn.velravo.webexpo.boothmap;

import java.io.Serializable;

/**
 * A hall of the booth map, kept in the cached hall list: its id and its English and Chinese names.
 */
public class HallPicBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String HallID;
    public String HallEName;
    public String HallCName;
}
