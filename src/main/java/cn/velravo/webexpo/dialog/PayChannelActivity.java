/*
 * Payment confirmation dialog that shows the amount and the chosen pay channel and hands the
 * choice back to the caller. The channel can be changed through SelectPayChannelActivity under
 * request code 109. Pay returns the channel and the event id with RESULT_OK, and cancel returns
 * RESULT_CANCELED.
 */
package cn.velravo.webexpo.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.SelectPayChannelActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;

public class PayChannelActivity extends WebExpoActivity {

	public static final int PAY_CHANNEL_ALIPAY = 0;
	public static final int PAY_CHANNEL_WECHAT = 1;

	@Bind(R.id.tv_pay_channel) TextView tvPayChannel;
	@Bind(R.id.tv_cancel) TextView tvCancel;
	@Bind(R.id.tv_pay) TextView tvPay;
	@Bind(R.id.partent) LinearLayout partent;
	@Bind(R.id.rootView) LinearLayout rootView;
	@Bind(R.id.tv_pay_count) TextView tvPayCount;

	/**
	 * Starts as the WECHAT constant (1), so paying without opening the selector returns 1.
	 */
	private int mPayChannel = PAY_CHANNEL_WECHAT;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_channel, false);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// A missing "price" extra shows 0.0.
		tvPayCount.setText("支付金额: ￥" + getIntent().getFloatExtra("price", 0f));
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_cancel:
				setResult(RESULT_CANCELED);
				finish();
				break;
			case R.id.tv_pay_channel:
				startActivityForResult(SelectPayChannelActivity.class, 109);
				break;
			case R.id.tv_pay:
				Intent data = new Intent();
				data.putExtra("pay_channel", mPayChannel);
				// The event id from the launching intent is passed straight back, or -1 if it was
				// not given.
				data.putExtra("eventid", getIntent().getLongExtra("eventid", -1));
				setResult(RESULT_OK, data);
				finish();
				break;
			default:
				super.onClick(view);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK replies are handled; any other result code leaves the channel and its
		// label unchanged.
		switch (resultCode) {
			case RESULT_OK:
				switch (requestCode) {
					case 109:
						// A reply without the extra gives 0, the ALIPAY constant; a reply of 1
						// switches the label to the WECHAT text.
						mPayChannel = data.getIntExtra("pay_channel", 0);
						switch (mPayChannel) {
							case PAY_CHANNEL_ALIPAY:
								tvPayChannel.setText("阿里支付");
								break;
							case PAY_CHANNEL_WECHAT:
								tvPayChannel.setText("微信支付");
								break;
							// An unknown value is still stored in mPayChannel and returned on pay,
							// but the label keeps its old text.
							default:
								break;
						}
						break;
					default:
						super.onActivityResult(requestCode, resultCode, data);
						break;
				}
				break;
		}
	}
}
