/*
 * Builds a two-tab screen whose first tab lists events and whose second lists guests, with a logo
 * in place of the title text. initViews fills mFragments with defaults and swaps entries for
 * certain app flavors. It then hands the array to Utils.updateActionBarTabUI along with labels in
 * the same order.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.AttendeeFragment;
import cn.velravo.webexpo.fragment.EventFragment;
import cn.velravo.webexpo.fragment.GuestSpeakerFragment;
import cn.velravo.webexpo.util.Utils;

import flavor.constants.Constants;

import flavors.FlavorConstants;

/**
 * 议程、嘉宾主页
 */
public class ConferenceActivity extends WebExpoActivity {

    private Fragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_conference);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // An empty title with the logo as its right-hand drawable makes the title bar show only
        // the logo.
        mTopView.mTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.logo, 0);
        setTitle("");

        // ActionBar Tab
        mFragments = new Fragment[]{
                new EventFragment(),
                new GuestSpeakerFragment()
        };
        // REFRIGERATION replaces the default first tab with an EventFragment built through
        // newInstance.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION) {
            mFragments[0] = EventFragment.newInstance(100);
        }
        // For CHINAMED and REFRIGERATION, the guest tab becomes an attendee list for the current
        // event, and the tab label stays "嘉宾".
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHINAMED
                || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION) {
            mFragments[1] = AttendeeFragment.newInstance(MainTabActivity.sEvent.id, 0, 10);
        }
        Utils.updateActionBarTabUI(this, new String[]{"活动", "嘉宾"}, mFragments);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

}
