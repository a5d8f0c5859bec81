/*
 * Lists the ticket types of one event and starts enlistment when a ticket's buy button is tapped.
 * The event passed to the constructor is captured by the click handler and sent along with the
 * chosen ticket. Without a logged-in user, a confirm dialog asking the user to log in is shown
 * instead.
 */
package cn.velravo.webexpo.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.EnlistConfirmActivity;
import cn.velravo.webexpo.model.EventItem;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Admission;

public class TicketAdapter extends BaseRecyclerViewAdapter<Admission.Ticket> {

  public TicketAdapter(final BaseActivity activity, ArrayList<Admission.Ticket> list,
      final EventItem eventItem) {
    super(activity, list);

    setOnInViewClickListener(R.id.tv_ticket_buy, new OnInternalClickListener() {
      @Override
      public void onClick(View view, View internalView, Integer position, Object object) {
        // A null user leads to the log-in prompt instead of the enlistment screen.
        if (WebExpoApplication.getInstance().getUser_2() == null) {
          ConfirmActivity.startActivity(activity, "您还没有登录，现在去登录？", "确定", "取消");
        } else {
          // Event and ticket go to the confirmation screen as JSON under "event" and "ticket".
          Bundle bundle = new Bundle();
          bundle.putString("event", new Gson().toJson(eventItem));
          bundle.putString("ticket", new Gson().toJson(object));
          activity.startActivity(EnlistConfirmActivity.class, bundle);
        }
      }
    });
  }

  @Override
  public View createView(ViewGroup parent, int viewType) {
    return mInflater.inflate(R.layout.adapter_item_event_ticket, parent, false);
  }

  @Override
  public void bindView(RecyclerViewHolder holder, int position) {
    TextView ticketType = (TextView) holder.get(R.id.ticket_type);
    TextView ticketPrice = (TextView) holder.get(R.id.ticket_price);
    TextView ticketDetail = (TextView) holder.get(R.id.ticket_detail);

    Admission.Ticket ticket = getItem(position);
    ticketType.setText(ticket.name);
    // Dividing by 100f gives a float, so a price of 1999 shows as ￥19.99 and 2000 as ￥20.0.
    ticketPrice.setText("￥" + ticket.price / 100f);
    ticketDetail.setText(ticket.summary);
  }
}
