/*
 * Binds the fourteen views of the exhibitor editing screen to the fields of an
 * EditExhibitorActivity, and later releases them. bind finds each view by its resource ID in the
 * source, casts it to the field's declared type and assigns it to the target. unbind sets the same
 * fields back to null. Between those two calls the activity can use its fields directly. After
 * unbind, any access to those fields sees null.
 */
package cn.velravo.webexpo.butler.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class EditExhibitorActivity$$ViewBinder<T extends cn.velravo.webexpo.butler.activity.EditExhibitorActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view goes through the same two steps, and the one local variable is reused for every
   * step. The quoted "field '...'" text names the activity field, so a lookup or cast that fails
   * can say which field it was for.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this ID, so every ID listed here
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    // castView converts the plain View to the field's type, such as ImageView or EditText, so the
    // layout's widget type must match the field's declaration.
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.et_company, "field 'etCompany'");
    target.etCompany = finder.castView(view, R.id.et_company, "field 'etCompany'");
    view = finder.findRequiredView(source, R.id.et_company_summary, "field 'etCompanySummary'");
    target.etCompanySummary = finder.castView(view, R.id.et_company_summary, "field 'etCompanySummary'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'etTelephone'");
    target.etTelephone = finder.castView(view, R.id.et_telephone, "field 'etTelephone'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_fax, "field 'etFax'");
    target.etFax = finder.castView(view, R.id.et_fax, "field 'etFax'");
    view = finder.findRequiredView(source, R.id.et_web_address, "field 'etWebAddress'");
    target.etWebAddress = finder.castView(view, R.id.et_web_address, "field 'etWebAddress'");
    view = finder.findRequiredView(source, R.id.et_country, "field 'etCountry'");
    target.etCountry = finder.castView(view, R.id.et_country, "field 'etCountry'");
    view = finder.findRequiredView(source, R.id.et_city, "field 'etCity'");
    target.etCity = finder.castView(view, R.id.et_city, "field 'etCity'");
    view = finder.findRequiredView(source, R.id.et_summary, "field 'etSummary'");
    target.etSummary = finder.castView(view, R.id.et_summary, "field 'etSummary'");
    view = finder.findRequiredView(source, R.id.iv_business_card, "field 'ivBusinessCard'");
    target.ivBusinessCard = finder.castView(view, R.id.iv_business_card, "field 'ivBusinessCard'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.ll_take_business_card_container, "field 'llTakeBusinessCardContainer'");
    target.llTakeBusinessCardContainer = finder.castView(view, R.id.ll_take_business_card_container, "field 'llTakeBusinessCardContainer'");
  }

  /**
   * The fields cleared here are the same ones that bind assigns, so the two lists must be kept in
   * step when a field is added or removed.
   */
  @Override
  public void unbind(T target) {
    target.ivAvatar = null;
    target.etCompany = null;
    target.etCompanySummary = null;
    target.etAddress = null;
    target.etTelephone = null;
    target.etEmail = null;
    target.etFax = null;
    target.etWebAddress = null;
    target.etCountry = null;
    target.etCity = null;
    target.etSummary = null;
    target.ivBusinessCard = null;
    target.tvSubmit = null;
    target.llTakeBusinessCardContainer = null;
  }
}
