/*
 * Screen for receiving visitors: the user scans a QR code and the scanned text is handed to a
 * QRController for decoding. On startup initEvents makes sure a user is logged in. It logs in
 * automatically when NetworkUtils reports a valid account, opens SignInActivity otherwise, and
 * calls loginSuccess straight away when the application already holds a user. Tapping the scan
 * area opens CaptureActivity with request code 1000, and onActivityResult passes the returned
 * QR_CODE extra to a new controller.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseApplication;
import android.pattern.util.LogUtil;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseQRDecodeActivity;
import cn.velravo.webexpo.controller.QRController;

import network.user.model.Profile;
import network.user.util.NetworkUtils;

public class AssistantActivity extends BaseQRDecodeActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_assistant);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("接待来宾");
        // Turns off the left control of the top bar on this screen.
        mTopView.setLeftEnabled(false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // A null user means no login is held in memory; only then is auto-login or the sign-in
        // screen used.
        if(BaseApplication.getInstance().getUser_2() == null){
            if(NetworkUtils.hasValidAccount()) {
                autoLogin(true);
            }else{
                startActivity(SignInActivity.class);
            }
        }else{
            LogUtil.d("loginSuccess");
            loginSuccess();
        }

        // Runs after whichever login branch was taken, so permissions are requested even while
        // sign-in or auto-login is still under way.
        requestPermissions();
    }

    @Override
    public void loginSuccess() {
        super.loginSuccess();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()){
            case R.id.fl_scan:
                intent = new Intent(this, CaptureActivity.class);
                // Code 1000 is the value onActivityResult matches to read the QR_CODE extra.
                startActivityForResult(intent, 1000);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled scan, are dropped here and not passed
        // to super.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 1000:
                    String qr_code = data.getStringExtra("QR_CODE");

                    // A new controller is built for each scan, with this activity passed as both
                    // arguments.
                    new QRController(this,this).decode(qr_code);
                    break;
                case 200:
                    startActivity(SignInActivity.class);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }

        }
    }

    @Override
    public void onUserDecode(boolean success, Profile profile, String message, String qrcode) {

    }
}
