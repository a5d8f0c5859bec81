/*
 * Dialog that renders the string passed in the "qr_code" extra as a QR image and closes when its
 * root container is tapped.
 */
package cn.velravo.webexpo.dialog;

import android.os.Bundle;
import android.pattern.dialog.BaseDialogActivity;
import android.pattern.util.LogUtil;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zalbevik.qrcode.utils.QRCodeUtil;
import cn.velravo.webexpo.R;

public class ShowQrActivity extends BaseDialogActivity {

	@Bind(R.id.iv_qrcode) ImageView ivQrcode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_qr, false);
		ButterKnife.bind(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		String qrCode = getIntent().getStringExtra("qr_code");
		LogUtil.d("devtag qrCode:" + qrCode);
		// Rendering needs ivQrcode, so ButterKnife.bind in onCreate must have run before
		// initViews.
		QRCodeUtil.displayQRCode(this, qrCode, ivQrcode);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Tapping the root container dismisses the dialog; other clicks go to the base class.
			case R.id.ll_root_container:
				finish();
				break;
			default:
				super.onClick(view);
				break;
		}
	}
}
