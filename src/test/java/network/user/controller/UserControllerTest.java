/*
 * Robolectric tests for the user and profile controllers against the test backend, with a
 * TestSignUpActivity filling both controller arguments and its public fields receiving the
 * replies. Each request is fired on a controller, and the test then waits on the screen field that
 * the reply fills, so a field is reset to null before a request whose reply it will hold. signUp
 * chains the code request, the code check and the sign-up in that order. The password test then
 * posts a raw sign-in to confirm that the new password works.
 */
package network.user.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.pattern.util.HttpRequest;
import android.pattern.util.NetworkConfig;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.velravo.webexpo.TestBackend;
import cn.velravo.webexpo.TestSignUpActivity;
import cn.velravo.webexpo.WebExpoApplication;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class UserControllerTest {

    private static final String MOBILE = "13912345678";

    private Server server;
    private TestSignUpActivity screen;
    private UserController users;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        screen = Robolectric.setupActivity(TestSignUpActivity.class);
        // The same screen is passed as both constructor arguments.
        users = new UserController(screen, screen);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Asks for a code for MOBILE and returns it as the reply gave it. */
    private String requestCode(int type) throws Exception {
        // Cleared first so the wait cannot pass on a code left over from an earlier request.
        screen.verifyCode = null;
        users.sendVerifyCode(MOBILE, type);
        TestBackend.await(() -> screen.verifyCode != null);
        return screen.verifyCode;
    }

    private void signUp(String password) throws Exception {
        // Type 1 is used here for sign-up and type 2 for the password reset.
        String code = requestCode(1);
        users.checkVerifyCode(MOBILE, code);
        TestBackend.await(() -> screen.checkedCode != null);
        // The check's reply must echo the code that was received.
        assertEquals(code, screen.checkedCode);
        users.signUp(MOBILE, password, code);
        TestBackend.await(() -> screen.signedUp != null);
        assertTrue(screen.signedUp);
    }

    @Test
    public void newUserSignsUpAndSetsTheProfile() throws Exception {
        signUp("secret1");
        assertNotNull(WebExpoApplication.getInstance().getUser_2().token);

        ProfileController profiles = new ProfileController(screen, screen);
        RequestParams params = NetworkConfig.getSystemParams();
        params.put("fullname", "周八");
        params.put("company", "展会公司");
        profiles.setProfile(params);
        TestBackend.await(() -> screen.profile != null);

        // Cleared so the wait sees the getProfile reply and not the value left by setProfile.
        screen.profile = null;
        profiles.getProfile(false);
        TestBackend.await(() -> screen.profile != null);
        assertEquals("周八", screen.profile.fullname);
    }

    @Test
    public void findingThePasswordResetsItAtTheServer() throws Exception {
        signUp("secret1");
        String code = requestCode(2);
        users.findPassword(MOBILE, "secret2", code);
        TestBackend.await(() -> screen.passwordFound != null);
        assertTrue(screen.passwordFound);

        // A one-element array lets the anonymous handler store the reply where the lambda below
        // can read it.
        final JSONObject[] reply = new JSONObject[1];
        RequestParams params = NetworkConfig.getSystemParams();
        params.put("username", MOBILE);
        params.put("password", "secret2");
        // A sign-in with the new password sent directly, without the controllers; a reply code of
        // 0 counts as success.
        HttpRequest.post(NetworkConfig.API_SIGN_IN, params, new HttpRequest.HttpResponseHandler(null, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                reply[0] = response;
            }
        });
        TestBackend.await(() -> reply[0] != null);
        assertEquals(0, reply[0].getInt("code"));
    }

    @Test
    public void wrongVerifyCodeEndsInTheServersMessage() throws Exception {
        requestCode(1);
        users.checkVerifyCode(MOBILE, "000000");
        TestBackend.await(() -> screen.checkMessage != null);
        // On a wrong code, checkedCode is set to an empty string rather than left null, and the
        // server's message is passed through unchanged.
        assertEquals("", screen.checkedCode);
        assertEquals("验证码错误", screen.checkMessage);
    }
}
