/*
 * Binds SwitchProjectActivity's lvProject field to the ListView with id lv_project in the source,
 * failing with the field description if it is absent, and sets the field to null on unbind.
 */
package cn.velravo.webexpo.butler.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class SwitchProjectActivity$$ViewBinder<T extends SwitchProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_project, "field 'lvProject'");
    target.lvProject = finder.castView(view, R.id.lv_project, "field 'lvProject'");
  }

  @Override
  public void unbind(T target) {
    target.lvProject = null;
  }
}
