/*
 * Collects an application to exhibit at the current event and submits it through a chain of
 * asynchronous callbacks. initViews prefills the form from MainTabActivity.sProfile. Submit checks
 * the three required fields and then searches for the company by name. onSearchCompany either uses
 * the first match or asks for the company to be created, and onCreateCompany continues with the
 * new company. Both paths end in applyExhibition, whose result in onApplyExhibitor closes the
 * screen on success.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseExhibitorActivity;
import cn.velravo.webexpo.callback.ICompanyCallback;
import cn.velravo.webexpo.controller.CompanyController;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.UserCompany;

import java.util.ArrayList;

public class ApplyExhibitActivity extends BaseExhibitorActivity implements ICompanyCallback {

    @Bind(R.id.et_company_name)
    EditText etCompanyName;
    @Bind(R.id.et_contactor)
    EditText etContactor;
    @Bind(R.id.et_contact_phone)
    EditText etContactPhone;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_email)
    EditText etEmail;
    @Bind(R.id.et_memo)
    EditText etMemo;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;

    private String mCompanyName;

    /**
     * Created with this activity as both context and callback, so search and create results come
     * back through onSearchCompany and onCreateCompany.
     */
    private CompanyController mCompanyController = new CompanyController(this, this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_apply_exhibit);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("提交申请");

        // Prefills only when a profile is loaded; email and memo always start empty.
        if (MainTabActivity.sProfile != null) {
            etCompanyName.setText(MainTabActivity.sProfile.company);
            etContactor.setText(MainTabActivity.sProfile.fullname);
            etContactPhone.setText(MainTabActivity.sProfile.cellphone);
            etTitle.setText(MainTabActivity.sProfile.title);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_submit:
                // The checks run in order and stop at the first empty field with its own message.
                // Title, email and memo are optional.
                if (TextUtils.isEmpty(etCompanyName.getText().toString())) {
                    showCustomToast("请输入公司名称");
                    break;
                }
                if (TextUtils.isEmpty(etContactor.getText().toString())) {
                    showCustomToast("请输入联系人");
                    break;
                }
                if (TextUtils.isEmpty(etContactPhone.getText().toString())) {
                    showCustomToast("请输入联系电话");
                    break;
                }

                // 先查找公司，找不到则新建，之后再申请参展
                mCompanyController.searchCompany(etCompanyName.getText().toString());
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * 新建公司回调结果
     *
     * @param success true/false
     * @param company 信息
     * @param msg     消息
     */
    @Override
    public void onCreateCompany(final boolean success, Company company, final String msg) {
        // A created company feeds straight into the application, so a successful submit makes
        // either a search and an application or a search, a create and an application.
        if (success) {
            applyExhibition(company);
        } else {
            showCustomToast(msg);
        }
    }

    /**
     * 搜索公司
     *
     * @param success  true/false
     * @param company  公司列表
     * @param keyWords 搜索的公司名称
     * @param msg      消息
     */
    @Override
    public void onSearchCompany(final boolean success, final ArrayList<Company> company, String keyWords, final String msg) {
        // A failed search, a null list or an empty list all lead to creating a company under the
        // searched name. Otherwise the first result is used, even when several match.
        if (!success || company == null  || company.size() <= 0) {
            mCompanyController.createCompany(keyWords);
        } else {
            applyExhibition(company.get(0));
        }
    }

    /**
     * Reads the contact, phone and title inputs at the moment the callback runs rather than at the
     * moment submit was pressed. It takes the event id from MainTabActivity.sEvent, which must be
     * set by then, and uses the company id and fullname from the search or create result.
     */
    private void applyExhibition(Company company) {
        mExhibitorController.applyExhibition(
                MainTabActivity.sEvent.id,
                company.id,
                etContactor.getText().toString(),
                etContactPhone.getText().toString(),
                null,
                etTitle.getText().toString(),
                null,
                company.fullname);
    }

    /**
     * 申请参展回调结果
     *
     * @param success  true/false
     * @param exhibitor Exhibitor 信息
     * @param msg      消息
     */
    @Override
    public void onApplyExhibitor(final boolean success, Exhibitor exhibitor, final String msg) {
        // On success the user is thanked and the form closes; on failure the server message is
        // shown and the entered data stays in place for another try.
        if (success) {
            showCustomToast("感谢您的申请, 我们将尽快联系您!");
            finish();
        } else {
            showCustomToast(msg);
        }
    }

    /**
     * 获取用户的公司列表返回结果
     *
     * @param success     true/false
     * @param companyList 公司列表
     * @param msg         消息
     */
    @Override
    public void onGetCompanyList(final boolean success, final ArrayList<UserCompany> companyList, final String msg) {

    }

    /**
     * 设置用户当前的公司返回结果
     *
     * @param success true/false
     * @param company 信息
     * @param msg     消息
     */
    @Override
    public void onSetCompany(final boolean success, final Company company, final String msg) {

    }

    /**
     * 获取公司详情返回结果
     *
     * @param success true/false
     * @param company 信息
     * @param msg     消息
     */
    @Override
    public void onGetCompanyDetail(final boolean success, final Company company, final String msg) {

    }

}
