/*
 * Copies the views of a SetTaskActivity layout into its ten annotated fields and clears them
 * again. bind looks up each view by resource id in the given source, fails with the quoted field
 * description if the id is absent, casts the view to the field's declared type and stores it on
 * the target. unbind sets the same ten fields back to null. bind must run before the activity
 * reads any of these fields, and after unbind every one of them is null.
 */
package cn.velravo.webexpo.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class SetTaskActivity$$ViewBinder<T extends SetTaskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines reuses the one local view: findRequiredView resolves the id against source,
   * and castView converts it to the type of the receiving field, reporting the same description if
   * the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_task_name, "field 'tvTaskName'");
    target.tvTaskName = finder.castView(view, R.id.tv_task_name, "field 'tvTaskName'");
    view = finder.findRequiredView(source, R.id.tv_expire_date, "field 'tvExpireDate'");
    target.tvExpireDate = finder.castView(view, R.id.tv_expire_date, "field 'tvExpireDate'");
    view = finder.findRequiredView(source, R.id.lv_task_responsors, "field 'lvTaskResponsors'");
    target.lvTaskResponsors = finder.castView(view, R.id.lv_task_responsors, "field 'lvTaskResponsors'");
    view = finder.findRequiredView(source, R.id.ll_add_responsor, "field 'llAddResponsor'");
    target.llAddResponsor = finder.castView(view, R.id.ll_add_responsor, "field 'llAddResponsor'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.ll_todo_result, "field 'llTodoResult'");
    target.llTodoResult = finder.castView(view, R.id.ll_todo_result, "field 'llTodoResult'");
    view = finder.findRequiredView(source, R.id.tv_task_desc, "field 'tvTaskDesc'");
    target.tvTaskDesc = finder.castView(view, R.id.tv_task_desc, "field 'tvTaskDesc'");
    view = finder.findRequiredView(source, R.id.ll_task_desc, "field 'llTaskDesc'");
    target.llTaskDesc = finder.castView(view, R.id.ll_task_desc, "field 'llTaskDesc'");
    view = finder.findRequiredView(source, R.id.tv_update_task, "field 'tvUpdateTask'");
    target.tvUpdateTask = finder.castView(view, R.id.tv_update_task, "field 'tvUpdateTask'");
    view = finder.findRequiredView(source, R.id.ll_expire_date, "field 'llExpireDate'");
    target.llExpireDate = finder.castView(view, R.id.ll_expire_date, "field 'llExpireDate'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvTaskName = null;
    target.tvExpireDate = null;
    target.lvTaskResponsors = null;
    target.llAddResponsor = null;
    target.tvResult = null;
    target.llTodoResult = null;
    target.tvTaskDesc = null;
    target.llTaskDesc = null;
    target.tvUpdateTask = null;
    target.llExpireDate = null;
  }
}
