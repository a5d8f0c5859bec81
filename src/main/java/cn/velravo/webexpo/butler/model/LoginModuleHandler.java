/*
 * Parses an XML login response string into a LoginModule by walking the pull parser's events until
 * the document ends and copying six attributes from each start tag, so the last start tag in the
 * document decides every field. A tag lacking an attribute leaves that field null; a Login tag
 * with UserID 7 that encloses an empty Expo tag ends with userId null. Malformed XML surfaces as
 * the parser's exception through the throws clause.
 */
package cn.velravo.webexpo.butler.model;

import android.util.Xml;

import com.mobitide.common.net.GetParseDataResult;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class LoginModuleHandler implements GetParseDataResult {

    @Override
    public Object getParseData(String strNeedParse) throws Exception {
        LoginModule loginModule = new LoginModule();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(strNeedParse));
        int eventCode = parser.getEventType();
        while (eventCode != XmlPullParser.END_DOCUMENT) {
            switch (eventCode) {
            case XmlPullParser.START_TAG:
                // every start tag overwrites the values with its own attributes
                loginModule.userId = parser.getAttributeValue(null, "UserID");
                loginModule.token = parser.getAttributeValue(null, "Token");
                loginModule.expoId = parser.getAttributeValue(null, "ExpoID");
                loginModule.ExpoNameCn = parser.getAttributeValue(null, "ExpoNameCn");
                loginModule.ExpoNameEn = parser.getAttributeValue(null, "ExpoNameEn");
                loginModule.CompanyID = parser.getAttributeValue(null, "CompanyID");
                break;
            default:
                break;
            }
            eventCode = parser.next();
        }
        return loginModule;
    }

}
