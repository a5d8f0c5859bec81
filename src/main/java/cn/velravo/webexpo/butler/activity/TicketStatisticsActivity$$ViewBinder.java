/*
 * Connects the lv_ticket view in the activity's layout to its lvTicket field on bind and clears
 * that field on unbind.
 */
package cn.velravo.webexpo.butler.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class TicketStatisticsActivity$$ViewBinder<T extends cn.velravo.webexpo.butler.activity.TicketStatisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the field description when the layout has no lv_ticket, instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.lv_ticket, "field 'lvTicket'");
    target.lvTicket = finder.castView(view, R.id.lv_ticket, "field 'lvTicket'");
  }

  @Override
  public void unbind(T target) {
    target.lvTicket = null;
  }
}
