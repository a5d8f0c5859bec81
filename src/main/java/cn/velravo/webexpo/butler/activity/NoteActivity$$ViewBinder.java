package cn.velravo.webexpo.butler.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

/**
 * Binds NoteActivity's three views. Any id missing from the layout fails at bind time.
 */
public class NoteActivity$$ViewBinder<T extends cn.velravo.webexpo.butler.activity.NoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'ivCamera'");
    target.ivCamera = finder.castView(view, R.id.iv_camera, "field 'ivCamera'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
  }

  @Override
  public void unbind(T target) {
    // Drops all three view references so the activity no longer holds views that are gone.
    target.etContent = null;
    target.ivCamera = null;
    target.ivPhoto = null;
  }
}
