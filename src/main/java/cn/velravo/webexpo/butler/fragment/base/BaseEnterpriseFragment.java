/*
 * Supplies empty bodies for seven exhibitor and event callback methods on top of BaseListFragment.
 * Subclasses override only the callbacks whose results they use. Any callback left alone silently
 * drops its result, so a request made through these interfaces has no visible effect unless its
 * callback is overridden.
 */
package cn.velravo.webexpo.butler.fragment.base;

import android.pattern.fragment.BaseListFragment;

import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

public abstract class BaseEnterpriseFragment extends BaseListFragment implements IExhibitorCallback,
        IEventCallback {

    @Override
    public void onApplyExhibitor(boolean success, Exhibitor exhibition, String message) {

    }

    @Override
    public void onGetEventDetail(boolean success, EventItem activityItem, String message) {

    }

    @Override
    public void onGetEventFileList(boolean success, ArrayList<EventFile> eventFileList, String message) {

    }

    @Override
    public void onGetEventParticipantList(boolean success, EventParticipantBean activityParticipantBean, String message) {

    }

    @Override
    public void onGetUserEventList(boolean success, ArrayList<EventItem> eventList, String message) {

    }

    @Override
    public void onCreateOrModifyEvent(boolean success, EventItem activityItem, String message) {

    }

    /**
     * Participation results carry only a success flag and a message, with no returned item.
     */
    @Override
    public void onParticipantEvent(boolean success, String message) {

    }
}
