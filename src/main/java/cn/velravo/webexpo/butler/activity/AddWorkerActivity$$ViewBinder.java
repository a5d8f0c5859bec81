/*
 * Extends the base business-card binder. bind runs the parent binding first, then fills ivAvatar
 * from iv_avatar, and unbind clears the parent's fields before ivAvatar.
 */
package cn.velravo.webexpo.butler.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseBusinessCardActivity$$ViewBinder;

public class AddWorkerActivity$$ViewBinder<T extends AddWorkerActivity> extends BaseBusinessCardActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivAvatar = null;
  }
}
