/*
 * Shows a paged list of products for the current company and event, each row with cover, name and
 * brand. onRefresh and onLoadMore both request the page stored in mPageArray for the current tab.
 * onGetProductList then appends the results without duplicates, stores the next page number and
 * switches between the list and an empty-state text. Tapping a row serialises the product to JSON
 * and opens the detail screen with it.
 */
package cn.velravo.webexpo.assistant.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.fragment.BaseListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.ProductDetailActivity;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.ProductController;
import cn.velravo.webexpo.model.ProductCategory;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.util.NetworkUtils;

/**
 * 产品一览
 */
public class ProductFragment extends BaseListFragment implements IProductCallback {

    /**
     * Results from this controller come back to onGetProductList on this fragment.
     */
    private ProductController mProductController = new ProductController(mActivity, this);

    // Activity related ====================================
    @Override
    protected void initViews() {
        super.initViews();
        // Each row shows cover, name and brand; the booth-number view in the shared row layout is
        // hidden.
        mAdapter = new BaseRecyclerViewAdapter<Product>(mActivity, new ArrayList<Product>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Product product = getItem(position);

                ImageView picture = holder.get(R.id.picture);
                TextView tvName = holder.get(R.id.tv_name);
                TextView tvSummary = holder.get(R.id.tv_summary);
                TextView tvBoothNo = holder.get(R.id.tv_expo_no);

                NetworkUtils.displayPicture(product.coverurl, picture);
                tvName.setText(product.name);
                // The label "品牌：" ("Brand:") is placed before the brand value.
                tvSummary.setText("品牌：" + product.brand);
                tvBoothNo.setVisibility(View.GONE);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_product, parent, false);
            }
        };
        // The whole row is clickable; the value passed to the listener is serialised with Gson and
        // sent under the "product" key, which ProductDetailActivity has to read with the same key.
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {

            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Bundle bundle = new Bundle();
                bundle.putString("product", new Gson().toJson(value));
                startActivity(ProductDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    // IRefreshCallback ====================================

    @Override
    public void onRefresh() {
        // Skips the refresh while the fragment is not attached or has no view, because the reply
        // would update views.
        if (mView != null && isAdded()) {
            // Paging state is reset before the request, so the refresh asks for the first page
            // again instead of the next one.
            resetLoadState();
            getProductList();
        }
    }

    @Override
    public void onLoadMore() {
        getProductList();
    }

    // CRUD ====================================
    protected void getProductList() {
        // The page number comes from the current tab's slot in mPageArray, which onGetProductList
        // advances after each successful reply.
        mProductController.getProductList(mPageArray[mCurrentTabPosition], 3, MainTabActivity.sCompanyId, -1, MainTabActivity.sEvent.id);
    }

    // IProductCallback ---------------------
    @Override
    public void onGetProductList(boolean success, ArrayList<Product> products, Pagination pagination, String message) {
        // Called on both success and failure so the base list stops its loading state either way.
        onLoadfinished();
        if (success) {
            // add to adapter list
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (mPageArray[mCurrentTabPosition] == -1) {
                isHasLoadedAll = true;
            }
            // Skips duplicates, so fetching a page that overlaps items already shown does not list
            // them twice.
            mAdapter.addAllWithoutDuplicate(products);
        } else {
            // show error message
            showCustomToast(message);
        }
        // Checked after both success and failure, so a failed first load also shows the
        // empty-state text.
        if (mAdapter.getItemCount() == 0) {
            tvNoContent = (TextView) findViewById(R.id.tv_no_content);
            tvNoContent.setText("还没有发布产品");
            tvNoContent.setVisibility(View.VISIBLE);

            // The container is looked up each time and only changed when the layout has one.
            if (findViewById(R.id.ll_product_container) != null) {
                findViewById(R.id.ll_product_container).setVisibility(View.GONE);
            }
        } else {
            tvNoContent.setVisibility(View.GONE);

            if (findViewById(R.id.ll_product_container) != null) {
                findViewById(R.id.ll_product_container).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onGetProductCategoryList(boolean success, ArrayList<ProductCategory> productCategories, Pagination pagination, String message) {

    }

    @Override
    public void onSearchProduct(boolean success, ArrayList<Product> products, String message) {

    }

    @Override
    public void onGetProductDetail(boolean success, Product product, String message) {

    }

    @Override
    public void onSetProduct(boolean success, Product product, String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped here without reaching the base class.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // A successful result for request code 444 reloads the list from the first page
                // through onRefresh.
                case 444:
                    onRefresh();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }
}
