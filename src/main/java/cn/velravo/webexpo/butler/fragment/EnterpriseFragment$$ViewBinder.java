/*
 * Connects an EnterpriseFragment to its layout on top of the base exhibitor-search binder. bind
 * lets the base binder set its fields first, then finds nine more views by id, casts each to its
 * field's type and stores it. unbind clears the base fields first and then sets the same nine
 * fields to null.
 */
package cn.velravo.webexpo.butler.fragment;

import android.pattern.widget.ExtendEditText;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.base.BaseExhibitorSearchFragment$$ViewBinder;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

public class EnterpriseFragment$$ViewBinder<T extends cn.velravo.webexpo.butler.fragment.EnterpriseFragment>
		extends BaseExhibitorSearchFragment$$ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The base fields are bound from the same source, so the layout has to hold the ids the
		// base binder needs as well as these nine.
		super.bind(finder, target, source);

		View view;
		// findRequiredView fails with the quoted field name when an id is missing from the layout.
		view = finder.findRequiredView(source, R.id.search, "field 'search'");
		target.search = finder.castView(view, R.id.search, "field 'search'");

		view = finder.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch'");
		target.cancelSearch = finder.castView(view, R.id.cancel_search, "field 'cancelSearch'");

		view = finder.findRequiredView(source, R.id.search_container, "field 'searchContainer'");
		target.searchContainer = finder.castView(view, R.id.search_container, "field 'searchContainer'");

		view = finder.findRequiredView(source, R.id.tl_top_bar_center, "field 'tlTopBarCenter'");
		target.tlTopBarCenter = finder.castView(view, R.id.tl_top_bar_center, "field 'tlTopBarCenter'");

		view = finder.findRequiredView(source, R.id.tv_exhibitor_count, "field 'tvExhibitorCount'");
		target.tvExhibitorCount = finder.castView(view, R.id.tv_exhibitor_count, "field 'tvExhibitorCount'");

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
		// Mirrors bind: base fields first, then every field set in bind here goes back to null, so
		// the fragment no longer references those views.
		super.unbind(target);

		target.search = null;

		target.cancelSearch = null;

		target.searchContainer = null;

		target.tlTopBarCenter = null;

		target.tvExhibitorCount = null;

		target.mPullToLoadView = null;

		target.failNotice = null;

		target.loadFailedContainer = null;

		target.ivBackTop = null;

	}
}
