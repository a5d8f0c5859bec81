/*
 * Receives a person's tags as a paged list, and the result of setting them, each with a message.
 */
package cn.velravo.webexpo.butler.callback;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Tag;

/**
 * 人员标签
 */
public interface ITagCallback {

    void onGetPersonTags(boolean result, ArrayList<Tag> tags, Pagination pagination, String message);

    void onSetPersonTags(boolean result, String message);
}
