/*
 * Dialog-styled form that collects a hotel name and a check-in date. On confirm it requires both
 * fields and passes them, joined by a single space, to SeatDialogActivity.allocate under the
 * "hotel" key; any other click is handled by the base class.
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

public class HotelDialogActivity extends BaseDialogActivity {

	@Bind(R.id.et_hotel)
	EditText etHotel;
	@Bind(R.id.et_checkin_date)
	EditText etCheckinDate;
	@Bind(R.id.tv_confirm)
	TextView tvConfirm;
	@Bind(R.id.rootView)
	LinearLayout rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_dialog, false);
		ButterKnife.bind(HotelDialogActivity.this);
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
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_confirm: // 提交
				// Both fields must be non-empty; if either is blank, one shared toast is shown and
				// nothing is allocated.
				if (TextUtils.isEmpty(etHotel.getText().toString()) || TextUtils.isEmpty(etCheckinDate.getText().toString())) {
					showCustomToast("请输入酒店信息");
				} else {
					// For example, "Hotel A" and "day 2" are passed as "Hotel A day 2".
					SeatDialogActivity.allocate(this, "hotel", etHotel.getText() + " " + etCheckinDate.getText());
				}
				break;
			default:
				super.onClick(view);
				break;
		}
	}

}
