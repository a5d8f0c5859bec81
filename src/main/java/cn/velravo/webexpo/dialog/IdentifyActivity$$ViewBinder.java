/*
 * Binds the ID number field, the confirm button and the root layout of IdentifyActivity, and sets
 * them back to null on unbind.
 */
package cn.velravo.webexpo.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class IdentifyActivity$$ViewBinder<T extends IdentifyActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if any of these ids is missing from the inflated layout.
		view = finder.findRequiredView(source, R.id.et_identify, "field 'etIdentify'");
		target.etIdentify = finder.castView(view, R.id.et_identify, "field 'etIdentify'");
		view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
		target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
		view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
		target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
	}

	@Override public void unbind(T target) {
		// Clearing the fields here keeps the activity from holding view references after it is
		// unbound.
		target.etIdentify = null;
		target.tvConfirm = null;
		target.rootView = null;
	}
}
