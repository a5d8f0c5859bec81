/*
 * Connects the view fields of PersonFragment to the views found in a layout source, and clears
 * them again. bind looks up each id as a required view and casts it to the type of its field.
 * unbind sets the same five fields to null.
 */
package cn.velravo.webexpo.butler.fragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

public class PersonFragment$$ViewBinder<T extends PersonFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found with findRequiredView and then passed to castView, which converts it to the
   * declared type of the field. The quoted description names the field in the error raised when
   * the id is absent from the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.load_failed_container, "field 'loadFailedContainer'");
    target.loadFailedContainer = finder.castView(view, R.id.load_failed_container, "field 'loadFailedContainer'");
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'");
    view = finder.findRequiredView(source, R.id.mPullToLoadView, "field 'mPullToLoadView'");
    target.mPullToLoadView = finder.castView(view, R.id.mPullToLoadView, "field 'mPullToLoadView'");
    view = finder.findRequiredView(source, R.id.fail_notice, "field 'failNotice'");
    target.failNotice = finder.castView(view, R.id.fail_notice, "field 'failNotice'");
    view = finder.findRequiredView(source, R.id.fab_add_person, "field 'fabAddPerson'");
    target.fabAddPerson = finder.castView(view, R.id.fab_add_person, "field 'fabAddPerson'");
  }

  @Override public void unbind(T target) {
    // ButterKnife.unbind in PersonFragment.onDestroyView reaches this method, so the fragment
    // holds none of these views once its view hierarchy is gone.
    target.loadFailedContainer = null;
    target.ivBackTop = null;
    target.mPullToLoadView = null;
    target.failNotice = null;
    target.fabAddPerson = null;
  }
}
