package cn.velravo.webexpo.model;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * One page of to-dos, with pagination placing it in the full result.
 */
public class ToDoResult {
    public ArrayList<ToDo> list;

    public Pagination pagination;
}
