/*
 * Binds the six views of PayChannelActivity, namely the channel label, the cancel and pay buttons,
 * the amount text and the two layouts, and nulls them all on unbind.
 */
package cn.velravo.webexpo.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class PayChannelActivity$$ViewBinder<T extends PayChannelActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup goes through findRequiredView, which throws if the id is absent, so the
		// layout must contain all six ids.
		view = finder.findRequiredView(source, R.id.tv_pay_channel, "field 'tvPayChannel'");
		target.tvPayChannel = finder.castView(view, R.id.tv_pay_channel, "field 'tvPayChannel'");
		view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
		target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
		view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
		target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
		// The field and id names are used as they stand and must match the activity and the layout
		// exactly.
		view = finder.findRequiredView(source, R.id.partent, "field 'partent'");
		target.partent = finder.castView(view, R.id.partent, "field 'partent'");
		view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
		target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
		view = finder.findRequiredView(source, R.id.tv_pay_count, "field 'tvPayCount'");
		target.tvPayCount = finder.castView(view, R.id.tv_pay_count, "field 'tvPayCount'");
	}

	@Override public void unbind(T target) {
		// All six are cleared so the activity can be collected once it is unbound.
		target.tvPayChannel = null;
		target.tvCancel = null;
		target.tvPay = null;
		target.partent = null;
		target.rootView = null;
		target.tvPayCount = null;
	}
}
