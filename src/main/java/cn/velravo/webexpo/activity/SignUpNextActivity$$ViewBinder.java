/*
 * Connects SignUpNextActivity's six bound view fields to their layout views and later releases
 * them. bind looks up each id with findRequiredView, which fails with an error naming the quoted
 * field if the id is missing, and castView converts the view to the field's declared type. unbind
 * sets the same six fields back to null.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.CircleImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class SignUpNextActivity$$ViewBinder<T extends SignUpNextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_company, "field 'etCompany'");
    target.etCompany = finder.castView(view, R.id.et_company, "field 'etCompany'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
  }

  /**
   * This must clear exactly the fields that bind sets; a field added to bind but not here would
   * keep its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etPassword = null;
    target.etCompany = null;
    target.etTitle = null;
    target.tvNext = null;
    target.ivAvatar = null;
  }
}
