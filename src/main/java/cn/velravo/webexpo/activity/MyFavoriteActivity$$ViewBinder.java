/*
 * Fills MyFavoriteActivity's two view fields: bind finds the favorites list and the empty-list
 * hint by id in the source and casts each into its field, and unbind sets both fields back to
 * null.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class MyFavoriteActivity$$ViewBinder<T extends MyFavoriteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the description string names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.lv_favorites, "field 'lvFavorites'");
    target.lvFavorites = finder.castView(view, R.id.lv_favorites, "field 'lvFavorites'");
    view = finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'");
    target.tvNoContent = finder.castView(view, R.id.tv_no_content, "field 'tvNoContent'");
  }

  @Override public void unbind(T target) {
    target.lvFavorites = null;
    target.tvNoContent = null;
  }
}
