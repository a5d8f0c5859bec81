/*
 * Binds the city picker's list, cancel label and two layouts onto the activity by id, and unbinds
 * them by setting each to null. Unlike the sign-up binder, it has no base binder to call first.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class CityActivity$$ViewBinder<T extends CityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws here and names the field, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.lv_area, "field 'lvArea'");
    target.lvArea = finder.castView(view, R.id.lv_area, "field 'lvArea'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.partent, "field 'partent'");
    target.partent = finder.castView(view, R.id.partent, "field 'partent'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
  }

  @Override public void unbind(T target) {
    target.lvArea = null;
    target.tvCancel = null;
    target.partent = null;
    target.rootView = null;
  }
}
