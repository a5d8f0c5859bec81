/*
 * Shows one attendee's profile together with the event they belong to. initViews parses the
 * attendee from the JSON in the attendee extra and fills the avatar, name, company line and
 * summary at once. It also asks EventController for the attendee's event, and onGetEventDetail
 * then fills the subject, date and address and keeps the event. Tapping the event container opens
 * EventDetailActivity with that event serialized back to JSON, but only after the detail has
 * arrived.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.PixelUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseEventActivity;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import network.user.util.NetworkUtils;

/**
 * 嘉宾详情
 */
public class AttendeeDetailActivity extends BaseEventActivity {

    @Bind(R.id.iv_attendee_avatar)
    ImageView ivAttendeeAvatar;
    @Bind(R.id.tv_attendee_name)
    TextView tvAttendeeName;
    @Bind(R.id.tv_attendee_company)
    TextView tvAttendeeCompany;
    @Bind(R.id.tv_about_attendee)
    TextView tvAboutAttendee;
    @Bind(R.id.tv_event_subject)
    TextView tvEventSubject;
    @Bind(R.id.tv_event_date)
    TextView tvEventDate;
    @Bind(R.id.tv_event_address)
    TextView tvEventAddress;

    /**
     * Created as a field initializer with this activity passed twice; its event-detail answer
     * comes back through onGetEventDetail.
     */
    private EventController mEventController = new EventController(this,this);
    private Attendee mAttendee;
    /**
     * Stays null until onGetEventDetail succeeds; onClick checks it before opening the event
     * screen.
     */
    private EventItem mEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_attendee_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("嘉宾信息");

        // 从intent获取attendee信息
        mAttendee = new Gson().fromJson(getIntent().getStringExtra("attendee"),Attendee.class);

        // Sent before the attendee views are filled, so the event rows stay empty until the answer
        // comes.
        mEventController.getEventDetail(mAttendee.eventid);

        // 显示attendee信息
        NetworkUtils.displayAvatar(mAttendee.avatarurl,mAttendee.gender,ivAttendeeAvatar, PixelUtil.dp2px(85.0F));
        tvAttendeeName.setText(mAttendee.fullname);
        tvAttendeeCompany.setText(mAttendee.company + " " + mAttendee.title);

        tvAboutAttendee.setText(mAttendee.summary);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onGetEventDetail(boolean success, EventItem activityItem, String message) {
        // On failure the event rows and mEvent are left as they were.
        if(success){
            mEvent = activityItem;

            tvEventSubject.setText("会议主题:" + activityItem.fullname);
            tvEventDate.setText("时间: " + Utils.getDateString(activityItem.opentime,activityItem.closetime));
            tvEventAddress.setText("地点: " + activityItem.address);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_event_container:
                // A tap before the event detail has loaded does nothing.
                if(mEvent != null){
                    Bundle bundle = new Bundle();
                    bundle.putString("event",new Gson().toJson(mEvent));
                    startActivity(EventDetailActivity.class,bundle);
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }
}
