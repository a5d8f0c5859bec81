/*
 * Robolectric tests that drive the organiser app, opened on one exhibitor's info screen, against a
 * local test backend, and check both what the screens show and what the backend stores. setUp
 * starts the server, signs in, switches to tab 3 and opens the exhibitor row, so each test begins
 * on info with main still underneath; tearDown stops the server. Tests move screen to screen by
 * clicking and take each newly started activity from AppDriver.next. Where a child screen returns
 * to its parent, AppDriver.result is called before the parent is read. Backend effects are read as
 * JSON text from server.records by collection name.
 */
package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.MainTabActivityTest;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import server.Server;

/** The organiser's exhibitor screen (enterprises tab, target exhibitor 星河智能): contacts, name, booth orders. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorInfoActivityTest {

    /**
     * Started fresh for each test; its contact and booth-order records are what several tests
     * compare and parse.
     */
    private Server server;
    /**
     * Kept so a test can go back to main's top tabs instead of starting from info.
     */
    private MainTabActivity main;
    /**
     * The exhibitor detail screen opened in setUp, where every test in this class starts.
     */
    private Activity info;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        main = MainTabActivityTest.signIn(APP_STYLE.BUTLER, APP_FLAVOR.EXHIBITION_BUTLER, "13800000002");
        MainTabActivityTest.tab(main, 3);
        // The exhibitor is found by its row text in the list, not by position, so list order does
        // not matter here.
        AppDriver.row(main, R.id.root_container, "星河智能家居有限公司").performClick();
        info = AppDriver.next();
    }

    @After
    public void tearDown() {
        // Runs after each test, whether it passed or failed, so no server outlives its test.
        server.stop();
    }

    /** Clicks until the wheel opens (its items may still be on their way), then confirms its first item. */
    private static void confirmWheel(View click) throws InterruptedException {
        // Remembered so the wait below can tell a newly opened wheel from a popup left by an
        // earlier step.
        PopupWindow before = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The click is repeated inside the wait because the wheel may not open until its items
        // have loaded; thanks to the && short-circuit, the popup is compared only after a click
        // that returned true.
        TestBackend.await(() -> click.performClick() && Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        // Confirms whatever item the wheel shows first, so the chosen value depends on the order
        // in which the backend lists the items.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.wheel_confirm).performClick();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aPersonPickedAsManagerIsSavedAndListed() throws Exception {
        // Opens the person search; the picked row's result has to be handed back to info before
        // info's contact list is read.
        AppDriver.row(info, R.id.tv_add_responsor, "添加负责人").performClick();
        Activity search = AppDriver.next();
        AppDriver.row(search, R.id.root_container, "赵六").performClick();
        AppDriver.result(info, search);
        // The return value is unused, so finding a row with this text in the contact list is what
        // the test relies on.
        AppDriver.row(info, R.id.lv_exhibitor_contact_list, "赵六");
    }

    @Test
    public void aCustomerWithoutAnAccountIsRefusedAsContact() throws Exception {
        // Snapshot of the contact records taken before the attempt; it is compared again once the
        // toast shows, to prove nothing was written.
        String contacts = server.records("exhibitor/contact");
        AppDriver.row(info, R.id.tv_add_responsor, "添加负责人").performClick();
        Activity search = AppDriver.next();
        AppDriver.row(search, R.id.root_container, "钱七").performClick();
        AppDriver.result(info, search);
        // The null check covers the time before any toast appears, and the text is read from the
        // custom toast_text view rather than from the toast itself.
        TestBackend.await(() -> ShadowToast.getLatestToast() != null && "记录不存在".equals(((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_text)).getText().toString()));
        assertEquals(contacts, server.records("exhibitor/contact"));
    }

    @Test
    public void anEditedExhibitorNameShowsBack() throws Exception {
        // The action bar's right button opens a dropdown popup, and its first entry leads to the
        // edit screen.
        info.findViewById(R.id.tv_actionbar_right).performClick();
        ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_dropdown_list);
        // The entry view is built from the adapter and clicked directly rather than fired as a
        // list item click.
        menu.getAdapter().getView(0, null, menu).findViewById(R.id.tv_name).performClick();
        Activity edit = AppDriver.next();
        type(edit, R.id.et_company, "星河智能科技有限公司");
        edit.findViewById(R.id.tv_submit).performClick();
        AppDriver.result(info, edit);
        // Once the edit result is delivered, info's header must show the new name without the test
        // reloading the screen.
        assertEquals("星河智能科技有限公司", ((TextView) info.findViewById(R.id.tv_company)).getText().toString());
    }

    @Test
    public void twoBoothsOfATypeGoIntoAnOrderWithTheirNamesPricesAndTheExhibitorsCompany() throws Exception {
        info.findViewById(R.id.tv_add_exhibition_order).performClick();
        Activity order = AppDriver.next();
        // Each pass adds one booth through its own screen; both booths get the first wheel type
        // and a 3 by 3 size with area 9, and differ only in their numbers.
        for (String sn : new String[] {"5-B09", "5-B10"}) {
            order.findViewById(R.id.tv_add_exhibition_position).performClick();
            Activity booth = AppDriver.next();
            confirmWheel(booth.findViewById(R.id.ll_exhibit_position_type));
            type(booth, R.id.et_exhibition_position_no, sn);
            type(booth, R.id.et_exhibit_position_length, "3");
            type(booth, R.id.et_exhibit_position_width, "3");
            type(booth, R.id.et_exhibit_position_area, "9");
            booth.findViewById(R.id.tv_actionbar_right).performClick();
            // Each booth is returned to the order screen before the next one is added, which is
            // how the order ends up with two lines.
            AppDriver.result(order, booth);
        }
        // Order number, order type from the wheel and one salesperson are all set before the order
        // is submitted.
        type(order, R.id.et_order_no, "BO2027");
        confirmWheel(order.findViewById(R.id.ll_order_type_container));
        order.findViewById(R.id.tv_add_salers).performClick();
        Activity sales = AppDriver.next();
        AppDriver.row(sales, R.id.root_container, "赵六").performClick();
        AppDriver.result(order, sales);
        order.findViewById(R.id.tv_submit_order).performClick();

        // Starts as an empty object, so if no record matched, get would return null and the
        // assertions below would throw.
        JsonObject stored = new JsonObject();
        // Waits until the raw collection text contains the order number, which shows the submit
        // reached the backend before anything is parsed.
        TestBackend.await(() -> server.records("bthorder").contains("BO2027"));
        // Picks out the record whose sn equals the typed order number, since the collection can
        // hold other orders; a later match would replace an earlier one.
        for (JsonElement o : JsonParser.parseString(server.records("bthorder")).getAsJsonArray()) {
            if (o.getAsJsonObject().get("sn").getAsString().equals("BO2027")) stored = o.getAsJsonObject();
        }
        assertEquals("1468914937", stored.get("companyid").getAsString());
        // Two goods lines, one for each booth added in the loop above.
        assertEquals(2, stored.getAsJsonArray("goods").size());
        for (JsonElement line : stored.getAsJsonArray("goods")) {
            assertEquals("标准展位", line.getAsJsonObject().get("name").getAsString());
            // Both lines must carry the same name and price, because both booths were given the
            // same wheel type.
            assertEquals(1200000, line.getAsJsonObject().get("price").getAsInt());
        }
    }

    @Test
    public void anOrderAndItsBoothSavedUnchangedKeepTheirDiscounts() throws Exception {
        ((TabLayout) main.findViewById(R.id.tl_top_bar_center)).getTabAt(1).select(); // 跟踪展商
        // An existing order is opened from this tab, and its booth line must be listed before the
        // order is edited.
        AppDriver.row(main, R.id.root_container, "BO8951").performClick();
        Activity orderInfo = AppDriver.next();
        AppDriver.row(orderInfo, R.id.lv_booth_order, "3-A12");
        orderInfo.findViewById(R.id.iv_edit_order).performClick();
        Activity order = AppDriver.next();
        AppDriver.row(order, R.id.ll_root_container, "3-A12").performClick();
        Activity booth = AppDriver.next();
        // The booth screen must show the booth's current type; it is then saved without any
        // change.
        AppDriver.row(booth, R.id.ll_exhibit_position_type, "标准展位");
        booth.findViewById(R.id.tv_actionbar_right).performClick();
        AppDriver.result(order, booth);
        order.findViewById(R.id.tv_submit_order).performClick();

        // Waits until the order records contain goods text before the first record is read.
        TestBackend.await(() -> server.records("bthorder").contains("goods"));
        // Only the first record is read, so this test relies on the edited order being first in
        // the collection.
        JsonObject stored = JsonParser.parseString(server.records("bthorder")).getAsJsonArray().get(0).getAsJsonObject();
        // The order's discount (15) and its booth line's discount (20) are checked separately, so
        // an unchanged save must keep both and must not copy either value onto the other.
        assertEquals(15, stored.get("discount").getAsInt());
        assertEquals(20, stored.getAsJsonArray("goods").get(0).getAsJsonObject().get("discount").getAsInt());
    }
}
