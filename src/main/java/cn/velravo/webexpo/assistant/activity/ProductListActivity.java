/*
 * Hosts a single ProductFragment in a container layout under a fixed title.
 */
package cn.velravo.webexpo.assistant.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.assistant.fragment.ProductFragment;

public class ProductListActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        addContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("展品");

        // The null check skips adding a fragment when the fragment manager has already restored
        // one after recreation, so two ProductFragments never stack. commitAllowingStateLoss lets
        // the commit run even after state was saved, at the risk of the transaction being lost.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            ProductFragment fragment = new ProductFragment();
            trx.add(R.id.fragment_container, fragment);
            trx.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }
}
