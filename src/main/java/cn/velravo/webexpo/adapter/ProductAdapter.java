/*
 * Shows shopping-cart products in a RecyclerView as either grid cells or list rows and opens the
 * product detail screen on tap. The grid or list choice is fixed at construction and decides both
 * the layout createView inflates and which fields bindView fills. The adapter starts with an empty
 * list.
 */
package cn.velravo.webexpo.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.ProductDetailActivity;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.util.NetworkUtils;

public class ProductAdapter extends BaseRecyclerViewAdapter<Product> {
  private boolean mIsGridView;

  public ProductAdapter(final BaseActivity context, boolean isGridView) {
    super(context, new ArrayList<Product>());
    this.mIsGridView = isGridView;
    // The tapped Product goes to the detail screen as JSON under "product".
    setOnInViewClickListener(R.id.root_container, new OnInternalClickListener() {
      @Override
      public void onClick(View view, View internalView, Integer position, Object object) {
        Bundle bundle = new Bundle();
        bundle.putString("product", new Gson().toJson(object));
        context.startActivity(ProductDetailActivity.class, bundle);
      }
    });
  }

  @Override
  public View createView(ViewGroup parent, int viewType) {
    return mIsGridView ?
        mInflater.inflate(R.layout.adapter_item_product_grid, parent, false) :
        mInflater.inflate(R.layout.adapter_item_product_list, parent, false);
  }

  @Override
  public void bindView(RecyclerViewHolder holder, int position) {
    Product product = getItem(position);
    ImageView picture = holder.get(R.id.iv_picture);
    NetworkUtils.displayPictureWithoutResize(product.coverurl, R.drawable.default_img, picture);

    TextView tvProductName = holder.get(R.id.tv_product_name);

    TextView tvPrice = holder.get(R.id.tv_price);
    // The REFRIGERATION flavor never shows a price; other flavors hide it only when price is 0.
    if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION) {
      tvPrice.setVisibility(View.GONE);
    }
    if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION || product.price == 0) {
      tvPrice.setVisibility(View.GONE);
    } else {
      tvPrice.setVisibility(View.VISIBLE);
      // The stored price is divided by 100 before display with a ￥ sign.
      tvPrice.setText("￥" + product.price / 100);
    }

    // Grid cells show only the name; list rows add the brand and a summary, and tv_summary is
    // looked up only for the list layout.
    if (mIsGridView) {
      tvProductName.setText(product.name);
    } else {
      tvProductName.setText(product.name + " " + product.brand);
      TextView tvSummary = holder.get(R.id.tv_summary);
      tvSummary.setText(product.summary);
    }
  }
}
