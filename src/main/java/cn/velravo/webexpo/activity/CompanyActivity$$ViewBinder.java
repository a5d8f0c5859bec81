/*
 * Connects the CompanyActivity view fields to views in a given source, looked up by resource id,
 * and clears them again. bind finds each id through the Butter Knife Finder, casts the view to the
 * field's type and stores it straight into the target's package-private field. unbind sets the
 * same seventeen fields back to null. bind has to run after the layout is in place and before any
 * of these fields is read, because they stay null until then.
 */
package cn.velravo.webexpo.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

/**
 * Generic over T so the same binder can bind any subclass of CompanyActivity. The fields it writes
 * must stay non-private in the activity for this class to reach them.
 */
public class CompanyActivity$$ViewBinder<T extends cn.velravo.webexpo.activity.CompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup, and each value is held only until it is cast into
    // its field.
    View view;
    // findRequiredView throws rather than returning null when the id is missing from source, and
    // the quoted text names the field in that error. castView likewise reports a view whose type
    // does not match the field, so each of these ids must exist in the layout with the right view
    // type for binding to succeed.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_booth_no, "field 'tvBoothNo'");
    target.tvBoothNo = finder.castView(view, R.id.tv_booth_no, "field 'tvBoothNo'");
    view = finder.findRequiredView(source, R.id.tv_company_address, "field 'tvCompanyAddress'");
    target.tvCompanyAddress = finder.castView(view, R.id.tv_company_address, "field 'tvCompanyAddress'");
    view = finder.findRequiredView(source, R.id.tv_company_phone, "field 'tvCompanyPhone'");
    target.tvCompanyPhone = finder.castView(view, R.id.tv_company_phone, "field 'tvCompanyPhone'");
    view = finder.findRequiredView(source, R.id.rv_product, "field 'rvProduct'");
    target.rvProduct = finder.castView(view, R.id.rv_product, "field 'rvProduct'");
    view = finder.findRequiredView(source, R.id.tv_company_en, "field 'tvCompanyEn'");
    target.tvCompanyEn = finder.castView(view, R.id.tv_company_en, "field 'tvCompanyEn'");
    view = finder.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite'");
    target.ivFavorite = finder.castView(view, R.id.iv_favorite, "field 'ivFavorite'");
    view = finder.findRequiredView(source, R.id.tv_summary, "field 'tvSummary'");
    target.tvSummary = finder.castView(view, R.id.tv_summary, "field 'tvSummary'");
    view = finder.findRequiredView(source, R.id.ll_exhibit_position_container, "field 'llExhibitPositionContainer'");
    target.llExhibitPositionContainer = finder.castView(view, R.id.ll_exhibit_position_container, "field 'llExhibitPositionContainer'");
    view = finder.findRequiredView(source, R.id.tv_company_product, "field 'tvCompanyProduct'");
    target.tvCompanyProduct = finder.castView(view, R.id.tv_company_product, "field 'tvCompanyProduct'");
    view = finder.findRequiredView(source, R.id.ll_product_container, "field 'llProductContainer'");
    target.llProductContainer = finder.castView(view, R.id.ll_product_container, "field 'llProductContainer'");
    view = finder.findRequiredView(source, R.id.ll_favorite_container, "field 'llFavoriteContainer'");
    target.llFavoriteContainer = finder.castView(view, R.id.ll_favorite_container, "field 'llFavoriteContainer'");
    view = finder.findRequiredView(source, R.id.tv_product, "field 'tvProduct'");
    target.tvProduct = finder.castView(view, R.id.tv_product, "field 'tvProduct'");
    view = finder.findRequiredView(source, R.id.tv_worker, "field 'tvWorker'");
    target.tvWorker = finder.castView(view, R.id.tv_worker, "field 'tvWorker'");
    view = finder.findRequiredView(source, R.id.tv_add_to_potential_exhibitor, "field 'tvAddToPotentialExhibitor'");
    target.tvAddToPotentialExhibitor = finder.castView(view, R.id.tv_add_to_potential_exhibitor, "field 'tvAddToPotentialExhibitor'");
    view = finder.findRequiredView(source, R.id.ll_butler_container, "field 'llButlerContainer'");
    target.llButlerContainer = finder.castView(view, R.id.ll_butler_container, "field 'llButlerContainer'");
  }

  /**
   * Only the references are dropped and the views themselves are left untouched. Reading any of
   * these fields afterwards yields null.
   */
  @Override
  public void unbind(T target) {
    target.ivLogo = null;
    target.tvCompany = null;
    target.tvBoothNo = null;
    target.tvCompanyAddress = null;
    target.tvCompanyPhone = null;
    target.rvProduct = null;
    target.tvCompanyEn = null;
    target.ivFavorite = null;
    target.tvSummary = null;
    target.llExhibitPositionContainer = null;
    target.tvCompanyProduct = null;
    target.llProductContainer = null;
    target.llFavoriteContainer = null;
    target.tvProduct = null;
    target.tvWorker = null;
    target.tvAddToPotentialExhibitor = null;
    target.llButlerContainer = null;
  }
}
