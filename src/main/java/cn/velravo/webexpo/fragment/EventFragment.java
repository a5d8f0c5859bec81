/*
 * Shows a paged list of events and reacts to taps on its rows. onRefresh and onLoadMore call
 * getActivityList, which picks one EventController query based on the host activity, the app style
 * and mScope. The IEventCallback methods receive the results, advance the page cursor in
 * mPageArray[mCurrentTabPosition], optionally filter by mType and merge the rows into the adapter.
 * A tap on a row opens the event detail or meeting info, or asks to switch the current project. In
 * the switch case, mButlerSelectEvent holds the chosen row until the confirmation result reaches
 * onActivityResult, which hands it to the static switchProject.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.Preferences;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.activity.ForumActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.MeetingRecordActivity;
import cn.velravo.webexpo.adapter.EventAdapter;
import cn.velravo.webexpo.butler.activity.EventMeetingInfoActivity;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 活动页面
 */
public class EventFragment extends BaseListFragment implements IEventCallback {

    /**
     * Read from the "scope" argument. It is passed to the adapter and to getEventList; in butler
     * style the value -2 switches getEventList to a one-item request with scope 0.
     */
    private int mScope = 0;//范围

    /**
     * -1 means no filtering; any other value makes onGetEventList drop items whose type differs.
     */
    private int mType = -1;

    /**
     * Sent as the last argument of getEventList only in non-butler style; butler style always
     * sends -1 there.
     */
    public long mEventId = -1;

    /**
     * Written by setCurrentProject when the confirmation screen opens and read when its result
     * returns, so it bridges those two calls.
     */
    private EventItem mButlerSelectEvent;

    /**
     * Only "scope" is set, so mType stays -1 and no type filtering happens.
     */
    public static EventFragment newInstance(int scope) {
        EventFragment fragment = new EventFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("scope", scope);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The bundle is used as is; initViews reads "scope" and "type" from it when present.
     */
    public static EventFragment newInstance(Bundle bundle) {
        EventFragment fragment = new EventFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Arguments must be read before the adapter is built, because the adapter takes mScope.
        if (getArguments() != null) {
            mScope = getArguments().getInt("scope", 0);
            mType = getArguments().getInt("type", -1);
        }

        mAdapter = new EventAdapter(mActivity, new ArrayList<EventItem>(), mScope, true);
        mAdapter.setOnInViewClickListener(R.id.root, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parentV, View v, Integer position, Object values) {
                // In the IIEE flavor inside ForumActivity, the row at position 0 ignores taps.
                if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE && mActivity instanceof ForumActivity && position == 0) {
                    return;//论坛列表的第一条不响应点击
                }
                // Butler style: from MainTabActivity the row opens EventMeetingInfoActivity with
                // the item as JSON; from any other host it asks to switch project.
                if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
                    if (mActivity instanceof MainTabActivity) {
                        Bundle bundle = new Bundle();
                        bundle.putString("event", new Gson().toJson(values));

                        startActivity(EventMeetingInfoActivity.class, bundle);
                    } else {
                        setCurrentProject((EventItem) values);
                    }
                } else {
                    // Non-butler style opens the detail only outside MeetingRecordActivity; the
                    // BIGDATA flavor also passes a title.
                    if (isCommonEventList()) {
                        Bundle bundle = new Bundle();
                        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA) {
                            bundle.putString("title", "日程");
                        }
                        bundle.putString("event", new Gson().toJson(values));

                        mActivity.startActivity(EventDetailActivity.class, bundle);
                    }
                }
            }
        });
        // This button asks to switch project whatever the app style or host.
        mAdapter.setOnInViewClickListener(R.id.tv_set_as_current_project, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parentV, View v, Integer position, Object values) {
                setCurrentProject((EventItem) values);
            }
        });
    }

    /**
     * The prompt names the current project's social field and the target's fullname. Starting the
     * confirmation with this fragment sends its result back to onActivityResult here.
     */
    private void setCurrentProject(EventItem eventItem) {
        ConfirmActivity.startActivity(this, "切换到项目[" + MainTabActivity.getCurrentProject().social + "-" + eventItem.fullname + "]?", "切换", "取消");
        mButlerSelectEvent = eventItem;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped for every request code, without reaching super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ConfirmActivity.ACTIVITY_REQUEST_CONFIRM:
                    switchProject(mActivity, mButlerSelectEvent);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * Static so EventMeetingInfoFragment can reuse it. It stores the event id under
     * "butler_current_event" in preferences named by the user id, then continues in
     * switchSchedule.
     */
    public static void switchProject(final BaseActivity activity, EventItem butlerSelectEvent) {
        Preferences.getInstance("" + WebExpoApplication.getInstance().getUser_2().id).putLong("butler_current_event", butlerSelectEvent.id);
        switchSchedule(activity, butlerSelectEvent);
    }

    /**
     * Stores the whole item as JSON under "schedule" in preferences named by the user name and
     * marks the activity RESULT_OK. It schedules the restart for 200 ms later on the activity's
     * handler, and then finishes the activity at once, so the restart runs after finish().
     */
    public static void switchSchedule(final BaseActivity activity, EventItem butlerSelectEvent) {
        Preferences.getInstance(Utils.getUserName()).putString("schedule", new Gson().toJson(butlerSelectEvent));
        activity.setResult(Activity.RESULT_OK);
        activity.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                // PDA mode restarts into PdaScanActivity with both "clear" and "restart";
                // otherwise MainTabActivity gets only "restart".
                if (Utils.isPdaMode()) {
                    bundle.putBoolean("clear", true);
                    bundle.putBoolean("restart", true);
                    activity.startActivity(PdaScanActivity.class, bundle);
                } else {
                    bundle.putBoolean("restart", true);
                    activity.startActivity(MainTabActivity.class, bundle);
                }
            }
        }, 200);

        activity.finish();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * A MeetingRecordActivity host means the user's own events; every other host shows the common
     * list.
     */
    private boolean isCommonEventList() {
        return !(mActivity instanceof MeetingRecordActivity);
    }

    /**
     * Butler scope -2 asks for page 0, size 1, scope 0. Other common requests send the current
     * page cursor with 120 per page. The record list loads in one call through
     * getUserEventList(0).
     */
    private void getActivityList() {
        if (isCommonEventList()) {
            if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
                if (mScope == -2) {
                    new EventController(mActivity, EventFragment.this).getEventList(0, 1, 0, -1);
                } else {
                    new EventController(mActivity, EventFragment.this).getEventList(mPageArray[mCurrentTabPosition], 120, mScope, -1);
                }
            } else {
                new EventController(mActivity, EventFragment.this).getEventList(mPageArray[mCurrentTabPosition], 120, mScope, mEventId);
            }
        } else {
            new EventController(mActivity, EventFragment.this).getUserEventList(0);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh resets the load state first; load-more just repeats the request with the cursor
        // advanced by the last onGetEventList.
        resetLoadState();
        getActivityList();
    }

    @Override
    public void onLoadMore() {
        getActivityList();
    }

    /**
     * The IEventCallback methods this list does not use are left empty.
     */
    @Override
    public void onCreateOrModifyEvent(boolean success, EventItem activityBean, String message) {
    }

    @Override
    public void onGetEventList(boolean success, EventBean event, String message) {
        // The loading indicator is stopped before the result is examined, on success and failure
        // alike.
        onLoadfinished();
        if (success) {
            // The server's next page becomes the cursor; -1 marks the end. For example, next = 3
            // makes the next load-more request page 3.
            mPageArray[mCurrentTabPosition] = event.pagination.next;
            if (mPageArray[mCurrentTabPosition] == -1) {
                isHasLoadedAll = true;
            }
            if (mType != -1) {
                //按类型过滤下
                if (event.list != null && event.list.size() > 0) {
                    // Items are removed in place through the iterator before reaching the adapter.
                    // With mType 2 and types [1, 2, 2], two items are added.
                    for (Iterator<EventItem> iterator = event.list.iterator(); iterator.hasNext(); ) {
                        EventItem item = iterator.next();
                        if (item.type != mType) {
                            iterator.remove();
                        }
                    }
                }
            }
            // Unlike onGetUserEventList, the adapter is not cleared here, so each page is merged
            // into the rows already shown.
            mAdapter.addAllWithoutDuplicate(event.list);
            //展会模式下，请求第一个活动的子活动列表
            if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.EXHIBITION && event.list != null && event.list.size() > 0) {
                // Exhibition style fetches the sub-events of the first item left on this page,
                // with argument 3; onGetEventDetail appends them. This repeats for every loaded
                // page.
                new EventController(mActivity, this).getEventDetail(event.list.get(0).id, 3);
            }
        } else {
            showCustomToast(message);
        }
        // The empty-state text is updated after every response, including failures.
        if (mAdapter.getItemCount() == 0) {
            tvNoContent.setVisibility(View.VISIBLE);
            tvNoContent.setText("暂无相关活动");
        } else {
            tvNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetUserEventList(boolean success, ArrayList<EventItem> eventList, String message) {
        onLoadfinished();
        if (success) {
            // This list arrives in one response, so it replaces the rows and marks everything
            // loaded.
            mAdapter.clear();
            mAdapter.addAllWithoutDuplicate(eventList);
            isHasLoadedAll = true;
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetEventDetail(boolean success, EventItem activityMoreBean, String message) {
        // Sub-events are appended to the same adapter; a failure or an empty list changes nothing.
        if (success && activityMoreBean.eventlist != null && activityMoreBean.eventlist.size() > 0) {
            mAdapter.addAllWithoutDuplicate(activityMoreBean.eventlist);
        }
    }

    @Override
    public void onGetEventParticipantList(boolean success, EventParticipantBean activityParticipantBean, String message) {
    }

    @Override
    public void onParticipantEvent(boolean success, String message) {
    }

    @Override
    public void onGetEventFileList(boolean success, ArrayList<EventFile> eventFileList, String message) {
    }

    @Override
    public void onGetUserEventAuth(boolean success, ArrayList<Exhibitor> exhibitors, String message) {

    }
}
