/*
 * Connects the exhibitor fragment's fields to the views in its inflated layout. bind looks up each
 * view by id in the source view, casts it to the field's type and assigns it, and unbind sets
 * those same fields back to null. The fragment calls bind right after inflating its layout and
 * calls unbind in onDestroyView, so the fields hold views only while the fragment's view exists.
 * Each description string, such as "field 'search'", names the field in the error raised when a
 * required view is missing.
 */
package cn.velravo.webexpo.fragment;

import android.pattern.widget.ExtendEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

import com.youth.banner.Banner;

/**
 * Type-specific Butter Knife binder for ExhibitorFragment; the bound fields are package-private so
 * this class can write them directly.
 */
public class ExhibitorFragment$$ViewBinder<T extends ExhibitorFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch'");
    target.cancelSearch = finder.castView(view, R.id.cancel_search, "field 'cancelSearch'");
    view = finder.findRequiredView(source, R.id.search_container, "field 'searchContainer'");
    target.searchContainer = finder.castView(view, R.id.search_container, "field 'searchContainer'");
    view = finder.findRequiredView(source, R.id.abbrname, "field 'abbrname'");
    target.abbrname = finder.castView(view, R.id.abbrname, "field 'abbrname'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.tv_apply_visit, "field 'tvApplyVisit'");
    target.tvApplyVisit = finder.castView(view, R.id.tv_apply_visit, "field 'tvApplyVisit'");
    view = finder.findRequiredView(source, R.id.tv_apply_exhibit, "field 'tvApplyExhibit'");
    target.tvApplyExhibit = finder.castView(view, R.id.tv_apply_exhibit, "field 'tvApplyExhibit'");
    view = finder.findRequiredView(source, R.id.rv_top_gridview, "field 'rvTopGirdview'");
    target.rvTopGirdview = finder.castView(view, R.id.rv_top_gridview, "field 'rvTopGirdview'");
    view = finder.findRequiredView(source, R.id.tv_view_all, "field 'tvViewAll'");
    target.tvViewAll = finder.castView(view, R.id.tv_view_all, "field 'tvViewAll'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    // The only optional lookup: with no description, a missing ll_main_ui gives null instead of an
    // error, which matches the @Nullable field in the fragment.
    view = finder.findOptionalView(source, R.id.ll_main_ui, null);
    // When the lookup above returned null, the field is simply left null, so code using llMainUi
    // must allow for that.
    target.llMainUi = finder.castView(view, R.id.ll_main_ui, "field 'llMainUi'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.tv_visit, "field 'tvVisit'");
    target.tvVisit = finder.castView(view, R.id.tv_visit, "field 'tvVisit'");
    view = finder.findRequiredView(source, R.id.tv_exhibition, "field 'tvExhibition'");
    target.tvExhibition = finder.castView(view, R.id.tv_exhibition, "field 'tvExhibition'");
    view = finder.findRequiredView(source, R.id.iv_lottery, "field 'ivLottery'");
    target.ivLottery = finder.castView(view, R.id.iv_lottery, "field 'ivLottery'");
    view = finder.findRequiredView(source, R.id.tv_lottery, "field 'tvLottery'");
    target.tvLottery = finder.castView(view, R.id.tv_lottery, "field 'tvLottery'");
    view = finder.findRequiredView(source, R.id.ll_attend_exhibition_container, "field 'llAttendExhibitionContainer'");
    target.llAttendExhibitionContainer = finder.castView(view, R.id.ll_attend_exhibition_container, "field 'llAttendExhibitionContainer'");
    view = finder.findRequiredView(source, R.id.ll_exhibition_top_container, "field 'llExhibitionTopContainer'");
    target.llExhibitionTopContainer = finder.castView(view, R.id.ll_exhibition_top_container, "field 'llExhibitionTopContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bind assigned, including the optional one, so the fragment does not hold
    // views from a destroyed layout. Code that runs later, such as network callbacks, must check
    // these fields for null.
    target.search = null;
    target.cancelSearch = null;
    target.searchContainer = null;
    target.abbrname = null;
    target.date = null;
    target.tvApplyVisit = null;
    target.tvApplyExhibit = null;
    target.rvTopGirdview = null;
    target.tvViewAll = null;
    target.list = null;
    target.llMainUi = null;
    target.mBanner = null;
    target.tvVisit = null;
    target.tvExhibition = null;
    target.ivLottery = null;
    target.tvLottery = null;
    target.llAttendExhibitionContainer = null;
    target.llExhibitionTopContainer = null;
  }
}
