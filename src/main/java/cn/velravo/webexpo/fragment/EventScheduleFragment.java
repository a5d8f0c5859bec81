/*
 * Shows the events for one event id as a pull-to-load list, where each row opens that event's
 * detail screen. newInstance puts the id into the arguments. initViews reads it back into the
 * inherited mEventId and installs a row adapter, and the base list fragment drives the loading.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.srx.widget.PullToLoadView;

import java.util.ArrayList;

public class EventScheduleFragment extends BaseEventListFragment {

    @Bind(R.id.load_failed_container)
    LinearLayout loadFailedContainer;
    @Bind(R.id.fail_notice)
    TextView failNotice;
    @Bind(R.id.iv_back_top)
    ImageView ivBackTop;
    @Bind(R.id.mPullToLoadView)
    PullToLoadView mPullToLoadView;

    /**
     * Creating the fragment through this factory keeps the id in the arguments Bundle under
     * "event_id", so it survives when the fragment is recreated.
     */
    public static EventScheduleFragment newInstance(long EventId) {
        EventScheduleFragment fragment = new EventScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("event_id", EventId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Without arguments, mEventId keeps whatever value the base class gave it. With arguments
        // but no "event_id" key, it becomes -1.
        if (getArguments() != null) {
            mEventId = getArguments().getLong("event_id", -1);
        }

        mAdapter = new BaseRecyclerViewAdapter<EventItem>(mActivity, new ArrayList<EventItem>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                EventItem eventItem = getItem(position);


                ImageView picView = (ImageView) holder.get(R.id.picture);
                TextView abbrnameView = (TextView) holder.get(R.id.abbrname);
                TextView locationView = (TextView) holder.get(R.id.location);
                TextView dateView = (TextView) holder.get(R.id.date);

                abbrnameView.setText(eventItem.fullname);
                ImageLoader.getInstance().displayImage(eventItem.logourl, picView, ImageLoadOptions.getOptions());
                locationView.setText(eventItem.address);
                // The date text is built from both the opening time and the closing time, so one
                // line shows the whole span.
                dateView.setText(Utils.getDateString(eventItem.opentime, eventItem.closetime));

            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_event_schedule, parent, false);
            }
        };

        // Only taps on the row's root_container react. The value is the row's item, cast back to
        // EventItem so its id and a fixed title string can be passed to EventDetailActivity.
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Bundle bundle = new Bundle();
                bundle.putLong("event_id", ((EventItem) value).id);
                bundle.putString("title", "日程");
                startActivity(EventDetailActivity.class, bundle);
            }
        });
    }
}
