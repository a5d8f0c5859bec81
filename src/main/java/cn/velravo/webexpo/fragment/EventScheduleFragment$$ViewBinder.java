/*
 * Connects the schedule fragment's fields to views in its inflated layout and releases them again.
 * bind looks up four views by id, failing if any one is absent, and casts each to the type of its
 * field. unbind sets the same four fields back to null, so the fragment keeps no views after they
 * are torn down.
 */
package cn.velravo.webexpo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class EventScheduleFragment$$ViewBinder<T extends cn.velravo.webexpo.fragment.EventScheduleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mPullToLoadView, "field 'mPullToLoadView'");
    target.mPullToLoadView = finder.castView(view, R.id.mPullToLoadView, "field 'mPullToLoadView'");
    view = finder.findRequiredView(source, R.id.fail_notice, "field 'failNotice'");
    target.failNotice = finder.castView(view, R.id.fail_notice, "field 'failNotice'");
    view = finder.findRequiredView(source, R.id.load_failed_container, "field 'loadFailedContainer'");
    target.loadFailedContainer = finder.castView(view, R.id.load_failed_container, "field 'loadFailedContainer'");
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'");
  }

  @Override public void unbind(T target) {
    target.mPullToLoadView = null;
    target.failNotice = null;
    target.loadFailedContainer = null;
    target.ivBackTop = null;
  }
}
