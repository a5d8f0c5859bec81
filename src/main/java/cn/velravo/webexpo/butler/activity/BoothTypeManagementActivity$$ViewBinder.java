/*
 * Binds the booth type ListView field of BoothTypeManagementActivity to its layout view by id and
 * nulls it on unbind.
 */
package cn.velravo.webexpo.butler.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class BoothTypeManagementActivity$$ViewBinder<T extends BoothTypeManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if lv_booth_type is missing from source, naming the field in the message.
    view = finder.findRequiredView(source, R.id.lv_booth_type, "field 'lvBoothType'");
    target.lvBoothType = finder.castView(view, R.id.lv_booth_type, "field 'lvBoothType'");
  }

  @Override public void unbind(T target) {
    target.lvBoothType = null;
  }
}
