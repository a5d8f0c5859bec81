/*
 * Binds the sign-up screen's verify-code field, password field and sign-up button onto the
 * activity after the base binder has bound the shared card fields. On unbind it clears the base
 * fields first and then nulls these three.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.ExtendEditText;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseBusinessCardActivity$$ViewBinder;

public class BusinessCardSignUpActivity$$ViewBinder<T extends BusinessCardSignUpActivity> extends BaseBusinessCardActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each required lookup throws if the id is missing from the layout and names the field in the
    // message, so a layout that drops one of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_signup, "field 'btnSignup'");
    target.btnSignup = finder.castView(view, R.id.btn_signup, "field 'btnSignup'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etVerifyCode = null;
    target.etPassword = null;
    target.btnSignup = null;
  }
}
