/*
 * Connects the view fields of an AddBoothOrderActivity to views in its layout and later releases
 * them. bind looks up each view by resource id in the given source through the ButterKnife Finder.
 * It casts each view to the field's declared type and stores it on the target. unbind sets the
 * same fields back to null. bind has to run before the activity reads any of these fields, and
 * after unbind they should not be read until the next bind.
 */
package cn.velravo.webexpo.butler.activity;

import android.pattern.widget.ListViewForScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

/**
 * T only has to extend AddBoothOrderActivity, because the binder touches only fields declared
 * there. Those fields carry no access modifier, which is what lets this class in the same package
 * assign them directly.
 */
public class AddBoothOrderActivity$$ViewBinder<T extends AddBoothOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is looked up as required. When an id is absent from source, findRequiredView fails
   * with an error that quotes the description string. A layout missing one of these ids therefore
   * stops binding at that field instead of leaving it null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines below finds the view and then casts
    // it for the field named in the quoted string.
    View view;
    // castView converts the view to the field's type. If the view at this id is of another class,
    // the cast fails and the same description names the field in the error.
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.et_order_no, "field 'etOrderNo'");
    target.etOrderNo = finder.castView(view, R.id.et_order_no, "field 'etOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_settlement_currency, "field 'tvSettlementCurrency'");
    target.tvSettlementCurrency = finder.castView(view, R.id.tv_settlement_currency, "field 'tvSettlementCurrency'");
    view = finder.findRequiredView(source, R.id.tv_add_exhibition_position, "field 'tvAddExhibitionPosition'");
    target.tvAddExhibitionPosition = finder.castView(view, R.id.tv_add_exhibition_position, "field 'tvAddExhibitionPosition'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_cellphone, "field 'tvCellphone'");
    target.tvCellphone = finder.castView(view, R.id.tv_cellphone, "field 'tvCellphone'");
    view = finder.findRequiredView(source, R.id.tv_mail, "field 'tvMail'");
    target.tvMail = finder.castView(view, R.id.tv_mail, "field 'tvMail'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    view = finder.findRequiredView(source, R.id.ll_exhibitor_contact_container, "field 'llExhibitorContactContainer'");
    target.llExhibitorContactContainer = finder.castView(view, R.id.ll_exhibitor_contact_container, "field 'llExhibitorContactContainer'");
    view = finder.findRequiredView(source, R.id.tv_add_salers, "field 'tvAddSalers'");
    target.tvAddSalers = finder.castView(view, R.id.tv_add_salers, "field 'tvAddSalers'");
    view = finder.findRequiredView(source, R.id.et_order_discount, "field 'etOrderDiscount'");
    target.etOrderDiscount = finder.castView(view, R.id.et_order_discount, "field 'etOrderDiscount'");
    view = finder.findRequiredView(source, R.id.et_deduction, "field 'etDeduction'");
    target.etDeduction = finder.castView(view, R.id.et_deduction, "field 'etDeduction'");
    view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder'");
    target.tvSubmitOrder = finder.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'");
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'tvOrderAmount'");
    target.tvOrderAmount = finder.castView(view, R.id.tv_order_amount, "field 'tvOrderAmount'");
    view = finder.findRequiredView(source, R.id.ll_order_type_container, "field 'llOrderTypeContainer'");
    target.llOrderTypeContainer = finder.castView(view, R.id.ll_order_type_container, "field 'llOrderTypeContainer'");
    view = finder.findRequiredView(source, R.id.ll_order_status_container, "field 'llOrderStatusContainer'");
    target.llOrderStatusContainer = finder.castView(view, R.id.ll_order_status_container, "field 'llOrderStatusContainer'");
    view = finder.findRequiredView(source, R.id.ll_settlement_currency, "field 'llSettlementCurrency'");
    target.llSettlementCurrency = finder.castView(view, R.id.ll_settlement_currency, "field 'llSettlementCurrency'");
    // The view at lv_booth has to be a ListViewForScrollView, the list type the activity declares,
    // so a plain ListView at this id would fail the cast.
    view = finder.findRequiredView(source, R.id.lv_booth, "field 'lvBooth'");
    target.lvBooth = finder.castView(view, R.id.lv_booth, "field 'lvBooth'");
    view = finder.findRequiredView(source, R.id.iv_saler_avatar, "field 'ivSalerAvatar'");
    target.ivSalerAvatar = finder.castView(view, R.id.iv_saler_avatar, "field 'ivSalerAvatar'");
    view = finder.findRequiredView(source, R.id.tv_saler_name, "field 'tvSalerName'");
    target.tvSalerName = finder.castView(view, R.id.tv_saler_name, "field 'tvSalerName'");
    view = finder.findRequiredView(source, R.id.tv_saler_title, "field 'tvSalerTitle'");
    target.tvSalerTitle = finder.castView(view, R.id.tv_saler_title, "field 'tvSalerTitle'");
    view = finder.findRequiredView(source, R.id.tv_saler_cellphone, "field 'tvSalerCellphone'");
    target.tvSalerCellphone = finder.castView(view, R.id.tv_saler_cellphone, "field 'tvSalerCellphone'");
    view = finder.findRequiredView(source, R.id.tv_saler_mail, "field 'tvSalerMail'");
    target.tvSalerMail = finder.castView(view, R.id.tv_saler_mail, "field 'tvSalerMail'");
    // The salesperson card fields come last. The order of lookups does not change the result; what
    // matters is that each id resolves in the layout.
    view = finder.findRequiredView(source, R.id.ll_saler_container, "field 'llSalerContainer'");
    target.llSalerContainer = finder.castView(view, R.id.ll_saler_container, "field 'llSalerContainer'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the target stops holding the
   * views. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvCompany = null;
    target.etOrderNo = null;
    target.tvOrderType = null;
    target.tvOrderStatus = null;
    target.tvSettlementCurrency = null;
    target.tvAddExhibitionPosition = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvCellphone = null;
    target.tvMail = null;
    target.ivCall = null;
    target.llExhibitorContactContainer = null;
    target.tvAddSalers = null;
    target.etOrderDiscount = null;
    target.etDeduction = null;
    target.tvSubmitOrder = null;
    target.tvOrderAmount = null;
    target.llOrderTypeContainer = null;
    target.llOrderStatusContainer = null;
    target.llSettlementCurrency = null;
    target.lvBooth = null;
    target.ivSalerAvatar = null;
    target.tvSalerName = null;
    target.tvSalerTitle = null;
    target.tvSalerCellphone = null;
    target.tvSalerMail = null;
    target.llSalerContainer = null;
  }
}
