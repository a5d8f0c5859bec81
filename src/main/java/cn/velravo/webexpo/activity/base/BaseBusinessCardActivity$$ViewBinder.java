/*
 * Binds and unbinds the ten EditText fields of a BaseBusinessCardActivity for ButterKnife: bind
 * looks up each view by id in the source and assigns it to its field, and unbind clears the same
 * fields.
 */
package cn.velravo.webexpo.activity.base;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class BaseBusinessCardActivity$$ViewBinder<T extends BaseBusinessCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findOptionalView with null, so a layout without one of these ids leaves that
   * field null instead of failing; castView converts each found view to the field's EditText type,
   * and the quoted text names the field for it.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.et_name, null);
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findOptionalView(source, R.id.et_cellphone, null);
    target.etCellPhone = finder.castView(view, R.id.et_cellphone, "field 'etCellPhone'");
    view = finder.findOptionalView(source, R.id.et_company, null);
    target.etCompany = finder.castView(view, R.id.et_company, "field 'etCompany'");
    view = finder.findOptionalView(source, R.id.et_title, null);
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findOptionalView(source, R.id.et_fax, null);
    target.etFax = finder.castView(view, R.id.et_fax, "field 'etFax'");
    view = finder.findOptionalView(source, R.id.et_telephone, null);
    target.etTelephone = finder.castView(view, R.id.et_telephone, "field 'etTelephone'");
    view = finder.findOptionalView(source, R.id.et_email, null);
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findOptionalView(source, R.id.et_address, null);
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findOptionalView(source, R.id.et_wechat, null);
    target.etWechat = finder.castView(view, R.id.et_wechat, "field 'etWechat'");
    view = finder.findOptionalView(source, R.id.et_website, null);
    target.etWebsite = finder.castView(view, R.id.et_website, "field 'etWebsite'");
  }

  /**
   * Nulls every field set in bind, dropping the view references, so nothing may read these fields
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etCellPhone = null;
    target.etCompany = null;
    target.etTitle = null;
    target.etFax = null;
    target.etTelephone = null;
    target.etEmail = null;
    target.etAddress = null;
    target.etWechat = null;
    target.etWebsite = null;
  }
}
