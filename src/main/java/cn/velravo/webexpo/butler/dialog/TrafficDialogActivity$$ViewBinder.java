/*
 * Wires TrafficDialogActivity's plate, mobile, confirm and root fields to their views by id and
 * casts each view to its field's type. unbind nulls the same four fields, so the activity keeps no
 * views after it is unbound.
 */
package cn.velravo.webexpo.butler.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class TrafficDialogActivity$$ViewBinder<T extends TrafficDialogActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If a view is missing or has the wrong type, ButterKnife fails with an error that names the
   * quoted field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_plate, "field 'etPlate'");
    target.etPlate = finder.castView(view, R.id.et_plate, "field 'etPlate'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
  }

  @Override public void unbind(T target) {
    target.etPlate = null;
    target.etMobile = null;
    target.tvConfirm = null;
    target.rootView = null;
  }
}
