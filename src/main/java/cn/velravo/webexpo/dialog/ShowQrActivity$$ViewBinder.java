/*
 * Binds the QR image view of ShowQrActivity and clears it on unbind; findRequiredView throws if
 * the id is missing.
 */
package cn.velravo.webexpo.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class ShowQrActivity$$ViewBinder<T extends ShowQrActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'");
		target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
	}

	@Override public void unbind(T target) {
		target.ivQrcode = null;
	}
}
