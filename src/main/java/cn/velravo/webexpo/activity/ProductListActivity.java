/*
 * Shows a paged, searchable list of products for the current event and category. ProductController
 * does the requests, and the results come back through the IProductCallback methods. The category
 * comes from the launching intent; refresh and load-more page through it with mStart as the
 * cursor, and a filter window can swap in a child category and refresh. Searching saves the
 * current list, enters search mode and adds the search results; cancelling restores the saved
 * list. Tapping a row opens ProductDetailActivity with the product as JSON.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.BaseListActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.ProductController;
import cn.velravo.webexpo.model.ProductCategory;
import cn.velravo.webexpo.widget.FilterWindow;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.util.NetworkUtils;

/**
 * 产品列表界面
 */
public class ProductListActivity extends BaseListActivity implements IProductCallback {
    private ProductController mProductController = new ProductController(this, this);

    /**
     * Copy of the adapter's list taken when search mode is entered; the cancel button puts it back
     * into the adapter.
     */
    protected List<Product> mOriginProductList = new ArrayList<>();
    /**
     * Set by a search action and cleared by cancel; while it is true, further searches keep the
     * first snapshot instead of saving search results over it.
     */
    public boolean mIsInSearchMode;
    /**
     * Nullable because the generated binder looks this view up as optional.
     */
    @Bind(R.id.search_container)
    @Nullable
    LinearLayout searchContainer;
    @Bind(R.id.search) ExtendEditText search;
    @Bind(R.id.cancel_search) TextView cancelSearch;
    @Bind(R.id.tv_no_content) TextView tvNoContent;

    /**
     * Category being browsed: read from the intent, replaced by a filter choice, and its id is
     * sent with every list request.
     */
    private ProductCategory mProductCategory;

    @Bind(R.id.mPullToLoadView)
    PullToLoadViewLocal mPullToLoadView;
    @Bind(R.id.fail_notice)
    TextView failNotice;
    @Bind(R.id.load_failed_container)
    LinearLayout loadFailedContainer;
    @Bind(R.id.iv_back_top)
    ImageView ivBackTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_product_list);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mProductCategory = (ProductCategory) getIntent().getSerializableExtra("category");
        // The filter icon appears only when the category has at least one child, the same check
        // onRightClicked makes before opening the filter window.
        if (mProductCategory != null && mProductCategory.children != null && mProductCategory.children.size() > 0) {
            mTopView.setRightCompoundDrawables(R.drawable.view_filter_icon, 0, 0, 0);
        }

        LogUtil.d("category:" + new Gson().toJson(mProductCategory));

        // The adapter starts empty; rows arrive through onGetProductList and onSearchProduct.
        mAdapter = new BaseRecyclerViewAdapter<Product>(this, new ArrayList<Product>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Product product = getItem(position);

                ImageView picture = (ImageView) holder.get(R.id.picture);
                TextView tvName = (TextView) holder.get(R.id.tv_name);
                TextView tvSummary = (TextView) holder.get(R.id.tv_summary);
                TextView tvBoothNo = (TextView) holder.get(R.id.tv_expo_no);

                NetworkUtils.displayPicture(product.coverurl, picture);
                tvName.setText(product.name);
                tvSummary.setText(product.summary);
                tvBoothNo.setText("展位号: " + product.boothid);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_product, parent, false);
            }
        };

        // A tap on a row's root_container gets the row's product as value, which is serialized
        // with Gson and put in the bundle under "product".
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener(){
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Bundle bundle = new Bundle();
                bundle.putString("product", new Gson().toJson(value));
                startActivity(ProductDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onRightClicked(View view) {
        // After a child is chosen, mProductCategory is that child, so the next right click checks
        // the child's own children; choosing a category with no children stops the window from
        // opening again.
        if (mProductCategory.children != null && mProductCategory.children.size() > 0) {
            // 弹出过滤框
            FilterWindow filterWindow = new FilterWindow(this);
            filterWindow.initViews(mProductCategory.children, new FilterWindow.OnFilterClickedListener() {
                @Override
                public void onFilterClicked(ProductCategory productCategory) {
                    // Replaces the browsed category and refreshes, so later pages and the title
                    // follow the chosen child.
                    mProductCategory = productCategory;
                    onRefresh();
                }
            });
            filterWindow.dropDown(findViewById(R.id.search_container), 0);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        findViewById(R.id.cancel_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves search mode, replaces the adapter contents with the saved
                // snapshot, hides the keyboard and the cancel button, and empties the query field.
                mIsInSearchMode = false;
                mAdapter.clear();
                mAdapter.addAllWithoutDuplicate(mOriginProductList);
                Utility.hideSoftInput(ProductListActivity.this);
                findViewById(R.id.cancel_search).setVisibility(View.GONE);
                search.setText("");
            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = true;
                // Only the IME search action is handled; other actions return false and are left
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The snapshot is taken only on the first search, so a second search while
                    // results are shown does not save those results as the browsing list.
                    if (!mIsInSearchMode) {
                        mOriginProductList = new ArrayList<>(mAdapter.getList());
                    }
                    mIsInSearchMode = true;
                    // resetLoadState runs before the search request; the search results are added
                    // to the adapter in onSearchProduct.
                    resetLoadState();
                    findViewById(R.id.cancel_search).setVisibility(View.VISIBLE);
                    mProductController.searchProduct(MainTabActivity.sEvent.id, v.getText().toString(), 2);
                } else {
                    result = false;
                }
                return result;
            }
        });
    }

    /**
     * Requests the page that starts at mStart for the current event and category; nothing is
     * requested while MainTabActivity.sEvent is null.
     */
    protected void getProductList() {
        if (MainTabActivity.sEvent != null) {
            mProductController.getProductList(mStart, 4, -1L, -1, MainTabActivity.sEvent.id, mProductCategory.id);
        }
    }
    
    // CALLBACK METHODS

    @Override
    public void onRefresh() {
        // Differs from onLoadMore only by calling resetLoadState first.
        resetLoadState();
        getProductList();
    }

    @Override
    public void onLoadMore() {
        getProductList();
    }

    @Override
    public void onGetProductCategoryList(boolean success, ArrayList<ProductCategory> productCategories, Pagination page, String tip) {
        /* Nothing to do */
    }

    @Override
    public void onGetProductList(boolean success, ArrayList<Product> products, Pagination page, String tip) {
        // onLoadfinished runs before the result is checked, so the base class's loading state ends
        // on failure as well as success.
        onLoadfinished();
        if (success) {
            if (mProductCategory != null) {
                // The title becomes two lines at 13dip: for a category named "Tea" with page.total
                // 25 it reads "Tea" then "(25件)".
                mTopView.mTitleView.setSingleLine(false);
                mTopView.mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                setTitle(mProductCategory.name+"\n("+page.total+"件)");
            }
            // page.next becomes the start of the next request; a value of -1 marks the last page,
            // so isHasLoadedAll is set and no further pages are expected.
            mStart = page.next;
            if (mStart == -1) {
                isHasLoadedAll = true;
            }
            // Duplicate-free add, so receiving a page a second time does not add its rows twice.
            mAdapter.addAllWithoutDuplicate(products);
        } else {
            showCustomToast(tip);
        }

        // The empty state is decided after the add: with no items the "no products yet" message
        // shows and ll_product_container hides; otherwise the reverse. The container is
        // null-checked because the layout may not contain it.
        if (mAdapter.getItemCount() == 0) {
            tvNoContent = (TextView) findViewById(R.id.tv_no_content);
            tvNoContent.setText("还没有发布产品");
            tvNoContent.setVisibility(View.VISIBLE);
            if (findViewById(R.id.ll_product_container) != null)
                findViewById(R.id.ll_product_container).setVisibility(View.GONE);
        } else {
            tvNoContent.setVisibility(View.GONE);
            if (findViewById(R.id.ll_product_container) != null)
                findViewById(R.id.ll_product_container).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetProductDetail(boolean success, Product product, String tip) {
        // Nothing to do
    }

    @Override
    public void onSearchProduct(boolean success, ArrayList<Product> products, String tip) {
        // Search results go in with addAll rather than the duplicate-free variant, and the
        // empty-state message is not updated here.
        if (success) {
            mAdapter.addAll(products);
        } else {
            showCustomToast(tip);
        }
    }

    @Override
    public void onSetProduct(boolean success, Product product, String tip) {
        // 当前界面不会发生设置产品事件
    }
}
