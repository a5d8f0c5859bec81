/*
 * Shopping cart screen that fills its list either from the products already in the cart or from
 * the current event's product list on the server, depending on the app flavor. initEvents picks
 * the source; in the server case the list arrives in onGetProductList, which stores it and then
 * calls the inherited removeExpiredOrder. submitOrder runs the inherited submission and then opens
 * SubmitProductOrderActivity. The other product callbacks are left empty.
 */
package cn.velravo.webexpo.activity;

import android.view.View;

import cn.calbetor.shoppingcart.activity.BaseShoppingCartActivity;
import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.ProductController;
import cn.velravo.webexpo.model.ProductCategory;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * 购物车
 */
public class ShoppingCartActivity extends BaseShoppingCartActivity implements IProductCallback {
    protected ProductController mProductController = new ProductController(this, this);

    @Override
    protected void initViews() {
        super.initViews();
        // The gray line under the action bar is shown only if the layout contains it.
        View actionbarLine = findViewById(R.id.iv_actionbar_gray_line);
        if (actionbarLine != null) {
            actionbarLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // expoplus 直接使用购物车里的商品，其它版本从服务器获取商品列表
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXPOPLUS) { // expoplus
            if (mCart.getProducts().size() > 0) {
                // Hands the adapter a new list holding the cart's products rather than the cart's
                // own collection.
                mAdapter.addAll(new ArrayList<>(mCart.getProducts()));
            }
            // The total is refreshed even when the cart is empty.
            updateTotalPriceView();
        } else {
            getProductList();
        }
    }

    @Override
    protected void submitOrder() {
        super.submitOrder();
        startActivity(SubmitProductOrderActivity.class);
    }

    /**
     * 获取当前会议的商品列表
     */
    private void getProductList() {
        if (MainTabActivity.sEvent != null) {
            // Nothing is requested while no current event is set, so the list stays empty.
            mProductController.getProductList(0, 2, -1L, -1, MainTabActivity.sEvent.id);
        }
    }

    @Override
    public void onGetProductList(boolean isSuccess, ArrayList<Product> productList, Pagination pagination, String message) {
        if (isSuccess) {
            // Keeps the server list for the inherited removeExpiredOrder, which runs right after
            // it.
            mProductList = productList;
            removeExpiredOrder();
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetProductCategoryList(boolean isSuccess, ArrayList<ProductCategory> categoryList, Pagination pagination, String message) {

    }

    @Override
    public void onSearchProduct(boolean isSuccess, ArrayList<Product> productList, String message) {

    }

    @Override
    public void onGetProductDetail(boolean isSuccess, Product product, String message) {

    }

    @Override
    public void onSetProduct(boolean isSuccess, Product product, String message) {

    }
}
