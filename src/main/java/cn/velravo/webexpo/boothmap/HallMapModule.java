package cn.velravo.webexpo.boothmap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An expo's booth map as HallMapHandler reads it: the map's id and picture URL, the halls, and by
 * hall id the corners of each hall's outline.
 */
public class HallMapModule {

    public String locId;
    public String locUrl;
    public ArrayList<HallPicBean> halls = new ArrayList<HallPicBean>();
    public HashMap<String, ArrayList<BoothLocationBean>> locations = new HashMap<String, ArrayList<BoothLocationBean>>();
}
