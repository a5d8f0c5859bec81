package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.TestBackend;
import cn.velravo.webexpo.activity.MainTabActivity;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class PdaScanActivityTest {

    @Test
    public void theButlerPdaSignsInBindsAndChecksInTwoAttendeesByTheirAdmissionCodes() throws Exception {
        Server server = TestBackend.start();
        try {
            AppDriver.variant(APP_STYLE.BUTLER, APP_FLAVOR.EXHIBITION_BUTLER_PDA);
            Activity bind = AppDriver.signIn("13800000002", "123456");
            ((EditText) bind.findViewById(R.id.et_account)).setText("13800000002");
            ((EditText) bind.findViewById(R.id.et_password)).setText("123456");
            bind.findViewById(R.id.btn_bind_account).performClick();
            Activity scan = AppDriver.next();
            TestBackend.await(() -> MainTabActivity.sEvent.id == 1440859047L);
            EditText code = (EditText) scan.findViewById(R.id.et_scan_result);
            for (JsonElement admission : JsonParser.parseString(server.records("admission")).getAsJsonArray()) {
                code.setText(admission.getAsJsonObject().get("qr").getAsString()); // the scanner types the code
                AppDriver.run(1000);
            }
            TestBackend.await(() -> !server.records("admission").contains("\"chkin\":0"));
            for (JsonElement admission : JsonParser.parseString(server.records("admission")).getAsJsonArray()) {
                assertEquals(1, admission.getAsJsonObject().get("chkin").getAsInt());
            }
        } finally {
            server.stop();
        }
    }
}
