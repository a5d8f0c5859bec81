/*
 * Hosts the schedule list for one event in a fragment container. The title comes from the "title"
 * extra, with a fixed fallback. The event id extra is handed to EventScheduleFragment.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.EventScheduleFragment;

public class EventScheduleActivity extends WebExpoActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addContentView(R.layout.activity_fragment_container);
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		super.initViews();
		
		String title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		} else {
			setTitle("会议日程");
		}
		
		// When "event_id" is absent, -1 is passed to the fragment.
		long eventId = getIntent().getLongExtra("event_id", -1);
		// The fragment is added only if the container is empty, so a fragment restored after
		// recreation is not added a second time.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
		
			transaction.add(R.id.fragment_container, EventScheduleFragment.newInstance(eventId));
			transaction.commitAllowingStateLoss();
		}
	}

}
