/*
 * Tests guest scanning on the assistant home tab. Before each test it starts the backend, signs
 * the exhibitor in to the refrigeration variant and opens tab 0. One test scans two known codes,
 * then checks the count, the listed names and the reception records the server stored for the
 * exhibitor's company. The other scans an unknown code and waits for the server's message to
 * appear as a toast.
 */
package cn.velravo.webexpo.assistant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.TestBackend;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.MainTabActivityTest;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import server.Server;

/** The exhibitor's reception: the guests box of the assistant home tab scans a visitor's code. */
@RunWith(RobolectricTestRunner.class)
public class AssistantHomeFragmentTest {

    private Server server;
    private MainTabActivity main;
    private View home;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        main = MainTabActivityTest.signIn(APP_STYLE.ASSISTANT, APP_FLAVOR.REFRIGERATION, "13800000003");
        home = MainTabActivityTest.tab(main, 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The guests box starts the camera scan, which reads the code. */
    private void scan(String code) throws Exception {
        home.findViewById(R.id.ll_guest_container).performClick();
        // The scan was started from the guests box, and the code is passed on through the main
        // activity.
        AppDriver.scan(main, code);
    }

    @Test
    public void twoScannedVisitorsAreReceivedCountedAndListed() throws Exception {
        scan("A7001C3E9F2");
        scan("A7002B5D8E4");
        TextView count = (TextView) home.findViewById(R.id.tv_guest_count);
        View scanned = home.findViewById(R.id.rv_scanned_persons);
        // The count and the list both fill asynchronously, so they are awaited together.
        TestBackend.await(() -> count.getText().toString().equals("2") && AppDriver.texts(scanned).contains("赵六"));
        assertTrue(AppDriver.texts(scanned).contains("张三"));
        Set<String> received = new HashSet<>();
        for (JsonElement reception : JsonParser.parseString(server.records("exhibitor/reception")).getAsJsonArray()) {
            // Only receptions for company 1468914936 are counted, which keeps other seed records
            // out.
            if (reception.getAsJsonObject().get("companyid").getAsLong() == 1468914936L) {
                received.add(reception.getAsJsonObject().get("uid").getAsString());
            }
        }
        // A set comparison ignores order and would also hide duplicate records.
        assertEquals(new HashSet<>(Arrays.asList("1001", "1004")), received);
    }

    @Test
    public void anUnknownCodeShowsTheServersMessage() throws Exception {
        scan("A0000000000");
        // The latest toast stays null until one appears, so it is checked before its view is read.
        TestBackend.await(() -> ShadowToast.getLatestToast() != null && "无效的二维码".equals(((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_text)).getText().toString()));
    }
}
