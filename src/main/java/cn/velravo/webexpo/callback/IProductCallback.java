package cn.velravo.webexpo.callback;

import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.model.ProductCategory;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * Search reports no Pagination, unlike the product and category lists. Detail and set each pass a
 * single Product.
 */
public interface IProductCallback {
    /**
     * 搜索产品列表的回调
     */
    public void onSearchProduct(boolean result, ArrayList<Product> list, String message);

    /**
     * 获取产品列表的回调
     * @param result
     * @param list
     * @param page
     * @param message
     */
    public void onGetProductList(boolean result, ArrayList<Product> list, Pagination page, String message);

    /**
     * 获取产品详情的回调
     * @param result
     * @param product
     * @param message
     */
    public void onGetProductDetail(boolean result, Product product, String message);

    /**
     * 设置产品的回调
     * @param result
     * @param product
     * @param message
     */
    public void onSetProduct(boolean result, Product product, String message);

    /**
     * 获取产品种类
     * @param result
     * @param list
     * @param page
     * @param message
     */
    public void onGetProductCategoryList(boolean result, ArrayList<ProductCategory> list, Pagination page, String message);
}
