/*
 * Robolectric tests for the contacts tab of the exhibition variant. setUp starts the backend,
 * signs in, and keeps the tab view and its ListView in fields that every test reads. scan opens
 * the add menu's scan entry and feeds a code back through AppDriver.scan. The tests check the
 * server's error toast for an unknown code, deleting a friend from the detail screen until the
 * list drops them, and that a cancelled search brings back the alphabet index.
 */
package cn.velravo.webexpo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.TestBackend;
import cn.velravo.webexpo.activity.ContactDetailActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.MainTabActivityTest;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {

    private Server server;
    private MainTabActivity main;
    /**
     * The tab's root view, used to reach the search box, the cancel button and the letter index.
     */
    private View tab;
    /**
     * The contact list that the tests wait on and search by row text.
     */
    private ListView contacts;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        main = MainTabActivityTest.signIn(APP_STYLE.EXHIBITION, APP_FLAVOR.SILK, "13800000001");
        tab = MainTabActivityTest.tab(main, 2);
        contacts = (ListView) tab.findViewById(R.id.list_view);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** 扫一扫 from the add menu; the scanner reads the code and hands it back to the contacts tab. */
    private void scan(String code) throws Exception {
        // The add menu opens a popup, and its scan entry must be clicked before the code is handed
        // over.
        main.findViewById(R.id.menu_add).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_scan_friend).performClick();
        AppDriver.scan(main, code);
    }

    @Test
    public void anUnknownQrCodeShowsTheServersMessage() throws Exception {
        scan("U9999");
        // The message comes from the server's reply and is read from the custom toast_text view.
        TestBackend.await(() -> "用户不存在".equals(((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_text)).getText().toString()));
    }

    @Test
    public void aFriendNeverChattedWithIsDeletedAndLeavesTheList() throws Exception {
        scan("U1003"); // 王五 asked first, so his code makes us friends
        TestBackend.await(() -> AppDriver.texts(contacts).contains("王五"));
        // The wait above ensures the name is listed, and this loop finds which child view holds
        // it.
        int row = 0;
        while (!AppDriver.texts(contacts.getChildAt(row)).contains("王五")) {
            row++;
        }
        contacts.getChildAt(row).findViewById(R.id.root).performClick();
        Activity detail = AppDriver.next();
        assertTrue(detail instanceof ContactDetailActivity);
        detail.findViewById(R.id.tv_actionbar_right).performClick();
        ViewGroup sheet = (ViewGroup) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.ll_bottom_popup_items);
        sheet.getChildAt(sheet.getChildCount() - 1).performClick(); // 删除
        // Deleting finishes the detail screen; its intent, result code and result data are then
        // passed to main through receiveResult.
        TestBackend.await(detail::isFinishing);
        Shadows.shadowOf(main).receiveResult(detail.getIntent(), Shadows.shadowOf(detail).getResultCode(),
                Shadows.shadowOf(detail).getResultIntent());
        // The other friend must still be listed, which shows the delete removed one entry and did
        // not empty the list.
        TestBackend.await(() -> !AppDriver.texts(contacts).contains("王五"));
        assertTrue(AppDriver.texts(contacts).contains("赵六"));
    }

    @Test
    public void aCancelledSearchShowsTheAlphabetIndexAgain() throws Exception {
        // Waits for the list to load before typing, so the search runs over loaded rows.
        TestBackend.await(() -> AppDriver.texts(contacts).contains("赵六"));
        ((EditText) tab.findViewById(R.id.search)).setText("赵");
        // Typing a query hides the letter index, and cancelling must make it visible again.
        assertEquals(View.GONE, tab.findViewById(R.id.right_letter).getVisibility());
        tab.findViewById(R.id.cancel_search).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.right_letter).getVisibility());
    }
}
