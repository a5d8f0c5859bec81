/*
 * Shows a saved contact on top of the parent contact-detail screen, adding an edit button, a
 * delete action and a business card image. On start, if a contact is loaded, it asks
 * UserCompanyController for that contact's companies, and the callback shows the first company's
 * card image. The top-right button opens BusinessCardActivity with the contact as JSON under
 * request code 113. The edited contact returned as JSON replaces mPerson and redraws the UI.
 * Delete sends a RoledexController request, and its callback closes the screen with RESULT_OK on
 * success. The remaining callbacks of the two interfaces have empty bodies.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.callback.IUserCompanyCallback;
import cn.velravo.webexpo.controller.RoledexController;
import cn.velravo.webexpo.controller.UserCompanyController;
import cn.velravo.webexpo.model.Roledex;
import cn.velravo.webexpo.model.UserCompany;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Profile;

/**
 * 联系人详情展示
 */
public class RoledexDetailActivity extends ContactDetailActivity implements IRoledexCallback, IUserCompanyCallback {
    @Bind(R.id.iv_business_card)
    public ImageView ivBusinessCard;
    @Bind(R.id.tv_delete_contact)
    public TextView tvDeleteContact;
    @Bind(R.id.ll_business_card_container)
    public LinearLayout llBusinessCardContainer;
    protected String mBizcardurl;
    protected UserCompany mUserCompany;
    /**
     * Built during field initialization with this activity passed twice, so it exists before
     * initEvents uses it, and company results come back through onGetUserCompanyList.
     */
    protected UserCompanyController mUserCompanyController = new UserCompanyController(this, this);

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("联系人信息");
        // The edit icon sits on the top bar's right button, whose clicks arrive in onRightClicked.
        mTopView.setRightBackground(R.drawable.edit_card);
        tvSendMsg.setVisibility(View.GONE);
        tvDeleteContact.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRightClicked(View v) {
        Bundle args = new Bundle();
        // The "from" value is 2 when the build's app style is BUTLER and 1 for any other style.
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
            args.putInt("from", 2);
        } else {
            args.putInt("from", 1);
        }

        args.putBoolean("camera", false);
        //如果为PersonDetailActivity，标题为客户信息修改
        if (this instanceof PersonDetailActivity) {
            args.putString("title", "修改客户信息");
        }
        args.putString("key_contact", new Gson().toJson(mPerson));
        // Request code 113 is matched in onActivityResult to take the edited contact back.
        startActivityForResult(BusinessCardActivity.class, args, 113);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        if (mPerson != null) {
            // With no contact loaded, no company lookup is made, so nothing here makes the card
            // container visible.
            mUserCompanyController.getUserCompanyList(mPerson.id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, for every request code, stop here and never reach the
        // parent's onActivityResult.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 113:
                    String result = data.getStringExtra("result");
                    LogUtil.d("result:" + result);
                    if (!TextUtils.isEmpty(result)) {          //如果操作成功
                        // The returned JSON is parsed as a Roledex and replaces the shown contact
                        // before updatePersonUI redraws it.
                        mPerson = new Gson().fromJson(result, Roledex.class);
                        updatePersonUI();
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete_contact:
                if (mPerson != null) {
                    new RoledexController(this, this).deleteRoledex(mPerson.id);
                }
                break;
            default:
                break;
        }

        // The parent's onClick still runs for every click, including the delete tap, after the
        // switch.
        super.onClick(v);
    }

    @Override
    public void onSetRoledex(boolean isSuccess, Roledex roledex, String message) {

    }

    @Override
    public void onDeleteRoledex(boolean isSuccess, String message) {
        if (isSuccess) {
            showCustomToast("您已成功删除此联系人");
            // RESULT_OK is set before finish, so an activity that started this one for a result
            // receives it.
            setResult(RESULT_OK);
            finish();
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onSearchOrganizationRoledex(boolean isSuccess, ArrayList<Profile> roledexList, String message) {

    }

    @Override
    public void onGetOrganizationRoledexList(boolean isSuccess, ArrayList<Profile> roledexList, Pagination pagination,
                                             String message) {

    }

    @Override
    public void onGetRoledexList(boolean isSuccess, ArrayList<Roledex> roledexList, String message) {

    }

    @Override
    public void onGetUserList(boolean isSuccess, ArrayList<Profile> roledexList, Pagination pagination, String message) {

    }

    @Override
    public void onGetUserCompanyList(boolean success, ArrayList<UserCompany> userCompanyList, String message) {
        // Only the first company of a successful, non-empty list is used. A failure, a null list
        // or an empty list leaves mUserCompany, mBizcardurl and the card container untouched.
        if (success && userCompanyList != null) {
            if (userCompanyList.size() > 0) {
                mUserCompany = userCompanyList.get(0);

                mBizcardurl = mUserCompany.bizcardurl;

                // The container is made visible only when a card URL exists, and nothing in this
                // class hides it again.
                if (!TextUtils.isEmpty(mBizcardurl)) {
                    ImageLoader.getInstance().displayImage(mBizcardurl, ivBusinessCard, ImageLoadOptions.getOptions());
                    llBusinessCardContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onSetUserCompany(boolean isSuccess, UserCompany userCompany, String message) {

    }

    @Override
    public void onUpdateBusinessCard(boolean isSuccess, Roledex roledex, String message) {

    }
}
