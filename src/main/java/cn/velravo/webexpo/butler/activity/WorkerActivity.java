/*
 * Hosts a worker list fragment for one company and lets the title bar's right button add a worker
 * when the scope is 1. In the assistant app style, the scope and company id are fixed values;
 * otherwise they come from intent extras.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.fragment.WorkerFragment;

import flavor.constants.Constants;

import flavors.FlavorConstants;

/**
 * <p>WorkerActivity</p>
 * <p>Hosts a {@link WorkerFragment}.</p>
 */
public class WorkerActivity extends WebExpoActivity {

    private WorkerFragment mWorkerFragment;

    private int scope;
    private long companyid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The assistant style always uses scope 1 and the company held by MainTabActivity. Other
        // styles fall back to scope 0 and company id -1 when the extras are missing.
        if(Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT){
            // 助手版本
            scope = 1;
            companyid = MainTabActivity.sCompanyId;
        }else {
            scope = getIntent().getIntExtra("scope", 0);
            companyid = getIntent().getLongExtra("companyid", -1);
        }

        // The add icon appears only for scope 1, matching the check in onRightClicked.
        if(scope == 1){
            mTopView.setRightBackground(R.drawable.friend_add);
        }

        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        mWorkerFragment = WorkerFragment.newInstance(scope, companyid);
        trx.add(R.id.fragment_container, mWorkerFragment);
        // commitAllowingStateLoss does not throw if the activity's state is already saved, but the
        // added fragment may then be lost on restore.
        trx.commitAllowingStateLoss();
    }

    @Override
    public void onRightClicked(View view) {
        // With any other scope the right button does nothing.
        if(scope == 1){
            mWorkerFragment.addWorker();
        }
    }
}
