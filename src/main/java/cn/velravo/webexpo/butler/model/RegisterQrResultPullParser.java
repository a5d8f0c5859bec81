/*
 * Builds a DOM tree from an XML string response and copies its attributes into a QrResultModel:
 * result and code fields from one element, then name, company, rank and file fields from that
 * element or its only child. The model is an instance field, so every call overwrites and returns
 * the same object. Parse and I/O failures are printed and rethrown, while configuration failures
 * are only printed.
 */
package cn.velravo.webexpo.butler.model;

import com.mobitide.common.net.GetParseDataResult;
import com.mobitide.common.utils.MStringUtil;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class RegisterQrResultPullParser implements GetParseDataResult {

	/**
	 * Callers holding an earlier result see it change on the next parse.
	 */
	QrResultModel mRegisterGuestSignListModel = new QrResultModel();
	@Override
	public Object getParseData(String strNeedParse) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	        // do not resolve external entities; unsupported features are skipped
	        try {
	            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        } catch (ParserConfigurationException e) {
	            e.printStackTrace();
	        }
	     DocumentBuilder builder = null;
	        try {
	            builder = factory.newDocumentBuilder();
	        } catch (ParserConfigurationException e) {
	            e.printStackTrace();
	        }  
	        Document document = null;
	        try {
	            document = builder.parse(MStringUtil.String2inputStream(strNeedParse));
	        } catch (SAXException e) {
	            e.printStackTrace();
	            throw e;
	        } catch (IOException e) {
	            e.printStackTrace();
	            throw e;
	        }
	        Node model = document.getFirstChild();//获得根节点
			// Child counts include whitespace text nodes. With exactly one child, the root is
			// taken as a wrapper and the node two levels below it is read, e.g. Root then Data
			// then Result; otherwise the root itself holds the attributes.
			if (model.getChildNodes().getLength() == 1) {
				model = document.getFirstChild().getFirstChild().getFirstChild();
			}
	        // Each node read must be an Element for these casts to succeed, and values are kept as
	        // text with no conversion.
	        mRegisterGuestSignListModel.Result = ((Element)model).getAttribute("Result");
	        mRegisterGuestSignListModel.CodeType = ((Element)model).getAttribute("CodeType");
	        mRegisterGuestSignListModel.PersonCode = ((Element)model).getAttribute("PersonCode");
	        mRegisterGuestSignListModel.QueryCode = ((Element)model).getAttribute("QueryCode");
	        mRegisterGuestSignListModel.VisNum = ((Element)model).getAttribute("VisNum");
	        mRegisterGuestSignListModel.PersonID = ((Element)model).getAttribute("PersonID");
	         // The personal fields move to the only child when there is one; otherwise they come
	         // from the same node as the fields above.
	         if (model.getChildNodes().getLength() == 1) {
	        	 model = model.getFirstChild();
			}
	         mRegisterGuestSignListModel.CName = ((Element)model).getAttribute("CName");
	        mRegisterGuestSignListModel.EName = ((Element)model).getAttribute("EName");
	        mRegisterGuestSignListModel.CompanyID = ((Element)model).getAttribute("CompanyID");
	        mRegisterGuestSignListModel.CompanyName = ((Element)model).getAttribute("CompanyName");
	        mRegisterGuestSignListModel.CompanyEName = ((Element)model).getAttribute("CompanyEName");
	        mRegisterGuestSignListModel.Rank = ((Element)model).getAttribute("Rank");
	        mRegisterGuestSignListModel.RankEn = ((Element)model).getAttribute("RankEn");
	        mRegisterGuestSignListModel.fileCard = ((Element)model).getAttribute("fileCard");
	        mRegisterGuestSignListModel.filePhoto = ((Element)model).getAttribute("filePhoto");
	        return mRegisterGuestSignListModel;
	}
}
