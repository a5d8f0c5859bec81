/*
 * Collects a seat and a number in a dialog and posts them, joined with a hyphen, as the attendee's
 * seat assignment. onClick checks the two fields, then hands the combined value to the static
 * allocate, which TrafficDialogActivity also reuses for its own field. allocate reads the event id
 * and the attendee JSON from the launching intent and posts them. It closes with RESULT_OK only
 * when the server reports success.
 */
package cn.velravo.webexpo.butler.dialog;

import android.os.Bundle;
import android.pattern.dialog.BaseDialogActivity;
import android.pattern.util.HttpRequest;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import network.user.model.Person;

import org.json.JSONObject;

/**
 * Dialog-style activity for entering a seat and a number; the confirm button checks that both are
 * filled and stores the seat.
 */
public class SeatDialogActivity extends BaseDialogActivity {

    @Bind(R.id.et_seat)
    EditText etSeat;
    @Bind(R.id.et_no)
    EditText etNo;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.rootView)
    LinearLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound after the layout is set, since ButterKnife looks them up in it.
        setContentView(R.layout.activity_seat_dialog, false);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Both fields must be non-empty; otherwise a toast asks for seat information and
                // nothing is sent.
                if (TextUtils.isEmpty(etSeat.getText().toString()) || TextUtils.isEmpty(etNo.getText().toString())) {
                    showCustomToast("请输入座位信息");
                } else {
                    // The Editable values concatenate as text: seat A3 and number 12 become A3-12.
                    allocate(this, "seatno", etSeat.getText() + "-" + etNo.getText());
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Stores the value (seatno, hotel or traffic) for the "key_contact" attendee at the "event_id"
     * event, as AttendeeController.addAttendee posts, then closes the dialog with RESULT_OK.
     */
    static void allocate(final BaseDialogActivity dialog, String field, String value) {
        RequestParams params = HttpConfig.getSystemParams();
        // A missing event_id extra is sent as 0.
        params.put("eventid", dialog.getIntent().getLongExtra("event_id", 0));
        // The key_contact extra must be a JSON string that Gson can map to a Person; only its uid
        // is sent.
        params.put("uid", new Gson().fromJson(dialog.getIntent().getStringExtra("key_contact"), Person.class).uid);
        params.put(field, value);
        HttpRequest.post("/v1/attendee", params, new HttpRequest.HttpResponseHandler(dialog, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // A reply that fails this check leaves the dialog open and sets no result.
                if (HttpConfig.isHttpResultSuccess(dialog, response)) {
                    dialog.setResult(RESULT_OK);
                    dialog.finish();
                }
            }
        });
    }
}
