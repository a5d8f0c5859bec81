package cn.velravo.webexpo.callback;

import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventItem;

import java.util.ArrayList;

/**
 * 收藏. The listing reports through the method of the requested type (event, exhibitor, product).
 */
public interface IFavoriteCallback {

    public void onGetFavoriteEventList(boolean result, ArrayList<EventItem> list, String message);

    public void onGetFavoriteExhibitorList(boolean result, ArrayList<Company> list, String message);

    public void onGetFavoriteProductList(boolean result, ArrayList<Product> list, String message);

    public void onAddFavorite(boolean result, String message);

    public void onRemoveFavorite(boolean result, String message);
}
