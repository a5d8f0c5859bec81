/*
 * Fills BusinessFragment's grid field from the view with id rv_business and its link field from
 * tv_business_circles. A missing view or a wrong type fails inside findRequiredView or castView.
 */
package cn.velravo.webexpo.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class BusinessFragment$$ViewBinder<T extends cn.velravo.webexpo.fragment.BusinessFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_business, "field 'rvBusiness'");
    target.rvBusiness = finder.castView(view, R.id.rv_business, "field 'rvBusiness'");
    view = finder.findRequiredView(source, R.id.tv_business_circles, "field 'tvBusinessCircles'");
    target.tvBusinessCircles = finder.castView(view, R.id.tv_business_circles, "field 'tvBusinessCircles'");
  }

  /**
   * Drops both references when the views are unbound.
   */
  @Override public void unbind(T target) {
    target.rvBusiness = null;
    target.tvBusinessCircles = null;
  }
}
