/*
 * Lists the products of the current event in a grid; the top bar's right button and the "all
 * products" row both lead to the category list. The parent list activity handles paging and calls
 * getProductList, which sends the request through ProductController only while MainTabActivity
 * holds an event.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.adapter.ProductAdapter;
import cn.velravo.webexpo.controller.ProductController;

import flavor.constants.Constants;

import flavors.FlavorConstants;

/**
 * 展商的全部产品列表
 */
public class ProductActivity extends ProductListActivity {

    private ProductController mProductController;

    public ProductActivity() {
        // Created in the constructor with this activity passed for both arguments, so it exists
        // before onCreate and before any list request.
        mProductController = new ProductController(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_product);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.product);

        // Set before the adapter is built, because the adapter takes the grid flag when it is
        // constructed.
        mIsGridView = true;
        mAdapter = new ProductAdapter(this, mIsGridView);

        // The category icon on the right of the top bar is shown for every flavor except IIEE.
        if (Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.IIEE) {
            mTopView.setRightCompoundDrawables(R.drawable.icon_cat, 0, 0, 0);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View view) {
        startActivity(ProductCategoryListActivity.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_all_product:
                startActivity(ProductCategoryListActivity.class);
                break;
            default:
                super.onClick(view);
        }
    }

    @Override
    protected void getProductList() {
        if (MainTabActivity.sEvent != null) {
            // mStart is the current paging offset, and the event id ties the list to the selected
            // event; with no event, nothing is requested.
            mProductController.getProductList(mStart, 2, -1L, 1, MainTabActivity.sEvent.id);
        }
    }
}
