/*
 * Tests start-up and sign-in against a local test backend that is started before and stopped after
 * each test. It covers which screen the welcome and sign-in flows reach and which fragments each
 * app style puts in the main tabs. It also covers how a rejected password is reported, signing out
 * through the logout dialog, and the first screens of the PDA flavors.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.pattern.activities.LogoutActivity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.TestBackend;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.activity.BindExpoAccountActivity;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The fragment classes the main screen shows, one tab after the other. */
    private List<String> tabs(Activity main) throws Exception {
        TabLayout tabLayout = (TabLayout) main.findViewById(R.id.tabLayout);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).select();
            // Lets each fragment switch settle before reading the fragment manager.
            AppDriver.run(300);
            for (Fragment fragment : ((MainTabActivity) main).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible() && fragment.getId() == R.id.fragment_container) {
                    shown.add(fragment.getClass().getSimpleName());
                }
            }
        }
        return shown;
    }

    private List<String> signInTabs(APP_STYLE style, APP_FLAVOR flavor, String user) throws Exception {
        AppDriver.variant(style, flavor);
        Activity main = AppDriver.signIn(user, "123456");
        // If the reached screen is not the main tabs, the failure message names the screen that
        // was reached.
        assertTrue(String.valueOf(main), main instanceof MainTabActivity);
        // tabs reads the tab count only once, so this first waits until the tabs exist.
        MainTabActivityTest.tab((MainTabActivity) main, 0);
        return tabs(main);
    }

    @Test
    public void welcomeOpensSignInWithoutASavedAccount() throws Exception {
        AppDriver.variant(APP_STYLE.BUTLER, APP_FLAVOR.EXHIBITION_BUTLER);
        AppDriver.launch(WelcomeActivity.class, new Intent());
        assertTrue(AppDriver.next() instanceof SignInActivity);
    }

    @Test
    public void attendeeSignsInToTheExhibitionTabs() throws Exception {
        assertEquals(Arrays.asList("HomeFragment", "ExhibitorFragment", "ContactsFragment", "MessageFragment", "MineFragment"),
                signInTabs(APP_STYLE.EXHIBITION, APP_FLAVOR.SILK, "13800000001"));
    }

    @Test
    public void attendeeSignsInToTheCommunityTabs() throws Exception {
        assertEquals(Arrays.asList("HomeFragment", "BusinessFragment", "ContactsFragment", "MessageFragment", "MineFragment"),
                signInTabs(APP_STYLE.COMMUNITY, APP_FLAVOR.EXHIBITION_COMMUNITY, "13800000001"));
    }

    @Test
    public void organiserSignsInToTheButlerTabs() throws Exception {
        assertEquals(Arrays.asList("CurrentEventFragment", "EventFragment", "CustomerFragment", "EnterpriseFragment", "TaskFragment"),
                signInTabs(APP_STYLE.BUTLER, APP_FLAVOR.EXHIBITION_BUTLER, "13800000002"));
    }

    @Test
    public void exhibitorSignsInToTheAssistantTabs() throws Exception {
        assertEquals(Arrays.asList("AssistantHomeFragment", "ProductFragment", "WorkerFragment", "ButlerMineFragment"),
                signInTabs(APP_STYLE.ASSISTANT, APP_FLAVOR.REFRIGERATION, "13800000003"));
    }

    @Test
    public void wrongPasswordKeepsTheSignInScreenWithTheServersMessage() throws Exception {
        AppDriver.variant(APP_STYLE.EXHIBITION, APP_FLAVOR.SILK);
        // A null result means sign-in led to no new screen.
        assertNull(AppDriver.signIn("13800000001", "wrong"));
        // the password goes in the request's body, not in its address
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("HttpRequest#post " + server.url() + "/v1/auth/signin")));
        // The toast uses a custom view, so its text is read from toast_text.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("用户名或密码错误", toast.getText().toString());
    }

    @Test
    public void signingOutFromTheMineTabDropsTheUserAndShowsSignIn() throws Exception {
        AppDriver.variant(APP_STYLE.EXHIBITION, APP_FLAVOR.SILK);
        MainTabActivity main = (MainTabActivity) AppDriver.signIn("13800000001", "123456");
        MainTabActivityTest.tab(main, 4);
        main.findViewById(R.id.mine_logout).performClick();

        // The logout button starts a confirm dialog for a result. The test launches and answers
        // that dialog itself.
        ShadowActivity.IntentForResult logout = Shadows.shadowOf(main).getNextStartedActivityForResult();
        // 120 is the request code the main screen uses for this dialog.
        assertEquals(120, logout.requestCode);
        LogoutActivity dialog = AppDriver.launch(LogoutActivity.class, logout.intent);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Delivers the dialog's result to the main screen, which then drops the user and opens
        // sign-in.
        Shadows.shadowOf(main).receiveResult(logout.intent, Shadows.shadowOf(dialog).getResultCode(),
                Shadows.shadowOf(dialog).getResultIntent());

        assertNull(WebExpoApplication.getInstance().getUser_2());
        assertTrue(AppDriver.next() instanceof SignInActivity);
    }

    @Test
    public void pdaSignInOpensTheScannerOrTheExpoAccountBinding() throws Exception {
        AppDriver.variant(APP_STYLE.ASSISTANT, APP_FLAVOR.REFRIGERATION_ASSISTANT_PDA);
        // The assistant PDA flavor goes straight to the scanner.
        assertTrue(AppDriver.signIn("13800000003", "123456") instanceof PdaScanActivity);

        // Switching the variant within the same test lets the butler PDA flavor sign in afresh.
        AppDriver.variant(APP_STYLE.BUTLER, APP_FLAVOR.EXHIBITION_BUTLER_PDA);
        assertTrue(AppDriver.signIn("13800000002", "123456") instanceof BindExpoAccountActivity);
    }
}
