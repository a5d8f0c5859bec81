/*
 * Shows products as swipeable pages in a ViewPager with a "current/total" indicator, and each page
 * offers buy-now and detail navigation. initEvents asks ProductController for a product list. The
 * result arrives in onGetProductList, which rebuilds viewList with one inflated page per product
 * and installs a new ViewPagerAdapter over it. ButterKnife binds the view fields in onCreateView
 * and nulls them in onDestroyView, and the product callback checks vpProduct for null, so a
 * response that arrives after the view is gone is dropped.
 */
package cn.velravo.webexpo.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.calbetor.shoppingcart.model.Cart;
import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.ProductDetailActivity;
import cn.velravo.webexpo.activity.ShoppingCartActivity;
import cn.velravo.webexpo.adapter.ViewPagerAdapter;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.ProductController;
import cn.velravo.webexpo.model.ProductCategory;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;

public class DiscoveryFragment extends WebExpoFragment implements IProductCallback {

    @Bind(R.id.vp_product)
    ViewPager vpProduct;
    @Bind(R.id.tv_index)
    TextView tvIndex;
    @Bind(R.id.fragment_base_list_container)
    LinearLayout fragmentBaseListContainer;
    /**
     * Holds the pages currently shown; onGetProductList refills it, and the page listener reads
     * its size for the indicator.
     */
    final List<View> viewList = new ArrayList<>();

    private ProductController mProductController = new ProductController(mActivity, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_discovery, container, false);
        // Binds the annotated fields to the view that the base class returns.
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        ViewPager pViewPager = (ViewPager) findViewById(R.id.vp_product);
        pViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting the third of five pages shows 3/5.
                tvIndex.setText((position + 1) + "/" + viewList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Requests the list with fixed arguments once per initEvents; it is not refreshed on
        // resume.
        mProductController.getProductList(0, 3, 1468914936L, -1, 1487991173, -1);
    }

    @Override
    public void onGetProductCategoryList(boolean success, ArrayList<ProductCategory> productCategories, Pagination pagination, String message) {

    }

    @Override
    public void onGetProductList(boolean success, ArrayList<Product> products, Pagination pagination, String message) {
        if(success) {
            // ButterKnife.unbind in onDestroyView nulls vpProduct, so a response after the view is
            // destroyed stops here.
            if (vpProduct == null) {
                return;
            }
            // Cleared first so a repeated response replaces the pages instead of appending to
            // them.
            viewList.clear();
            for(final Product product : products) {
                View convertView = LayoutInflater.from(mActivity).inflate(R.layout.adapter_item_discover_product, vpProduct, false);
                TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
                TextView tvBrand = ViewHolder.get(convertView, R.id.tv_brand);
                TextView tvPrice = ViewHolder.get(convertView, R.id.tv_price);
                TextView tvPriceOrigin = ViewHolder.get(convertView, R.id.tv_price_origin);
                TextView tvBuyNow = ViewHolder.get(convertView, R.id.tv_buy_now);
                ImageView ivProduct = ViewHolder.get(convertView, R.id.iv_product);
                // Makes each product image at least mScreenWidth pixels tall.
                ivProduct.setMinimumHeight(mScreenWidth);
                tvName.setText(product.name);
                tvBrand.setText(product.brand);
                // Prices are divided by 100.0 before formatting, so a price of 12990 becomes 129.9
                // before Utility.formatDouble2 formats it.
                tvPrice.setText("¥ " + Utility.formatDouble2(product.price / 100.0));
                // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so
                // the original price is drawn crossed out.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPriceOrigin.setText("¥ " + Utility.formatDouble2(product.oprice / 100.0));

                ImageLoader.getInstance().displayImage(product.coverurl, ivProduct, ImageLoadOptions.getOptions());

                viewList.add(convertView);

                tvBuyNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap adds one more unit of this product to the shared Product cart
                        // and then opens the cart screen.
                        Cart.getInstance(Product.class).add(product, 1);
                        LogUtil.d("zhengzj productcart:" + new Gson().toJson(Cart.getInstance(Product.class).getProducts()));
                        startActivity(ShoppingCartActivity.class);
                    }
                });

                ViewHolder.get(convertView, R.id.ll_root_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The detail screen receives the whole product as Gson JSON under the key
                        // product.
                        bundle.putString("product", new Gson().toJson(product));
                        startActivity(ProductDetailActivity.class, bundle);
                    }
                });
            }
            vpProduct.setAdapter(new ViewPagerAdapter(viewList));
            // With no products the indicator is blank; otherwise it counts from the pager's
            // current item, so four products on a fresh adapter show 1/4.
            tvIndex.setText(viewList.isEmpty() ? "" : (vpProduct.getCurrentItem() + 1) + "/" + viewList.size());
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onSearchProduct(boolean success, ArrayList<Product> products, String message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and onGetProductList relies on that to detect a
        // destroyed view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onGetProductDetail(boolean success, Product product, String message) {

    }

    @Override
    public void onSetProduct(boolean success, Product product, String message) {

    }

}
