/*
 * Binds the nine view fields of CreateBoothTypeActivity to their layout views for ButterKnife, and
 * clears them again on unbind. bind looks up each id in the given source with findRequiredView,
 * which fails with the quoted field description when a view is missing. It then casts the view to
 * the field's declared type with castView. unbind sets the same nine fields back to null so the
 * activity no longer holds the views after it is torn down.
 */
package cn.velravo.webexpo.butler.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class CreateBoothTypeActivity$$ViewBinder<T extends CreateBoothTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; each field is found and then cast before the
    // next is touched.
    View view;
    view = finder.findRequiredView(source, R.id.et_exhibition_type, "field 'etExhibitionType'");
    target.etExhibitionType = finder.castView(view, R.id.et_exhibition_type, "field 'etExhibitionType'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.tv_closing_unit, "field 'tvClosingUnit'");
    target.tvClosingUnit = finder.castView(view, R.id.tv_closing_unit, "field 'tvClosingUnit'");
    view = finder.findRequiredView(source, R.id.ll_closing_unit, "field 'llClosingUnit'");
    target.llClosingUnit = finder.castView(view, R.id.ll_closing_unit, "field 'llClosingUnit'");
    view = finder.findRequiredView(source, R.id.et_price_base, "field 'etPriceBase'");
    target.etPriceBase = finder.castView(view, R.id.et_price_base, "field 'etPriceBase'");
    view = finder.findRequiredView(source, R.id.et_unit, "field 'etUnit'");
    target.etUnit = finder.castView(view, R.id.et_unit, "field 'etUnit'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
  }

  /**
   * Every field assigned in bind must be nulled here as well, or the activity would keep a view
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.etExhibitionType = null;
    target.etPrice = null;
    target.tvClosingUnit = null;
    target.llClosingUnit = null;
    target.etPriceBase = null;
    target.etUnit = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.rootView = null;
  }
}
