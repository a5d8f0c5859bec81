/*
 * A Robolectric test that follows a friend invite end to end across two accounts on one backend.
 * The first account opens the extended connections list from the contacts tab, finds the user's
 * row, taps its add button and waits until the label changes to the invited text. A second signIn
 * as the other account then opens the new-message screen and waits for the inviter's row with its
 * accept label. Both accounts use the single server started at the top, so the invite stored by
 * the first account is what the second one sees.
 */
package cn.velravo.webexpo.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.srx.widget.PullToLoadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.TestBackend;
import cn.velravo.webexpo.activity.ExtendConnectionActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.MainTabActivityTest;
import cn.velravo.webexpo.activity.NewMessageActivity;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class ExtendConnectionFragmentTest {

    @Test
    public void addingAListedUserSendsTheInviteAndTheOtherUserSeesTheRequest() throws Exception {
        Server server = TestBackend.start();
        try {
            MainTabActivity main = MainTabActivityTest.signIn(APP_STYLE.EXHIBITION, APP_FLAVOR.SILK, "13800000001");
            MainTabActivityTest.tab(main, 2).findViewById(R.id.connection_container).performClick();
            Activity extend = AppDriver.next();
            assertTrue(extend instanceof ExtendConnectionActivity);
            RecyclerView users = ((PullToLoadView) extend.findViewById(R.id.mPullToLoadView)).getRecyclerView();
            TestBackend.await(() -> AppDriver.texts(users).contains("李四"));
            int row = 0;
            // The wait above ensures a match exists; this loop finds which child row holds it.
            while (!AppDriver.texts(users.getChildAt(row)).contains("李四")) {
                row++;
            }
            TextView add = (TextView) users.getChildAt(row).findViewById(R.id.add_friend);
            add.performClick();
            // The change of label shows that the invite request completed.
            TestBackend.await(() -> add.getText().toString().equals("已邀请"));

            // Signing in again replaces main with the invited account's main screen on the same
            // server.
            main = MainTabActivityTest.signIn(APP_STYLE.EXHIBITION, APP_FLAVOR.SILK, "13800000002");
            MainTabActivityTest.tab(main, 2).findViewById(R.id.new_message_container).performClick();
            Activity requests = AppDriver.next();
            assertTrue(requests instanceof NewMessageActivity);
            ListView invitors = (ListView) requests.findViewById(R.id.list_view);
            // The row text must join the inviter's name with the accept label.
            TestBackend.await(() -> AppDriver.texts(invitors).contains("张三|接受"));
        } finally {
            server.stop();
        }
    }
}
