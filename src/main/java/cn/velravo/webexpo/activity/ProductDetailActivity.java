/*
 * Shows one product passed in as JSON and lets the user favorite it, share it, or put it in the
 * shopping cart. initViews parses the intent's "product" extra into mProduct, fills the banner and
 * texts, reads the stored favorite flag and decides from the app flavor whether cart controls
 * appear. onClick sends taps to FavoriteController, the Cart singleton, sharing or other
 * activities. FavoriteController reports back through onAddFavorite and onRemoveFavorite, which
 * update the label, mIsFavorited and the per-profile preference together. onResume and adding to
 * the cart both refresh the cart badge and counter from Cart's total quantity.
 */
package cn.velravo.webexpo.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.pattern.widget.GlideImageLoader;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calbetor.shoppingcart.model.Cart;
import cn.calbetor.shoppingcart.model.Product;
import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.callback.IFavoriteCallback;
import cn.velravo.webexpo.controller.FavoriteController;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.AnimationUtils;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

public class ProductDetailActivity extends WebExpoActivity implements IFavoriteCallback {

    @Bind(R.id.banner)
    Banner mBanner;
    @Bind(R.id.tv_product)
    TextView tvProduct;
    @Bind(R.id.tv_exhibitor_no)
    TextView tvExhibitorNo;
    @Bind(R.id.tv_brand_name)
    TextView tvBrandName;
    @Bind(R.id.tv_specifications)
    TextView tvSpecifications;
    @Bind(R.id.tv_total_price)
    TextView tvPrice;
    @Bind(R.id.tv_description)
    TextView tvDescription;
    @Bind(R.id.tv_favorite)
    TextView tvFavorite;
    @Bind(R.id.tv_add_to_shopping_cart)
    TextView tvShoppingCart;
    @Bind(R.id.tv_buy_now)
    TextView tvBuyNow;
    @Bind(R.id.iv_product)
    ImageView ivProduct;
    @Bind(R.id.cart_img)
    ImageView cartImg;
    @Bind(R.id.rl_container)
    RelativeLayout rlContainer;
    @Bind(R.id.tv_product_count)
    TextView tvProductCount;
    @Bind(R.id.ll_boothid_container)
    LinearLayout llBoothidContainer;
    @Bind(R.id.tv_price_origin)
    TextView tvPriceOrigin;
    @Bind(R.id.tv_check_company)
    TextView tvCheckCompany;
    @Bind(R.id.fl_cart_container)
    FrameLayout flCartContainer;
    @Bind(R.id.tv_share)
    TextView tvShare;

    private Product mProduct;

    /**
     * This object is both the context and the callback, so favorite results arrive in this class's
     * IFavoriteCallback methods.
     */
    private FavoriteController mFavoriteController = new FavoriteController(this, this);

    /**
     * Decides whether a tap on tvFavorite adds or removes the favorite, and must stay in step with
     * the stored preference.
     */
    private boolean mIsFavorited;
    /**
     * Starts as true but is overwritten in initViews; it gates the cart views, the cart refresh in
     * onResume and the right-hand top button.
     */
    private boolean mShowCart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_product_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("产品详情");
        // Setting the banner height to the screen width gives the image slider a height equal to
        // the screen width.
        mBanner.getLayoutParams().height = mScreenWidth;
        mBanner.invalidate();

        // Everything below reads mProduct, so the "product" extra must hold a product JSON string;
        // Gson returns null for a null string.
        mProduct = new Gson().fromJson(getIntent().getStringExtra("product"), Product.class);
        LogUtil.d("product:" + getIntent().getStringExtra("product"));
        // With zero or one slider image no indicator is shown; with, say, three images circle dots
        // appear.
        if(mProduct.sliderurls.size() <= 1) {
            mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        } else {
            mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        }
        mBanner.setDelayTime(5000);
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        if(mProduct.sliderurls.size() > 0) {
            mBanner.setImages(mProduct.sliderurls);
        } else {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(mProduct.coverurl);
            mBanner.setImages(urls);
        }
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();

        tvProduct.setText(mProduct.name);
        // The price is divided by 100.0 before formatting, so a stored 1999 becomes 19.99.
        tvPrice.setText("¥ " + Utility.formatDouble2(mProduct.price / 100.0));
        // setFlags replaces every paint flag, so anti-aliasing is set again next to the
        // strike-through that marks the original price.
        tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvPriceOrigin.setText("¥ " + Utility.formatDouble2(mProduct.oprice / 100.0));
        tvBrandName.setText("品牌: " + mProduct.brand);
        // An empty specification hides its row instead of showing a bare label.
        if(!TextUtils.isEmpty(mProduct.scale)) {
            tvSpecifications.setText("规格: " + mProduct.scale);
        } else {
            tvSpecifications.setVisibility(View.GONE);
        }
        tvDescription.setText(mProduct.summary);
        // Without a booth id the whole booth row is hidden, so its tap target goes too.
        if(TextUtils.isEmpty(mProduct.boothid)) {
            findViewById(R.id.ll_boothid_container).setVisibility(View.GONE);
        } else {
            tvExhibitorNo.setText(mProduct.boothid);
        }
        // The favorite flag is read only when a profile exists, from a preference store named by
        // profile id under a key of the product id.
        if(MainTabActivity.sProfile != null) {
            mIsFavorited = Preferences.getInstance(""+MainTabActivity.sProfile.id).getBoolean(""+mProduct.id);
            if(mIsFavorited) {
                tvFavorite.setText("已收藏");
                tvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shoucang_zhong, 0, 0);
            }
        }

        // Cart and prices are shown only in the SILK and EXPOPLUS flavors; every other flavor
        // hides them below.
        mShowCart = Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.SILK || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR
                .EXPOPLUS;

        if(!mShowCart) {
            ivProduct.setVisibility(View.GONE);
            tvShoppingCart.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            tvPriceOrigin.setVisibility(View.GONE);
            findViewById(R.id.fl_cart_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void onRightClicked(View v) {
        // The top-right button opens the cart only when cart features are enabled for this flavor.
        if(mShowCart) {
            startActivity(ShoppingCartActivity.class);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mShowCart) {
            updateCartUI();
        }
    }

    private void updateCartUI() {
        //更新购物车状态
        if(Cart.getInstance(Product.class).getTotalQuantity() != 0) {
            mTopView.setRightCompoundDrawables(
                    R.drawable.shopping_red, R.drawable.red_circle,
                    0, 0
            );
        } else {
            mTopView.setRightCompoundDrawables(
                    R.drawable.shopping_red, 0,
                    0, 0
            );
        }
        updateProductCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exhibitor_no:
                // Opens the map for this product's booth.
                Utils.viewBoothMap(this, mProduct.boothid);
                break;
            case R.id.tv_check_company:
                Bundle bundle = new Bundle();
                bundle.putLong("companyid", mProduct.companyid);
                startActivity(CompanyActivity.class, bundle);
                break;
            case R.id.cart_img:
                startActivity(ShoppingCartActivity.class);
                break;
            case R.id.tv_favorite:
                // With no logged-in user, a confirm dialog offering login is shown instead of
                // changing the favorite.
                if(WebExpoApplication.getInstance().getUser_2() == null) {
                    ConfirmActivity.startActivity(this, "您还没有登录，现在去登录？", "确定", "取消");
                } else {
                    // Neither branch changes mIsFavorited itself; only a successful callback flips
                    // it, so a failed request leaves the label as it was.
                    if(mIsFavorited) {
                        // 取消收藏
                        mFavoriteController.removeFavorite(mProduct.id, 3);
                    } else {
                        // 添加收藏
                        mFavoriteController.addFavorite(mProduct.id, 3, MainTabActivity.sEvent.id);
                    }
                }
                break;
            case R.id.tv_share:
                shareToFriends();
                break;
            case R.id.tv_add_to_shopping_cart:
                // Adds one unit, runs the fly-to-cart animation from the product image to the cart
                // icon, then refreshes the badge and counter.
                Cart.getInstance(Product.class).add(mProduct, 1);
                AnimationUtils.AddToShopingCart(ivProduct, cartImg, this, rlContainer, 1);
                updateCartUI();
                break;
            case R.id.tv_buy_now:
                // Buy now also adds one unit, then goes straight to the cart screen instead of
                // animating.
                Cart.getInstance(Product.class).add(mProduct, 1);
                startActivity(ShoppingCartActivity.class);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void shareToFriends() {
        // Sharing also requires login and shows the same login prompt.
        if(WebExpoApplication.getInstance().getUser_2() == null) {
            ConfirmActivity.startActivity(this, "您还没有登录，现在去登录？", "确定", "取消");
        } else {
            // The share link is the configured base share URL plus "product/item?id=" and the
            // product id.
            ShareUtils.showShare(
                    this,
                    HttpConfig.getBaseShareUrl() + "product/item?id=" + mProduct.id,
                    mProduct.name,
                    mProduct.summary,
                    ShareUtils.getShareLogo(this),
                    true
            );
        }
    }

    private void updateProductCount() {
        // The count is captured now, so the delayed text shows the quantity at this moment, not at
        // the time it runs.
        final int count = Cart.getInstance(Product.class).getTotalQuantity();
        // The text changes after one second while visibility changes at once; when adding the
        // first item, the counter appears immediately and shows 1 only after the delay.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvProductCount.setText(count+"");
            }
        }, 1000);
        if (count > 0) {
            tvProductCount.setVisibility(View.VISIBLE);
        } else {
            tvProductCount.setVisibility(View.GONE);
        }
    }

    /**
     * On failure nothing changes and the message is ignored; on success the label, icon, flag and
     * stored preference all revert together.
     */
    @Override
    public void onRemoveFavorite(boolean success, String message) {
        if(success) {
            tvFavorite.setText("收藏");
            mIsFavorited = false;
            tvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shoucang_normal, 0, 0);
            // Writing here assumes MainTabActivity.sProfile is non-null, because its id names the
            // preference store.
            Preferences.getInstance(""+MainTabActivity.sProfile.id).putBoolean(""+mProduct.id, false);
        }
    }

    /**
     * This mirrors onRemoveFavorite, marking the product as favorited in both the UI and the
     * per-profile preference.
     */
    @Override
    public void onAddFavorite(boolean success, String message) {
        if(success) {
            tvFavorite.setText("已收藏");
            mIsFavorited = true;
            tvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shoucang_zhong, 0, 0);
            Preferences.getInstance(""+MainTabActivity.sProfile.id).putBoolean(""+mProduct.id, true);
        }
    }

    /**
     * The three list callbacks come with IFavoriteCallback; this screen requests no lists, so they
     * do nothing.
     */
    @Override
    public void onGetFavoriteProductList(boolean success, ArrayList<Product> favorites, String
            message) {

    }

    @Override
    public void onGetFavoriteExhibitorList(boolean success, ArrayList<Company> favorites, String
            message) {

    }

    @Override
    public void onGetFavoriteEventList(boolean success, ArrayList<EventItem> favorites, String
            message) {

    }

}
