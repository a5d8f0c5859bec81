/*
 * Binds the 25 widget fields of ExhibitorInfoActivity to views from its layout, and clears them
 * again. bind looks up each field by resource ID through the ButterKnife finder and casts it to
 * the field's declared type. unbind sets the same fields back to null. Both methods must cover the
 * same set of fields, so a new @Bind field on the activity needs a matching lookup pair in bind
 * and a null assignment in unbind.
 */
package cn.velravo.webexpo.butler.activity;

import android.pattern.widget.ListViewForScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

/**
 * The type bound lets this binder serve ExhibitorInfoActivity or any subclass of it. It writes
 * straight into the target's fields, which have no access modifier and live in the same package.
 */
public class ExhibitorInfoActivity$$ViewBinder<T extends ExhibitorInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so if the layout lacks any of these IDs, bind throws
   * instead of leaving a field null. The quoted string after each ID only names the field in that
   * error message. castView then checks the found view against the field's type, so an ID that
   * points at the wrong widget class also fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is a scratch variable reused for every lookup; only the cast result is kept in the
    // target.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_exhibitor_contact, "field 'tvExhibitorContact'");
    target.tvExhibitorContact = finder.castView(view, R.id.tv_exhibitor_contact, "field 'tvExhibitorContact'");
    view = finder.findRequiredView(source, R.id.tv_sn, "field 'tvSn'");
    target.tvSn = finder.castView(view, R.id.tv_sn, "field 'tvSn'");
    view = finder.findRequiredView(source, R.id.iv_edit_order, "field 'ivEditOrder'");
    target.ivEditOrder = finder.castView(view, R.id.iv_edit_order, "field 'ivEditOrder'");
    // Both list fields are cast to ListViewForScrollView, the declared field type, so the layout
    // must use that widget for these two IDs.
    view = finder.findRequiredView(source, R.id.lv_booth_order, "field 'lvBoothOrder'");
    target.lvBoothOrder = finder.castView(view, R.id.lv_booth_order, "field 'lvBoothOrder'");
    view = finder.findRequiredView(source, R.id.tv_deal_amount, "field 'tvDealAmount'");
    target.tvDealAmount = finder.castView(view, R.id.tv_deal_amount, "field 'tvDealAmount'");
    view = finder.findRequiredView(source, R.id.lv_exhibitor_contact_list, "field 'lvExhibitorContactList'");
    target.lvExhibitorContactList = finder.castView(view, R.id.lv_exhibitor_contact_list, "field 'lvExhibitorContactList'");
    view = finder.findRequiredView(source, R.id.tv_add_responsor, "field 'tvAddResponsor'");
    target.tvAddResponsor = finder.castView(view, R.id.tv_add_responsor, "field 'tvAddResponsor'");
    view = finder.findRequiredView(source, R.id.tv_add_exhibition_order, "field 'tvAddExhibitionOrder'");
    target.tvAddExhibitionOrder = finder.castView(view, R.id.tv_add_exhibition_order, "field 'tvAddExhibitionOrder'");
    view = finder.findRequiredView(source, R.id.ll_address_container, "field 'llAddressContainer'");
    target.llAddressContainer = finder.castView(view, R.id.ll_address_container, "field 'llAddressContainer'");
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
    view = finder.findRequiredView(source, R.id.ll_saler_container, "field 'llSalerContainer'");
    target.llSalerContainer = finder.castView(view, R.id.ll_saler_container, "field 'llSalerContainer'");
    view = finder.findRequiredView(source, R.id.tv_abbrname, "field 'tvAbbrname'");
    target.tvAbbrname = finder.castView(view, R.id.tv_abbrname, "field 'tvAbbrname'");
    view = finder.findRequiredView(source, R.id.ll_abbrname_container, "field 'llAbbrnameContainer'");
    target.llAbbrnameContainer = finder.castView(view, R.id.ll_abbrname_container, "field 'llAbbrnameContainer'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.ll_email_container, "field 'llEmailContainer'");
    target.llEmailContainer = finder.castView(view, R.id.ll_email_container, "field 'llEmailContainer'");
    view = finder.findRequiredView(source, R.id.tv_website, "field 'tvWebsite'");
    target.tvWebsite = finder.castView(view, R.id.tv_website, "field 'tvWebsite'");
    view = finder.findRequiredView(source, R.id.ll_website_container, "field 'llWebsiteContainer'");
    target.llWebsiteContainer = finder.castView(view, R.id.ll_website_container, "field 'llWebsiteContainer'");
    view = finder.findRequiredView(source, R.id.ll_order_container, "field 'llOrderContainer'");
    target.llOrderContainer = finder.castView(view, R.id.ll_order_container, "field 'llOrderContainer'");
  }

  /**
   * After this call every bound field is null, so any code that runs on the target afterwards must
   * not touch these widgets. The order of the assignments does not matter; each one only drops a
   * reference.
   */
  @Override public void unbind(T target) {
    target.ivLogo = null;
    target.tvCompany = null;
    target.tvAddress = null;
    target.tvExhibitorContact = null;
    target.tvSn = null;
    target.ivEditOrder = null;
    target.lvBoothOrder = null;
    target.tvDealAmount = null;
    target.lvExhibitorContactList = null;
    target.tvAddResponsor = null;
    target.tvAddExhibitionOrder = null;
    target.llAddressContainer = null;
    target.ivSalerAvatar = null;
    target.tvSalerName = null;
    target.tvSalerTitle = null;
    target.tvSalerCellphone = null;
    target.tvSalerMail = null;
    target.llSalerContainer = null;
    target.tvAbbrname = null;
    target.llAbbrnameContainer = null;
    target.tvEmail = null;
    target.llEmailContainer = null;
    target.tvWebsite = null;
    target.llWebsiteContainer = null;
    target.llOrderContainer = null;
  }
}
