/*
 * Receives the results of event requests: recommended and user event lists, create or modify,
 * detail, exhibitor participation, participant lists, user authorizations and event files. Each
 * method begins with a boolean success flag and ends with a message string.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

/**
 * 获取展会信息的回调
 */
public interface IEventCallback {
    /**
     * 获取展会列表(推荐)的回调
     */
    public void onGetEventList(boolean result, EventBean eventlist, String message);

    /**
     * 获取用户自己的展会列表的回调
     * @param result
     * @param list
     */
    public void onGetUserEventList(boolean result, ArrayList<EventItem> list, String message);

    /**
     * 创建展会和修改展会的回调
     * @param result
     */
    public void onCreateOrModifyEvent(boolean result, EventItem event, String message);

    /**
     * 获取展会详情的回调
     * @param result
     */
    public void onGetEventDetail(boolean result, EventItem event, String message);


    /**
     * 展商参展回调
     * @param result
     * @param message
     */
    public void onParticipantEvent(boolean result, String message);

    /**
     * result is the success flag and result2 is the participant payload, so the two must not be
     * confused when implementing this.
     */
    public void onGetEventParticipantList(boolean result, EventParticipantBean result2, String message);

    /**
     * User event authorization is delivered as a list of Exhibitor entries.
     */
    public void onGetUserEventAuth(boolean result, ArrayList<Exhibitor> list, String message);

    /**
     * Event files arrive as an EventFile list, with no pagination.
     */
    public void onGetEventFileList(boolean result, ArrayList<EventFile> list, String message);
}
