/*
 * Connects EnlistConfirmActivity to its layout through ButterKnife. bind looks up each view by
 * resource id in the given source and stores it in the matching package-visible field of the
 * activity, and unbind sets those same fields back to null. Each lookup passes a description
 * string naming the field, which appears in the error raised when a view is absent or of the wrong
 * type. Every field is assigned in bind before any of them can be used, so the layout must contain
 * all the ids listed here.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class EnlistConfirmActivity$$ViewBinder<T extends EnlistConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable holds each found view only between its lookup and its cast, and castView
    // infers the target type from the field being assigned.
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_event_name, "field 'tvEventName'");
    target.tvEventName = finder.castView(view, R.id.tv_event_name, "field 'tvEventName'");
    view = finder.findRequiredView(source, R.id.tv_event_date, "field 'tvEventDate'");
    target.tvEventDate = finder.castView(view, R.id.tv_event_date, "field 'tvEventDate'");
    view = finder.findRequiredView(source, R.id.tv_event_address, "field 'tvEventAddress'");
    target.tvEventAddress = finder.castView(view, R.id.tv_event_address, "field 'tvEventAddress'");
    view = finder.findRequiredView(source, R.id.tv_ticket_name, "field 'tvTicketName'");
    target.tvTicketName = finder.castView(view, R.id.tv_ticket_name, "field 'tvTicketName'");
    view = finder.findRequiredView(source, R.id.tv_ticket_price, "field 'tvTicketPrice'");
    target.tvTicketPrice = finder.castView(view, R.id.tv_ticket_price, "field 'tvTicketPrice'");
    view = finder.findRequiredView(source, R.id.tv_ticket_count, "field 'tvTicketCount'");
    target.tvTicketCount = finder.castView(view, R.id.tv_ticket_count, "field 'tvTicketCount'");
    view = finder.findRequiredView(source, R.id.ll_ticket_select_container, "field 'llTicketSelectContainer'");
    target.llTicketSelectContainer = finder.castView(view, R.id.ll_ticket_select_container, "field 'llTicketSelectContainer'");
    view = finder.findRequiredView(source, R.id.tv_ticket_total_price, "field 'tvTicketTotalPrice'");
    target.tvTicketTotalPrice = finder.castView(view, R.id.tv_ticket_total_price, "field 'tvTicketTotalPrice'");
    view = finder.findRequiredView(source, R.id.et_contact_person, "field 'etContactPerson'");
    target.etContactPerson = finder.castView(view, R.id.et_contact_person, "field 'etContactPerson'");
    view = finder.findRequiredView(source, R.id.et_contact_mobile, "field 'etContactMobile'");
    target.etContactMobile = finder.castView(view, R.id.et_contact_mobile, "field 'etContactMobile'");
    view = finder.findRequiredView(source, R.id.et_unit, "field 'etUnit'");
    target.etUnit = finder.castView(view, R.id.et_unit, "field 'etUnit'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tv_ticket_reward, "field 'tvTicketReward'");
    target.tvTicketReward = finder.castView(view, R.id.tv_ticket_reward, "field 'tvTicketReward'");
    view = finder.findRequiredView(source, R.id.et_preferential_code, "field 'etPreferentialCode'");
    target.etPreferentialCode = finder.castView(view, R.id.et_preferential_code, "field 'etPreferentialCode'");
    view = finder.findRequiredView(source, R.id.et_receipt_title, "field 'etReceiptTitle'");
    target.etReceiptTitle = finder.castView(view, R.id.et_receipt_title, "field 'etReceiptTitle'");
    view = finder.findRequiredView(source, R.id.et_post_address, "field 'etPostAddress'");
    target.etPostAddress = finder.castView(view, R.id.et_post_address, "field 'etPostAddress'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.ll_fapiao_container, "field 'llFapiaoContainer'");
    target.llFapiaoContainer = finder.castView(view, R.id.ll_fapiao_container, "field 'llFapiaoContainer'");
    // This is the confirm button, and the activity's onClick starts validation and order
    // submission when the tap comes from this id.
    view = finder.findRequiredView(source, R.id.tv_confirm_enlist, "field 'tvConfirmEnlist'");
    target.tvConfirmEnlist = finder.castView(view, R.id.tv_confirm_enlist, "field 'tvConfirmEnlist'");
    view = finder.findRequiredView(source, R.id.iv_type_arrow, "field 'ivTypeArrow'");
    target.ivTypeArrow = finder.castView(view, R.id.iv_type_arrow, "field 'ivTypeArrow'");
    view = finder.findRequiredView(source, R.id.tv_ticket_discount_price, "field 'tvTicketDiscountPrice'");
    target.tvTicketDiscountPrice = finder.castView(view, R.id.tv_ticket_discount_price, "field 'tvTicketDiscountPrice'");
    view = finder.findRequiredView(source, R.id.ll_ticket_discount_container, "field 'llTicketDiscountContainer'");
    target.llTicketDiscountContainer = finder.castView(view, R.id.ll_ticket_discount_container, "field 'llTicketDiscountContainer'");
  }

  /**
   * Clears exactly the 23 fields that bind set, so the activity keeps no references to the views
   * afterwards, and any later use of these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.ivLogo = null;
    target.tvEventName = null;
    target.tvEventDate = null;
    target.tvEventAddress = null;
    target.tvTicketName = null;
    target.tvTicketPrice = null;
    target.tvTicketCount = null;
    target.llTicketSelectContainer = null;
    target.tvTicketTotalPrice = null;
    target.etContactPerson = null;
    target.etContactMobile = null;
    target.etUnit = null;
    target.etTitle = null;
    target.tvTicketReward = null;
    target.etPreferentialCode = null;
    target.etReceiptTitle = null;
    target.etPostAddress = null;
    target.etRemark = null;
    target.llFapiaoContainer = null;
    target.tvConfirmEnlist = null;
    target.ivTypeArrow = null;
    target.tvTicketDiscountPrice = null;
    target.llTicketDiscountContainer = null;
  }
}
