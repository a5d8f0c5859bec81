/*
 * Looks up the three view fields of DiscoveryFragment by id, using ButterKnife's required lookup
 * and cast so a missing or wrongly typed view fails at bind time, and clears them again on unbind.
 */
package cn.velravo.webexpo.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class DiscoveryFragment$$ViewBinder<T extends cn.velravo.webexpo.fragment.DiscoveryFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = (TextView) finder.castView(view, R.id.tv_index, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.vp_product, "field 'vpProduct'");
    target.vpProduct = (ViewPager) finder.castView(view, R.id.vp_product, "field 'vpProduct'");
    view = finder.findRequiredView(source, R.id.fragment_base_list_container, "field 'fragmentBaseListContainer'");
    target.fragmentBaseListContainer = (LinearLayout) finder.castView(view, R.id.fragment_base_list_container, "field 'fragmentBaseListContainer'");
  }

  /**
   * Nulling these fields is what lets onGetProductList in DiscoveryFragment spot a destroyed view
   * and return early.
   */
  @Override public void unbind(T target) {
    target.tvIndex = null;
    target.vpProduct = null;
    target.fragmentBaseListContainer = null;
  }
}
