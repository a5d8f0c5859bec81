/*
 * Robolectric tests for the organiser's customer screens, driven from the main screen after setUp
 * starts the test backend and signs in. customerDetail reaches one customer's detail through the
 * drawer's business circle, and three tests start there. The seat, hotel, traffic and ranking
 * tests start from the head view of tab 0. Each step clicks a view and takes the started screen
 * from AppDriver.next; dialog results are handed back to their list before the list's rows are
 * read.
 */
package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.TestBackend;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.MainTabActivityTest;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import server.Server;

/** The organiser's customer screens: person detail, the seat/hotel/traffic lists, the rankings. */
@RunWith(RobolectricTestRunner.class)
public class PersonActivityTest {

    private Server server;
    /**
     * Kept for the whole test because most flows start again from its tab 0.
     */
    private MainTabActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        main = MainTabActivityTest.signIn(APP_STYLE.BUTLER, APP_FLAVOR.EXHIBITION_BUTLER, "13800000002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Throws if the id is missing or is not a TextView, so a wrong id fails at once instead of
     * comparing wrong text.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The detail of the customer that 李四 created, opened from the mine panel's business circle, once loaded. */
    private Activity customerDetail() throws Exception {
        MainTabActivityTest.tab(main, 0);
        main.findViewById(R.id.my_business_circle).performClick(); // the mine panel in the drawer
        Activity circle = AppDriver.next();
        // The row is found by the creator's name, not by position in the circle list.
        AppDriver.row(circle, R.id.ll_source_container, "李四").performClick();
        Activity detail = AppDriver.next();
        // Waits on the creator line so later reads of the tag and memo fields see loaded data, not
        // placeholders.
        TestBackend.await(() -> text(detail, R.id.tv_creator).equals("李四 创建"));
        return detail;
    }

    @Test
    public void theCustomerDetailShowsTagsMemoAndCreator() throws Exception {
        Activity detail = customerDetail();
        // contains is used rather than equals, because the tag line can hold more tags than VIP.
        assertTrue(text(detail, R.id.tv_tag).contains("VIP"));
        assertTrue(text(detail, R.id.tv_memo).contains("对智能音箱感兴趣"));
    }

    @Test
    public void aCustomerAddedToTheRegisteredGuestsIsListedAndOffersRemoval() throws Exception {
        Activity detail = customerDetail();
        detail.findViewById(R.id.ll_add_sign_up_audience).performClick();
        // Success is judged by the toast text; after that, the button label must switch to the
        // removal wording and the event list must show the new row.
        TestBackend.await(() -> ShadowToast.getLatestToast() != null && "成功添加到注册观众".equals(((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.toast_text)).getText().toString()));
        assertEquals("移出注册观众", text(detail, R.id.tv_add_to_sign_up_audience));
        AppDriver.row(detail, R.id.lv_attend_event_list, "星河智能 工程师");
    }

    @Test
    public void oneDeleteOnTheEmptyTagInputRemovesOneTagAndDeleteErasesTypedText() throws Exception {
        Activity detail = customerDetail();
        // Waits again for VIP, the tag the steps below expect as the first chosen child.
        TestBackend.await(() -> text(detail, R.id.tv_tag).contains("VIP"));
        detail.findViewById(R.id.tv_tag).performClick();
        Activity tags = AppDriver.next();
        ViewGroup chosen = (ViewGroup) tags.findViewById(R.id.ll_new_tags_container);
        EditText input = (EditText) tags.findViewById(R.id.et_tag);
        input.setText("重点");
        // Committing with IME_ACTION_DONE turns the typed text into a new tag view, so the
        // container goes from 2 children to 3.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(3, chosen.getChildCount()); // VIP, 重点 and the input
        // A full key press, down then up, on the now empty input removes the last tag, leaving VIP
        // and the input (3 to 2 children).
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals(2, chosen.getChildCount());
        assertEquals("VIP", ((TextView) chosen.getChildAt(0)).getText().toString());
        // With text present and the cursor after both characters, the same key press deletes one
        // character instead of a tag, so 重点 becomes 重.
        input.setText("重点");
        input.setSelection(2);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("重", input.getText().toString());
    }

    @Test
    public void aSeatHotelAndTrafficAreStoredForAnAttendeeAndListed() throws Exception {
        View head = MainTabActivityTest.tab(main, 0);
        // Each row holds the head box to open, two dialog fields with their values, and the row
        // text the list must show after saving; for example B and 07 must appear as 座: B-07.
        Object[][] jobs = {{R.id.tv_seat, R.id.et_seat, "B", R.id.et_no, "07", "座: B-07"},
                {R.id.tv_hotel, R.id.et_hotel, "外滩酒店", R.id.et_checkin_date, "2027-01-14", "住: 外滩酒店 2027-01-14"},
                {R.id.tv_traffic, R.id.et_plate, "沪A12345", R.id.et_mobile, "13900000004", "车: 沪A12345 13900000004"}};
        for (Object[] job : jobs) {
            head.findViewById((Integer) job[0]).performClick();
            Activity list = AppDriver.next();
            // The allocation button inside that person's row opens the input dialog.
            AppDriver.row(list, R.id.root_container, "赵六").findViewById(R.id.btn_allocation).performClick();
            Activity dialog = AppDriver.next();
            ((EditText) dialog.findViewById((Integer) job[1])).setText((String) job[2]);
            ((EditText) dialog.findViewById((Integer) job[3])).setText((String) job[4]);
            dialog.findViewById(R.id.tv_confirm).performClick();
            AppDriver.result(list, dialog);
            // The row text built from both values shows the allocation was stored and is listed.
            AppDriver.row(list, R.id.root_container, (String) job[5]);
        }
    }

    @Test
    public void theAllocatedSeatHotelAndTrafficListsHoldBothGuests() throws Exception {
        View head = MainTabActivityTest.tab(main, 0);
        int[] boxes = {R.id.tv_seat, R.id.tv_hotel, R.id.tv_traffic};
        String[] titles = {"已分座位(2人)", "已分酒店(2人)", "已分交通(2人)"};
        for (int i = 0; i < boxes.length; i++) {
            head.findViewById(boxes[i]).performClick();
            // The list's action-bar button leads to the allocated list, whose title carries the
            // head count.
            AppDriver.next().findViewById(R.id.tv_actionbar_right).performClick();
            Activity allocated = AppDriver.next();
            AppDriver.row(allocated, R.id.root_container, "张三");
            AppDriver.row(allocated, R.id.root_container, "赵六");
            // Both guests are listed for every box, so each title must read (2人).
            assertEquals(titles[i], allocated.getTitle().toString());
        }
    }

    @Test
    public void thePosterRankingAndThePromoStatisticsShowTheirRows() throws Exception {
        MainTabActivityTest.tab(main, 0).findViewById(R.id.ll_ticket_container).performClick();
        Activity tickets = AppDriver.next();
        tickets.findViewById(R.id.tv_actionbar_right).performClick();
        Activity ranking = AppDriver.next();
        // Each expected row is given as the exact text the driver matches, and both ranking rows
        // must be present.
        AppDriver.row(ranking, R.id.mPullToLoadView, "1001|3|12|");
        AppDriver.row(ranking, R.id.mPullToLoadView, "1004|1|4|");

        // The statistics screen is opened from the tickets screen, which the test still holds
        // after the ranking was opened on top of it.
        tickets.findViewById(R.id.tv_right).performClick();
        Activity statistics = AppDriver.next();
        statistics.findViewById(R.id.tv_actionbar_right).performClick();
        Activity promos = AppDriver.next();
        AppDriver.row(promos, R.id.mPullToLoadView, "早鸟优惠|573FF247OFF100|4/100|");
    }
}
