/*
 * A Robolectric test that signs in to the exhibition variant, opens the first conversation on the
 * messages tab, and sends one message. The conversation screen's views are reached with find, a
 * depth-first search by class under the conversation container, rather than by id. The message
 * count is read before and after sending to prove exactly one message was added.
 */
package cn.velravo.webexpo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.TestBackend;
import cn.velravo.webexpo.activity.ConversationActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.MainTabActivityTest;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** The first view of the given class under root, depth first. */
    private static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aConversationFromTheMessagesTabSendsAMessage() throws Exception {
        Server server = TestBackend.start();
        try {
            AppDriver.variant(APP_STYLE.EXHIBITION, APP_FLAVOR.SILK);
            MainTabActivity main = (MainTabActivity) AppDriver.signIn("13800000001", "123456");
            View tab = MainTabActivityTest.tab(main, 3);
            ListView conversations = (ListView) tab.findViewById(R.id.list_view);
            TestBackend.await(() -> conversations.getAdapter() != null && conversations.getAdapter().getCount() > 0);
            // Passing the adapter's first view to performItemClick fires the list's item listener,
            // just as a tap on row 0 would.
            conversations.performItemClick(conversations.getAdapter().getView(0, null, conversations), 0, 0);

            Activity chat = AppDriver.next();
            assertTrue(chat instanceof ConversationActivity);
            ListView messages = find(chat.findViewById(R.id.conversation), ListView.class);
            TestBackend.await(() -> messages.getAdapter().getCount() > 0);
            // The count is taken only after messages have loaded, so the later plus-one wait
            // counts only the sent message.
            int before = messages.getAdapter().getCount();
            EditText input = find(chat.findViewById(R.id.conversation), EditText.class);
            input.setText("明天展会见");
            // The first Button found under the container is taken as the send button.
            find(chat.findViewById(R.id.conversation), Button.class).performClick();
            TestBackend.await(() -> messages.getAdapter().getCount() == before + 1);
            // The input must be cleared once the message has been sent.
            assertEquals("", input.getText().toString());
        } finally {
            server.stop();
        }
    }
}
