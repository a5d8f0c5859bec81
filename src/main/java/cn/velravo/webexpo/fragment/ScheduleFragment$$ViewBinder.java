/*
 * Binds the ScheduleFragment's four views by id into its fields, and clears them again in unbind.
 * The class implements ViewBinder directly and does not call a parent binder. Every field assigned
 * in bind is nulled in unbind. findRequiredView fails if an id is absent from the layout.
 */
package cn.velravo.webexpo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class ScheduleFragment$$ViewBinder<T extends ScheduleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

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
