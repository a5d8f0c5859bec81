/*
 * Binds nine views from the PayProductOrderActivity layout to the target's same-named fields and
 * clears them on unbind. bind looks up each id in source through ButterKnife's Finder and casts
 * the view to the field's type; unbind nulls the same fields so the activity no longer holds its
 * views.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.ListViewForScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class PayProductOrderActivity$$ViewBinder<T extends PayProductOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required view by id, then casts it. The quoted string names the
   * field in the exception raised when the view is absent or has the wrong type. A new field needs
   * both calls, with a matching id and description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_cellphone, "field 'tvCellphone'");
    target.tvCellphone = finder.castView(view, R.id.tv_cellphone, "field 'tvCellphone'");
    view = finder.findRequiredView(source, R.id.lv_orders, "field 'lvOrders'");
    target.lvOrders = finder.castView(view, R.id.lv_orders, "field 'lvOrders'");
    view = finder.findRequiredView(source, R.id.tv_ali_pay, "field 'tvAliPay'");
    target.tvAliPay = finder.castView(view, R.id.tv_ali_pay, "field 'tvAliPay'");
    view = finder.findRequiredView(source, R.id.tv_wx_pay, "field 'tvWxPay'");
    target.tvWxPay = finder.castView(view, R.id.tv_wx_pay, "field 'tvWxPay'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement'");
    target.tvSettlement = finder.castView(view, R.id.tv_settlement, "field 'tvSettlement'");
    view = finder.findRequiredView(source, R.id.ll_submit_container, "field 'llSubmitContainer'");
    target.llSubmitContainer = finder.castView(view, R.id.ll_submit_container, "field 'llSubmitContainer'");
  }

  /**
   * Clears exactly the fields set in bind, so keep the two lists in step when a view is added or
   * removed.
   */
  @Override public void unbind(T target) {
    target.tvOrderNo = null;
    target.tvName = null;
    target.tvCellphone = null;
    target.lvOrders = null;
    target.tvAliPay = null;
    target.tvWxPay = null;
    target.tvTotalPrice = null;
    target.tvSettlement = null;
    target.llSubmitContainer = null;
  }
}
