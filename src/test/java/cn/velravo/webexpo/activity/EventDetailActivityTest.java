/*
 * Tests the event detail screen, which each test launches with the event passed as a JSON string
 * in the extra "event". A local test backend is started first and stopped in a finally block. One
 * test checks that the ticket list comes from the passed event and is not doubled when the fetched
 * detail arrives. One points the base address at a dead port so the profile request fails, then
 * checks that contact fields typed in the meantime survive when confirm loads the profile. The
 * last checks that a past event's detail fills the slider without repeats and keeps it shown as
 * ended.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.pattern.util.NetworkConfig;
import android.pattern.util.Preferences;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.TestBackend;
import cn.velravo.webexpo.util.HttpConfig;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class EventDetailActivityTest {

    @Test
    public void anEventHandedOnWithItsTicketsListsThem() throws Exception {
        Server server = TestBackend.start();
        try {
            Intent intent = new Intent().putExtra("event", "{\"id\":1440859047,\"fullname\":\"智博会\","
                    + "\"ticketlist\":[{\"id\":1463799998,\"name\":\"展览票\",\"price\":0},"
                    + "{\"id\":1463799900,\"name\":\"论坛票\",\"price\":9900}]}");
            EventDetailActivity screen = AppDriver.launch(EventDetailActivity.class, intent);
            RecyclerView tickets = (RecyclerView) screen.findViewById(R.id.rv_ticket_list);
            // The two tickets come straight from the extra, before any response.
            assertEquals(2, tickets.getAdapter().getItemCount());
            AppDriver.run(1000); // the event's detail arrives with the same tickets
            // The count is still 2 after the detail response, so the refresh replaces the list
            // rather than appending the same tickets.
            assertEquals(2, tickets.getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void contactDetailsTypedWhileTheProfileWasMissingStayWhenConfirmLoadsIt() throws Exception {
        Server server = TestBackend.start();
        try {
            AppDriver.variant(APP_STYLE.EXHIBITION, APP_FLAVOR.SILK);
            AppDriver.signIn("13800000001", "123456");
            Intent intent = new Intent().putExtra("event", "{\"id\":1440859047,\"fullname\":\"智博会\","
                    + "\"ticketlist\":[{\"id\":1463799998,\"name\":\"展览票\",\"price\":0}]}");
            EventDetailActivity screen = AppDriver.launch(EventDetailActivity.class, intent);
            // no server answers the screen's first profile request
            Preferences.getInstance().putString(HttpConfig.KEY_BASE_APP_URL, "http://127.0.0.1:1");
            AppDriver.row(screen, R.id.tv_ticket_buy, "购买").performClick();
            Activity enlist = AppDriver.next();
            // Waits for the logged failure, so that the profile load made by confirm below is a
            // fresh attempt against the live server.
            TestBackend.await(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith(
                    "HttpRequest http://127.0.0.1:1" + NetworkConfig.API_PROFILE + " failed")));
            // Restores the live backend so that the confirm click can load the profile.
            Preferences.getInstance().putString(HttpConfig.KEY_BASE_APP_URL, server.url());
            ((EditText) enlist.findViewById(R.id.et_contact_person)).setText("王小明");
            ((EditText) enlist.findViewById(R.id.et_contact_mobile)).setText("13900000009");
            ((EditText) enlist.findViewById(R.id.et_unit)).setText("远东电子");
            ((EditText) enlist.findViewById(R.id.et_title)).setText("采购");
            // Confirm loads the missing profile, and the postal address it fills in shows when
            // that load has finished.
            enlist.findViewById(R.id.tv_confirm_enlist).performClick();
            EditText address = (EditText) enlist.findViewById(R.id.et_post_address);
            TestBackend.await(() -> address.getText().toString().equals("上海市浦东新区世纪大道100号"));
            // The typed values must win over the profile for these four fields, while the
            // untouched address is taken from the profile.
            assertEquals("王小明|13900000009|远东电子|采购", ((EditText) enlist.findViewById(R.id.et_contact_person)).getText()
                    + "|" + ((EditText) enlist.findViewById(R.id.et_contact_mobile)).getText()
                    + "|" + ((EditText) enlist.findViewById(R.id.et_unit)).getText()
                    + "|" + ((EditText) enlist.findViewById(R.id.et_title)).getText());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPastEventRefreshedByItsDetailShowsEachPictureOnceAndStaysEnded() throws Exception {
        Server server = TestBackend.start();
        try {
            Intent intent = new Intent().putExtra("event", "{\"id\":1487991180,\"fullname\":\"创业者预热沙龙\","
                    + "\"logourl\":\"" + server.url() + "/files/e5.png\",\"closetime\":1750010800}");
            EventDetailActivity screen = AppDriver.launch(EventDetailActivity.class, intent);
            TextView summary = (TextView) screen.findViewById(R.id.tv_summary);
            // the event's detail arrives with its logo, two slider pictures and a ticket
            TestBackend.await(() -> summary.getText().toString().equals("大会前的创业者交流沙龙"));
            // Three children means the logo and the two slider pictures each appear once, so the
            // detail does not add the logo a second time.
            assertEquals(3, ((ViewFlipper) screen.findViewById(R.id.flipper)).getChildCount());
            // The sign-up label still reads 已结束 after the refresh from the detail.
            assertEquals("已结束", ((TextView) screen.findViewById(R.id.tv_signup)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
