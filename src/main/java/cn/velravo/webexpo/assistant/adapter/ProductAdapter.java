/*
 * Shows products in a list, each row with a cover image, price, name with brand, and summary. A
 * click anywhere on a row's root container serializes the values object the listener receives to
 * JSON with Gson. It then opens ProductDetailActivity with that JSON under the "product" key.
 */
package cn.velravo.webexpo.assistant.adapter;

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

import java.util.ArrayList;

import network.user.util.NetworkUtils;

public class ProductAdapter extends BaseRecyclerViewAdapter<Product> {

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.adapter_item_product_list, parent, false);
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        Product product = getItem(position);
        ImageView ivPicture = (ImageView) holder.get(R.id.iv_picture);
        NetworkUtils.displayPicture(product.coverurl, ivPicture);
        TextView tvProductName = (TextView) holder.get(R.id.tv_product_name);
        TextView tvPrice = (TextView) holder.get(R.id.tv_price);
        // price is kept in hundredths (AddProductActivity multiplies the entry by 100), so
        // dividing by 100 shows a stored 1200 as ￥12.
        tvPrice.setText("￥" + product.price / 100);
        tvProductName.setText(product.name + " " + product.brand);
        TextView tvSummary = (TextView) holder.get(R.id.tv_summary);
        tvSummary.setText(product.summary);
    }

    public ProductAdapter(final BaseActivity activity) {
        super(activity, new ArrayList<Product>());
        // The listener is registered once in the constructor and launches the detail screen
        // through the passed activity.
        setOnInViewClickListener(R.id.root_container, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemView, Integer position, Object values) {
                Bundle bundle = new Bundle();
                bundle.putString("product", new Gson().toJson(values));
                activity.startActivity(ProductDetailActivity.class, bundle);
            }
        });
    }
}
