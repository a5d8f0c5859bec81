/*
 * Loads an event list page by page into the inherited adapter. onRefresh and onLoadMore both call
 * getEventList, which requests a page for the current tab. onGetEventList then saves the next page
 * cursor, marks the end of data, merges the new items and switches the empty-state text.
 * mPageArray keeps one cursor per tab, shared between request and reply.
 */
package cn.velravo.webexpo.activity.base;

import android.pattern.fragment.BaseListFragment;
import android.pattern.util.LogUtil;
import android.view.View;

import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;

import com.google.gson.Gson;

import java.util.ArrayList;

public class BaseEventListFragment extends BaseListFragment implements IEventCallback {

    protected long mEventId;

    protected EventController mEventController = new EventController(mActivity, this);

    /**
     * Reads the cursor of mCurrentTabPosition and filters by mEventId, which stays 0 until set.
     */
    protected void getEventList() {
        mEventController.getEventList(mPageArray[mCurrentTabPosition], 120, 0, mEventId);
    }

    @Override
    public void onGetEventList(boolean success, EventBean eventBean, String message) {
        LogUtil.d("onGetEventLists success:" + success + new Gson().toJson(eventBean));
        // Called before the success check, so loading ends on failure as well.
        onLoadfinished();
        if (success) {
            // 更新页数
            mPageArray[mCurrentTabPosition] = eventBean.pagination.next;

            // A next cursor of -1 means no further pages, and isHasLoadedAll records that.
            if (eventBean.pagination.next == -1) {
                isHasLoadedAll = true;
            }

            // 添加数据
            mAdapter.addAllWithoutDuplicate(eventBean.list);
        } else {
            showCustomToast(message);
        }

        // 显示暂无内容
        if (mAdapter.getItemCount() == 0) {
            // 显示无内容文字
            tvNoContent.setVisibility(View.VISIBLE);
            // Reached on success or failure whenever the adapter is empty, for example after a
            // failed first request.
            tvNoContent.setText("暂无相关活动");
        } else {
            tvNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // resetLoadState runs before the fetch; onLoadMore below fetches without it and continues
        // from the stored cursor.
        resetLoadState();
        getEventList();
    }

    @Override
    public void onLoadMore() {
        getEventList();
    }

    @Override
    public void onCreateOrModifyEvent(boolean success, EventItem activityItem, String message) {

    }

    @Override
    public void onGetEventDetail(boolean success, EventItem detail, String message) {

    }

    @Override
    public void onGetEventParticipantList(boolean success, EventParticipantBean activityParticipantBean, String message) {

    }

    @Override
    public void onGetUserEventList(boolean success, ArrayList<EventItem> eventList, String message) {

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
