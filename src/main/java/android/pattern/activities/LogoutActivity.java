package android.pattern.activities;

import android.app.Activity;
import android.os.Bundle;
import android.pattern.BaseApplication;
import android.pattern.R;
import android.pattern.dialog.BaseDialogActivity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import network.user.util.NetworkUtils;

/**
 * 退出登录: asks for confirmation; on confirm the signed-in user is dropped and the saved
 * password cleared (the user name stays for the next sign-in), then RESULT_OK is returned.
 */
public class LogoutActivity extends BaseDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm, false);
    }

    @Override
    protected void initViews() {
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(R.string.pattern_logout_confirm);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_confirm || id == R.id.tv_confirm) {
            ArrayList<String> account = NetworkUtils.getAccountInfo();
            NetworkUtils.saveAccountInfo(account.get(0), "");
            BaseApplication.getInstance().clearAuthToken();
            setResult(Activity.RESULT_OK);
            finish();
        } else if (id == R.id.iv_close || id == R.id.tv_cancel) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            super.onClick(view);
        }
    }
}
