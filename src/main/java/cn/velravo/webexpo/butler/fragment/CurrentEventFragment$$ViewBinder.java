/*
 * Binds the current-event fragment's views. bind first lets the parent binder attach the base
 * fragment's views, then finds the search box, cancel button and empty-content label by id and
 * stores them in the target's fields. unbind clears those fields after the parent has cleared its
 * own.
 */
package cn.velravo.webexpo.butler.fragment;

import android.pattern.widget.ExtendEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment$$ViewBinder;

public class CurrentEventFragment$$ViewBinder<T extends CurrentEventFragment>
    extends BasePdaScanFragment$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup uses findRequiredView, so the layout must contain all three ids; the description
    // string names the field in the resulting error.
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch'");
    target.cancelSearch = finder.castView(view, R.id.cancel_search, "field 'cancelSearch'");
    view = finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'");
    target.tvNoContent = finder.castView(view, R.id.tv_no_content, "field 'tvNoContent'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.search = null;
    target.cancelSearch = null;
    target.tvNoContent = null;
  }
}
