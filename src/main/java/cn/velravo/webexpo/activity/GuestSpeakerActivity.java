/*
 * Shows the guest speaker layout. Tapping the contact view opens a phone-call popup from the
 * bottom of the root view, built from the phone_call_info array and MainTabActivity's static
 * profile.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.widget.PhoneCallPopupWindow;

public class GuestSpeakerActivity extends WebExpoActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addContentView(R.layout.activity_guest_speaker);
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		setTitle("嘉宾");
		
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Any other clicked id goes to the superclass handler.
			case R.id.tv_contact_us:
				PhoneCallPopupWindow phoneCallPopupWindow = new PhoneCallPopupWindow(this, R.array.phone_call_info);
				phoneCallPopupWindow.popUpFromBottom(findViewById(R.id.root_view), MainTabActivity.sProfile);
				break;
			default:
				super.onClick(view);
		}
	}

}
