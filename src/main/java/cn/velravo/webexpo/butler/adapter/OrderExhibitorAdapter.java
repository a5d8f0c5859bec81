/*
 * Lists booth orders in an alphabet-sectioned recycler list, showing the company logo and name,
 * the order number, the booth summary, the salesperson, the status and the creation time. Tapping
 * a row opens the exhibitor detail screen with the booth order as JSON under the "order" key.
 * mActivity is kept only so bindView can read the order_status string array.
 */
package cn.velravo.webexpo.butler.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.adapter.AlphabetAdapter;
import cn.velravo.webexpo.butler.activity.ExhibitorInfoActivity;
import cn.velravo.webexpo.butler.model.BoothOrder;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.List;

import network.user.util.NetworkUtils;

public class OrderExhibitorAdapter extends AlphabetAdapter<BoothOrder> {
    private BaseActivity mActivity;

    public OrderExhibitorAdapter(final BaseActivity context, List<BoothOrder> list, boolean showAlpha) {
        super(context, list, showAlpha);
        mActivity = context;
        setOnInViewClickListener(R.id.root_container, new OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer index, Object event) {
                Bundle bundle = new Bundle();
                bundle.putString("order", new Gson().toJson(event));
                context.startActivity(ExhibitorInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public void bindView(RecyclerViewHolder holder, final int position) {
        BoothOrder item = getItem(position);

        ImageView ivAvatar = (ImageView) holder.get(R.id.iv_company_logo);
        TextView tvCompany = (TextView) holder.get(R.id.tv_company_name);
        TextView tvSn = (TextView) holder.get(R.id.tv_sn);
        TextView tvBoothType = (TextView) holder.get(R.id.tv_booth_type);
        TextView tvSalesPerson = (TextView) holder.get(R.id.tv_sales_person);
        TextView tvOrderStatus = (TextView) holder.get(R.id.tv_order_status);
        TextView tvCreateTime = (TextView) holder.get(R.id.tv_create_time);

        // item.company and item.sales are read without checks here and below, so both must be set
        // on every order. The logo is loaded without resizing.
        NetworkUtils.displayPictureWithoutResize(item.company.logourl, R.drawable.exhibition_logo, ivAvatar);

        tvCompany.setText(item.company.fullname);
        tvSn.setText(item.sn);
        tvBoothType.setText(item.summary);
        tvSalesPerson.setText(item.sales.fullname);
        // -2 shows a cancelled order and -1 shows a withdrawal from the show. Any other status is
        // used directly as an index into R.array.order_status, so status 2 shows the array's third
        // entry, and the array needs an entry for every status that can arrive.
        switch (item.status) {
            case -2:
                tvOrderStatus.setText("取消订单");
                break;
            case -1:
                tvOrderStatus.setText("退展");
                break;
            default:
                // The array is read from resources again on each bind that reaches this branch.
                String[] orderStatusArray = mActivity.getResources().getStringArray(R.array.order_status);
                tvOrderStatus.setText("订单状态:" + orderStatusArray[item.status]);
                break;

        }
        // ctime is in seconds. Multiplying by 1000L gives milliseconds as a long, so 1500000000
        // becomes 1500000000000 without overflowing an int.
        tvCreateTime.setText("创建时间：" + Utility.getDateTimeByMillisecond(item.ctime * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
    }

    @Override
    public View createView(ViewGroup viewGroup, int position) {
        return mInflater.inflate(R.layout.adapter_item_order_exhibitor, viewGroup,
                false);
    }
}
