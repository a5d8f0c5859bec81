/*
 * Fills the four view fields of BaseMineFragment from the views with ids avatar, name, job and
 * mine_logout. findRequiredView fails when a view is missing, and castView fails when a view has
 * the wrong type.
 */
package cn.velravo.webexpo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class BaseMineFragment$$ViewBinder<T extends cn.velravo.webexpo.fragment.BaseMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.job, "field 'job'");
    target.job = finder.castView(view, R.id.job, "field 'job'");
    view = finder.findRequiredView(source, R.id.mine_logout, "field 'mineLogout'");
    target.mineLogout = finder.castView(view, R.id.mine_logout, "field 'mineLogout'");
  }

  /**
   * Clears all four references so that the fragment holds no views after they are torn down.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.job = null;
    target.mineLogout = null;
  }
}
