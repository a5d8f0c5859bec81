/*
 * One page of tasks together with its pagination data.
 */
package cn.velravo.webexpo.model;

import java.util.ArrayList;

import network.user.model.Pagination;

public class TaskResult {
    public ArrayList<Task> list;

    public Pagination pagination;
}
