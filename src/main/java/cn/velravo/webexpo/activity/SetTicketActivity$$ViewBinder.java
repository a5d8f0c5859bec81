/*
 * Copies the four views of a SetTicketActivity layout into its annotated fields and clears them
 * again. bind resolves each id in source, fails with the quoted field description when it is
 * missing, casts the view to the field's type and stores it; unbind sets all four back to null.
 */
package cn.velravo.webexpo.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class SetTicketActivity$$ViewBinder<T extends SetTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_ticket, "field 'lvTicket'");
    target.lvTicket = finder.castView(view, R.id.lv_ticket, "field 'lvTicket'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
  }

  /**
   * Nulls exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.lvTicket = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.rootView = null;
  }
}
