/*
 * Wires each annotated view field of ProductDetailActivity to its view in the inflated layout,
 * then clears those fields again. bind looks up every view by resource id in source through the
 * finder and casts it to the field's declared type. unbind sets the same fields back to null, so
 * the activity holds no views afterwards. bind has to run after the layout exists, because every
 * lookup is a required one.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

import com.youth.banner.Banner;

/**
 * T is bounded by ProductDetailActivity, so this binder writes straight to that activity's
 * package-private fields with no reflection.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each one is immediately narrowed by castView.
    View view;
    // findRequiredView fails instead of returning null when the id is missing from source; the
    // quoted field name is only used to label that error.
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    // castView casts to the field's declared type, here Banner, and a view of another class at
    // this id fails here rather than at first use.
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.tv_product, "field 'tvProduct'");
    target.tvProduct = finder.castView(view, R.id.tv_product, "field 'tvProduct'");
    view = finder.findRequiredView(source, R.id.tv_exhibitor_no, "field 'tvExhibitorNo'");
    target.tvExhibitorNo = finder.castView(view, R.id.tv_exhibitor_no, "field 'tvExhibitorNo'");
    view = finder.findRequiredView(source, R.id.tv_brand_name, "field 'tvBrandName'");
    target.tvBrandName = finder.castView(view, R.id.tv_brand_name, "field 'tvBrandName'");
    view = finder.findRequiredView(source, R.id.tv_specifications, "field 'tvSpecifications'");
    target.tvSpecifications = finder.castView(view, R.id.tv_specifications, "field 'tvSpecifications'");
    // The field name and the id differ here: tvPrice is bound to tv_total_price, so renaming
    // either side needs both the layout and this line to agree.
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_total_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_favorite, "field 'tvFavorite'");
    target.tvFavorite = finder.castView(view, R.id.tv_favorite, "field 'tvFavorite'");
    // tvShoppingCart takes the tv_add_to_shopping_cart view, the button that adds the product to
    // the cart, not a cart summary.
    view = finder.findRequiredView(source, R.id.tv_add_to_shopping_cart, "field 'tvShoppingCart'");
    target.tvShoppingCart = finder.castView(view, R.id.tv_add_to_shopping_cart, "field 'tvShoppingCart'");
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow'");
    target.tvBuyNow = finder.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'");
    view = finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.iv_product, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.cart_img, "field 'cartImg'");
    target.cartImg = finder.castView(view, R.id.cart_img, "field 'cartImg'");
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
    view = finder.findRequiredView(source, R.id.tv_product_count, "field 'tvProductCount'");
    target.tvProductCount = finder.castView(view, R.id.tv_product_count, "field 'tvProductCount'");
    view = finder.findRequiredView(source, R.id.ll_boothid_container, "field 'llBoothidContainer'");
    target.llBoothidContainer = finder.castView(view, R.id.ll_boothid_container, "field 'llBoothidContainer'");
    view = finder.findRequiredView(source, R.id.tv_price_origin, "field 'tvPriceOrigin'");
    target.tvPriceOrigin = finder.castView(view, R.id.tv_price_origin, "field 'tvPriceOrigin'");
    view = finder.findRequiredView(source, R.id.tv_check_company, "field 'tvCheckCompany'");
    target.tvCheckCompany = finder.castView(view, R.id.tv_check_company, "field 'tvCheckCompany'");
    view = finder.findRequiredView(source, R.id.fl_cart_container, "field 'flCartContainer'");
    target.flCartContainer = finder.castView(view, R.id.fl_cart_container, "field 'flCartContainer'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
  }

  /**
   * unbind clears the same 19 fields that bind sets; a field added to bind but left out here would
   * keep its view alive after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mBanner = null;
    target.tvProduct = null;
    target.tvExhibitorNo = null;
    target.tvBrandName = null;
    target.tvSpecifications = null;
    target.tvPrice = null;
    target.tvDescription = null;
    target.tvFavorite = null;
    target.tvShoppingCart = null;
    target.tvBuyNow = null;
    target.ivProduct = null;
    target.cartImg = null;
    target.rlContainer = null;
    target.tvProductCount = null;
    target.llBoothidContainer = null;
    target.tvPriceOrigin = null;
    target.tvCheckCompany = null;
    target.flCartContainer = null;
    target.tvShare = null;
  }
}
