/*
 * Hosts a ScheduleFragment in a plain container. The title comes from the "title" extra, or falls
 * back to 日程 when that extra is empty. The event_id and is_selecting extras are passed to the
 * fragment as its arguments.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.ScheduleFragment;

/**
 * 日程表
 */

public class ScheduleActivity extends WebExpoActivity {
    public static final int REQUEST_CODE_SELECT_SCHEDULE = 500;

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
            setTitle("日程");
        }

        // A missing event_id becomes -1 and a missing is_selecting becomes false before both are
        // passed on.
        long eventId = getIntent().getLongExtra("event_id", -1);
        boolean isSelecting = getIntent().getBooleanExtra("is_selecting", false);

        Bundle args = new Bundle();
        args.putLong("event_id", eventId);
        args.putBoolean("is_selecting", isSelecting);

        // A new ScheduleFragment is added to the container only when none is there yet.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_container, ScheduleFragment.newInstance(args));
            // commitAllowingStateLoss lets the add run even after state has been saved, at the
            // price that the change may not survive a restore.
            ft.commitAllowingStateLoss();
        }
    }

}
