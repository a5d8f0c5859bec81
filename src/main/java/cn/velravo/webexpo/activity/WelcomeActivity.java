/*
 * Shows a full-screen splash and, after two seconds, opens the next screen and closes itself. The
 * target depends on the build's app style, whether a valid saved account and a network connection
 * exist, PDA mode, and, for the butler style, whether a UserId is stored. Pausing removes the
 * pending routing and finishes the splash, so leaving within the two seconds opens no screen.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.pattern.util.NetWorkUtils;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.BindExpoAccountActivity;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import cn.velravo.webexpo.util.Utils;

import com.mobitide.common.data.MDataAccess;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import network.user.util.NetworkUtils;

/**
 * APP 欢迎页。
 */
public class WelcomeActivity extends AppCompatActivity {

    private Handler mHandler = new Handler();

    private Runnable mRunnable = new Runnable() {
        public void run() {
            enterVertuAssistant();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        // The routing runs 2000 ms after creation unless onPause removes it first.
        mHandler.postDelayed(mRunnable, 2000L);
    }

    private void enterVertuAssistant() {
        Intent intent = new Intent();
        // Only the butler and assistant styles go through the account, network and PDA checks;
        // every other style goes straight to MainTabActivity.
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER
                || Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) { // 管家或助手样式
            if (!NetworkUtils.hasValidAccount()
                    || !NetWorkUtils.hasNetwork()) { // 从来没有登录过，或者没有网络，进登录
                intent.setClass(this, SignInActivity.class);
            } else if (Utils.isPdaMode()) {
                // On a PDA, a butler build with no stored UserId binds an account first; in every
                // other case the PDA scan screen opens.
                if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER
                        && TextUtils.isEmpty(MDataAccess.getStringValueByKey("UserId"))) {
                    intent.setClass(this, BindExpoAccountActivity.class);
                } else {
                    intent.setClass(this, PdaScanActivity.class);
                }
            } else {
                intent.setClass(this, MainTabActivity.class);
            }
        } else {
            intent.setClass(this, MainTabActivity.class);
        }
        startActivity(intent);
        // Finishing keeps the splash out of the back stack.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is removed here, and finish() is called, both when the user leaves early
        // and after the routing itself has started the next screen.
        mHandler.removeCallbacks(mRunnable);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
