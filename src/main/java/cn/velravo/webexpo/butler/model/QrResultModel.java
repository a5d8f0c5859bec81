package cn.velravo.webexpo.butler.model;

/**
 * A registration QR result, filled by RegisterQrResultPullParser from the same-named XML
 * attributes.
 */
public class QrResultModel {

    public String Result;
    public String CodeType;
    public String PersonCode;
    public String QueryCode;
    public String VisNum;
    public String PersonID;

    public String CName;
    public String EName;
    public String CompanyID;
    public String CompanyName;
    public String CompanyEName;
    public String Rank;
    public String RankEn;
    public String fileCard;
    public String filePhoto;
}
