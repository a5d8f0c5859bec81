/*
 * Binds EditTextActivity's etContent for ButterKnife: bind requires the et_content view and casts
 * it to EditText, and unbind sets the field back to null.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class EditTextActivity$$ViewBinder<T extends EditTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
  }

  @Override public void unbind(T target) {
    target.etContent = null;
  }
}
