/*
 * Edits and saves a business card in one of three modes held in mFrom: the user's own company
 * record (FROM_MINE), another person's card (FROM_OTHERS), or a person in the butler flavor
 * (FROM_BUTLER). The butler flavor forces its mode whatever the intent asks for. initViews reads
 * the mode and sets the title, and initEvents can open the camera and prefill the form from JSON
 * extras. The save button checks the input, copies the form into mUserCompany or mPerson, and
 * passes it to the matching controller. onSetRoledex and onSetPerson return the saved object as
 * JSON under "result" and close the screen.
 */
package cn.velravo.webexpo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.pattern.util.DateUtils;
import android.pattern.util.LogUtil;
import android.pattern.util.PhotoUtils;
import android.pattern.util.PixelUtil;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.DateWheelUtils;
import antistatic.spinnerwheel.WheelUtils;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseBusinessCardActivity;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.controller.RoledexController;
import cn.velravo.webexpo.model.Roledex;
import cn.velravo.webexpo.model.UserCompany;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.pizidea.imagepicker.AndroidImagePicker;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.util.NetworkUtils;

public class BusinessCardActivity extends BaseBusinessCardActivity implements IRoledexCallback, IPersonCallback {

    /**
     * Values of the "from" intent extra. They pick which model the form is read into and which
     * controller saves it.
     */
    public static final int FROM_MINE = 0;
    public static final int FROM_OTHERS = 1;
    public static final int FROM_BUTLER = 2;

    private int mFrom;
    /**
     * Read from the "need_upload_business_card" extra. When true, a non-OK result for request code
     * 1 cancels and closes the whole screen.
     */
    private boolean mNeedUploadBusinessCard;

    /**
     * Bound by the view binder, so these fields are null before bind and again after unbind.
     */
    @Bind(R.id.iv_business_card)
    ImageView ivBusinessCard;
    @Bind(R.id.tv_begin_time)
    TextView tvBeginTime;
    @Bind(R.id.ll_begin_time_container)
    LinearLayout llBeginTimeContainer;
    @Bind(R.id.tv_over_time)
    TextView tvOverTime;
    @Bind(R.id.ll_over_time_container)
    LinearLayout llOverTimeContainer;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_take_camera)
    TextView tvTakeCamera;
    @Bind(R.id.ll_take_business_card_container)
    LinearLayout llTakeBusinessCardContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_business_card);

    }

    @Override
    protected void initViews() {
        super.initViews();

        // FROM_MINE applies when the caller passes no "from" extra.
        mFrom = getIntent().getIntExtra("from", FROM_MINE);
        mNeedUploadBusinessCard = getIntent().getBooleanExtra("need_upload_business_card", false);
        // mFrom is assigned only here and just above, so in the butler flavor every save goes
        // through PersonController.
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
            mFrom = FROM_BUTLER;
        }
        LogUtil.d("dev from:" + mFrom);
        // 1.设置title
        if (mFrom == FROM_MINE) {
            setTitle("上传名片");
        } else {
            // Other modes use the caller's title, falling back to "添加名片" (add card) when it is
            // null or empty. They hide the date rows because only getCompanyData reads those
            // dates.
            String title = getIntent().getStringExtra("title");
            if (TextUtils.isEmpty(title)) {
                setTitle("添加名片");
            } else {
                setTitle(title);
            }
            llBeginTimeContainer.setVisibility(View.GONE);
            llOverTimeContainer.setVisibility(View.GONE);
        }
        // This compares against the title just set. Only a caller that passes the title "添加客户"
        // (add customer) hides the take-card container, since the FROM_MINE title never matches
        // it.
        if (TextUtils.equals(getTitle().toString(), "添加客户")) {
            findViewById(R.id.ll_take_business_card_container).setVisibility(View.GONE);
        }
        // 2.设置右边按钮样式
        mTopView.getRightView().setBackgroundResource(R.drawable.btn_accent_rectangle_selector);
        mTopView.setRightText("保存");
        // The same 6dp padding, converted to pixels, goes on all four sides of the white-text save
        // button.
        int padding = PixelUtil.dp2px(6);
        mTopView.getRightView().setTextColor(0xffffffff);
        mTopView.getRightView().setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // The camera opens at once unless the caller passes "camera" as false. The value returned
        // by takePicture is kept in the base-class filePath field.
        if (getIntent().getBooleanExtra("camera", true)) {
            filePath = PhotoUtils.takePicture(this);
        }
        // A contact is parsed as a Roledex into mPerson, and a company into mUserCompany. If both
        // are present, the company data is written last and overwrites shared fields such as the
        // name and phone.
        String contactStr = getIntent().getStringExtra("key_contact");
        if (!TextUtils.isEmpty(contactStr)) {
            mPerson = new Gson().fromJson(contactStr, Roledex.class);
            setRoledexData();
        }
        String companyStr = getIntent().getStringExtra("company");
        if (!TextUtils.isEmpty(companyStr)) {
            mUserCompany = new Gson().fromJson(companyStr, UserCompany.class);
            setCompanyData();
        }
    }

    @Override
    public void onRightClicked(View view) {
        // A name is always required. In FROM_MINE the begin time must also differ from the
        // please_select placeholder. If either check fails, a toast is shown and nothing is saved.
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showCustomToast("请输入名字");
            return;
        }
        if (mFrom == FROM_MINE) {
            if (TextUtils.equals(getString(R.string.please_select), tvBeginTime.getText().toString())) {
                showCustomToast("请输入入职时间");
                return;
            }
        }

        // getData changes mPerson or mUserCompany in place, so the switch below sends the edited
        // objects.
        getData();
        switch (mFrom) {
            case FROM_MINE:
                // A company id of 0 goes through searchCompany with the typed company name. Any
                // other id goes straight to the base-class setUserCompany.
                if (mUserCompany.id == 0) {
                    mCompanyController.searchCompany(etCompany.getText().toString());
                } else {
                    setUserCompany();
                }
                break;
            case FROM_OTHERS:
                // A new controller is built for each save, and this activity is passed as its
                // callback. onSetRoledex below handles the outcome.
                new RoledexController(this, this).setUserRoledex(mPerson.id, getRoledexData());
                break;
            case FROM_BUTLER:
                new PersonController(this, this).setPerson(mPerson.id, getRoledexData());
                break;
        }
    }

    @Override
    protected void onCroppedPhotoSaved(String photoPath) {
        // A null or empty path leaves the previous fileavatar unchanged.
        if (!TextUtils.isEmpty(photoPath)) {
            mPerson.fileavatar = photoPath;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On OK, request code 400 replaces mPerson with the Profile stored under "person" and
        // refills the form. Every other OK result goes to the base class.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 400:
                    Profile profile = (Profile) data.getSerializableExtra("person");
                    mPerson = profile;
                    setRoledexData();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            // Non-OK results never reach the base class. Only request code 1 does anything, and
            // only when the caller required an upload.
            switch (requestCode) {
                case 1:
                    if (mNeedUploadBusinessCard) {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                // The cropped bitmap is saved to the SD card, and onCroppedPhotoSaved stores the
                // returned path as the avatar file.
                AndroidImagePicker.getInstance().pickAndCrop(this, true, 120,
                        new AndroidImagePicker.OnImageCropCompleteListener() {

                            @Override
                            public void onImageCropComplete(Bitmap bmp, float ratio) {
                                Log.i(TAG, "=====onImageCropComplete (get bitmap=" + bmp.toString());
                                String photoPath = PhotoUtils.savePhotoToSDCard(bmp);
                                onCroppedPhotoSaved(photoPath);
                            }
                        });
                break;
            case R.id.tv_begin_time:
                // The wheel is preset from the current text split on '-'. The chosen day is
                // dropped, so the view shows only year-month.
                DateWheelUtils.showWheelView(mRootView, new WheelUtils.OnWheelInfoSaveListener() {
                    @Override
                    public void onWheelInfoSave(String year, String month, String day) {
                        tvBeginTime.setText(year + "-" + month);
                    }

                    @Override
                    public void onWheelInfoSave(int maxFrame, String mainFields) {
                    }
                }, tvBeginTime.getText().toString().split("-"));
                hideSoftInputView();
                break;
            case R.id.tv_over_time:
                // This wheel gets an extra true argument. If the chosen year equals the until_now
                // string, that text is shown alone; otherwise it is shown as year-month.
                DateWheelUtils.showWheelView(mRootView, new WheelUtils.OnWheelInfoSaveListener() {
                    @Override
                    public void onWheelInfoSave(String year, String month, String day) {
                        if (TextUtils.equals(getString(R.string.until_now), year)) {
                            tvOverTime.setText(year);
                        } else {
                            tvOverTime.setText(year + "-" + month);
                        }
                    }

                    @Override
                    public void onWheelInfoSave(int maxFrame, String mainFields) {
                    }
                }, true, tvOverTime.getText().toString().split("-"));
                hideSoftInputView();
                break;
            case R.id.tv_take_camera:
                // Takes a new card photo, and filePath is replaced with the value that takePicture
                // returns.
                filePath = PhotoUtils.takePicture(this);
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * Copies the company record into the shared form. A begintime or overtime of 0 leaves that
     * date view showing whatever it had before.
     */
    protected void setCompanyData() {
        etName.setText(mUserCompany.realname);
        etCellPhone.setText(mUserCompany.cellphone);
        etTelephone.setText(mUserCompany.telephone);
        etTitle.setText(mUserCompany.title);
        etAddress.setText(mUserCompany.address);
        etEmail.setText(mUserCompany.email);
        etCompany.setText(mUserCompany.corpname);
        etFax.setText(mUserCompany.fax);
        if (mUserCompany.begintime != 0) {
            tvBeginTime.setText(DateUtils.getDateBySeconds(mUserCompany.begintime));
        }
        if (mUserCompany.overtime != 0) {
            tvOverTime.setText(DateUtils.getDateBySeconds(mUserCompany.overtime, true));
        }
    }

    /**
     * Fills the form from mPerson. The name is set through Utils.setNameView, and the avatar view
     * is made visible and loaded from avatarurl and gender at 90dp.
     */
    protected void setRoledexData() {
        Utils.setNameView(etName, mPerson);

        etCellPhone.setText(mPerson.cellphone);
        etTelephone.setText(mPerson.telephone);
        etTitle.setText(mPerson.title);
        etAddress.setText(mPerson.address);
        etEmail.setText(mPerson.email);
        etCompany.setText(mPerson.company);
        etFax.setText(mPerson.fax);
        ivAvatar.setVisibility(View.VISIBLE);
        NetworkUtils.displayAvatar(mPerson.avatarurl, mPerson.gender, ivAvatar, PixelUtil.dp2px(90));
    }

    @Override
    protected Person getRoledexData() {
        // The base implementation runs first. The assignments below then overwrite the name,
        // telephone, title, address, fax, wechat and url with the form values.
        super.getRoledexData();

        // Butler and assistant flavors store the name as realname, and all other flavors as
        // fullname.
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER
                || Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) {
            String realName = etName.getText().toString();
            mPerson.realname = realName;
        } else {
            String name = etName.getText().toString();
            mPerson.fullname = name;
        }
        String telephone = etTelephone.getText().toString();
        mPerson.telephone = telephone;
        String title = etTitle.getText().toString();
        mPerson.title = title;
        String address = etAddress.getText().toString();
        mPerson.address = address;
        String fax = etFax.getText().toString();
        mPerson.fax = fax;
        String wechat = etWechat.getText().toString();
        mPerson.wechat = wechat;
        String url = etWebsite.getText().toString();
        mPerson.url = url;
        return mPerson;
    }

    /**
     * The return values are ignored because both methods change the shared model objects directly.
     */
    private void getData() {
        if (mFrom == FROM_MINE) {
            getCompanyData();
        } else {
            getRoledexData();
        }
    }

    @Override
    public UserCompany getCompanyData() {
        // After the base fields, the two date texts are converted back to seconds with
        // DateUtils.getSecondByDate.
        super.getCompanyData();

        mUserCompany.begintime = DateUtils.getSecondByDate(tvBeginTime.getText().toString());
        mUserCompany.overtime = DateUtils.getSecondByDate(tvOverTime.getText().toString());

        return mUserCompany;
    }

    /**
     * Empty: this screen only handles save results, so the list, delete and search callbacks of
     * both interfaces do nothing.
     */
    @Override
    public void onGetRoledexList(boolean result, ArrayList<Roledex> roledexes,
                                 String description) {

    }

    @Override
    public void onDeleteRoledex(boolean result, String description) {

    }

    @Override
    public void onSetRoledex(boolean result, Roledex roledexBean, String description) {
        // On success, the saved Roledex goes back to the caller as JSON under "result" and the
        // screen finishes. On failure the screen stays open and shows the description in a toast.
        if (result) {
            showCustomToast("名片已上传");
            Intent intent = new Intent();
            intent.putExtra("result", new Gson().toJson(roledexBean));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showCustomToast(description);
        }
    }

    @Override
    public void onSearchOrganizationRoledex(boolean result, ArrayList<Profile> persons,
                                            String description) {

    }

    @Override
    public void onGetOrganizationRoledexList(boolean result, ArrayList<Profile> persons,
                                             Pagination meta, String description) {

    }

    @Override
    public void onGetUserList(boolean result, ArrayList<Profile> users, Pagination meta,
                              String description) {

    }

    @Override
    protected void onGetUploadResult(String responseMsg) {
        // Stores the upload response on whichever model getData fills in the current mode.
        if (mFrom == FROM_MINE) {
            mUserCompany.filebizcard = responseMsg;
        } else {
            mPerson.filebizcard = responseMsg;
        }
    }

    @Override
    public void onSetPerson(boolean result, Person person, String description) {
        // Works like onSetRoledex for the PersonController path, returning the saved Person as
        // JSON.
        if (result) {
            showCustomToast("成功修改客户信息");
            Intent intent = new Intent();
            intent.putExtra("result", new Gson().toJson(person));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showCustomToast(description);
        }
    }

    @Override
    public void onGetPersonList(boolean result, ArrayList<Profile> users, Pagination meta,
                                String description) {

    }

    @Override
    public void onGetPersonProfile(boolean result, Profile user, String description) {

    }

    @Override
    public void onSearchPerson(boolean result, ArrayList<Profile> users, Pagination meta,
                               String description) {

    }

    @Override
    public void onGetPersonDetail(boolean result, Person user, String description) {

    }

    @Override
    public void onUpdateBusinessCard(boolean result, Roledex roledex, String description) {

    }

    @Override
    public void onFeedback(boolean result, String description) {

    }

}
