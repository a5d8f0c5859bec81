/*
 * Retrofit declarations for task and to-do requests. Form-encoded POSTs put their @Field values in
 * the request body, while GET and DELETE put everything in the query string. The map argument
 * carries extra parameters. It is sent as query entries for the listing and to-do methods, and as
 * form fields for createTask, completeTask, modifyTask and addTaskBulk. A List given to @Field is
 * sent as one repeated field per element.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.Task;
import cn.velravo.webexpo.model.TaskResult;
import cn.velravo.webexpo.model.ToDo;
import cn.velravo.webexpo.model.ToDoResult;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 待办事项工作服务
 */
public interface TaskService {

    @GET("v1/task/listing")
    Call<TaskResult> getTaskList(@QueryMap Map<String, String> audience);

    @FormUrlEncoded
    @POST("v1/task")
    Call<Task> createTask(@FieldMap Map<String, String> params, @Field("uid") Long uid, @Field("targets") List<Long> targets, @Field("results") List<String> results,
                          @Field("title") String title, @Field("uids") List<Long> uids, @Field("tags") List<String> tags, @Field("duetime") String duetime, @Field("summary") String summary);

    @GET("v1/task/todo/listing")
    Call<ToDoResult> getToDoList(@QueryMap Map<String, String> headers, @Query("tid") long tid, @Query("start") int start);

    /**
     * addTaskTodo and completeTodo post to the same path, and completeTodo differs only by the
     * extra status field.
     */
    @FormUrlEncoded
    @POST("v1/task/todo")
    Call<ToDo> addTaskTodo(@QueryMap Map<String, String> params, @Field("tid") long tid, @Field("target") long target);

    /**
     * A DELETE here carries no form body, so tid and target travel in the query string.
     */
    @DELETE("v1/task/todo")
    Call<TaskResult> deleteTaskTodo(@QueryMap Map<String, String> params, @Query("tid") long tid, @Query("target") long target);

    @FormUrlEncoded
    @POST("v1/task/todo")
    Call<ToDo> completeTodo(@QueryMap Map<String, String> headers, @Field("tid") long tid, @Field("target") long target, @Field("status") int status);

    /**
     * completeTask and modifyTask share this path. completeTask sends only status, while
     * modifyTask sends the task fields without status.
     */
    @FormUrlEncoded
    @POST("v1/task/{taskId}")
    Call<Task> completeTask(@FieldMap Map<String, String> headers, @Path(value = "taskId") Long taskId, @Field("status") int status);

    @FormUrlEncoded
    @POST("v1/task/{taskId}")
    Call<Task> modifyTask(@FieldMap Map<String, String> headers, @Path(value = "taskId") Long taskId, @Field("uid") Long uid, @Field("targets") List<Long> targets,
                          @Field("results") List<String> results, @Field("title") String title, @Field("uids") List<Long> uids, @Field("tags") List<String> tags,
                          @Field("duetime") String duetime, @Field("summary") String summary);

    @FormUrlEncoded
    @POST("v1/task/todo/bulk")
    Call<Task> addTaskBulk(@FieldMap Map<String, String> headers, @Field("tid") long tid, @Field("command") String command);
}
