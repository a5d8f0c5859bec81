/*
 * Connects the account, password and bind-button fields of BindExpoAccountActivity to views in the
 * inflated layout, and clears all three references again on unbind.
 */
package cn.velravo.webexpo.butler.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class BindExpoAccountActivity$$ViewBinder<T extends BindExpoAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws when the id is absent from source, and castView converts the found
   * view to the field's declared type; the quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_bind_account, "field 'btnBindAccount'");
    target.btnBindAccount = finder.castView(view, R.id.btn_bind_account, "field 'btnBindAccount'");
  }

  @Override public void unbind(T target) {
    target.etAccount = null;
    target.etPassword = null;
    target.btnBindAccount = null;
  }
}
