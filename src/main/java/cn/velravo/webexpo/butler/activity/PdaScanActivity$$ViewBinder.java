package cn.velravo.webexpo.butler.activity;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class PdaScanActivity$$ViewBinder<T extends cn.velravo.webexpo.butler.activity.PdaScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = (FrameLayout) finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.mainLi, "field 'mainLi'");
    target.mainLi = (LinearLayout) finder.castView(view, R.id.mainLi, "field 'mainLi'");
    view = finder.findRequiredView(source, R.id.vNavigation, "field 'vNavigation'");
    target.vNavigation = (NavigationView) finder.castView(view, R.id.vNavigation, "field 'vNavigation'");
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears only the six bound fields. mNavView is not a @Bind field and is left as it is.
    target.toolbar = null;
    target.fragmentContainer = null;
    target.tabLayout = null;
    target.mainLi = null;
    target.vNavigation = null;
    target.drawerLayout = null;
  }
}
