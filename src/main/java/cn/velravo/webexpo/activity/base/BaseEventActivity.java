/*
 * Base for event screens on top of the QR-decode base: it creates an EventController and supplies
 * empty handlers for eight event callbacks, so a subclass overrides only the results it needs.
 */
package cn.velravo.webexpo.activity.base;

import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

public class BaseEventActivity extends BaseQRDecodeActivity implements IEventCallback {

    /**
     * Created at field initialization with this activity as both arguments; subclasses reach it as
     * mBaseEventController, a different name from the fragment's mEventController.
     */
    protected EventController mBaseEventController = new EventController(this, this);

    @Override
    public void onCreateOrModifyEvent(boolean success, EventItem activityItem, String message) {

    }

    @Override
    public void onGetEventDetail(boolean success, EventItem detail, String message) {

    }

    @Override
    public void onGetEventList(boolean success, EventBean eventBean, String message) {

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
