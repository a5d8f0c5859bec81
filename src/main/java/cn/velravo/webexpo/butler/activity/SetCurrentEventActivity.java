package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.fragment.EventFragment;

/**
 * Hosts EventFragment, started with 0, so the user can choose the current event.
 */
public class SetCurrentEventActivity extends WebExpoActivity {

    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_set_current_event);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("设置当前活动");

        // A new fragment is added only when the container holds none. commitAllowingStateLoss lets the commit
        // proceed after state is saved, at the risk of losing it on restore.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.add(R.id.fragment_container, EventFragment.newInstance(0));
            trx.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
