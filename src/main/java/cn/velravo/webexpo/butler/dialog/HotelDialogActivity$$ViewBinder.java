/*
 * Binds the four view fields of HotelDialogActivity for ButterKnife and clears them again. bind
 * finds each required view by id in the source and casts it to the field type, failing with the
 * quoted field name when a view is absent. unbind nulls the same four fields.
 */
package cn.velravo.webexpo.butler.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class HotelDialogActivity$$ViewBinder<T extends HotelDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_hotel, "field 'etHotel'");
    target.etHotel = finder.castView(view, R.id.et_hotel, "field 'etHotel'");
    view = finder.findRequiredView(source, R.id.et_checkin_date, "field 'etCheckinDate'");
    target.etCheckinDate = finder.castView(view, R.id.et_checkin_date, "field 'etCheckinDate'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
  }

  /**
   * These nulls must cover every field that bind assigns.
   */
  @Override public void unbind(T target) {
    target.etHotel = null;
    target.etCheckinDate = null;
    target.tvConfirm = null;
    target.rootView = null;
  }
}
