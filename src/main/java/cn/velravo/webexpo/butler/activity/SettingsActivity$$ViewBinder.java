/*
 * Connects SettingsActivity's three TextView fields to the views with the matching ids in the
 * given source and clears them again on unbind. bind looks each view up with findRequiredView,
 * which carries a field description for the error when the view is missing, then casts it to the
 * field's type. unbind sets all three fields to null so the activity no longer holds those views.
 */
package cn.velravo.webexpo.butler.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_exhibition_type_management, "field 'tvExhibitionTypeManagement'");
    target.tvExhibitionTypeManagement = finder.castView(view, R.id.tv_exhibition_type_management, "field 'tvExhibitionTypeManagement'");
    view = finder.findRequiredView(source, R.id.tv_set_printer, "field 'tvSetPrinter'");
    target.tvSetPrinter = finder.castView(view, R.id.tv_set_printer, "field 'tvSetPrinter'");
  }

  @Override
  public void unbind(T target) {
    target.tvVersion = null;
    target.tvExhibitionTypeManagement = null;
    target.tvSetPrinter = null;
  }
}
