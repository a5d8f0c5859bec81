/*
 * Binds TaskFragment's add-task button to R.id.fab_add_task through ButterKnife, failing if the
 * layout lacks it, and clears the field on unbind.
 */
package cn.velravo.webexpo.butler.fragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class TaskFragment$$ViewBinder<T extends TaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.fab_add_task, "field 'fabAddTask'");
    target.fabAddTask = finder.castView(view, R.id.fab_add_task, "field 'fabAddTask'");
  }

  @Override public void unbind(T target) {
    target.fabAddTask = null;
  }
}
