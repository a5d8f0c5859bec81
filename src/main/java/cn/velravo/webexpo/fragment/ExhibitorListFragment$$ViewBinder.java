/*
 * Extends the base search fragment's binder. bind and unbind first do the parent's work for the
 * shared fields, then attach or clear the total-count TextView, so one call handles both layers of
 * fields.
 */
package cn.velravo.webexpo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class ExhibitorListFragment$$ViewBinder<T extends cn.velravo.webexpo.fragment.ExhibitorListFragment> extends cn.velravo.webexpo.fragment.base.BaseExhibitorSearchFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_total_count, "field 'tvTotalCount'");
    target.tvTotalCount = finder.castView(view, R.id.tv_total_count, "field 'tvTotalCount'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvTotalCount = null;
  }
}
