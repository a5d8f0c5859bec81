package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.UserCompany;

import java.util.ArrayList;

/**
 * 展商(公司)服务
 */
public interface ICompanyCallback {

    /**
     * companyName echoes the search word, so a caller can tell which query a result belongs to.
     */
    public void onSearchCompany(boolean result, ArrayList<Company> list, String companyName, String message);

    public void onSetCompany(boolean result, Company company, String message);

    public void onCreateCompany(boolean result, Company company, String message);

    public void onGetCompanyDetail(boolean result, Company company, String message);

    public void onGetCompanyList(boolean result, ArrayList<UserCompany> list, String message);
}
