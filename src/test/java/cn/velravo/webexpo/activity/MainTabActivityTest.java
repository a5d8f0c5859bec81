/*
 * Tests the main tab screen across app variants, with a local test backend started before and
 * stopped after every test. The static helpers are shared with other test classes. signIn picks a
 * style and flavor and signs a seed user in. tab selects a tab and returns the view of the visible
 * fragment. Tests drive the UI and use TestBackend.await for asynchronous loads. They read
 * server.records to check what the app actually sent.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.TestBackend;
import cn.velravo.webexpo.WebExpoApplication;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import network.user.util.NetworkUtils;
import server.Server;

/** The main screen's tabs read the signed-in user and the current event. */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Selects the tab at the index once the tabs are made, and returns the view of its fragment. */
    public static View tab(MainTabActivity main, int index) throws Exception {
        TabLayout tabLayout = (TabLayout) main.findViewById(R.id.tabLayout);
        // Tabs are only built after start-up data arrives, and getTabAt returns null for an index
        // that does not exist yet, so the test waits first.
        TestBackend.await(() -> tabLayout.getTabCount() > index);
        tabLayout.getTabAt(index).select();
        // Gives the fragment switch and its first loads a second to run before looking for the
        // shown fragment.
        AppDriver.run(1000);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Skips fragments that are hidden or not hosted in the main container.
            if (fragment.isVisible() && fragment.getId() == R.id.fragment_container) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    public static MainTabActivity signIn(APP_STYLE style, APP_FLAVOR flavor, String user) throws Exception {
        AppDriver.variant(style, flavor);
        // Every seed user shares the password 123456, and the cast fails if sign-in leads anywhere
        // but the main tabs.
        return (MainTabActivity) AppDriver.signIn(user, "123456");
    }

    /** The count the first row of the customers tab shows. */
    private static String firstCount(ListView customers) {
        // Builds row 0 straight from the adapter, so the check does not depend on the list having
        // been laid out.
        View row = customers.getAdapter().getView(0, null, customers);
        return ((TextView) row.findViewById(R.id.tv_count)).getText().toString();
    }

    @Test
    public void aSavedOrganiserStartsIntoTheTabsAndCountsTheCurrentEventsCustomers() throws Exception {
        AppDriver.variant(APP_STYLE.BUTLER, APP_FLAVOR.EXHIBITION_BUTLER);
        // With saved credentials the welcome screen signs in by itself and goes to the main tabs
        // instead of the sign-in screen.
        NetworkUtils.saveAccountInfo("13800000002", "123456");
        AppDriver.launch(WelcomeActivity.class, new Intent());
        MainTabActivity main = (MainTabActivity) AppDriver.next();
        // In the butler layout, tab 2 is the customer list.
        ListView customers = (ListView) tab(main, 2).findViewById(R.id.lv_customer);
        // The count is empty until the server answers.
        TestBackend.await(() -> !firstCount(customers).isEmpty());
        // 2 of the 3 seed attendees are at the current event
        assertEquals("2", firstCount(customers));
    }

    @Test
    public void theExhibitionTabShowsTheCurrentEventAndBannerAndTheHomeBannerItsPictures() throws Exception {
        MainTabActivity main = signIn(APP_STYLE.EXHIBITION, APP_FLAVOR.SILK, "13800000001");
        View exhibition = tab(main, 1);
        assertEquals("智博会", ((TextView) exhibition.findViewById(R.id.abbrname)).getText().toString());
        // Only the start of the date text is checked.
        assertTrue(((TextView) exhibition.findViewById(R.id.date)).getText().toString().startsWith("2027年01月15日"));
        // The Banner's first child is its ViewPager, and the event's single banner picture gives
        // one page.
        ViewPager pager = (ViewPager) ((Banner) exhibition.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(1, pager.getAdapter().getCount());
        ImageView picture = (ImageView) pager.getChildAt(0);
        // The picture loads asynchronously from the test server, so the test waits until a
        // drawable is set.
        TestBackend.await(() -> picture.getDrawable() != null);
        View home = tab(main, 0);
        // The home view may not contain its banner yet when the tab is first shown.
        TestBackend.await(() -> home.findViewById(R.id.banner) != null);
        Banner banner = (Banner) home.findViewById(R.id.banner);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void theTasksTabListsTheOrganisersTaskAndOpensItsToDos() throws Exception {
        MainTabActivity main = signIn(APP_STYLE.BUTLER, APP_FLAVOR.EXHIBITION_BUTLER, "13800000002");
        // In the butler layout, tab 4 is tasks. The returned view is not needed because the row is
        // found through the activity.
        tab(main, 4);
        AppDriver.row(main, R.id.ll_root_container, "联系重点客户").performClick();
        Activity todo = AppDriver.next();
        assertTrue(todo instanceof TodoActivity);
        // 赵六 is a to-do target that appears once the to-do list has loaded.
        TestBackend.await(() -> AppDriver.texts(todo.getWindow().getDecorView()).contains("赵六"));
    }

    @Test
    public void aTaskWithMoreToDosThanAPageCountsNoneOfTheUnloadedAsHandled() throws Exception {
        MainTabActivity main = signIn(APP_STYLE.BUTLER, APP_FLAVOR.EXHIBITION_BUTLER, "13800000002");
        // The signed-in user's token authorises the direct posts below, which bypass the app.
        String token = WebExpoApplication.getInstance().getUser_2().token;
        // This adds 120 targets, 9000 through 9119, to task 8501.
        for (int target = 9000; target < 9120; target++) { // with the seed's one, a page of 120 and one more, all pending
            HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "/v1/task/todo").openConnection();
            post.setDoOutput(true);
            post.getOutputStream().write(("token=" + token + "&tid=8501&target=" + target).getBytes(StandardCharsets.UTF_8));
            // Each add must succeed, or the counts checked later would be off.
            assertEquals(200, post.getResponseCode());
        }
        tab(main, 4);
        AppDriver.row(main, R.id.ll_root_container, "联系重点客户").performClick();
        View todo = AppDriver.next().getWindow().getDecorView();
        // There are 121 pending to-dos and a page of 120 is loaded, so the label shows the 120
        // loaded as pending.
        TestBackend.await(() -> AppDriver.texts(todo).contains("未处理120个"));
        // No handled count may appear at all, so the one unloaded to-do is not taken as handled.
        assertFalse(AppDriver.texts(todo).contains("已处理"));
    }

    /** Signs the organiser in and opens the settings of the task in the tasks tab. */
    private static Activity taskSettings() throws Exception {
        MainTabActivity main = signIn(APP_STYLE.BUTLER, APP_FLAVOR.EXHIBITION_BUTLER, "13800000002");
        tab(main, 4);
        AppDriver.row(main, R.id.ll_root_container, "联系重点客户").performClick();
        // The right action bar button of the to-do screen opens the task settings.
        AppDriver.next().findViewById(R.id.tv_actionbar_right).performClick();
        return AppDriver.next();
    }

    @Test
    public void theTasksSettingsSaveTheTaskWithItsDueTimeWhenNoneIsPicked() throws Exception {
        Activity settings = taskSettings();
        assertTrue(settings instanceof SetTaskActivity);
        // Saves without the due time picker ever being used.
        settings.findViewById(R.id.tv_update_task).performClick();
        // Waits for the settings screen to close after saving.
        TestBackend.await(settings::isFinishing);
        // the seed's due time, not one the screen made up
        assertEquals("1800000000000", JsonParser.parseString(server.records("task")).getAsJsonArray().get(0)
                .getAsJsonObject().get("duetime").getAsString());
    }

    @Test
    public void aResponsiblePersonAddedToTheTaskIsSavedByTheirUserIdBesideTheTasksOwn() throws Exception {
        Activity settings = taskSettings();
        settings.findViewById(R.id.ll_add_responsor).performClick();
        Activity search = AppDriver.next();
        // Picking the person sets the search screen's result.
        AppDriver.row(search, R.id.root_container, "赵六").performClick(); // person 8001 of user 1004
        // Hands the search screen's result back to the settings screen, as the system would when
        // the search screen closes.
        AppDriver.result(settings, search);
        settings.findViewById(R.id.tv_update_task).performClick();
        TestBackend.await(settings::isFinishing);
        JsonObject task = JsonParser.parseString(server.records("task")).getAsJsonArray().get(0).getAsJsonObject();
        // uid keeps the owner 1002. uids holds the owner and the added user 1004, both as strings
        // and in that order.
        assertEquals("1002 [\"1002\",\"1004\"]", task.get("uid").getAsString() + " " + task.get("uids"));
    }

    @Test
    public void aBoothTypeAddedWithoutABaseIsStored() throws Exception {
        MainTabActivity main = signIn(APP_STYLE.BUTLER, APP_FLAVOR.EXHIBITION_BUTLER, "13800000002");
        tab(main, 0);
        // The first tab's settings menu leads to booth type management, whose right action bar
        // button opens the creation form.
        main.findViewById(R.id.menu_settings).performClick();
        AppDriver.next().findViewById(R.id.tv_exhibition_type_management).performClick();
        AppDriver.next().findViewById(R.id.tv_actionbar_right).performClick();
        Activity create = AppDriver.next();
        ((EditText) create.findViewById(R.id.et_exhibition_type)).setText("光地展位");
        ((EditText) create.findViewById(R.id.et_price)).setText("800000");
        ((EditText) create.findViewById(R.id.et_price_base)).setText(""); // the base is cleared
        create.findViewById(R.id.tv_confirm).performClick();
        TestBackend.await(create::isFinishing);
        // The stored booth types contain the new name, so an empty base did not block the save.
        assertTrue(server.records("bthtype").contains("光地展位"));
    }

    @Test
    public void aCompanySearchFromTheTrackedExhibitorsListsTheFoundExhibitorUntilCancelled() throws Exception {
        MainTabActivity main = signIn(APP_STYLE.BUTLER, APP_FLAVOR.EXHIBITION_BUTLER, "13800000002");
        View enterprises = tab(main, 3);
        ((TabLayout) enterprises.findViewById(R.id.tl_top_bar_center)).getTabAt(1).select(); // 跟踪展商
        // The tracked list has loaded once 云帆科技有限公司 shows.
        TestBackend.await(() -> AppDriver.texts(enterprises).contains("云帆科技有限公司"));
        EditText search = (EditText) enterprises.findViewById(R.id.search);
        search.setText("星河");
        // Firing the search editor action runs the search as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> AppDriver.texts(enterprises).contains("星河智能家居有限公司"));
        enterprises.findViewById(R.id.cancel_search).performClick();
        // Cancelling the search brings back the tracked list.
        TestBackend.await(() -> AppDriver.texts(enterprises).contains("云帆科技有限公司"));
    }

    @Test
    public void theExhibitorsWorkersAndProductsTabsStartWithTheFirstRecord() throws Exception {
        // In the assistant layout, workers are tab 2 and products are tab 1.
        MainTabActivity main = signIn(APP_STYLE.ASSISTANT, APP_FLAVOR.REFRIGERATION, "13800000003");
        View workers = tab(main, 2);
        TestBackend.await(() -> AppDriver.texts(workers).contains("王五"));
        // Waits a little longer so that any second load would have time to add duplicate rows.
        AppDriver.run(1000);
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of times 王五 appears. For example, "a王五b" splits into 2 pieces, giving 1.
        assertEquals(1, AppDriver.texts(workers).split("王五", -1).length - 1);
        View products = tab(main, 1);
        TestBackend.await(() -> AppDriver.texts(products).contains("云帆智能手表S1"));
    }
}
