/*
 * Parses an XML string with Android's pull parser into a list of BoothMapModule objects, one for
 * each start tag, copying ten named attributes from that tag onto the module. getParseData creates
 * the list when the document starts and appends to it on each start tag. The list and the current
 * module are kept in fields, so a second call replaces the list returned by the first.
 */
package cn.velravo.webexpo.boothmap;

import android.util.Xml;

import com.mobitide.common.log.APPLOG;
import com.mobitide.common.net.GetParseDataResult;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class BoothMapHandler implements GetParseDataResult{
	ArrayList<BoothMapModule> list;
	BoothMapModule boothmapmodule=null;
	int index=0;
	public BoothMapHandler()
	{
		
	}

	/**
	 * Steps through parser events until END_DOCUMENT and returns the ArrayList as an Object. Every
	 * START_TAG adds a module, the root element included, so a root tag without booth attributes
	 * gives an entry whose fields are all null, because getAttributeValue returns null for an
	 * absent attribute.
	 */
	public Object getParseData(String strNeedParse) throws Exception 
	{
		XmlPullParser xmlpullparser = Xml.newPullParser();
		xmlpullparser.setInput(new StringReader(strNeedParse));//将xml数据放入到xmlpullparser
		
		int event = xmlpullparser.getEventType();//得到事件类型
		while(event!=XmlPullParser.END_DOCUMENT)
		{
			switch(event)
			{
				case XmlPullParser.START_DOCUMENT:
					// The list is created only here; a freshly set-up pull parser reports
					// START_DOCUMENT first, so the list exists before any START_TAG tries to add
					// to it.
					list = new ArrayList<BoothMapModule>();
					break;
				case XmlPullParser.START_TAG:
					boothmapmodule = new BoothMapModule();
					boothmapmodule.BoothID = xmlpullparser.getAttributeValue(null, "BoothID");
					boothmapmodule.HallNo = xmlpullparser.getAttributeValue(null, "HallNo");
					boothmapmodule.BoothNo = xmlpullparser.getAttributeValue(null, "BoothNo");
					boothmapmodule.CompanySName = xmlpullparser.getAttributeValue(null, "CompanySName");
					boothmapmodule.CompanySEName = xmlpullparser.getAttributeValue(null, "CompanySEName");
					boothmapmodule.CompanyName = xmlpullparser.getAttributeValue(null, "CompanyName");
					boothmapmodule.CompanyEName = xmlpullparser.getAttributeValue(null, "CompanyEName");
					boothmapmodule.BoothWidth = xmlpullparser.getAttributeValue(null, "BoothWidth");
					boothmapmodule.BoothLength = xmlpullparser.getAttributeValue(null, "BoothLength");
					boothmapmodule.BoothLocation = xmlpullparser.getAttributeValue(null, "BoothLocation");
					if(boothmapmodule!=null)
					{
						list.add(boothmapmodule);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
			}
			event=xmlpullparser.next();
		}
		APPLOG.log("size = "+list.size());
		return list;
	}
}
