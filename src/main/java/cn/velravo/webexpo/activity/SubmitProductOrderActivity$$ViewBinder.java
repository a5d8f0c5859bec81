/*
 * Connects SubmitProductOrderActivity's eight bound view fields: the order list, the contact and
 * address inputs, the title input, the total label, the settlement button and the submit
 * container. Each id is looked up with findRequiredView, which fails with an error naming the
 * quoted field if the view is absent, and castView converts it to the declared field type. unbind
 * nulls all eight so the activity no longer holds the views.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.ListViewForScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class SubmitProductOrderActivity$$ViewBinder<T extends SubmitProductOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The shared local view is reassigned for each lookup, and each field is independent of the
   * others, so the assignments can run in any order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_orders, "field 'lvOrders'");
    target.lvOrders = finder.castView(view, R.id.lv_orders, "field 'lvOrders'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_cellphone, "field 'etCellphone'");
    target.etCellphone = finder.castView(view, R.id.et_cellphone, "field 'etCellphone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement'");
    target.tvSettlement = finder.castView(view, R.id.tv_settlement, "field 'tvSettlement'");
    view = finder.findRequiredView(source, R.id.ll_submit_container, "field 'llSubmitContainer'");
    target.llSubmitContainer = finder.castView(view, R.id.ll_submit_container, "field 'llSubmitContainer'");
  }

  /**
   * This must null every field that bind assigns; one left out here would keep its view reachable
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.lvOrders = null;
    target.etName = null;
    target.etCellphone = null;
    target.etAddress = null;
    target.etTitle = null;
    target.tvTotalPrice = null;
    target.tvSettlement = null;
    target.llSubmitContainer = null;
  }
}
