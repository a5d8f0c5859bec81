/*
 * Binds the fragment_container FrameLayout into SetCurrentEventActivity.fragmentContainer, and
 * unbind clears it so the activity drops the view reference.
 */
package cn.velravo.webexpo.butler.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class SetCurrentEventActivity$$ViewBinder<T extends SetCurrentEventActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
  }

  @Override public void unbind(T target) {
    target.fragmentContainer = null;
  }
}
