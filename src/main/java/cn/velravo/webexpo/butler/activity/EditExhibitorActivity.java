/*
 * Lets the user edit a company's exhibitor profile and save it. The company comes in as JSON under
 * the "company" extra, and its fields fill the form. Province and city names are looked up in
 * static maps built from a resource array. The country label comes from three parallel resource
 * arrays. Country and city are chosen in separate picker activities, whose results are written
 * straight into the company object. On submit, the text fields are copied into that same object,
 * which is sent through CompanyController. The onSetCompany callback then returns the saved
 * company to the caller and closes the screen.
 */
package cn.velravo.webexpo.butler.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.pattern.util.PixelUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.CityActivity;
import cn.velravo.webexpo.activity.CountryActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.callback.ICompanyCallback;
import cn.velravo.webexpo.controller.CompanyController;
import cn.velravo.webexpo.model.Area;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.UserCompany;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import network.user.util.NetworkUtils;

/**
 * 功能：修改展商信息
 */
public class EditExhibitorActivity extends WebExpoActivity implements ICompanyCallback {
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;     // 头像
    @Bind(R.id.et_company)
    EditText etCompany;     // 公司
    @Bind(R.id.et_company_summary)
    EditText etCompanySummary;      // 公司简称
    @Bind(R.id.et_address)
    EditText etAddress;             // 公司地址
    @Bind(R.id.et_telephone)
    EditText etTelephone;           // 电话
    @Bind(R.id.et_email)
    EditText etEmail;               // 邮箱
    @Bind(R.id.et_fax)
    EditText etFax;                 // 传真
    @Bind(R.id.et_web_address)
    EditText etWebAddress;          // 网址
    @Bind(R.id.et_country)
    EditText etCountry;             // 国家
    @Bind(R.id.et_city)
    EditText etCity;                // 城市
    @Bind(R.id.et_summary)
    EditText etSummary;             // 简介
    @Bind(R.id.iv_business_card)
    ImageView ivBusinessCard;       //名片拍摄
    @Bind(R.id.tv_submit)
    TextView tvSubmit;              // 保存
    @Bind(R.id.ll_take_business_card_container)
    LinearLayout llTakeBusinessCardContainer;

    /**
     * These request codes tell onActivityResult which picker, country or province/city, is
     * returning.
     */
    private static final int REQUEST_CODE_COUNTRY_CODE = 400;
    private static final int REQUEST_CODE_PROVINCE_CITY = 401;
    /**
     * The three collections are static, so all instances share them. mAreaArray holds every parsed
     * row. mProvinceMap holds the level-0 rows by id, in resource order. mCityMap holds the
     * level-1 rows grouped under their parent id.
     */
    public static ArrayList<Area> mAreaArray = new ArrayList<>();
    public static LinkedHashMap<String, Area> mProvinceMap = new LinkedHashMap<>();
    public static HashMap<String, ArrayList<Area>> mCityMap = new HashMap<>();

    /**
     * This single object is edited in place by onActivityResult and getCompany, and it is the
     * object that gets submitted.
     */
    private Company mCompany;

    /**
     * The controller reports back through this activity's ICompanyCallback methods; of these, only
     * onSetCompany acts.
     */
    private CompanyController mCompanyController = new CompanyController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_edit_exhibitor);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("修改展商信息");
        // The area maps must be filled before getAreaName runs below, or the city field falls back
        // to its default text.
        initArea();
        String company = getIntent().getStringExtra("company");
        // The caller must pass the company as a Gson-compatible JSON string under the "company"
        // extra.
        mCompany = new Gson().fromJson(company, Company.class);
        // 设置参展商数据
        NetworkUtils.displayPicture(mCompany.logourl, R.drawable.default_img, ivAvatar, PixelUtil.dp2px(90.0F));
        etCompany.setText(mCompany.fullname);
        etCompanySummary.setText(mCompany.abbrname);
        etAddress.setText(mCompany.address);
        etTelephone.setText(mCompany.telephone);
        etEmail.setText(mCompany.email);
        etFax.setText(mCompany.fax);
        etWebAddress.setText(mCompany.urlsite);
        etCountry.setText(getCountryInfo());
        etCity.setText(getAreaName());
        etSummary.setText(mCompany.summary);
    }

    /**
     * If either the province or the city cannot be resolved, the fixed Beijing text is shown,
     * which uses a full-width comma. Otherwise the result is "province, city". For example, if the
     * province id is in the map but the company's city id is not in that province's list, the
     * fallback is used.
     */
    private String getAreaName() {
        String provinceName = getProvinceName();
        String cityName = getCityName();
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)) {
            return "北京，北京市";
        }
        return provinceName + ", " + cityName;
    }

    private String getProvinceName() {
        // The int province id is turned into a string key so it can match the string ids parsed
        // from the resource rows.
        Area provinceArea = mProvinceMap.get(String.valueOf(mCompany.province));
        if (provinceArea != null) {
            return provinceArea.name;
        } else {
            return "";
        }
    }

    private String getCityName() {
        String provinceKey = String.valueOf(mCompany.province);
        if (mCityMap.get(provinceKey) != null) {
            ArrayList<Area> cityAreas = mCityMap.get(provinceKey);
            for (Area cityArea : cityAreas) {
                // The string id is parsed before comparing, so leading zeros do not matter: "0101"
                // matches a city value of 101.
                if (Integer.valueOf(cityArea.id) == mCompany.city) {
                    return cityArea.name;
                }
            }
        }
        return "";
    }

    /**
     * Each resource row must have at least four comma-separated parts: id, name, parent id and
     * level. For example, the row "12,Name,0,0" is stored as a province with key "12". A level-1
     * row whose parent is "12" is added to mCityMap under "12".
     */
    private void initArea() {
        String[] areaMapArray = getResources().getStringArray(R.array.area_map_array);
        for (String str : areaMapArray) {
            String[] areaInfos = str.split(",");
            Area area = new Area();
            area.id = areaInfos[0];
            area.name = areaInfos[1];
            area.pid = areaInfos[2];
            area.lvl = Integer.valueOf(areaInfos[3]);
            mAreaArray.add(area);

            // Only levels 0 and 1 are indexed; rows of any other level are kept in mAreaArray
            // only.
            switch (area.lvl) {
                case 0:
                    mProvinceMap.put(area.id, area);
                    break;
                case 1:
                    // The city list for a parent is created the first time that parent appears,
                    // and cities keep their order from the resource array.
                    ArrayList<Area> areaList = mCityMap.get(area.pid);
                    if (areaList == null) {
                        areaList = new ArrayList<>();
                        mCityMap.put(area.pid, areaList);
                    }
                    areaList.add(area);
                    break;
            }
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * The submit button is handled here, along with the country and city fields and their
     * containers, which open the pickers. Any other view ID is passed to the base class.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                Company company = getCompany();
                // Only the company name is required; the other fields may be submitted empty.
                if (TextUtils.isEmpty(company.fullname)) {
                    showCustomToast("请输入公司名称");
                } else {
                    // Saving happens asynchronously, and the outcome arrives in onSetCompany.
                    mCompanyController.setCompany(company);
                }
                break;
            case R.id.ll_country_container:
            case R.id.et_country:
                startActivityForResult(CountryActivity.class, REQUEST_CODE_COUNTRY_CODE);
                break;
            case R.id.ll_city_container:
            case R.id.et_city:
                startActivityForResult(CityActivity.class, REQUEST_CODE_PROVINCE_CITY);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns before any case is handled, so the company and form
        // stay unchanged and super is not called.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_COUNTRY_CODE:
                mCompany.countrycode = data.getStringExtra("countrycode");
                // "county" holds the international dialing code that getCountryInfo matches; it
                // comes back as a string, like province and city.
                mCompany.county = Integer.valueOf(data.getStringExtra("county"));
                // The displayed text comes from the picker's "result" extra rather than being
                // rebuilt with getCountryInfo.
                etCountry.setText(data.getStringExtra("result"));
                break;
            case REQUEST_CODE_PROVINCE_CITY:
                // The picker returns province and city as numeric strings. Integer.valueOf rejects
                // anything else with a NumberFormatException.
                mCompany.province = Integer.valueOf(data.getStringExtra("province"));
                mCompany.city = Integer.valueOf(data.getStringExtra("city"));
                etCity.setText(data.getStringExtra("result"));
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * The three arrays are read as parallel by index. The first dial code equal to the company's
     * county gives the label. For example, if county is 44 and index 5 holds "44", the result is
     * countryNames[5] + "(" + countryCodes[5] + " +44)". If nothing matches, an empty string is
     * returned.
     */
    private String getCountryInfo() {
        String counntryInfo = "";
        Resources res = getResources();
        String[] internationNumberCodes = res.getStringArray(R.array.international_code_array);
        String[] countryCodes = res.getStringArray(R.array.country_code_array);
        String[] countryNames = res.getStringArray(R.array.country_name_cn_array);
        for (int i = 0; i < internationNumberCodes.length; i++) {
            String code = internationNumberCodes[i];
            if (TextUtils.equals(String.valueOf(mCompany.county), code)) {
                counntryInfo = countryNames[i] + "(" + countryCodes[i] + " +" + code + ")";
                break;
            }
        }
        return counntryInfo;
    }

    /**
     * Eight text fields are copied into mCompany, and that same object is returned. Country,
     * province and city are not read from their text fields; they are set in onActivityResult
     * instead.
     */
    private Company getCompany() {
        mCompany.fullname = etCompany.getText().toString();
        mCompany.abbrname = etCompanySummary.getText().toString();
        mCompany.address = etAddress.getText().toString();
        mCompany.telephone = etTelephone.getText().toString();
        mCompany.email = etEmail.getText().toString();
        mCompany.fax = etFax.getText().toString();
        mCompany.urlsite = etWebAddress.getText().toString();
        mCompany.summary = etSummary.getText().toString();
        return mCompany;
    }

    /**
     * This callback and the other empty ones are left blank; this screen uses the controller only
     * for setCompany.
     */
    @Override
    public void onGetCompanyList(boolean success, ArrayList<UserCompany> companys, String msg) {

    }

    @Override
    public void onGetCompanyDetail(boolean success, Company company, String msg) {

    }

    /**
     * On success, the company returned by the controller goes back to the caller under "company"
     * with RESULT_OK, and the screen closes. On failure, the message is shown and the form stays
     * open for another try.
     */
    @Override
    public void onSetCompany(boolean success, Company company, String msg) {
        if (success) {
            showCustomToast("保存成功");
            Intent intent = new Intent();
            intent.putExtra("company", company);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showCustomToast(msg);
        }
    }

    @Override
    public void onCreateCompany(boolean success, Company company, String msg) {

    }

    @Override
    public void onSearchCompany(boolean success, ArrayList<Company> companys, String userId, String msg) {

    }
}
