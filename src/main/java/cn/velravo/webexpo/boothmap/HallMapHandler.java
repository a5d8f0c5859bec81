/*
 * Walks the XML once with a pull parser and acts only on start tags. A Map element sets the map's
 * id and URL, and a later Map overwrites them. Each Hall appends a hall in document order. Each
 * Location is appended to its HallID's list, which is created the first time that id is seen.
 * Other elements are ignored, and a document without these elements yields an empty module.
 */
package cn.velravo.webexpo.boothmap;

import android.util.Xml;

import com.mobitide.common.net.GetParseDataResult;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses the booth map XML into a HallMapModule: the Map element gives the map's id and picture,
 * each Hall element a hall, each Location element a corner of its hall's outline.
 */
public class HallMapHandler implements GetParseDataResult {

    public Object getParseData(String strNeedParse) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(strNeedParse));
        HallMapModule map = new HallMapModule();
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && "Map".equals(parser.getName())) {
                map.locId = parser.getAttributeValue(null, "LocID");
                map.locUrl = parser.getAttributeValue(null, "LocUrl");
            } else if (event == XmlPullParser.START_TAG && "Hall".equals(parser.getName())) {
                HallPicBean hall = new HallPicBean();
                hall.HallID = parser.getAttributeValue(null, "HallID");
                hall.HallEName = parser.getAttributeValue(null, "HallEName");
                hall.HallCName = parser.getAttributeValue(null, "HallCName");
                map.halls.add(hall);
            } else if (event == XmlPullParser.START_TAG && "Location".equals(parser.getName())) {
                BoothLocationBean corner = new BoothLocationBean();
                corner.HallID = parser.getAttributeValue(null, "HallID");
                corner.LX = parser.getAttributeValue(null, "LX");
                corner.LY = parser.getAttributeValue(null, "LY");
                corner.iOrder = parser.getAttributeValue(null, "iOrder");
                // A Location without a HallID attribute has a null key, which HashMap accepts, so
                // such corners group together under null.
                if (!map.locations.containsKey(corner.HallID)) {
                    map.locations.put(corner.HallID, new ArrayList<BoothLocationBean>());
                }
                // Corners stay in document order; iOrder is stored but not used for sorting here.
                map.locations.get(corner.HallID).add(corner);
            }
            // Malformed XML makes the parser throw, and getParseData passes the exception on.
            event = parser.next();
        }
        return map;
    }
}
