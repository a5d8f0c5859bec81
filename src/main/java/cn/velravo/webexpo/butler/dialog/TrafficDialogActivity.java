/*
 * Collects a vehicle plate and a mobile number in a dialog and stores them as the attendee's
 * traffic value. Confirm checks both fields, then reuses SeatDialogActivity.allocate. This
 * activity therefore needs the same event_id and key_contact intent extras, and it finishes with
 * RESULT_OK on a successful reply.
 */
package cn.velravo.webexpo.butler.dialog;

import android.os.Bundle;
import android.pattern.dialog.BaseDialogActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

/**
 * Dialog-style activity for entering a plate and a mobile number; the confirm button checks that
 * both are filled and stores them.
 */
public class TrafficDialogActivity extends BaseDialogActivity {

    @Bind(R.id.et_plate)
    EditText etPlate;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.rootView)
    LinearLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_dialog, false);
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
                // If either field is empty, a toast asks for vehicle information and nothing is
                // sent.
                if (TextUtils.isEmpty(etPlate.getText().toString()) || TextUtils.isEmpty(etMobile.getText().toString())) {
                    showCustomToast("请输入车辆信息");
                } else {
                    // The two values are joined by a space: plate AB123 and mobile 555 give AB123
                    // 555.
                    SeatDialogActivity.allocate(this, "traffic", etPlate.getText() + " " + etMobile.getText());
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
