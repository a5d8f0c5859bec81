/*
 * Binds the lv_printer ListView into PrinterListActivity.lvPrinter, and unbind clears it back to
 * null.
 */
package cn.velravo.webexpo.butler.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class PrinterListActivity$$ViewBinder<T extends PrinterListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_printer, "field 'lvPrinter'");
    target.lvPrinter = finder.castView(view, R.id.lv_printer, "field 'lvPrinter'");
  }

  @Override public void unbind(T target) {
    target.lvPrinter = null;
  }
}
