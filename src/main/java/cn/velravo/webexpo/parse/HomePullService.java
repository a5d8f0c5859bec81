/*
 * Parses an XML string with Android's pull parser and returns, in document order, the values of
 * every Node element whose first attribute is named BannerPath. The list is created when the
 * parser reports START_DOCUMENT, so a document with no such element yields an empty list.
 */
package cn.velravo.webexpo.parse;

import android.util.Xml;

import com.mobitide.common.net.GetParseDataResult;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 解析首页Banner路径列表
 */
public class HomePullService implements GetParseDataResult {

	@Override
	public Object getParseData(String strNeedParse) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(strNeedParse));
		int event = parser.getEventType();
		ArrayList<String> bannerPathList = null;
		while (event != XmlPullParser.END_DOCUMENT) {
			switch (event) {
			case XmlPullParser.START_DOCUMENT:
				bannerPathList = new ArrayList<String>();
				break;
			case XmlPullParser.START_TAG:
				if ("Node".equals(parser.getName())) {
					// Only attribute index 0 is checked, so a Node that has BannerPath in any
					// other position is skipped.
					if ("BannerPath".equals(parser.getAttributeName(0))) {
						bannerPathList.add(parser.getAttributeValue(0));
					}
				}
				break;

			default:
				break;
			}
			event = parser.next();
		}
		return bannerPathList;
	}

}
