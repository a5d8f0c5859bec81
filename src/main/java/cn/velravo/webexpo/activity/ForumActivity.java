/*
 * Shows the event list in a fragment container under a logo-only title bar.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.EventFragment;

public class ForumActivity extends WebExpoActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addContentView(R.layout.activity_forum);
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		// The logo is drawn to the right of the title view and the title text is set empty, so
		// only the image shows.
		mTopView.mTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.logo, 0);
		setTitle("");
		
		// The fragment is added only if the container is empty; EventFragment is created with 0.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.add(R.id.fragment_container, EventFragment.newInstance(0));
			transaction.commitAllowingStateLoss();
		}
	}
	

	@Override
	protected void initEvents() {
		super.initEvents();
		
	}

}
