/*
 * Extends the base pay-result binder. The base binds its own views first, then this binder adds
 * seven views used by PayResultActivity. unbind lets the base clear its fields, then nulls these
 * seven.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> extends BasePayResultActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binds first, so inherited fields such as the failure panel used by
    // PayResultActivity are set alongside these.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'");
    target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
    view = finder.findRequiredView(source, R.id.ll_ticket_pay_success, "field 'llTicketPaySuccess'");
    target.llTicketPaySuccess = finder.castView(view, R.id.ll_ticket_pay_success, "field 'llTicketPaySuccess'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_pay_amount, "field 'tvPayAmount'");
    target.tvPayAmount = finder.castView(view, R.id.tv_pay_amount, "field 'tvPayAmount'");
    view = finder.findRequiredView(source, R.id.ll_product_pay_success, "field 'llProductPaySuccess'");
    target.llProductPaySuccess = finder.castView(view, R.id.ll_product_pay_success, "field 'llProductPaySuccess'");
    view = finder.findRequiredView(source, R.id.tv_back_to_main_ui, "field 'tvBackToMainUi'");
    target.tvBackToMainUi = finder.castView(view, R.id.tv_back_to_main_ui, "field 'tvBackToMainUi'");
  }

  @Override public void unbind(T target) {
    // Only references are nulled, so clearing the base fields first has no effect on the fields
    // below.
    super.unbind(target);

    target.tvCost = null;
    target.ivQrcode = null;
    target.llTicketPaySuccess = null;
    target.tvOrderNo = null;
    target.tvPayAmount = null;
    target.llProductPaySuccess = null;
    target.tvBackToMainUi = null;
  }
}
