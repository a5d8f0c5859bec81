/*
 * Dialog-styled screen for creating or editing a booth type. It fills its inputs from a BoothType
 * passed in the intent, or starts from an empty one, and lets the user pick a currency from a
 * wheel. On confirm it validates the inputs, copies them back into that same object and submits it
 * through BoothTypeController. The controller answers through onSetBoothType, which on success
 * returns the saved BoothType to the caller as the "result" extra with RESULT_OK and closes.
 */
package cn.velravo.webexpo.butler.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.dialog.BaseDialogActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.CommonWheelUtils;
import antistatic.spinnerwheel.WheelUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.callback.IBoothTypeCallback;
import cn.velravo.webexpo.butler.controller.BoothTypeController;
import cn.velravo.webexpo.butler.model.BoothType;

import java.util.ArrayList;
import java.util.Arrays;

public class CreateBoothTypeActivity extends BaseDialogActivity implements WheelUtils.OnWheelInfoSaveListener,IBoothTypeCallback {


	@Bind(R.id.et_exhibition_type)
	EditText etExhibitionType;
	@Bind(R.id.et_price)
	EditText etPrice;
	@Bind(R.id.tv_closing_unit)
	TextView tvClosingUnit;
	@Bind(R.id.ll_closing_unit)
	LinearLayout llClosingUnit;
	@Bind(R.id.et_price_base)
	EditText etPriceBase;
	@Bind(R.id.et_unit)
	EditText etUnit;
	@Bind(R.id.tv_confirm)
	TextView tvConfirm;
	@Bind(R.id.tv_cancel)
	TextView tvCancel;
	@Bind(R.id.rootView)
	LinearLayout rootView;
	
	/**
	 * The controller is built at field initialisation with this activity as both its host and its
	 * callback.
	 */
	private BoothTypeController mBoothTypeController = new BoothTypeController(this, this);
	private BoothType mBoothType = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_booth_type, false);
		ButterKnife.bind(this);
	}
	

	@Override
	protected void initViews() {
		super.initViews();

		// The "booth_type" extra switches the screen to edit mode; numbers are shown by
		// concatenating with "" so that, for example, price 500 appears as "500".
		mBoothType = (BoothType)getIntent().getSerializableExtra("booth_type");
		if(mBoothType != null) { // update
			etExhibitionType.setText(mBoothType.name);
			etPrice.setText(""+mBoothType.price);
			tvClosingUnit.setText(mBoothType.currency);
			etPriceBase.setText(""+mBoothType.base);
			etUnit.setText(mBoothType.pcs);
		} else { // add
			mBoothType = new BoothType();
		}
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_cancel:
				finish();
				break;
			case R.id.ll_closing_unit: {
				String defaultContent = tvClosingUnit.getText().toString();
				// indexOf of the current label gives the wheel's starting position, which is -1
				// when the label is not "RMB" or "USD", for example while it is still empty on a
				// new booth type.
				String[] contentArray = new String[]{"RMB", "USD"};
				CommonWheelUtils.showWheelView(findViewById(R.id.rootView), contentArray, Arrays.asList(contentArray).indexOf(defaultContent), this);
				break;
			}
			case R.id.tv_confirm:
				if(TextUtils.isEmpty(etExhibitionType.getText().toString())) {
					showCustomToast("请输入展位类型");
				} else if(TextUtils.isEmpty(etPrice.getText().toString())) {
					showCustomToast("请输入价格");
				} else { // submit
					// An empty base field leaves mBoothType.base at its previous or default value
					// instead of overwriting it.
					if(!TextUtils.isEmpty(etPriceBase.getText().toString())) {
						mBoothType.base = Integer.valueOf(etPriceBase.getText().toString());
					}
					mBoothType.currency = tvClosingUnit.getText().toString();
					mBoothType.name = etExhibitionType.getEditableText().toString();
					// Price must be integer text; input such as "12.5" makes Integer.valueOf throw
					// NumberFormatException, which this method does not catch.
					mBoothType.price = Integer.valueOf(etPrice.getEditableText().toString());
					mBoothType.pcs = etUnit.getEditableText().toString();
					// For example, name "A", base 9 and pcs "sqm" give the summary "A(9sqm)".
					mBoothType.summary = mBoothType.name+"("+mBoothType.base+mBoothType.pcs+")";
					// The event id comes from the static MainTabActivity.sEvent, which must
					// already be set.
					mBoothTypeController.setBoothType(MainTabActivity.sEvent.id, mBoothType);
				}
				break;
			default:
				super.onClick(view);
				break;
		}
	}

	/**
	 * Three-value wheel callback; this screen does nothing with it.
	 */
	@Override
	public void onWheelInfoSave(String wheelOneValue, String wheelTwoValue, String wheelThreeValue) {

	}

	@Override //  处理选择器的回调
	public void onWheelInfoSave(int index, String wheelOneValue) {
		tvClosingUnit.setText(wheelOneValue);
	}

	/**
	 * Required by IBoothTypeCallback; this screen only submits and ignores list results.
	 */
	@Override
	public void onGetBoothTypeList(boolean success, ArrayList<BoothType> booths, String message) {

	}

	@Override
	public void onSetBoothType(boolean success, BoothType boothType, String message) {
		if(success) {
			Intent data = new Intent();
			data.putExtra("result", boothType);
			setResult(RESULT_OK, data);
			finish();
		} else {
			showCustomToast(message);
		}
	}
}
