/*
 * Shows the activity_enterprise layout inside the WebExpoActivity frame with the top action bar
 * hidden, and adds no event handling of its own.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;

public class EnterpriseActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_enterprise);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mTopView.hideActionBar();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
