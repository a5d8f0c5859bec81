/*
 * Assigns a MyAdmissionsActivity's admission list and empty-state text view, found by id, to its
 * fields, and nulls both again on unbind.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class MyAdmissionsActivity$$ViewBinder<T extends MyAdmissionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a missing id fails binding, and the quoted field name appears
    // in the failure.
    view = finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'");
    target.tvNoContent = finder.castView(view, R.id.tv_no_content, "field 'tvNoContent'");
    view = finder.findRequiredView(source, R.id.lv_admission, "field 'lvAdmission'");
    target.lvAdmission = finder.castView(view, R.id.lv_admission, "field 'lvAdmission'");
  }

  @Override public void unbind(T target) {
    target.tvNoContent = null;
    target.lvAdmission = null;
  }
}
