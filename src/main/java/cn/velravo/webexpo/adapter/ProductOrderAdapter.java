/*
 * Lists the saleable items of an order on a submit screen, reusing recycled rows. Name and logo
 * come from each item, but cost and quantity are read from the Product cart singleton, so the list
 * must hold items that the cart knows about.
 */
package cn.velravo.webexpo.adapter;

import android.pattern.BaseActivity;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calbetor.shoppingcart.model.Cart;
import cn.calbetor.shoppingcart.model.Product;
import cn.calbetor.shoppingcart.model.Saleable;
import cn.velravo.webexpo.R;

import java.util.ArrayList;

import network.user.util.NetworkUtils;

public class ProductOrderAdapter extends BaseListAdapter<Saleable> {
  /**
   * Applied to the price text of every row.
   */
  private int mPriceColor; // 价格文字颜色

  public ProductOrderAdapter(BaseActivity activity, ArrayList<Saleable> list, int priceColor) {
    super(activity, list);
    mPriceColor = priceColor;
  }

  @Override
  public View bindView(int position, View convertView, ViewGroup parent) {
    // Inflates only when no recycled row is given; ViewHolder.get then looks up views on the
    // reused row.
    convertView = convertView == null ?
        mInflater.inflate(R.layout.adapter_item_order_submit, parent, false) : convertView;
    Saleable saleable = getItem(position);

    ImageView ivLogo = (ImageView) ViewHolder.get(convertView, R.id.iv_logo);
    TextView tvProductName = (TextView) ViewHolder.get(convertView, R.id.tv_product_name);
    TextView tvProductCount = (TextView) ViewHolder.get(convertView, R.id.tv_product_count);
    TextView tvProductPrice = (TextView) ViewHolder.get(convertView, R.id.tv_product_price);

    NetworkUtils.displayPicture(saleable.getLogoUrl(), ivLogo);

    tvProductName.setText(saleable.getName());

    // The cart's cost gets a fixed ".00" suffix, so a cost of 25 shows as ¥25.00.
    tvProductPrice.setText(
        "¥" + Cart.getInstance(Product.class).getCost(saleable) + ".00");
    tvProductPrice.setTextColor(mPriceColor);

    tvProductCount.setText(
        "数量:  " + Cart.getInstance(Product.class).getQuantity(saleable));
    return convertView;
  }
}
