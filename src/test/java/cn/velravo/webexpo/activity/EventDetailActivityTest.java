package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.TestBackend;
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
            assertEquals(2, tickets.getAdapter().getItemCount());
            AppDriver.run(1000); // the event's detail arrives with the same tickets
            assertEquals(2, tickets.getAdapter().getItemCount());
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
            assertEquals(3, ((ViewFlipper) screen.findViewById(R.id.flipper)).getChildCount());
            assertEquals("已结束", ((TextView) screen.findViewById(R.id.tv_signup)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
