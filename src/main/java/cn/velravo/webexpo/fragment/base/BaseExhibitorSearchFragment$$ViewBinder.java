/*
 * Binds the search field, cancel button and search container of a BaseExhibitorSearchFragment to
 * its fields, and clears them again on unbind.
 */
package cn.velravo.webexpo.fragment.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class BaseExhibitorSearchFragment$$ViewBinder<T extends BaseExhibitorSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: the finder fails with the quoted field name if the id is missing from
    // the layout, and castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.search, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch'");
    target.cancelSearch = finder.castView(view, R.id.cancel_search, "field 'cancelSearch'");
    view = finder.findRequiredView(source, R.id.search_container, "field 'searchContainer'");
    target.searchContainer = finder.castView(view, R.id.search_container, "field 'searchContainer'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the view references once the target is unbound.
    target.searchView = null;
    target.cancelSearch = null;
    target.searchContainer = null;
  }
}
