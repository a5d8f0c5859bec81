/*
 * Shows an event's meeting information by placing EventMeetingInfoFragment in a generic fragment
 * container. The launching intent's "event" string extra is passed to the fragment's factory
 * method.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.fragment.EventMeetingInfoFragment;

/**
 * 功能：展示会展会议信息
 */
public class EventMeetingInfoActivity extends WebExpoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("会议信息");
        // When the activity is re-created, the fragment manager restores the existing fragment, so
        // this check stops a second copy from being added.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.add(R.id.fragment_container, EventMeetingInfoFragment.newInstance(getIntent().getStringExtra("event")));
            // This commit does not throw if the state has already been saved, but the add can then
            // be lost on restore.
            trx.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
