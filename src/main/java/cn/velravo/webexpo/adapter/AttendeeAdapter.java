/*
 * Shows attendees in the letter-grouped list, each row with avatar, name, title and company, and
 * opens the attendee's detail screen when a row is tapped.
 */
package cn.velravo.webexpo.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.PixelUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.AttendeeDetailActivity;
import cn.velravo.webexpo.model.Attendee;

import com.google.gson.Gson;

import java.util.List;

import network.user.util.NetworkUtils;

public class AttendeeAdapter extends AlphabetAdapter<Attendee> {

    public AttendeeAdapter(BaseActivity ct, List<Attendee> datas, boolean showAlpha) {
        super(ct, datas, showAlpha);
        // A tap anywhere on the row serializes the row's item to JSON with Gson and passes it to
        // AttendeeDetailActivity under the "attendee" key.
        setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Bundle bundle = new Bundle();
                bundle.putString("attendee", new Gson().toJson(value));
                ct.startActivity(AttendeeDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        Attendee item = (Attendee) getItem(position);
        ImageView ivAttendeeAvatar = holder.get(R.id.iv_attendee_avatar);
        ImageView ivDivider = holder.get(R.id.iv_divider);
        TextView tvAttendeeName = holder.get(R.id.tv_attendee_name);
        TextView tvAttendeeTitle = holder.get(R.id.tv_attendee_title);
        TextView tvAttendeeCompany = holder.get(R.id.tv_attendee_company);

        // The avatar is loaded with the attendee's gender passed along and a size of 60dp
        // converted to pixels.
        NetworkUtils.displayAvatar(item.avatarurl, item.gender, ivAttendeeAvatar, PixelUtil.dp2px(60));

        tvAttendeeName.setText(item.fullname);
        tvAttendeeTitle.setText(item.title);
        tvAttendeeCompany.setText(item.company);

        // The divider is hidden only under the last row and set back to visible otherwise, because
        // row views are reused for other positions.
        if (position == getItemCount() - 1) {
            ivDivider.setVisibility(View.GONE);
        } else {
            ivDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching to the parent, since RecyclerView attaches them
        // itself.
        return mInflater.inflate(R.layout.adapter_item_attendee, parent, false);
    }

}
