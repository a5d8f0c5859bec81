/*
 * Binds the application form's six text inputs and its cancel and submit buttons into the fields
 * of ApplyExhibitActivity. bind finds each view by resource id through ButterKnife's Finder and
 * casts it to EditText or TextView, and unbind nulls those same eight fields. Both lists must stay
 * in step with the activity's @Bind fields.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class ApplyExhibitActivity$$ViewBinder<T extends ApplyExhibitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here; the quoted text
   * names the field concerned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName'");
    target.etCompanyName = (EditText) finder.castView(view, R.id.et_company_name, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.et_contactor, "field 'etContactor'");
    target.etContactor = (EditText) finder.castView(view, R.id.et_contactor, "field 'etContactor'");
    view = finder.findRequiredView(source, R.id.et_contact_phone, "field 'etContactPhone'");
    target.etContactPhone = (EditText) finder.castView(view, R.id.et_contact_phone, "field 'etContactPhone'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = (EditText) finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = (EditText) finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = (EditText) finder.castView(view, R.id.et_memo, "field 'etMemo'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
  }

  /**
   * Releases all eight view references so the activity no longer holds the form views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.etCompanyName = null;
    target.etContactor = null;
    target.etContactPhone = null;
    target.etTitle = null;
    target.etEmail = null;
    target.etMemo = null;
    target.tvCancel = null;
    target.tvSubmit = null;
  }
}
