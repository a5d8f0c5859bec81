/*
 * A Robolectric test that signs in to the assistant variant, adds two workers through the add menu
 * while tab 2 is shown, and checks that the list ends with the existing worker followed by the two
 * new ones, each exactly once. names reads realname from each item in the adapter's data list
 * rather than from views, so rows that are not laid out still count.
 */
package cn.velravo.webexpo.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.srx.widget.PullToLoadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.TestBackend;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.MainTabActivityTest;
import cn.velravo.webexpo.butler.model.Worker;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Server;

@RunWith(RobolectricTestRunner.class)
public class WorkerFragmentTest {

    /** The names of the workers the list holds. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The casts assume the adapter is a BaseRecyclerViewAdapter holding Worker items; any
        // other adapter or item type throws.
        for (Object worker : ((BaseRecyclerViewAdapter) list.getAdapter()).getList()) {
            names.add(((Worker) worker).realname);
        }
        return names;
    }

    @Test
    public void afterAddingTwoWorkersTheListHoldsEachWorkerOnce() throws Exception {
        Server server = TestBackend.start();
        try {
            MainTabActivity main = MainTabActivityTest.signIn(APP_STYLE.ASSISTANT, APP_FLAVOR.REFRIGERATION, "13800000003");
            RecyclerView list = ((PullToLoadView) MainTabActivityTest.tab(main, 2).findViewById(R.id.mPullToLoadView)).getRecyclerView();
            for (String name : new String[] {"周一", "吴二"}) {
                Shadows.shadowOf(main).clickMenuItem(R.id.menu_add);
                Activity add = AppDriver.next();
                ((EditText) add.findViewById(R.id.et_name)).setText(name);
                ((EditText) add.findViewById(R.id.et_cellphone)).setText("13900000011");
                add.findViewById(R.id.tv_actionbar_right).performClick();
                AppDriver.result(main, add);
                // Waiting for each name before the next add keeps the two add flows from
                // overlapping.
                TestBackend.await(() -> names(list).contains(name));
            }
            // The whole list is compared, so order and count both matter; a refresh that appended
            // a name twice would fail here.
            assertEquals(Arrays.asList("王五", "周一", "吴二"), names(list));
        } finally {
            server.stop();
        }
    }
}
