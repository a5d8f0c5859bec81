/*
 * Shows the check-in screen: onCreate adds its layout, initViews sets the title, and initEvents
 * adds nothing beyond the base setup.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;

public class ButlerMineActivity extends WebExpoActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_butler_mine);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("签到");
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}
}
