/*
 * Extends the standard drawer toggle so that the drawer's open fraction is also pushed to an
 * IDrawerCallBack. The callback gets the raw slide offset while dragging, 0 once closed and 1 once
 * open. Each override runs the superclass handling first, so the toggle's own icon and state
 * updates still happen, and then notifies the callback. The callback must be non-null, since every
 * drawer event calls it unconditionally.
 */
package cn.velravo.webexpo.widget;

import android.pattern.BaseActivity;
import android.support.annotation.StringRes;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.velravo.webexpo.callback.IDrawerCallBack;

public class MyActionBarDrawerToggle extends ActionBarDrawerToggle {
    BaseActivity mAct;
    IDrawerCallBack callBack;

    public MyActionBarDrawerToggle(IDrawerCallBack mCallBack, BaseActivity activity, DrawerLayout drawerLayout,
                                   @StringRes int openDrawerContentDescRes, @StringRes int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        mAct = activity;
        callBack = mCallBack;
    }

    /**
     * Variant that also ties the toggle to a Toolbar; both constructors store the same callback.
     */
    public MyActionBarDrawerToggle(IDrawerCallBack mCallBack, BaseActivity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                   @StringRes int openDrawerContentDescRes, @StringRes int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        mAct = activity;
        callBack = mCallBack;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        //获取drawerLayout向右滑动的距离更新侧滑位置
        super.onDrawerSlide(drawerView, slideOffset);
        callBack.setMarginPixel(slideOffset);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        callBack.setMarginPixel(0);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        callBack.setMarginPixel(1);
    }
}
