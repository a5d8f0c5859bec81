/*
 * Shows the user's product and ticket orders under two tabs, one MyOrdersFragment per tab, and
 * refreshes the orders when BasePayActivity calls updateOrderResult.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BasePayActivity;
import cn.velravo.webexpo.fragment.MyOrdersFragment;
import cn.velravo.webexpo.util.Utils;

import flavor.constants.Constants;

import flavors.FlavorConstants;

public class MyOrdersActivity extends BasePayActivity {

    /**
     * The array order must match the tab labels in initViews: newInstance(1) sits under 产品订单 and
     * newInstance(0) under 票务订单, because updateOrderResult picks the fragment by tab index.
     */
    private MyOrdersFragment[] mFragments = new MyOrdersFragment[] { // Tab对应 Fragment
            MyOrdersFragment.newInstance(1),
            MyOrdersFragment.newInstance(0)
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_my_orders);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("我的订单");
        Utils.updateActionBarTabUI(this, new String[]{"产品订单", "票务订单"}, mFragments);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onCreateOfflinePay(boolean isSuccess, String msg) {

    }

    /**
     * 更新订单结果
     */
    @Override
    protected void updateOrderResult() {
        // In the EXPOPLUS flavor the fragment is looked up in fragment_container. Other flavors
        // refresh the fragment at the selected tab's index, e.g. tab 1 refreshes newInstance(0).
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXPOPLUS) {

            MyOrdersFragment fragment = (MyOrdersFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            fragment.onRefresh();
        } else {
            mFragments[mTopView.mTabLayout.getSelectedTabPosition()].onRefresh();
        }
    }
}
