/*
 * Binds exhibitors into an alphabet-sectioned recycler list and opens the exhibitor detail screen
 * when a row is tapped. The constructor registers the row click, which sends the tapped item as
 * JSON under the "exhibitor" key. createView inflates the row layout, and bindView fills it from
 * the item. Any field whose source is missing is cleared, so a reused row never shows another
 * exhibitor's data.
 */
package cn.velravo.webexpo.butler.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.adapter.AlphabetAdapter;
import cn.velravo.webexpo.butler.activity.ExhibitorInfoActivity;
import cn.velravo.webexpo.model.Exhibitor;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.List;

import network.user.util.NetworkUtils;

public class ButlerExhibitorAdapter extends AlphabetAdapter<Exhibitor> {

    public ButlerExhibitorAdapter(final BaseActivity context, List<Exhibitor> list, boolean showAlpha) {
        super(context, list, showAlpha);
        setOnInViewClickListener(R.id.root_container, new OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer index, Object event) {
                Bundle bundle = new Bundle();
                bundle.putString("exhibitor", new Gson().toJson(event));
                context.startActivity(ExhibitorInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public void bindView(RecyclerViewHolder holder, final int position) {
        Exhibitor item = getItem(position);
        ImageView ivAvatar = (ImageView) holder.get(R.id.iv_avatar);
        TextView tvCompany = (TextView) holder.get(R.id.tv_company);
        TextView tvName = (TextView) holder.get(R.id.tv_name);
        TextView tvDepartment = (TextView) holder.get(R.id.tv_department);
        TextView tvCreateTime = (TextView) holder.get(R.id.tv_create_time);

        // Prefers the Chinese company name and falls back to the English one. When both are null
        // the text is cleared.
        if (item.company_zh != null) {
            tvCompany.setText(item.company_zh.fullname);
        } else if (item.company_en != null) {
            tvCompany.setText(item.company_en.fullname);
        } else {
            tvCompany.setText("");
        }

        // A non-empty realname wins over fullname. With no person, the name, avatar and title are
        // all cleared.
        if (item.person != null) {
            if (!TextUtils.isEmpty(item.person.realname)) {
                tvName.setText(item.person.realname);
            } else {
                tvName.setText(item.person.fullname);
            }

            // The avatar is requested at a size of 60dp converted to pixels.
            NetworkUtils.displayPicture(item.person.avatarurl, ivAvatar, PixelUtil.dp2px(60));
            tvDepartment.setText(item.person.title);
        } else {
            tvName.setText("");
            ivAvatar.setImageDrawable(null);
            tvDepartment.setText("");
        }
        // ctime is in seconds. Multiplying by 1000L makes the product a long, so a value of
        // 1500000000 becomes 1500000000000 ms without overflowing an int before it is formatted.
        tvCreateTime.setText("创建时间：" + Utility.getDateTimeByMillisecond(item.ctime * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
    }

    @Override
    public View createView(ViewGroup viewGroup, int position) {
        return mInflater.inflate(R.layout.adapter_item_butler_exhibitor, viewGroup,
                false);
    }
}
