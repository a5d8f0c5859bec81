/*
 * Lets the user pick one ticket type for an event and returns it to the caller. initViews parses
 * the event passed as JSON in the event extra and lists its tickets. Tapping a row's name finishes
 * the screen with RESULT_OK and puts the chosen value as JSON in the ticket extra.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.model.EventItem;

import com.google.gson.Gson;

import network.user.model.Admission;

public class TicketSelectActivity extends WebExpoActivity {
    @Bind(R.id.list_view)
    ListView listView;

    private EventItem mEventItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_ticket_select);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("选择票种");

        // The opener must supply the event extra, because its ticketlist becomes the adapter's
        // data.
        mEventItem = new Gson().fromJson(getIntent().getStringExtra("event"), EventItem.class);

        BaseListAdapter<Admission.Ticket> adapter = new BaseListAdapter<Admission.Ticket>(this, mEventItem.ticketlist) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_ticket, parent, false);
                }
                Admission.Ticket item = getItem(position);
                TextView tvName = ViewHolder.get(convertView, R.id.tv_name);

                // The price is divided by 100 as a float, so 1999 shows as name￥19.99 and 5000 as
                // name￥50.0.
                tvName.setText(item.name + "￥" + (item.price / 100f));

                return convertView;
            }
        };
        adapter.setOnInViewClickListener(R.id.tv_name, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                // Only taps on the name view return a result, and the values object the adapter
                // passes is serialized as it is.
                Intent intent = new Intent();
                intent.putExtra("ticket", new Gson().toJson(values));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        listView.setAdapter(adapter);


    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
