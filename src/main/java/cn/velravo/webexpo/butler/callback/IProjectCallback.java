/*
 * Callback receiving projects keyed by string, with a success flag and a message.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.Project;

import java.util.HashMap;

/**
 * 项目管理
 */
public interface IProjectCallback {

    void onGetProjectList(boolean result, HashMap<String, Project> map, String message);
}
