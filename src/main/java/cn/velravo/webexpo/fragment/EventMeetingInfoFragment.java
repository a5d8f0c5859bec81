/*
 * Shows one event, passed in as JSON, together with its ticket, badge, sign-up and sign-in counts.
 * initViews decodes the event into mEvent and shows it as the only row. initEvents wires the click
 * handlers and starts an asynchronous stats request whose response fills the counters. Since
 * initEvents reads mEvent.id, it needs initViews to have run first. Taps open access control, the
 * event detail or attendee lists, or ask to switch to this project. The switch is finished in
 * onActivityResult through EventFragment.switchProject.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.NetworkConfig;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.adapter.EventAdapter;
import cn.velravo.webexpo.butler.activity.BindExpoAccountActivity;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventStats;
import cn.velravo.webexpo.service.StatisticsService;
import cn.velravo.webexpo.util.Utils;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

import com.google.gson.Gson;
import com.mobitide.common.data.MDataAccess;

import java.io.IOException;
import java.util.ArrayList;

import network.user.model.Pagination;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 活动会议信息及统计数据
 */
public class EventMeetingInfoFragment extends BasePdaScanFragment implements View.OnClickListener {

    /**
     * Filled by the matching ViewBinder; they hold views only between bind in onCreateView and
     * unbind in onDestroyView.
     */
    @Bind(R.id.mPullToLoadView)
    PullToLoadViewLocal mPullToLoadView;
    @Bind(R.id.fail_notice)
    TextView failNotice;
    @Bind(R.id.load_failed_container)
    LinearLayout loadFailedContainer;
    @Bind(R.id.iv_back_top)
    ImageView ivBackTop;
    @Bind(R.id.rv_event)
    RecyclerView rvEvent;
    @Bind(R.id.tv_ticket_count)
    TextView tvTicketCount;
    @Bind(R.id.ll_ticket_container)
    LinearLayout llTicketContainer;
    @Bind(R.id.tv_sign_up_count)
    TextView tvSignUpCount;
    @Bind(R.id.ll_sign_up_container)
    LinearLayout llSignUpContainer;
    @Bind(R.id.tv_badge_count)
    TextView tvBadgeCount;
    @Bind(R.id.ll_badge_container)
    LinearLayout llBadgeContainer;
    @Bind(R.id.tv_sign_in_count)
    TextView tvSignInCount;
    @Bind(R.id.ll_sign_in_container)
    LinearLayout llSignInContainer;
    @Bind(R.id.tv_access_control)
    TextView tvAccessControl;
    @Bind(R.id.tv_check_more)
    TextView tvCheckMore;
    @Bind(R.id.tv_set_as_current_project)
    TextView tvSetAsCurrentProject;

    /**
     * Holds only the single event; scope 0 is passed to the adapter.
     */
    protected BaseRecyclerViewAdapter mEventAdapter;

    /**
     * Decoded from the "event" argument; supplies the id for the stats request and the click
     * extras, and is the target of the project switch.
     */
    private EventItem mEvent;

    /**
     * Expects an EventItem serialized with Gson, the same form EventFragment builds when a butler
     * row is tapped.
     */
    public static EventMeetingInfoFragment newInstance(String event) {
        EventMeetingInfoFragment fragment = new EventMeetingInfoFragment();
        Bundle args = new Bundle();
        args.putString("event", event);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is assigned and the fields bound before the base onCreateView runs; its return
        // value becomes the fragment's view.
        mView = inflater.inflate(R.layout.fragment_event_meeting_info, container, false);
        ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (getArguments() != null) {
            mEvent = new Gson().fromJson(getArguments().getString("event"), EventItem.class);
        }
        mEventAdapter = new EventAdapter(mActivity, new ArrayList<EventItem>(), 0, true);
        rvEvent.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayout.VERTICAL, false));
        rvEvent.setAdapter(mEventAdapter);

        // The adapter starts empty, so this one event is its only row.
        mEventAdapter.add(mEvent);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        findViewById(R.id.tv_check_more).setOnClickListener(this);
        findViewById(R.id.tv_access_control).setOnClickListener(this);
        findViewById(R.id.ll_sign_up_container).setOnClickListener(this);
        findViewById(R.id.ll_sign_in_container).setOnClickListener(this);
        tvSetAsCurrentProject.setOnClickListener(this);

        // The stats call sends the common query map plus the event id; the response is handled on
        // the callback below.
        StatisticsService eventService = WebExpoApplication.retrofit.create(StatisticsService.class);
        Call<EventStats> call = eventService.getEventStatus(NetworkConfig.getQueryMap(), mEvent.id);
        call.enqueue(new Callback<EventStats>() {
            @Override
            public void onResponse(Call<EventStats> call, Response<EventStats> response) {
                EventStats eventStats = response.body();
                LogUtil.d("mEventStats:"+new Gson().toJson(eventStats));
                if (eventStats!=null){
                    // Only the first ticket entry's ordcount is shown; if the ticket list is
                    // empty, the ticket text is left unchanged.
                    if (eventStats.ticket.size()>0){
                        tvTicketCount.setText(""+ eventStats.ticket.get(0).ordcount);
                    }
                    tvBadgeCount.setText(""+ eventStats.num.badge);
                    tvSignInCount.setText(""+ eventStats.num.chkin);
                    tvSignUpCount.setText(""+ eventStats.num.register);
                }else{
                    try {
                        showCustomToast(""+ response.errorBody().string());
                    } catch (IOException e) {
                    }
                }
            }

            // On network failure the counters keep whatever they showed.
            @Override
            public void onFailure(Call<EventStats> call, Throwable t) {

            }
        });
    }

    /**
     * type 0 sets the sign-in count and 1000 sets the sign-up count from pagination.total,
     * overwriting the stats values; other types and failures are ignored.
     */
    @Override
    public void onGetAttendeeList(boolean success, ArrayList<Attendee> attendees, Pagination pagination, int type, long eventid, int chkin, String message) {
        if (success) {
            switch (type) {
                case 0:
                    tvSignInCount.setText(pagination.total + "");
                    break;
                case 1000:
                    tvSignUpCount.setText(pagination.total + "");
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle per tap, so extras never carry over between clicks.
        Bundle params = new Bundle();
        switch (v.getId()) {
            case R.id.tv_access_control:
                // With no stored "UserId", access control first opens account binding. In PDA mode
                // it opens the scanner with this event's id; otherwise it starts a QR scan from
                // this fragment.
                if (TextUtils.isEmpty(MDataAccess.getStringValueByKey("UserId"))) {
                    startActivity(BindExpoAccountActivity.class);
                } else {
                    if (Utils.isPdaMode()) {
                        params.putLong("event_id", mEvent.id);
                        startActivity(PdaScanActivity.class, params);//门禁设置成当前活动
                    } else {
                        Utils.startQRScan(EventMeetingInfoFragment.this);
                    }
                }
                break;
            case R.id.tv_check_more:
                params.putString("event", new Gson().toJson(mEvent));
                startActivity(EventDetailActivity.class, params);
                break;
            // Sign-up and sign-in open the same PersonActivity with the same event id and scope 1;
            // only the "type" string differs.
            case R.id.ll_sign_up_container:
                params.putString("type", "type_sign_up");
                params.putLong("event_id", mEvent.id);
                params.putInt("scope", 1);
                startActivity(PersonActivity.class, params);
                break;
            case R.id.ll_sign_in_container:
                params.putString("type", "type_sign_in");
                params.putLong("event_id", mEvent.id);
                params.putInt("scope", 1);
                startActivity(PersonActivity.class, params);
                break;
            case R.id.tv_set_as_current_project:
                // Unlike EventFragment's prompt, this one names only the target event; the answer
                // comes back to onActivityResult.
                ConfirmActivity.startActivity(EventMeetingInfoFragment.this, "切换到项目[" + mEvent.fullname + "]?", "切换", "取消");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the bound fields once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A confirmed switch hands mEvent to EventFragment.switchProject, which stores it and
        // restarts the home screen. Results other than RESULT_OK never reach super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ConfirmActivity.ACTIVITY_REQUEST_CONFIRM:
                    EventFragment.switchProject(mActivity, mEvent);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }
}
