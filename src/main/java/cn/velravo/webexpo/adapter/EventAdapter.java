/*
 * Binds event cards for a RecyclerView, filling name, logo, type, address, date range and an ended
 * or open status label, and lets each card's share button share the event's link. Which parts of a
 * card appear depends on the build flavor and style constants and on which activity hosts the
 * adapter. bindView first inflates the card body into a linear or frame container if the row lacks
 * it, then sets content, then applies visibility rules where later branches override the
 * bottom-container setting made earlier.
 */
package cn.velravo.webexpo.adapter;

import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.MeetingRecordActivity;
import cn.velravo.webexpo.butler.activity.EventMeetingInfoActivity;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.nostra13.universalimageloader.core.ImageLoader;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.List;

public class EventAdapter extends BaseRecyclerViewAdapter<EventItem> {

    private BaseActivity mActivity;
    /**
     * Labels from the event_type string array, indexed directly by an event's type value.
     */
    private String[] mEventTypes;
    private int mScope;

    private boolean mIsLinearStyle;

    public EventAdapter(BaseActivity activity, List<EventItem> list, int scope, boolean isLinearStyle) {
        super(activity, list);
        mActivity = activity;
        mEventTypes = activity.getResources().getStringArray(R.array.event_type);
        mScope = scope;
        mIsLinearStyle = isLinearStyle;
        // The share link is the base share URL followed by event/item?id= and the event id, so id
        // 42 ends in event/item?id=42.
        setOnInViewClickListener(R.id.share, new OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                EventItem event = (EventItem) value;
                ShareUtils.showShare(mActivity, HttpConfig.getBaseShareUrl() + "event/item?id=" + event.id,
                        event.title, mActivity.getString(R.string.share_event, mActivity.getString(R.string.app_name)), event.logourl);
            }
        });
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        EventItem activity = getItem(position);
        // The card body is inflated only when the row has no picture view yet, so a reused row
        // keeps its existing body instead of gaining a second one.
        if(holder.get(R.id.picture) == null) {
            ViewGroup viewGroup;
            if (mIsLinearStyle) {
                viewGroup = holder.get(R.id.linear_container);
            } else {
                viewGroup = holder.get(R.id.frame_container);
            }
            mInflater.inflate(R.layout.layout_adapter_item_event, viewGroup, true);
        }
        ImageView picView = holder.get(R.id.picture);
        TextView abbrnameView = holder.get(R.id.abbrname);
        TextView locationView = holder.get(R.id.location);
        TextView dateView = holder.get(R.id.date);

        TextView tvEventStatus = holder.get(R.id.tv_event_status);
        TextView tvConference = holder.get(R.id.conference);

        ImageView view = holder.get(R.id.iv_author_avatar);
        TextView view1 = holder.get(R.id.tv_author_name);
        TextView tvSetAsCurrentProject = holder.get(R.id.tv_set_as_current_project);

        abbrnameView.setText(activity.fullname);
        ImageLoader.getInstance().displayImage(activity.logourl, picView, ImageLoadOptions.getOptions());
        if (tvConference != null) {
            // Only layouts that include a conference view show the type label.
            tvConference.setText(mEventTypes[activity.type]);
        }
        locationView.setText(activity.address);
        dateView.setText(Utils.getDateString(activity.opentime, activity.closetime));

        // By default the bottom container is hidden inside MeetingRecordActivity or for the
        // BIGDATA flavor and shown otherwise; the flavor branches below may change this.
        if (mActivity instanceof MeetingRecordActivity || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA) {
            holder.get(R.id.ll_bottom_container).setVisibility(View.GONE);
        } else {
            holder.get(R.id.ll_bottom_container).setVisibility(View.VISIBLE);
        }

        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE) {
            // For the IIEE flavor the first row acts as a header card with the picture and no
            // bottom bar or icons; other rows drop the picture and show blue date and map icons.
            if (position == 0) {
                picView.setVisibility(View.VISIBLE);
                holder.get(R.id.ll_bottom_container).setVisibility(View.GONE);

                dateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                locationView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                picView.setVisibility(View.GONE);
                holder.get(R.id.ll_bottom_container).setVisibility(View.VISIBLE);

                dateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_date_icon, 0, 0, 0);
                locationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_map_icon, 0, 0, 0);
            }
        } else if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXPOPLUS) {

        } else {
            // In the butler style, MainTabActivity shows the set-as-current-project label in place
            // of the bottom bar, and EventMeetingInfoActivity hides the bottom bar.
            if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
                if (mActivity instanceof MainTabActivity) {
                    tvSetAsCurrentProject.setVisibility(View.VISIBLE);
                    holder.get(R.id.ll_bottom_container).setVisibility(View.GONE);
                }
                if (mActivity instanceof EventMeetingInfoActivity) {
                    holder.get(R.id.ll_bottom_container).setVisibility(View.GONE);
                }
            }
        }

        // closetime is in seconds, so it is scaled to milliseconds in long arithmetic before
        // comparing with the clock; 100 becomes 100,000. Past that moment the label reads ended
        // (已结束) on a dark background, otherwise open for registration (报名中) on a green one.
        if (System.currentTimeMillis() > activity.closetime * 1000L) {
            tvEventStatus.setText("已结束");
            tvEventStatus.setBackgroundResource(R.drawable.dark_rectangle);
        } else {
            tvEventStatus.setText("报名中");
            tvEventStatus.setBackgroundResource(R.drawable.green_rectangle);
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        int layoutId = R.layout.adapter_item_event;
        // The CIEA flavor uses its own row layout, and every other flavor uses adapter_item_event.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CIEA) {
            layoutId = R.layout.adapter_item_ciea_event;
        }
        return mActivity.getLayoutInflater().inflate(layoutId, parent, false);
    }

}
