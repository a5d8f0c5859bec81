/*
 * Dialog that asks for an identity card number and sends it back to the caller. Tapping the root
 * layout closes it without a result, while confirming checks the number first.
 */
package cn.velravo.webexpo.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.dialog.BaseDialogActivity;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.Utility;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class IdentifyActivity extends BaseDialogActivity {

	public static final int REQUEST_CODE_ADD_IDENTIFY_NUMBER = 409;
	@Bind(R.id.et_identify) EditText etIdentify;
	@Bind(R.id.tv_confirm) TextView tvConfirm;
	@Bind(R.id.rootView) LinearLayout rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_identify, false);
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
	public void onClick(View view) {
		switch (view.getId()) {
			// A tap on the root layout closes the dialog, leaving the caller to see no result.
			case R.id.rootView:
				finish();
				break;
			case R.id.tv_confirm:
				String str = etIdentify.getText().toString();
				// An invalid number opens a confirm dialog asking for the 18-digit ID and keeps
				// this screen open for another try.
				if (!Utility.isIdentifyCard(str)) {
					ConfirmActivity.startActivity(this, "请输入18位身份证号，现场要求核验。");
					return;
				}
				Intent data = new Intent();
				// On success the caller reads the entered text from the "result" extra with
				// RESULT_OK.
				data.putExtra("result", str);
				setResult(RESULT_OK, data);
				finish();
				break;
			default:
				super.onClick(view);
				break;
		}
	}
}
