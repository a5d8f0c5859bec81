/*
 * Robolectric tests for the PDA variants of the app: sign-in, binding an expo account, checking
 * attendees in by typed admission codes, and signing out from the scan screen. Each test gets a
 * fresh backend from setUp and stops it in tearDown. butlerPda picks the butler PDA variant and
 * walks through sign-in and binding to reach the scan screen. Check-ins are verified by reading
 * the admission records back from the server.
 */
package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.TestBackend;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.SignInActivity;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class PdaScanActivityTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The butler PDA's scan screen: sign-in, then the expo account bound. */
    private static Activity butlerPda() throws Exception {
        // Chosen before signIn, which then runs as the butler PDA variant.
        AppDriver.variant(APP_STYLE.BUTLER, APP_FLAVOR.EXHIBITION_BUTLER_PDA);
        // In this variant the signIn returns the bind screen, where the same account and password
        // are entered a second time.
        Activity bind = AppDriver.signIn("13800000002", "123456");
        ((EditText) bind.findViewById(R.id.et_account)).setText("13800000002");
        ((EditText) bind.findViewById(R.id.et_password)).setText("123456");
        bind.findViewById(R.id.btn_bind_account).performClick();
        // Binding starts the scan screen, which is the activity returned to callers.
        return AppDriver.next();
    }

    @Test
    public void theButlerPdaSignsInBindsAndChecksInTwoAttendeesByTheirAdmissionCodes() throws Exception {
        Activity scan = butlerPda();
        // Waits for the static event field to hold the expected id before any code is typed.
        TestBackend.await(() -> MainTabActivity.sEvent.id == 1440859047L);
        EditText code = (EditText) scan.findViewById(R.id.et_scan_result);
        // The admission records themselves supply the codes, so every stored admission is scanned
        // once.
        for (JsonElement admission : JsonParser.parseString(server.records("admission")).getAsJsonArray()) {
            code.setText(admission.getAsJsonObject().get("qr").getAsString()); // the scanner types the code
            // run(1000) is called between codes so that each code is handled before the next one
            // replaces the field's text.
            AppDriver.run(1000);
        }
        // Waits until no record still shows chkin 0, then checks that each record holds exactly 1.
        TestBackend.await(() -> !server.records("admission").contains("\"chkin\":0"));
        for (JsonElement admission : JsonParser.parseString(server.records("admission")).getAsJsonArray()) {
            assertEquals(1, admission.getAsJsonObject().get("chkin").getAsInt());
        }
    }

    /** 退出登录 in the drawer's mine panel: 取消 keeps all, 确定 closes the scan screen for sign-in. */
    private static void signOut(Activity scan) throws Exception {
        // The logout dialog is run twice, cancel first and confirm second, so the cancel checks
        // run against an app that is still signed in.
        for (int button : new int[] {R.id.tv_cancel, R.id.tv_confirm}) {
            scan.findViewById(R.id.mine_logout).performClick();
            Activity dialog = AppDriver.next();
            dialog.findViewById(button).performClick();
            AppDriver.result(scan, dialog);
            if (button == R.id.tv_cancel) {
                assertNotNull(WebExpoApplication.getInstance().getUser_2());
                assertFalse(scan.isFinishing());
            }
        }
        // After 确定 the stored user is cleared, and the next screen started is the sign-in screen.
        assertNull(WebExpoApplication.getInstance().getUser_2());
        assertTrue(scan.isFinishing());
        assertTrue(AppDriver.next() instanceof SignInActivity);
    }

    @Test
    public void signingOutOfTheButlerOrAssistantPdaClosesTheScanScreenForSignIn() throws Exception {
        signOut(butlerPda());
        // The assistant PDA's signIn returns the scan screen directly, with no bind step, so its
        // result goes straight into signOut.
        AppDriver.variant(APP_STYLE.ASSISTANT, APP_FLAVOR.REFRIGERATION_ASSISTANT_PDA);
        signOut(AppDriver.signIn("13800000003", "123456"));
    }
}
