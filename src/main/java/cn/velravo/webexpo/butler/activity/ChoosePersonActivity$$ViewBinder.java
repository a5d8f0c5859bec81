/*
 * Binds the persons RecyclerView and the upload TextView of ChoosePersonActivity by id, and clears
 * both references on unbind so the activity holds no views afterwards.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class ChoosePersonActivity$$ViewBinder<T extends ChoosePersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws when the id is absent, using the quoted field name in the error.
    view = finder.findRequiredView(source, R.id.lv_persons, "field 'lvPersons'");
    target.lvPersons = finder.castView(view, R.id.lv_persons, "field 'lvPersons'");
    view = finder.findRequiredView(source, R.id.tv_upload_card, "field 'tvUploadCard'");
    target.tvUploadCard = finder.castView(view, R.id.tv_upload_card, "field 'tvUploadCard'");
  }

  @Override public void unbind(T target) {
    target.lvPersons = null;
    target.tvUploadCard = null;
  }
}
