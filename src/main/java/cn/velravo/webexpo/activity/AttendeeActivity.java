/*
 * Hosts an AttendeeFragment that lists the attendees of one event, configured from the launching
 * intent. initViews picks the title, falls back to MainTabActivity.sEvent when no event_id extra
 * was given, and adds the fragment only once.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.AttendeeFragment;

/**
 * 嘉宾列表Activity
 */
public class AttendeeActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initViews() {
        super.initViews();

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle("演讲嘉宾");
        }

        // -1 marks a missing event_id; it stays -1 when MainTabActivity.sEvent is also null.
        long eventId = getIntent().getLongExtra("event_id", -1L);

        if (eventId == -1 && MainTabActivity.sEvent != null) {
            eventId = MainTabActivity.sEvent.id;
        }

        // After recreation the fragment manager restores the existing fragment, so this check
        // keeps a second copy from being added.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            // scope defaults to 0 and type to 10 when those extras are absent.
            trx.add(R.id.fragment_container, AttendeeFragment.newInstance(eventId, getIntent().getIntExtra("scope", 0), getIntent().getIntExtra("type", 10)));
            // Does not throw if the activity state was already saved, but the add can then be
            // lost.
            trx.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
