/*
 * Callbacks for fetching a page of workers with pagination and for adding a worker, each with a
 * success flag and a message.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.Worker;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * 主办方-成员管理
 */
public interface IWorkerCallback {

    void onGetWorkerList(boolean result, ArrayList<Worker> list, Pagination pagination, String message);

    void onAddWorker(boolean result, String message);
}
