/*
 * Older product list screen that pairs a side list of words from the product_list string array
 * with a product adapter, and fetches product pages for the current event. Tapping a word
 * highlights it, records it, clears the products and fetches again. Refresh and load-more page
 * with mStart as the cursor. Results arrive in onGetProductList, which advances paging, fills the
 * adapter and switches the empty message; the other callbacks do nothing.
 */
package cn.velravo.webexpo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.pattern.BaseListActivity;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.adapter.ProductAdapter;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.ProductController;
import cn.velravo.webexpo.model.ProductCategory;

import java.util.ArrayList;
import java.util.Arrays;

import network.user.model.Pagination;

/**
 * 产品列表界面(旧)
 */
public class ProductListOldActivity extends BaseListActivity implements IProductCallback {

    protected ProductController mProductController = new ProductController(this, this);

    /**
     * Side list of words; the layout may lack it, which is why the adapter is set only when it is
     * found.
     */
    ListView lvProductType;

    private String mWord;
    /**
     * Starts at -1 and is passed unchanged with every list request.
     */
    protected int mIsRcmd = -1;
    /**
     * Index of the highlighted word; it starts at 0, so the first word is highlighted, matching
     * mWord = productList[0].
     */
    private int mIndustrySelectedPosition;

    TextView tvNoContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_product_list_old);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle(getString(R.string.product));

        lvProductType = (ListView) findViewById(R.id.lv_product_type);
        tvNoContent = (TextView) findViewById(R.id.tv_no_content);

        if (this instanceof ProductListOldActivity) {
            mIsGridView = false;
        } else {
            mIsGridView = true;
        }

        mAdapter = new ProductAdapter(this, mIsGridView);

        // 初始化行业类型选择列表
        final String[] productList = getResources().getStringArray(R.array.product_list);
        // The product_list array must hold at least one entry, or indexing element 0 throws.
        mWord = productList[0];
        final BaseListAdapter<String> adapter = new BaseListAdapter<String>(this, Arrays.asList(productList)) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // Rows are inflated only when there is no recycled view to reuse.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.adapter_item_product_type, parent, false);
                }

                String type = getItem(position);
                TextView tvProductName = (TextView) ViewHolder.get(convertView, R.id.tv_product_name);
                tvProductName.setText(type);

                // The selected word gets a white background and accent text; all other words get
                // the global background and primary text color.
                if (position == mIndustrySelectedPosition) {
                    tvProductName.setBackgroundColor(Color.WHITE);
                    tvProductName.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    tvProductName.setBackgroundColor(getResources().getColor(R.color.global_bg));
                    tvProductName.setTextColor(getResources().getColor(R.color.primary_text_color));
                }

                return convertView;
            }
        };
        adapter.setOnInViewClickListener(R.id.tv_product_name, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                // Stores the tapped index and calls notifyDataSetChanged so every row redraws with
                // the new highlight, then clears the products and fetches again.
                mIndustrySelectedPosition = position;
                adapter.notifyDataSetChanged();
                mWord = (String) value;
                mAdapter.clear();
                getProductList();
            }
        });
        if (lvProductType != null)
            lvProductType.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    // CALLBACK METHODS

    @Override
    public void onGetProductCategoryList(boolean success, ArrayList<ProductCategory> productCategories, Pagination page, String tip) {
        /* Nothing to do */
    }

    /**
     * Same guard as the newer screen: no request while MainTabActivity.sEvent is null. The request
     * carries the start, mIsRcmd and the event id, with no category id.
     */
    protected void getProductList() {
        if (MainTabActivity.sEvent != null)
            mProductController.getProductList(mStart, 2, -1L, mIsRcmd, MainTabActivity.sEvent.id);
    }

    @Override
    public void onGetProductList(boolean success, ArrayList<Product> products, Pagination page, String tip) {
        // Ends the base class's loading state before the result is checked, on failure too.
        onLoadfinished();
        if (success) {
            // A page.next of -1 marks the last page and sets isHasLoadedAll.
            mStart = page.next;
            if (mStart == -1) {
                isHasLoadedAll = true;
            }
            mAdapter.addAllWithoutDuplicate(products);
        } else {
            showCustomToast(tip);
        }

        if (mAdapter.getItemCount() == 0) {
            tvNoContent = (TextView) findViewById(R.id.tv_no_content);
            tvNoContent.setText("还没有发布产品");
            tvNoContent.setVisibility(View.VISIBLE);
            // Unlike the newer screen, ll_product_container is used without a null check, so this
            // layout must contain it.
            findViewById(R.id.ll_product_container).setVisibility(View.GONE);
        } else {
            tvNoContent.setVisibility(View.GONE);
            findViewById(R.id.ll_product_container).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetProductDetail(boolean success, Product product, String tip) {
        // Nothing to do
    }

    @Override
    public void onSearchProduct(boolean success, ArrayList<Product> products, String tip) {
        /* 旧版搜索界面，无此功能 */
    }

    @Override
    public void onSetProduct(boolean success, Product product, String tip) {
        // 当前界面不会发生设置产品事件
    }

    @Override
    public void onRefresh() {
        // Resets the load state before fetching; onLoadMore fetches without resetting.
        resetLoadState();
        getProductList();
    }

    @Override
    public void onLoadMore() {
        getProductList();
    }
}
