/*
 * Popup menu with two entries that forwards a tap on either entry to an optional listener and then
 * closes itself.
 */
package cn.velravo.webexpo.dialog;

import android.content.Context;
import android.pattern.BasePopupWindow;
import android.pattern.widget.HandyTextView;
import android.view.LayoutInflater;
import android.view.View;

import cn.velravo.webexpo.R;

public class ContactPopupWindow extends BasePopupWindow
	implements View.OnClickListener {

	private OnContactPopupItemClickListener mListener;
	private HandyTextView mScanView;
	private HandyTextView mAddView;

	/**
	 * Receives the tapped view; only one of the two methods is called per tap.
	 */
	public interface OnContactPopupItemClickListener {
		void onScanFriend(View view);
		void onAddFriend(View view);
	}

	public ContactPopupWindow(Context context, int width, int height) {
		// Inflates its own layout with no parent, so the given width and height come only from the
		// caller.
		super(LayoutInflater.from(context).inflate(R.layout.pop_layout_contact, null), width, height);
		setAnimationStyle(R.style.Popup_Animation_Alpha);
	}

	@Override
	public void initViews() {
		mScanView = (HandyTextView) findViewById(R.id.dialog_scan_friend);
		mAddView = (HandyTextView) findViewById(R.id.dialog_add_friend);
	}

	@Override
	public void initEvents() {
		// Relies on initViews having already found both views; otherwise these calls would hit
		// null.
		mScanView.setOnClickListener(this);
		mAddView.setOnClickListener(this);
	}

	@Override
	public void init() {}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dialog_scan_friend:
				if (mListener != null) {
					mListener.onScanFriend(v);
				}
				break;
			case R.id.dialog_add_friend:
				if (mListener != null) {
					mListener.onAddFriend(v);
				}
				break;
			default:
				break;
		}
		// Runs after every click, including unknown ids or no listener set, so the popup never
		// stays open after a tap.
		dismiss();
	}

	public void setOnContactPopupItemClickListner(OnContactPopupItemClickListener listener) {
		mListener = listener;
	}
}
