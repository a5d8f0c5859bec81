/*
 * Connects a CustomerFragment to its layout: bind looks up five views by id in source, casts each
 * to its field's type and stores it, and unbind sets the same five fields back to null so the
 * fragment stops holding the views.
 */
package cn.velravo.webexpo.butler.fragment;

import android.pattern.widget.ExtendEditText;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class CustomerFragment$$ViewBinder<T extends cn.velravo.webexpo.butler.fragment.CustomerFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// findRequiredView fails, naming the quoted field, when the id is absent, so the layout
		// must contain every one of these ids.
		view = finder.findRequiredView(source, R.id.search, "field 'search'");
		target.search = finder.castView(view, R.id.search, "field 'search'");

		view = finder.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch'");
		target.cancelSearch = finder.castView(view, R.id.cancel_search, "field 'cancelSearch'");

		view = finder.findRequiredView(source, R.id.search_container, "field 'searchContainer'");
		target.searchContainer = finder.castView(view, R.id.search_container, "field 'searchContainer'");

		view = finder.findRequiredView(source, R.id.lv_customer, "field 'lvCustomer'");
		target.lvCustomer = finder.castView(view, R.id.lv_customer, "field 'lvCustomer'");

		view = finder.findRequiredView(source, R.id.fab_add_person, "field 'fabAddPerson'");
		target.fabAddPerson = finder.castView(view, R.id.fab_add_person, "field 'fabAddPerson'");

	}

	@Override public void unbind(T target) {

		target.search = null;

		target.cancelSearch = null;

		target.searchContainer = null;

		target.lvCustomer = null;

		target.fabAddPerson = null;

	}
}
