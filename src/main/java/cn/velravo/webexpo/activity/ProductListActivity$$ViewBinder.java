/*
 * Wires the product list screen's views into ProductListActivity's fields through ButterKnife, and
 * clears those fields again. bind looks up each id in the source through the finder and casts the
 * view into the matching field. unbind sets the same eight fields back to null. bind must run
 * before the activity uses these fields.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.ExtendEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

public class ProductListActivity$$ViewBinder<T extends ProductListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup carries the field name in its description string, which ButterKnife
    // puts in the error it raises when the id is missing.
    view = (View) finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = (ExtendEditText) finder.castView(view, R.id.search, "field 'search'");
    view = (View) finder.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch'");
    target.cancelSearch = (TextView) finder.castView(view, R.id.cancel_search, "field 'cancelSearch'");
    // search_container is looked up as optional with no description, matching the @Nullable field,
    // so a layout without that id gives a null view instead of the error findRequiredView would
    // raise.
    view = (View) finder.findOptionalView(source, R.id.search_container, null);
    target.searchContainer = (LinearLayout) finder.castView(view, R.id.search_container, "field 'searchContainer'");
    view = (View) finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'");
    target.tvNoContent = (TextView) finder.castView(view, R.id.tv_no_content, "field 'tvNoContent'");
    view = (View) finder.findRequiredView(source, R.id.mPullToLoadView, "field 'mPullToLoadView'");
    target.mPullToLoadView = (PullToLoadViewLocal) finder.castView(view, R.id.mPullToLoadView, "field 'mPullToLoadView'");
    view = (View) finder.findRequiredView(source, R.id.fail_notice, "field 'failNotice'");
    target.failNotice = (TextView) finder.castView(view, R.id.fail_notice, "field 'failNotice'");
    view = (View) finder.findRequiredView(source, R.id.load_failed_container, "field 'loadFailedContainer'");
    target.loadFailedContainer = (LinearLayout) finder.castView(view, R.id.load_failed_container, "field 'loadFailedContainer'");
    view = (View) finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop'");
    target.ivBackTop = (ImageView) finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind assigned, in the same order, dropping the activity's
    // references to its views.
    target.search = null;
    target.cancelSearch = null;
    target.searchContainer = null;
    target.tvNoContent = null;
    target.mPullToLoadView = null;
    target.failNotice = null;
    target.loadFailedContainer = null;
    target.ivBackTop = null;
  }
}
