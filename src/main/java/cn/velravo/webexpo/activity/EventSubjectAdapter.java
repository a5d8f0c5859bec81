/*
 * Shows tickets in a recycler list, one row per ticket with its name, its price divided by 100 and
 * its summary. It builds rows from adapter_item_event_subject and keeps a reference to an
 * EventDetailActivity.
 */
package cn.velravo.webexpo.activity;

import android.content.Context;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;

import java.util.List;

import network.user.model.Admission;

/**
 * 会议专题票Adapter
 */
class EventSubjectAdapter extends BaseRecyclerViewAdapter<Admission.Ticket> {

	final EventDetailActivity activity;

	EventSubjectAdapter(EventDetailActivity activity, Context context, List<Admission.Ticket> tickets) {
		super(context, tickets);
		this.activity = activity;
	}

	@Override
	public void bindView(RecyclerViewHolder holder, int position) {

		// The view ids do not match the data they show: tv_subject holds the name, tv_time the
		// price and file_name the summary.
		TextView tvTicketType = holder.get(R.id.tv_subject);
		TextView tvTicketPrice = holder.get(R.id.tv_time);
		TextView tvTicketDetail = holder.get(R.id.file_name);

		Admission.Ticket ticket = getItem(position);
		tvTicketType.setText(ticket.name);
		// The price is divided by 100; for example, 1990 shows as "￥19.9".
		tvTicketPrice.setText("￥" + ticket.price / 100f);
		tvTicketDetail.setText(ticket.summary);
	}

	@Override
	public View createView(ViewGroup parent, int viewType) {
		return mInflater.inflate(R.layout.adapter_item_event_subject, parent, false);
	}
}
