/*
 * Shows an exhibitor list for one event inside a fragment container. It uses the intent's "title"
 * (or a fixed default) and its "event_id" (or -1).
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.ExhibitorListFragment;

public class ExhibitorListActivity extends WebExpoActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addContentView(R.layout.activity_exhibitor_list);
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		// An empty or missing title falls back to the default text.
		String title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		} else {
			setTitle("参展商");
		}
		
		long eventId = getIntent().getLongExtra("event_id", -1);
		// The fragment is added only when no fragment already occupies the container, which avoids
		// duplicates after the activity is recreated.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
		
			transaction.add(R.id.fragment_container, ExhibitorListFragment.newInstance(eventId));
			transaction.commitAllowingStateLoss();
		}
	}
	

	@Override
	protected void initEvents() {
		super.initEvents();
		
	}

}
