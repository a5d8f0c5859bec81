package cn.velravo.webexpo.butler.model;

/**
 * The expo account login reply, filled by LoginModuleHandler from the XML attributes
 * UserID, Token, ExpoID, ExpoNameCn, ExpoNameEn and CompanyID.
 */
public class LoginModule {

    public String userId;
    public String token;
    public String expoId;
    public String ExpoNameCn;
    public String ExpoNameEn;
    public String CompanyID;
}
