/*
 * Connects PersonTagsActivity's eleven layout views to its package-visible fields, and disconnects
 * them again. bind fetches each id through the finder from the given source, and castView converts
 * the result to the field's declared type. The quoted string names the field when a lookup fails.
 * unbind sets each of those same fields back to null, so the activity keeps no view references
 * once unbound.
 */
package cn.velravo.webexpo.butler.activity;

import android.pattern.widget.ExtendEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class PersonTagsActivity$$ViewBinder<T extends PersonTagsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup; each find/cast pair depends only on its own
   * id, so the pairs can be reordered freely.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView run as a pair: the first fetches the raw View, and the second
    // types it for the field on the next line.
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch'");
    target.cancelSearch = finder.castView(view, R.id.cancel_search, "field 'cancelSearch'");
    view = finder.findRequiredView(source, R.id.search_container, "field 'searchContainer'");
    target.searchContainer = finder.castView(view, R.id.search_container, "field 'searchContainer'");
    view = finder.findRequiredView(source, R.id.tv_remind, "field 'tvRemind'");
    target.tvRemind = finder.castView(view, R.id.tv_remind, "field 'tvRemind'");
    view = finder.findRequiredView(source, R.id.rv_tags, "field 'rvTags'");
    target.rvTags = finder.castView(view, R.id.rv_tags, "field 'rvTags'");
    view = finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'");
    target.tvNoContent = finder.castView(view, R.id.tv_no_content, "field 'tvNoContent'");
    view = finder.findRequiredView(source, R.id.rv_person, "field 'rvPerson'");
    target.rvPerson = finder.castView(view, R.id.rv_person, "field 'rvPerson'");
    view = finder.findRequiredView(source, R.id.tv_search_result, "field 'tvSearchResult'");
    target.tvSearchResult = finder.castView(view, R.id.tv_search_result, "field 'tvSearchResult'");
    view = finder.findRequiredView(source, R.id.tv_import_persons, "field 'tvImportPersons'");
    target.tvImportPersons = finder.castView(view, R.id.tv_import_persons, "field 'tvImportPersons'");
    view = finder.findRequiredView(source, R.id.ll_import_container, "field 'llImportContainer'");
    target.llImportContainer = finder.castView(view, R.id.ll_import_container, "field 'llImportContainer'");
    view = finder.findRequiredView(source, R.id.tv_all_tag, "field 'tvAllTag'");
    target.tvAllTag = finder.castView(view, R.id.tv_all_tag, "field 'tvAllTag'");
  }

  /**
   * This list must cover exactly the fields set in bind; a field bound above but missing here
   * keeps its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.search = null;
    target.cancelSearch = null;
    target.searchContainer = null;
    target.tvRemind = null;
    target.rvTags = null;
    target.tvNoContent = null;
    target.rvPerson = null;
    target.tvSearchResult = null;
    target.tvImportPersons = null;
    target.llImportContainer = null;
    target.tvAllTag = null;
  }
}
