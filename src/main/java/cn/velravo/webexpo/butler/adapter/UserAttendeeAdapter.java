/*
 * Lists one person's events as rows showing subject, time span, address and a ticket name taken
 * from the first admission that covers the event. Tapping a row's root container opens the
 * admission QR code screen with the person, their qr value, fixed title and summary texts, and the
 * tapped event as Gson JSON. Each bind scans the admission list given at construction to match the
 * event by id.
 */
package cn.velravo.webexpo.butler.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.LogUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.AdmissionQRCodeActivity;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Person;

public class UserAttendeeAdapter extends BaseListAdapter<EventItem> {

    /**
     * Searched on every bind; when null, no row shows a ticket name.
     */
    private List<Admission> mAdmissions;

    private Person mPerson;

    public UserAttendeeAdapter(final BaseActivity activity, ArrayList<EventItem> list, Person value, List<Admission>
            admissions) {
        super(activity, list);
        mPerson = value;
        // The value argument is whatever the base adapter hands over for the clicked row; it is
        // logged and forwarded as JSON under "event".
        setOnInViewClickListener(R.id.root_container, new OnInternalClickListener() {

            @Override
            public void onClick(View v, View contentView, Integer position, Object value) {
                LogUtil.d("devuser event:" + new Gson().toJson(value));
                Bundle mBundle = new Bundle();
                mBundle.putString("qrcode", String.valueOf(mPerson.qr));
                mBundle.putSerializable("key_contact", mPerson);
                mBundle.putString("title", "二维码");
                mBundle.putString("summary", "入场凭证, 换取胸卡");
                mBundle.putString("event", new Gson().toJson(value));
                activity.startActivity(AdmissionQRCodeActivity.class, mBundle);
            }
        });

        mAdmissions = admissions;

    }

    @Override
    public View bindView(int position, View itemView, ViewGroup parent) {
        // A recycled row view is reused when given; otherwise the attendee layout is inflated
        // without attaching it to parent.
        if (itemView == null) {
            itemView = mInflater.inflate(R.layout.adapter_item_event_attendee, parent, false);
        }

        TextView tv_subject = ViewHolder.get(itemView, R.id.tv_subject);
        TextView tv_time = ViewHolder.get(itemView, R.id.tv_time);
        TextView tv_location = ViewHolder.get(itemView, R.id.tv_location);
        TextView tv_ticket = ViewHolder.get(itemView, R.id.tv_ticket);

        EventItem item = getItem(position);

        tv_subject.setText(item.fullname);
        tv_time.setText(Utils.getDateString(item.opentime, item.closetime));
        tv_location.setText(item.address);

        // The matched admission's ticket field is a JSON string, parsed into Admission.Ticket to
        // show its name; unmatched rows get empty text so a recycled view does not keep an earlier
        // row's ticket.
        if (getAdmission(item) != null) {
            tv_ticket.setText(new Gson().fromJson(getAdmission(item).ticket, Admission.Ticket.class).name);
        } else {
            tv_ticket.setText("");
        }

        return itemView;
    }

    /**
     * Returns the first admission, in list order, whose eventids contains the event id, or null
     * when the list is null, empty or has no match; e.g. A{eventids [3]} and B{eventids [3,5]}
     * with item id 3 gives A.
     */
    private Admission getAdmission(EventItem item) {

        if (mAdmissions != null) {
            for (Admission admission : mAdmissions) {
                if (admission.eventids.contains(item.id)) {
                    return admission;
                }
            }

            return null;
        }

        return null;
    }
}
