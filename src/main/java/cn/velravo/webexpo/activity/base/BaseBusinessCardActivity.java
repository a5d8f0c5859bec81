/*
 * Turns a photographed business card into form data and submits it as the user's company card. A
 * RESULT_OK result for request code 1 uploads the image at filePath for recognition, parseData
 * spreads the text reply over the bound fields and mPerson, and onGetUploadResult then lets
 * subclasses react. Submission runs through callbacks: onSearchCompany reuses a found company id
 * or creates one, setUserCompany sends the form from getCompanyData, and onSetUserCompany returns
 * the saved card and finishes.
 */
package cn.velravo.webexpo.activity.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.pattern.util.DialogManager;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.BusinessCardActivity;
import cn.velravo.webexpo.callback.ICompanyCallback;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.callback.IUserCompanyCallback;
import cn.velravo.webexpo.controller.CompanyController;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.controller.UserCompanyController;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.UserCompany;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import network.user.activity.BaseSignUpActivity;
import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

public class BaseBusinessCardActivity extends BaseSignUpActivity implements ICompanyCallback, IUserCompanyCallback, IPersonCallback {

    /**
     * All ten bindings are optional and stay null when the layout lacks their id; getCompanyData
     * reads eight of them without checks, so layouts that submit must contain those views.
     */
    @Nullable
    @Bind(R.id.et_name)
    public EditText etName;

    @Nullable
    @Bind(R.id.et_cellphone)
    public EditText etCellPhone;

    @Nullable
    @Bind(R.id.et_company)
    public EditText etCompany;

    @Nullable
    @Bind(R.id.et_title)
    public EditText etTitle;

    @Nullable
    @Bind(R.id.et_fax)
    public EditText etFax;

    @Nullable
    @Bind(R.id.et_telephone)
    public EditText etTelephone;

    @Nullable
    @Bind(R.id.et_email)
    public EditText etEmail;

    @Nullable
    @Bind(R.id.et_address)
    public EditText etAddress;

    @Nullable
    @Bind(R.id.et_wechat)
    public EditText etWechat;

    @Nullable
    @Bind(R.id.et_website)
    public EditText etWebsite;

    /**
     * Collects the card being submitted: getCompanyData overwrites its text fields, the company
     * callbacks set companyid, and its id is passed to setUserCompany.
     */
    protected UserCompany mUserCompany = new UserCompany();
    protected Person mPerson = new Person();
    protected CompanyController mCompanyController = new CompanyController(this, this);
    protected PersonController mPersonController = new PersonController(this, this);

    // 回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; other result codes stop here without reaching the superclass.
        // Request code 1 uploads the image at filePath, and any other code goes to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (resultCode == RESULT_OK) {
                        uploadToGetResult(filePath);
                    } else {
                        DialogManager.showTipMessage(this, "拍照失败");
                    }
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * Shrinks the bitmap so its longer side is at most mScreenWidth, keeping the aspect ratio,
     * then writes it to filePath as JPEG at quality 70. With mScreenWidth 1080, a 2000x1000 image
     * has scale 0.5 and becomes 1080x540, and a 1000x2000 image has scale 2.0 and becomes
     * 540x1080. A square image takes the width branch. If the file cannot be opened, nothing is
     * written.
     */
    public void saveMyBitmap(Bitmap mBitmap) {
        int SCREEN_WIDTH = mScreenWidth;
        File f = new File(filePath);
        try {
            f.createNewFile();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        float scale = (float) height / width;
        int max;
        if (width > height) {
            max = width;
        }
        else {
            max = height;
        }
        if (max == width && width > SCREEN_WIDTH) {
            width = SCREEN_WIDTH;
            Float floatValue = width * scale;
            height = floatValue.intValue();
            mBitmap = resizeImage(mBitmap, width, height);
        }
        else if (max == height && height > SCREEN_WIDTH) {
            height = SCREEN_WIDTH;
            Float floatValue = height / scale;
            width = floatValue.intValue();
            mBitmap = resizeImage(mBitmap, width, height);
        }
        // Flush and close run in separate try blocks, so a failed flush still closes the stream.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fOut);
        try {
            fOut.flush();
            LogUtil.d("had been saved ! path = " + filePath);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses separate x and y factors taken from the target size, so the result is exactly w by h
     * even if the ratio changes; a null bitmap gives null.
     */
    public Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        Bitmap BitmapOrg = bitmap;
        if (BitmapOrg == null) {
            return null;
        }
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }

    /**
     * Posts the file as the multipart part upfile; the query carries the user, password, lang and
     * the file size read from disk before the upload.
     */
    public void uploadToGetResult(final String filePath) {
        LogUtil.d("devlog uploadToGetResult:" + filePath);
        String user = "YOUR_BCR_USER";
        String password = "YOUR_BCR_PASSWORD";
        File file = new File(filePath);
        long fileSize = file.length();
        LogUtil.d("devlog file size " + fileSize);
        String RequestURL = "https://bcr2.intsig.net/BCRService/BCR_VCF2?user=" + user + "&pass=" + password + "&lang=15&size="+fileSize;
        String baseAppUrl = Preferences.getInstance().getString(HttpConfig.KEY_BASE_APP_URL, "");
        // A stored base app URL replaces the scheme and host: everything from the first slash
        // after the scheme's double slash, meaning the path and query, is appended to that base.
        if (!TextUtils.isEmpty(baseAppUrl)) {
            RequestURL = baseAppUrl + RequestURL.substring(RequestURL.indexOf('/', RequestURL.indexOf("//") + 2));
        }
        RequestParams mParams = new RequestParams();
        try {
            mParams.put("upfile", file);
        }catch (java.io.FileNotFoundException e) {
            e.printStackTrace();
            Log.d("devtag", "file not founded:", e);
        }
        // The shared base URL and token flag are saved and cleared so this absolute URL is sent as
        // given and without an auth token, then restored after the post call so later requests
        // keep their settings.
        String origin_url = HttpRequest.BASE_URL;
        boolean origin_needToken = HttpRequest.sNeedAuthToken;
        HttpRequest.sNeedAuthToken = false;
        HttpRequest.BASE_URL = "";
        HttpRequest.post(RequestURL, mParams, new HttpRequest.HttpTextHandler(this, true) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtil.d("devlog uploadToGetResult: " + response);
                parseData(response);
                onGetUploadResult(filePath);
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (null != errorResponse) {
                    Log.d("devlog", "mingpian onFailure" + errorResponse.toString());
                }
            }
        });
        HttpRequest.BASE_URL = origin_url;
        HttpRequest.sNeedAuthToken = origin_needToken;
    }

    // to override
    protected void onGetUploadResult(String path) {

    }

    /**
     * Takes the text after the first colon of each line as the value. Keys are matched by
     * substring in this order: email, mobile, organization, title, work address, name; the first
     * match claims the line. Blank lines are skipped, and an exception ends parsing, keeping the
     * fields filled so far.
     */
    private void parseData(String cardInfo) {

        // For an empty reply, an error is logged and nothing else changes.
        if (!Utils.isStringNotEmpty(cardInfo)) {
            LogUtil.e("content is null");
        } else {
            BufferedReader brSource = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(cardInfo.getBytes())));
            try {
                while (brSource.ready()) {
                    String str = brSource.readLine();

                    if (!Utils.isStringNotEmpty(str)) continue;

                    if (str.contains("EMAIL;PREF")) {
                        Log.d("devlog", "EMAIL;PREF:" + str);
                        String email = str.substring(str.indexOf(":") + 1, str.length());
                        // The email reaches mPerson only when the email field is bound.
                        if (etEmail != null) {
                            etEmail.setText(email);
                            mPerson.email = email;
                        }
                        Log.d("devlog", "email:" + email);
                    } else if (str.contains("TEL;CELL")) {
                        String phone = str.substring(str.indexOf(":") + 1, str.length());
                        if (Utils.isStringNotEmpty(phone)) {
                            // A 14-character number starting with +86 loses that prefix, so
                            // +8610000000000 becomes 10000000000.
                            if (phone.length() == 14 && phone.startsWith("+86")) {
                                phone = phone.substring(3, phone.length());
                            }
                            LogUtil.d("tel " + phone);
                        }
                        // An 11-character value fills the mobile field and mPerson.cellphone; any
                        // other non-empty value goes to the telephone field and mPerson.telephone;
                        // an empty value is ignored.
                        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                            etCellPhone.setText(phone);
                            mPerson.cellphone = phone;
                        } else if (!TextUtils.isEmpty(phone)) {
                            if (etTelephone != null) {
                                etTelephone.setText(phone);
                            }
                            mPerson.telephone = phone;
                        }
                    } else if (str.contains("ORG")) {
                        String company = str.substring(str.indexOf(":") + 1, str.length());
                        if (etCompany != null) {
                            etCompany.setText(company);
                        }
                        mPerson.company = company;
                        Log.d("devlog", "CompanyName:" + company);
                    } else if (str.contains("TITLE")) {
                        String rank = str.substring(str.indexOf(":") + 1, str.length());
                        if (etTitle != null) {
                            etTitle.setText(rank);
                        }
                        mPerson.title = rank;
                        Log.d("devlog", "Rank:" + rank);
                    } else if (str.contains("LABEL;WORK;PREF")) {
                        String addr = str.substring(str.indexOf(":") + 1, str.length());
                        if (etAddress != null) {
                            etAddress.setText(addr);
                        }
                        mPerson.address = addr;
                        Log.d("devlog", "address:" + addr);
                    } else if (str.contains("FN")) {
                        String cname = str.substring(str.indexOf(":") + 1, str.length());
                        if (etName != null) {
                            etName.setText(cname);
                        }
                        mPerson.realname = cname;
                        Log.d("devlog", "cname:" + cname);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On a successful search with results, the first company's id is used; otherwise a company is
     * created under the searched name, and onCreateCompany continues the flow.
     */
    @Override
    public void onSearchCompany(boolean success, ArrayList<Company> companyList, String companyName, String message) {
        // 是否已存在数据库
        if (success && companyList != null && companyList.size() > 0) {
            mUserCompany.companyid = companyList.get(0).id;
            setUserCompany();
        } else {
            // 否
            // 创建公司
            mCompanyController.createCompany(companyName);
        }
    }

    @Override
    public void onSetCompany(boolean success, Company companyBean, String message) {

    }

    @Override
    public void onCreateCompany(boolean success, Company company, String message) {
        // A failed creation ends the flow without submitting the card.
        if (success) {
            // 名片信息
            mUserCompany.companyid = company.id;

            setUserCompany();
        }
    }

    /**
     * Sends the current form from getCompanyData as the update for mUserCompany.id;
     * onSetUserCompany handles the outcome.
     */
    protected void setUserCompany() {
        // 名片信息
        new UserCompanyController(this, this).setUserCompany(mUserCompany.id, UserCompanyController.getCompanyParams(getCompanyData()));
    }

    @Override
    public void onSetUserCompany(boolean success, UserCompany userCompany, String message) {

        // On success, the saved card goes back to the caller as JSON in the result extra with
        // RESULT_OK, and the screen closes; the review toast appears only for a
        // BusinessCardActivity. On failure, the message is shown and the screen stays open.
        if (success) {
            if (this instanceof BusinessCardActivity) {
                showCustomToast("您已提交验证, 在审核中.");
            }
            Intent intent = new Intent();
            intent.putExtra("result", new Gson().toJson(userCompany));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetUserCompanyList(boolean success, ArrayList<UserCompany> userCompanyList, String message) {
    }

    @Override
    public void onGetCompanyList(boolean success, ArrayList<UserCompany> userCompanyList, String message) {
    }

    /**
     * Copies name, mobile, telephone, title, address, email, company name and fax into
     * mUserCompany and returns that same instance; etWechat and etWebsite are not read.
     */
    public UserCompany getCompanyData() {
        String realname = etName.getText().toString();
        mUserCompany.realname = realname;

        String cellphone = etCellPhone.getText().toString();
        mUserCompany.cellphone = cellphone;

        String telephone = etTelephone.getText().toString();
        mUserCompany.telephone = telephone;

        String title = etTitle.getText().toString();
        mUserCompany.title = title;

        String address = etAddress.getText().toString();
        mUserCompany.address = address;

        String email = etEmail.getText().toString();
        mUserCompany.email = email;

        String corpname = etCompany.getText().toString();
        mUserCompany.corpname = corpname;

        String fax = etFax.getText().toString();
        mUserCompany.fax = fax;

        return mUserCompany;
    }

    /**
     * Overwrites only email, company and mobile in mPerson; the name and title that parseData set
     * keep their parsed values.
     */
    protected Person getRoledexData() {
        String email = etEmail.getText().toString();
        mPerson.email = email;

        String company = etCompany.getText().toString();
        mPerson.company = company;

        String phone = etCellPhone.getText().toString();
        mPerson.cellphone = phone;

        return mPerson;
    }

    @Override
    public void onGetCompanyDetail(boolean success, Company data, String message) {

    }

    @Override
    public void onGetPersonProfile(boolean success, Profile personProfile, String message) {

    }

    @Override
    public void onGetPersonDetail(boolean success, Person persons, String message) {

    }

    @Override
    public void onFeedback(boolean success, String message) {

    }

    @Override
    public void onGetPersonList(boolean success, ArrayList<Profile> personList, Pagination pagination, String message) {

    }

    @Override
    public void onSetPerson(boolean success, Person person, String message) {

    }

    @Override
    public void onSearchPerson(boolean result, ArrayList<Profile> persons, Pagination pagination, String message) {

    }

}
