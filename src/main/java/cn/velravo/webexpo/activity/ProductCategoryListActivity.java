/*
 * Shows product categories in two panes: top-level categories in a list on the left and the
 * selected one's children in a grid on the right. initEvents asks the inherited product controller
 * for the category tree, and onGetProductCategoryList fills the left list and preloads the first
 * category's children. Tapping a left entry moves the highlight and swaps the grid's content.
 * Tapping a grid entry either returns the chosen child to the caller, when the activity was
 * started with "is_selecting", or opens the product list for it.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.LogUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseProductActivity;
import cn.velravo.webexpo.model.ProductCategory;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * 全部产品分类列表（这里点击进入产品列表）
 */
public class ProductCategoryListActivity extends BaseProductActivity {

    public static final int REQUEST_CODE_SELECT_PRODUCT_CATEGORY = 555;

    private BaseListAdapter<ProductCategory> mCategoryAdapter;
    private BaseListAdapter<ProductCategory> mCategoryDetailAdapter;
    /**
     * Index of the highlighted top-level category; it starts at 0, which matches the first
     * category's children loaded on success.
     */
    private int mIndustrySelectedPosition;

    /**
     * True when the activity is launched only to pick a category; a grid tap then finishes with a
     * result instead of opening a list.
     */
    private boolean mIsSelecting;
    /**
     * Package-visible so the view binder can assign these fields directly.
     */
    @Bind(R.id.tv_no_content)
    TextView tvNoContent;
    @Bind(R.id.lv_product_type)
    ListView lvProductType;
    @Bind(R.id.grid_view)
    GridView gridView;
    @Bind(R.id.ll_product_container)
    LinearLayout llProductContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_product_category_list);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle(getString(R.string.product));

        mIsSelecting = getIntent().getBooleanExtra("is_selecting", false);

        mCategoryAdapter = new BaseListAdapter<ProductCategory>(this, new ArrayList<ProductCategory>()) {
            @Override
            public View bindView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = ProductCategoryListActivity.this.getLayoutInflater()
                            .inflate(R.layout.adapter_item_product_type, parent, false);
                }

                ProductCategory item = getItem(position);
                TextView tvProductName = (TextView) ViewHolder.get(convertView, R.id.tv_product_name);
                tvProductName.setText(item.name);

                // The selected row is drawn white with the accent text color, and the others use
                // the page background and primary text color, so a selection change needs
                // notifyDataSetChanged to repaint.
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
        mCategoryAdapter.setOnInViewClickListener(R.id.tv_product_name, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                // The tap is stored first so that the redraw highlights the new row.
                mIndustrySelectedPosition = position;
                mCategoryAdapter.notifyDataSetChanged();

                // Cleared before adding so the grid shows only the tapped category's children.
                mCategoryDetailAdapter.clear();
                mCategoryDetailAdapter.addAll(mCategoryAdapter.getItem(position).children);
            }
        });
        lvProductType.setAdapter(mCategoryAdapter);

        mCategoryDetailAdapter = new BaseListAdapter<ProductCategory>(this, new ArrayList<ProductCategory>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.list_item_product_category, parent, false);
                }

                ProductCategory item = getItem(position);
                TextView tvProduct = (TextView) ViewHolder.get(convertView, R.id.tag_item);
                tvProduct.setText(item.name);

                return convertView;
            }
        };
        mCategoryDetailAdapter.setOnInViewClickListener(R.id.tag_item, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                // In picker mode the id and name go back under "category_id" and "category_name"
                // with RESULT_OK, and the activity closes.
                if (mIsSelecting) {
                    Intent data = new Intent();
                    data.putExtra("category_id", ((ProductCategory) value).id);
                    data.putExtra("category_name", ((ProductCategory) value).name);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    // Otherwise the whole category is passed serialized under "category" to the
                    // product list.
                    bundle.putSerializable("category", (ProductCategory) value);
                    startActivity(ProductListActivity.class, bundle);
                }
            }
        });
        gridView.setAdapter(mCategoryDetailAdapter);

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The answer arrives asynchronously in onGetProductCategoryList.
        mProductController.getProductCategoryList();
    }

    @Override
    public void onGetProductCategoryList(boolean success, ArrayList<ProductCategory> productCategories, Pagination pagination, String message) {
        if (success) {
            // A successful reply replaces the left list, and a null list leaves it empty.
            mCategoryAdapter.clear();
            if (productCategories != null) {
                mCategoryAdapter.addAll(productCategories);
                LogUtil.d("peter productCategories size:" + productCategories.size());
            }
            if (productCategories != null && productCategories.size() > 0) {
                // Shows the first category's children, which matches the default highlight on
                // position 0.
                mCategoryDetailAdapter.addAll(productCategories.get(0).children);
            }
        } else {
            // On failure the server message is shown as a toast, and both panes keep their
            // contents.
            showCustomToast(message);
        }
    }


}
