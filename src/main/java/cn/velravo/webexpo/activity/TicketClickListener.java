/*
 * Handles a tap on a ticket for EventDetailActivity. A signed-out user gets a login prompt;
 * otherwise EnlistConfirmActivity opens with the current event and the tapped ticket, both as
 * JSON.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.dialog.ConfirmActivity;
import android.view.View;

import cn.velravo.webexpo.WebExpoApplication;

import com.google.gson.Gson;

class TicketClickListener implements BaseRecyclerViewAdapter.OnInternalClickListener {

	final EventDetailActivity activity;

	TicketClickListener(EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View convertView, View clickedView, Integer position, Object value) {

		if (WebExpoApplication.getInstance().getUser_2() == null) {
			ConfirmActivity.startActivity(activity, "您还没有登录，现在去登录？", "确定", "取消");
		} else {
			Bundle bundle = new Bundle();
			// The event is read through getEventItem at tap time, so it reflects the latest
			// updateEventUI and not the item from when this listener was created.
			bundle.putString("event", new Gson().toJson(activity.getEventItem()));
			bundle.putString("ticket", new Gson().toJson(value));
			activity.startActivity(EnlistConfirmActivity.class, bundle);
		}
	}
}
