/*
 * Binds the confirm and cancel text views of BusinessCardParseActivity after the base
 * business-card views are bound, and clears them on unbind.
 */
package cn.velravo.webexpo.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseBusinessCardActivity$$ViewBinder;

public class BusinessCardParseActivity$$ViewBinder<T extends BusinessCardParseActivity> extends BaseBusinessCardActivity$$ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// The parent binder runs first, so the inherited card views are set before these two.
		super.bind(finder, target, source);

		View view;
		// findRequiredView throws if the layout has no such view, so both ids must exist in the
		// layout.
		view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
		target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
		view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
		target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
	}

	@Override public void unbind(T target) {
		// The parent's views are cleared as well, so no views stay referenced after unbinding.
		super.unbind(target);

		target.tvConfirm = null;
		target.tvCancel = null;
	}
}
