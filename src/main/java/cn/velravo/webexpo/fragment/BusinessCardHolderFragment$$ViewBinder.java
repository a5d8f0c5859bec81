/*
 * Fills the four view fields of BusinessCardHolderFragment, which are the search box, cancel
 * button, search container and capture button, from their ids. findRequiredView fails when a view
 * is missing, and castView fails when a view's type does not match its field.
 */
package cn.velravo.webexpo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class BusinessCardHolderFragment$$ViewBinder<T extends cn.velravo.webexpo.fragment.BusinessCardHolderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch'");
    target.cancelSearch = finder.castView(view, R.id.cancel_search, "field 'cancelSearch'");
    view = finder.findRequiredView(source, R.id.search_container, "field 'searchContainer'");
    target.searchContainer = finder.castView(view, R.id.search_container, "field 'searchContainer'");
    view = finder.findRequiredView(source, R.id.capture_business_card, "field 'captureBusinessCard'");
    target.captureBusinessCard = finder.castView(view, R.id.capture_business_card, "field 'captureBusinessCard'");
  }

  /**
   * Clears the same four references, so the fragment keeps no views once unbound.
   */
  @Override public void unbind(T target) {
    target.search = null;
    target.cancelSearch = null;
    target.searchContainer = null;
    target.captureBusinessCard = null;
  }
}
