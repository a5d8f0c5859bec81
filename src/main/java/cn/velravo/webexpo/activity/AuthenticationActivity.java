/*
 * Identity verification screen driven by the status of the profile held in WebExpoApplication.
 * Status 1 (pending) and 100 (approved) show the authenticating panel and request the user's
 * company list, so the first entry's business card image can be shown; approved also fills name,
 * company and title. Any other status, or no profile, leaves the layout as inflated. The select,
 * upload and reselect controls open BusinessCardActivity with request 118 and the upload flag set.
 * Reselecting while approved first asks for confirmation with request 115, whose OK result opens
 * the same screen. An OK result for 118 closes this screen.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.ImageLoadOptions;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.callback.IUserCompanyCallback;
import cn.velravo.webexpo.controller.UserCompanyController;
import cn.velravo.webexpo.model.UserCompany;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import network.user.model.Profile;

/**
 * 身份认证Activity
 */
public class AuthenticationActivity extends WebExpoActivity implements IUserCompanyCallback {

    /**
     * Bundle key set to true on every launch of BusinessCardActivity from this screen.
     */
    public static final String KEY_NEED_UPLOAD_BUSINESS_CARD = "need_upload_business_card";

    @Bind(R.id.iv_upload_bc)
    ImageView ivUploadBc;
    @Bind(R.id.tv_select_bc)
    TextView tvSelectBc;
    @Bind(R.id.not_authenticated_container)
    LinearLayout notAuthenticatedContainer;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_bzcard)
    ImageView ivBzcard;
    @Bind(R.id.authenticating_container)
    LinearLayout authenticatingContainer;
    @Bind(R.id.tv_reselect_bc)
    TextView tvReselectBc;

    /**
     * Created with this activity passed twice; its company-list answer comes back through
     * onGetUserCompanyList.
     */
    private UserCompanyController mCompanyController = new UserCompanyController(this,this);

    /**
     * Copy of the application profile taken in initViews; onClick reads the application field
     * again instead.
     */
    private Profile mPersonProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_authentication);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("身份认证");

        mPersonProfile = WebExpoApplication.getInstance().mPersonProfile;

        if(mPersonProfile != null) { // 数字名片信息存在
            // Only statuses 1 and 100 change the views; any other value keeps the inflated layout.
            switch (mPersonProfile.status) {
                case 1:// 名片信息待审
                    authenticatingContainer.setVisibility(View.VISIBLE);
                    notAuthenticatedContainer.setVisibility(View.GONE);
                    // While pending, reselection is hidden; for status 100 the control keeps its
                    // layout visibility, so a confirmed reselection stays possible.
                    tvReselectBc.setVisibility(View.GONE);

                    // 获取名片路径
                    mCompanyController.getUserCompanyList();
                    break;
                case 100:// 名片信息审核通过
                    authenticatingContainer.setVisibility(View.VISIBLE);
                    notAuthenticatedContainer.setVisibility(View.GONE);

                    tvName.setText("姓名: " + mPersonProfile.realname);
                    tvCompany.setText("公司: " + mPersonProfile.company);
                    tvTitle.setText("职位: " + mPersonProfile.title);

                    // 获取名片路径
                    mCompanyController.getUserCompanyList();
                    break;
            }
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {

        // Built before the switch so every branch that opens BusinessCardActivity passes the same
        // flag.
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_NEED_UPLOAD_BUSINESS_CARD, true);

        switch (v.getId()){
            case R.id.tv_select_bc:
            case R.id.iv_upload_bc:
                startActivityForResult(BusinessCardActivity.class, bundle, 118);
                break;
            case R.id.tv_reselect_bc:
                if(WebExpoApplication.getInstance().mPersonProfile != null){
                    Profile profile = WebExpoApplication.getInstance().mPersonProfile;

                    // Only an approved profile needs confirmation; pending or missing profiles go
                    // straight to reselection.
                    if(profile.status == 100){
                        ConfirmActivity.startActivity(this,"您的身份验证已经验证通过, 如果要修改身份信息, 将会重新验证, 您确定要继续吗?", "继续", "取消", 115);
                        // Returns without opening BusinessCardActivity; an OK answer from the
                        // dialog arrives as code 115 in onActivityResult and opens it there.
                        return;
                    }
                }

                startActivityForResult(BusinessCardActivity.class, bundle, 118);

                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results, including a declined confirmation, are dropped without action.
        if(resultCode == RESULT_OK){
            Bundle bundle = null;
            switch (requestCode){
                case 118:
                    // Once the upload screen reports OK, this screen closes instead of refreshing
                    // its panels.
                    finish();
                    break;
                case 115:
                    bundle = new Bundle();
                    bundle.putBoolean(KEY_NEED_UPLOAD_BUSINESS_CARD, true);
                    startActivityForResult(BusinessCardActivity.class, bundle, 118);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void onGetUserCompanyList(boolean success, ArrayList<UserCompany> companyList, String message) {
        if(success){
            // Only the first company's card image is shown; a null or empty list leaves ivBzcard
            // unchanged.
            if(companyList != null && companyList.size() > 0){
                ImageLoader.getInstance().displayImage(companyList.get(0).bizcardurl,ivBzcard, ImageLoadOptions.getOptions());
            }
        }
    }

    @Override
    public void onSetUserCompany(boolean success, UserCompany company, String message) {

    }
}
