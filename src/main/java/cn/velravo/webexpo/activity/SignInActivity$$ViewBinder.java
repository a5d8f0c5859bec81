/*
 * Copies views from the inflated sign-in layout into the matching fields of a SignInActivity, and
 * clears those fields again. bind looks each view up by id with findRequiredView, then casts it to
 * the field's declared type with castView. The quoted description names the field in the error
 * ButterKnife raises when a view is absent or of the wrong type. unbind sets the same nine fields
 * back to null so the activity stops holding the views.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.ExtendEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter: each pair of calls fills one field, and the local view
   * is reused between pairs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userNameEditText, "field 'userNameEditText'");
    target.userNameEditText = finder.castView(view, R.id.userNameEditText, "field 'userNameEditText'");
    view = finder.findRequiredView(source, R.id.userPasswordEditText, "field 'userPasswordEditText'");
    target.userPasswordEditText = finder.castView(view, R.id.userPasswordEditText, "field 'userPasswordEditText'");
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd'");
    target.forgetPwd = finder.castView(view, R.id.forget_pwd, "field 'forgetPwd'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp'");
    target.tvSignUp = finder.castView(view, R.id.tv_sign_up, "field 'tvSignUp'");
    view = finder.findRequiredView(source, R.id.ll_signinContainer, "field 'llSigninContainer'");
    target.llSigninContainer = finder.castView(view, R.id.ll_signinContainer, "field 'llSigninContainer'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.ll_have_a_check, "field 'llHaveACheck'");
    target.llHaveACheck = finder.castView(view, R.id.ll_have_a_check, "field 'llHaveACheck'");
    view = finder.findRequiredView(source, R.id.tv_offline, "field 'tvOffline'");
    target.tvOffline = finder.castView(view, R.id.tv_offline, "field 'tvOffline'");
  }

  /**
   * This must null every field that bind assigns; a field added to bind but not here would keep
   * its view reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.userNameEditText = null;
    target.userPasswordEditText = null;
    target.forgetPwd = null;
    target.btnLogin = null;
    target.tvSignUp = null;
    target.llSigninContainer = null;
    target.rootView = null;
    target.llHaveACheck = null;
    target.tvOffline = null;
  }
}
