/*
 * Creates a ProductController with itself as context and callback and implements every
 * IProductCallback method as an empty hook. Subclasses call mProductController and override only
 * the callbacks they need; results they leave unoverridden are discarded.
 */
package cn.velravo.webexpo.activity.base;

import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.ProductController;
import cn.velravo.webexpo.model.ProductCategory;

import java.util.ArrayList;

import network.user.model.Pagination;

public class BaseProductActivity extends WebExpoActivity implements IProductCallback {

    /**
     * Built during field initialization, so it exists before any lifecycle method runs.
     */
    protected ProductController mProductController = new ProductController(this, this);

    @Override
    public void onGetProductCategoryList(boolean result, ArrayList<ProductCategory> productCategories, Pagination pagination, String message) {

    }

    @Override
    public void onGetProductList(boolean result, ArrayList<Product> products, Pagination pagination, String message) {

    }

    @Override
    public void onSearchProduct(boolean result, ArrayList<Product> products, String message) {
    }

    @Override
    public void onGetProductDetail(boolean result, Product product, String message) {

    }

    @Override
    public void onSetProduct(boolean result, Product product, String message) {

    }
}
