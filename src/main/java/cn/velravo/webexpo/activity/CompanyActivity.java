/*
 * Shows one exhibiting company: its logo, names, booth, address, phone and summary, a two-column
 * grid of its products, a favourite toggle and, in the butler style, an edit action. initViews
 * builds mExhibitor from intent extras and requests the product list. When neither an exhibitor
 * nor a company extra was passed, it also requests the company detail. Results come back through
 * onGetProductList and onGetCompanyDetail, and updateCompanyInfo redraws the company views from
 * mExhibitor after each change. Favourite state lives in mIsFavorited and is mirrored in
 * Preferences under the profile id. It is read once in initViews and rewritten only by the add and
 * remove callbacks.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.Preferences;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.base.BaseProductActivity;
import cn.velravo.webexpo.adapter.ProductAdapter;
import cn.velravo.webexpo.butler.activity.EditExhibitorActivity;
import cn.velravo.webexpo.callback.ICompanyCallback;
import cn.velravo.webexpo.callback.IFavoriteCallback;
import cn.velravo.webexpo.controller.CompanyController;
import cn.velravo.webexpo.controller.FavoriteController;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.UserCompany;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Pagination;

public class CompanyActivity extends BaseProductActivity
        implements IFavoriteCallback, ICompanyCallback {

    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_booth_no)
    TextView tvBoothNo;
    @Bind(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @Bind(R.id.tv_company_phone)
    TextView tvCompanyPhone;
    @Bind(R.id.rv_product)
    RecyclerViewForScrollView rvProduct;
    @Bind(R.id.tv_company_en)
    TextView tvCompanyEn;
    @Bind(R.id.iv_favorite)
    ImageView ivFavorite;
    @Bind(R.id.tv_summary)
    TextView tvSummary;
    @Bind(R.id.ll_exhibit_position_container)
    LinearLayout llExhibitPositionContainer;

    /**
     * Holds everything shown on the screen. initViews creates or decodes it, and the detail
     * callback and the edit result later replace its company_zh.
     */
    private Exhibitor mExhibitor;

    /**
     * True when the current profile has this company favourited. onClick uses it to decide whether
     * a tap adds or removes the favourite.
     */
    private boolean mIsFavorited;
    /**
     * Created with the activity object and given this activity twice. The activity receives the
     * controller's results through the IFavoriteCallback methods below.
     */
    private FavoriteController mFavoriteController = new FavoriteController(this, this);
    @Bind(R.id.tv_company_product)
    TextView tvCompanyProduct;
    @Bind(R.id.ll_product_container)
    LinearLayout llProductContainer;
    @Bind(R.id.ll_favorite_container)
    LinearLayout llFavoriteContainer;
    @Bind(R.id.tv_product)
    TextView tvProduct;
    @Bind(R.id.tv_worker)
    TextView tvWorker;
    @Bind(R.id.tv_add_to_potential_exhibitor)
    TextView tvAddToPotentialExhibitor;
    @Bind(R.id.ll_butler_container)
    LinearLayout llButlerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_company);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Default title; the EXHIBITION_BUTLER case below replaces it.
        setTitle("企业");

        // 仅展会和管家风格显示展位和产品
        if (Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.EXHIBITION
                && Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.BUTLER) {
            findViewById(R.id.ll_exhibit_position_container).setVisibility(View.GONE);
            findViewById(R.id.ll_product_container).setVisibility(View.GONE);
        }

        // SILK only relabels the product heading. EXHIBITION_BUTLER swaps the favourite row for
        // the butler row and puts the edit icon on the top bar's right button, whose click is
        // handled in onRightClicked.
        switch (Constants.APP_FLAVOR_2) {
            case SILK:
                tvCompanyProduct.setText("公司商城");
                break;
            case EXHIBITION_BUTLER:
                setTitle("展商信息");
                llFavoriteContainer.setVisibility(View.GONE);
                llButlerContainer.setVisibility(View.VISIBLE);
                mTopView.setRightBackground(R.drawable.edit_card);
                break;
            default:
                break;
        }

        // Source order: an "exhibitor" JSON extra wins. Otherwise a "company" JSON extra fills
        // company_zh and companyid. Otherwise the company is fetched by "companyid" (0 when
        // absent). In the last two cases every other Exhibitor field keeps its default.
        String exhibitorJson = getIntent().getStringExtra("exhibitor");
        if (!TextUtils.isEmpty(exhibitorJson)) {
            mExhibitor = new Gson().fromJson(exhibitorJson, Exhibitor.class);
        } else {
            mExhibitor = new Exhibitor();
            String companyJson = getIntent().getStringExtra("company");
            if (!TextUtils.isEmpty(companyJson)) {
                mExhibitor.company_zh = new Gson().fromJson(companyJson, Company.class);
                // Copies the id out of the parsed company so that the product request and the
                // favourite key below use it. companyJson must decode to a non-null Company here.
                mExhibitor.companyid = mExhibitor.company_zh.id;
            } else {
                // 获取 company 详情
                long companyId = getIntent().getLongExtra("companyid", 0);
                mExhibitor.companyid = companyId;
                // The detail arrives in onGetCompanyDetail, which fills company_zh and redraws;
                // until then the screen shows the id-only Exhibitor.
                new CompanyController(this, this).getCompanyDetail(companyId);
            }
        }

        // 获取参展企业产品列表
        mProductController.getProductList(0, 2, mExhibitor.companyid, -1, MainTabActivity.sEvent.id);

        // Draws with whatever mExhibitor holds at this point. On the id-only path the company
        // details are not known yet, so this first pass can hide address and phone until the
        // detail callback runs it again.
        updateCompanyInfo();

        // 展位号
        tvBoothNo.setText(mExhibitor.boothid);

        // Without a logged-in profile the stored flag is not read and mIsFavorited stays false.
        // The lookup uses the Preferences instance named by the profile id and a key made from the
        // company id. For example, profile 7 and company 42 read key "42" from instance "7", the
        // same pair the add and remove callbacks write.
        if (MainTabActivity.sProfile != null) {
            mIsFavorited = Preferences.getInstance(MainTabActivity.sProfile.id + "").getBoolean(mExhibitor.companyid + "");
            // Only the favourited icon is set here; otherwise the icon from the layout stays.
            if (mIsFavorited) {
                ivFavorite.setImageResource(R.drawable.shoucang_zhong);
            }
        }
    }

    /**
     * Redraws the company views from mExhibitor. Chinese fields win over English ones for address,
     * phone and summary, and the English ones are used only when company_zh is null.
     */
    private void updateCompanyInfo() {
        // The helper is given tvCompany and ivLogo first; when company_zh is present, the line
        // after it replaces tvCompany's text with the Chinese full name.
        Utils.setCompanyLogoAndName(mExhibitor, tvCompany, ivLogo);
        if (mExhibitor.company_zh != null) {
            tvCompany.setText(mExhibitor.company_zh.fullname);
        }
        if (mExhibitor.company_en != null) {
            tvCompanyEn.setText(mExhibitor.company_en.fullname);
        }
        // 详细地址和总机直播信息 等
        if (mExhibitor.company_zh != null) { // 先显示中文的
            showAddressAndTelephone(mExhibitor.company_zh.address, mExhibitor.company_zh.telephone);

            // 参展企业公司介绍
            tvSummary.setText(mExhibitor.company_zh.summary);
        } else if (mExhibitor.company_en != null) { // 再显示英文的
            showAddressAndTelephone(mExhibitor.company_en.address, mExhibitor.company_en.telephone);

            // 参展企业公司介绍
            tvSummary.setText(mExhibitor.company_en.summary);
        } else { // 企业无关信息，界面上隐藏通讯方式信息
            // With no company at all, both contact lines are hidden, while tvSummary and
            // tvCompanyEn keep their previous text.
            showAddressAndTelephone(null, null);
        }
    }

    @Override
    public void onRightClicked(View v) {
        // Acts only in the BUTLER style. The company goes out as JSON under "company" with request
        // code 400, which onActivityResult matches.
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
            Bundle bundle = new Bundle();
            bundle.putString("company", new Gson().toJson(mExhibitor.company_zh));
            startActivityForResult(EditExhibitorActivity.class, bundle, 400);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped here and never reach super, whatever the
        // request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 400:
                    // The editor gets the company as JSON but returns it as a Serializable extra.
                    // Only the company info views are refreshed from it.
                    mExhibitor.company_zh = (Company) data.getSerializableExtra("company");
                    updateCompanyInfo();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * Hides each line when its value is null or empty; otherwise it shows the value after a fixed
     * label. For example, address "Room 5" becomes "地址: Room 5", while a null phone hides
     * tvCompanyPhone. Visibility is set both ways because this runs again after every company
     * update.
     */
    private void showAddressAndTelephone(String companyAddress, String companyPhone) {
        if (TextUtils.isEmpty(companyAddress)) {
            tvCompanyAddress.setVisibility(View.GONE);
        } else {
            tvCompanyAddress.setVisibility(View.VISIBLE);
            tvCompanyAddress.setText("地址: " + companyAddress);
        }
        if (TextUtils.isEmpty(companyPhone)) {
            tvCompanyPhone.setVisibility(View.GONE);
        } else {
            tvCompanyPhone.setVisibility(View.VISIBLE);
            tvCompanyPhone.setText("电话: " + companyPhone);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onGetProductList(boolean success, final ArrayList<Product> products, Pagination pagination, String message) {
        // Each successful call builds a fresh adapter and a two-column grid, replacing any earlier
        // list. On failure the message is shown as a toast and the old list stays.
        if (success) {
            ProductAdapter productAdapter = new ProductAdapter(this, true);
            productAdapter.addAll(products);

            rvProduct.setLayoutManager(new GridLayoutManager(this, 2));
            rvProduct.setAdapter(productAdapter);
        } else {
            showCustomToast(message);
        }
    }

    /* Events */

    @Override
    public void onClick(View v) {
        // A booth tap opens the booth map for mExhibitor.boothid, and a tap on the favourite icon
        // toggles the favourite. Every other id goes to the base class.
        switch (v.getId()) {
            case R.id.tv_booth_no:
                Utils.viewBoothMap(this, mExhibitor.boothid);
                break;
            case R.id.iv_favorite:
                // Favouriting needs a logged-in user. Without one, a confirm screen opens and
                // nothing else happens.
                if (WebExpoApplication.getInstance().getUser_2() == null) {
                    // 没有登录，询问是否去登录
                    ConfirmActivity.startActivity(this, "您还没有登录，现在去登录？", "确定", "取消");
                    return;
                }
                // The flag is not flipped here. The icon, flag and stored preference change only
                // when the controller reports success, so a failed request leaves all three as
                // they were.
                if (mIsFavorited) {
                    // 取消收藏
                    mFavoriteController.removeFavorite(mExhibitor.companyid, 2);
                } else {
                    // 添加收藏
                    mFavoriteController.addFavorite(mExhibitor.companyid, 2, MainTabActivity.sEvent.id);
                }
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onRemoveFavorite(boolean success, String message) {
        // Keeps the flag, icon and stored preference in step, so the next opening of this company
        // reads the same state in initViews. On failure nothing changes and the message is
        // ignored.
        if (success) {
            mIsFavorited = false;
            ivFavorite.setImageResource(R.drawable.shoucang_normal);
            Preferences.getInstance(MainTabActivity.sProfile.id + "").putBoolean(mExhibitor.companyid + "", false);
        }
    }

    @Override
    public void onAddFavorite(boolean success, String message) {
        // Mirrors onRemoveFavorite with the filled icon and a stored true.
        if (success) {
            mIsFavorited = true;
            ivFavorite.setImageResource(R.drawable.shoucang_zhong);
            Preferences.getInstance(MainTabActivity.sProfile.id + "").putBoolean(mExhibitor.companyid + "", true);
        }
    }

    /**
     * The list callbacks of IFavoriteCallback are not used on this screen and do nothing.
     */
    @Override
    public void onGetFavoriteExhibitorList(boolean success, ArrayList<Company> favorites, String message) {

    }

    @Override
    public void onGetFavoriteEventList(boolean success, ArrayList<EventItem> favorites, String message) {

    }

    @Override
    public void onGetFavoriteProductList(boolean success, ArrayList<Product> favorites, String message) {

    }

    /**
     * Except for onGetCompanyDetail, the ICompanyCallback methods are likewise empty here.
     */
    @Override
    public void onSetCompany(boolean success, Company company, String message) {

    }

    @Override
    public void onGetCompanyDetail(boolean success, Company company, String message) {
        // Replaces only company_zh, so companyid, booth and the product list stay as initViews set
        // them. On failure the message is shown and the screen keeps its current data.
        if (success) {
            mExhibitor.company_zh = company;

            updateCompanyInfo();
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onCreateCompany(boolean success, Company company, String message) {

    }

    @Override
    public void onGetCompanyList(boolean success, ArrayList<UserCompany> companyList, String message) {

    }

    @Override
    public void onSearchCompany(boolean success, ArrayList<Company> companyList, String companyName, String message) {

    }
}
