package cn.velravo.webexpo.boothmap;

/**
 * A booth as BoothMapHandler reads it from the same-named XML attributes.
 */
public class BoothMapModule {

    public String BoothID;
    public String HallNo;
    public String BoothNo;
    public String CompanySName;
    public String CompanySEName;
    public String CompanyName;
    public String CompanyEName;
    public String BoothWidth;
    public String BoothLength;
    public String BoothLocation;
}
