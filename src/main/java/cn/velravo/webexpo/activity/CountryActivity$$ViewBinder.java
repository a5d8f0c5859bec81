/*
 * Binds CountryActivity's four view fields for ButterKnife: bind looks up each id in the source,
 * requires it to be present and casts it to the field's type, and unbind nulls the same four
 * fields so the activity stops holding those views.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.ExtendEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class CountryActivity$$ViewBinder<T extends CountryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted field name labels that
    // failure.
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch'");
    target.cancelSearch = finder.castView(view, R.id.cancel_search, "field 'cancelSearch'");
    view = finder.findRequiredView(source, R.id.search_container, "field 'searchContainer'");
    target.searchContainer = finder.castView(view, R.id.search_container, "field 'searchContainer'");
    view = finder.findRequiredView(source, R.id.lv_country, "field 'lvCountry'");
    target.lvCountry = finder.castView(view, R.id.lv_country, "field 'lvCountry'");
  }

  @Override public void unbind(T target) {
    target.search = null;
    target.cancelSearch = null;
    target.searchContainer = null;
    target.lvCountry = null;
  }
}
