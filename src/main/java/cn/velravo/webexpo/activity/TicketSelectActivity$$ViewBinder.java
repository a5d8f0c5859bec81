/*
 * Binds TicketSelectActivity's single list view by id, failing with an error naming the field if
 * it is missing, and unbind nulls it again.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class TicketSelectActivity$$ViewBinder<T extends TicketSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
