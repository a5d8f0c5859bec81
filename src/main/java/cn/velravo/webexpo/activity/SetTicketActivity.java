/*
 * Lets the user pick one ticket type for a person at an event and registers an admission with it.
 * initEvents reads the event id and the person from the intent and asks TicketController for the
 * ticket list, which arrives in onGetTicketListing and fills the list. Tapping a row stores its
 * position, and confirm registers through the inherited admission controller; for one event id an
 * identity number is first collected from IdentifyActivity. A successful registration returns the
 * Admission to the caller in the "result" extra.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseAdmissionActivity;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.dialog.IdentifyActivity;
import cn.velravo.webexpo.model.Promos;

import java.util.ArrayList;

import network.user.model.Admission;
import network.user.model.Person;

/**
 * 设置票种
 */
public class SetTicketActivity extends BaseAdmissionActivity implements ITicketCallback {
    public static final int REQUEST_CODE_SET_TICKET = 600;
    @Bind(R.id.lv_ticket)
    ListView lvTicket;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.rootView)
    LinearLayout rootView;
    private TicketController mTicketController = new TicketController(this, this);
    private BaseListAdapter<Admission.Ticket> mAdapter;
    /**
     * Position of the chosen ticket in the adapter, or -1 while none is chosen; confirm refuses to
     * go on while it is -1.
     */
    private int mSelectTicketPosition = -1;
    private long mEventId;
    private Person mPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_ticket, false);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mAdapter = new BaseListAdapter<Admission.Ticket>(this, new ArrayList<>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_ticket_type, parent, false);
                }
                TextView tvTicketName = ViewHolder.get(convertView, R.id.tv_ticket_name);
                TextView tvTicketPrice = ViewHolder.get(convertView, R.id.tv_ticket_price);
                ImageView ivSelectedStatus = ViewHolder.get(convertView, R.id.iv_selected_status);
                Admission.Ticket ticket = getItem(position);
                // Only the selected row shows the check image; rows are recycled, so GONE must be
                // set explicitly on all the others.
                if (position == mSelectTicketPosition) {
                    ivSelectedStatus.setVisibility(View.VISIBLE);
                } else {
                    ivSelectedStatus.setVisibility(View.GONE);
                }
                tvTicketName.setText(ticket.name);
                // The price is divided by 100 as a float before formatting, e.g. 12050 becomes
                // 120.5, and is shown after "¥".
                tvTicketPrice.setText("¥" + Utility.formatDouble2((float) ticket.price / 100));
                return convertView;
            }
        };
        // A tap on a row's container records its position and redraws all rows, so the check image
        // moves to it.
        mAdapter.setOnInViewClickListener(R.id.fl_root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                mSelectTicketPosition = position;
                mAdapter.notifyDataSetChanged();
            }
        });
        lvTicket.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The event id falls back to the current main event when the caller passes none; the
        // "key_contact" person is required, since its id is read straight away.
        mEventId = getIntent().getLongExtra("eventid", MainTabActivity.sEvent.id);
        mPerson = (Person) getIntent().getSerializableExtra("key_contact");
        mTicketController.getTicketList(mEventId, mPerson.id);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                if (mSelectTicketPosition == -1) {
                    showCustomToast("请选择票务种类");
                    return;
                }
                // For this event id an identity number is collected first and registration
                // continues in onActivityResult; the check uses the current main event, not
                // mEventId.
                if (MainTabActivity.sEvent.id == 1440859047L) {
                    startActivityForResult(IdentifyActivity.class, IdentifyActivity.REQUEST_CODE_ADD_IDENTIFY_NUMBER);
                } else {
                    Admission.Ticket ticket = mAdapter.getItem(mSelectTicketPosition);
                    // Other events register at once with an empty identity string.
                    mAdmissionController.registerAdmissionWithTicket(mPerson.id, mEventId, ticket.id, 0, "");
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IdentifyActivity.REQUEST_CODE_ADD_IDENTIFY_NUMBER:
                    String identify = data.getStringExtra("result");
                    // Reuses the selection made before IdentifyActivity opened, so
                    // mSelectTicketPosition must still point at the same ticket.
                    Admission.Ticket ticket = mAdapter.getItem(mSelectTicketPosition);
                    mAdmissionController.registerAdmissionWithTicket(mPerson.id, mEventId, ticket.id, 0, identify);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void onGetTicketListing(boolean isSuccess, ArrayList<Admission.Ticket> ticketList, String message) {
        if (isSuccess) {
            // Replaces the whole list with the server's tickets; on failure the old list stays and
            // the message is shown.
            mAdapter.clear();
            mAdapter.addAll(ticketList);
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetTicketDetail(boolean isSuccess, Admission.Ticket ticket, String message) {

    }

    @Override
    public void onRegisterAdmissionWithTicket(boolean isSuccess, Admission admission, String message) {
        if (isSuccess) {
            showCustomToast("成功设置票种.");
            Intent intent = new Intent();
            // The Admission returned by registration goes back to the caller in the "result" extra
            // together with RESULT_OK.
            intent.putExtra("result", admission);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetPromosDetail(boolean isSuccess, Promos promos, String message) {

    }
}
