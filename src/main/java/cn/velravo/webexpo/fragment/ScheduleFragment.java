/*
 * Lists events in a RecyclerView adapter that starts empty. The arguments supply event_id and the
 * is_selecting flag. In selecting mode, tapping a row saves the event and asks for confirmation,
 * and onActivityResult then calls EventFragment.switchSchedule with it. Otherwise the tapped event
 * is serialized to JSON and EventDetailActivity is opened.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.DateUtils;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.activity.base.BaseEventListFragment;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.srx.widget.PullToLoadView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ScheduleFragment extends BaseEventListFragment {
    @Bind(R.id.mPullToLoadView)
    PullToLoadView mPullToLoadView;
    @Bind(R.id.fail_notice)
    TextView failNotice;
    @Bind(R.id.load_failed_container)
    LinearLayout loadFailedContainer;
    @Bind(R.id.iv_back_top)
    ImageView ivBackTop;

    /* 是否是选定模式 */
    private boolean mIsSelecting;

    /**
     * The given Bundle becomes the fragment's arguments, which initViews reads for event_id and
     * is_selecting.
     */
    public static ScheduleFragment newInstance(Bundle data) {
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();

        if (getArguments() != null) {
            // A missing event_id becomes -1. Without any arguments, mEventId and mIsSelecting keep
            // their current values.
            mEventId = getArguments().getLong("event_id", -1);

            mIsSelecting = getArguments().getBoolean("is_selecting", false);
        }

        mAdapter = new BaseRecyclerViewAdapter<EventItem>(mActivity, new ArrayList<EventItem>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, final int position) {
                EventItem item = getItem(position);

                ImageView pictureView = holder.get(R.id.picture);
                TextView abbrnameView = holder.get(R.id.abbrname);
                TextView locationView = holder.get(R.id.location);
                TextView dateView = holder.get(R.id.date);
                TextView timeView = holder.get(R.id.time);

                abbrnameView.setText(item.abbrname);

                // opentime is multiplied by 1000 to get milliseconds, so it is treated as seconds.
                String weekTime = DateUtils.getWeekOfDate(new Date(item.opentime * 1000)) + "\n";
                String time = Utility.getDateTimeByMillisecond(item.opentime * 1000, new SimpleDateFormat("HH:mm"));
                // The hour comes from the HH:mm text. For example "09:30" gives 9 and the morning
                // label, 12:xx gives the noon label, and 13 or later gives the afternoon label.
                int hour = Integer.valueOf(time.split(":")[0]);// 24小时制
                if (hour < 12)
                    time += " 上午";
                else if (hour == 12)
                    time += " 中午";
                else
                    time += " 下午";

                timeView.setText(weekTime + time);

                ImageLoader.getInstance().displayImage(item.logourl, pictureView, ImageLoadOptions.getOptions());
                locationView.setText(item.address);
                dateView.setText(Utils.getDateString(item.opentime, item.closetime));
            }

            @Override
            public View createView(ViewGroup viewGroup, int i) {
                return mInflater.inflate(R.layout.adapter_item_day_schedule, viewGroup, false);
            }
        };

        mAdapter.setOnInViewClickListener(R.id.root, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parent, Integer position, Object values) {
                if (mIsSelecting) {
                    // The tapped event is kept in a field because the confirmation result arrives
                    // later, in onActivityResult.
                    mSelectedEvent = (EventItem) values;
                    ConfirmActivity.startActivity(ScheduleFragment.this, "切换到日程[" + mSelectedEvent.fullname + "]?", "切换", "取消");
                } else {
                    Bundle data = new Bundle();
                    // The whole item is passed under "event" as a Gson JSON string.
                    data.putString("event", new Gson().toJson(values));
                    startActivity(EventDetailActivity.class, data);
                }
            }
        });
    }

    private EventItem mSelectedEvent;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                // The schedule is switched only for a RESULT_OK confirmation. Other request codes
                // go to the parent.
                case ConfirmActivity.ACTIVITY_REQUEST_CONFIRM:
                    EventFragment.switchSchedule(mActivity, mSelectedEvent);
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
    }
}
