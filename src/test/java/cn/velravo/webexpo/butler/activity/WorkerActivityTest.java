/*
 * A single Robolectric test that signs in as the butler, launches WorkerActivity directly with an
 * empty Intent, and waits for its pull-to-load list to get an adapter holding at least one row.
 * The server is started inside the test and stopped in finally, so it stops even if the wait
 * fails.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.srx.widget.PullToLoadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.TestBackend;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class WorkerActivityTest {

    @Test
    public void theWorkerScreenListsTheWorkers() throws Exception {
        Server server = TestBackend.start();
        try {
            AppDriver.variant(APP_STYLE.BUTLER, APP_FLAVOR.EXHIBITION_BUTLER);
            AppDriver.signIn("13800000002", "123456");
            // Launched directly, not reached through menus, so only this screen's own loading is
            // exercised.
            WorkerActivity screen = AppDriver.launch(WorkerActivity.class, new Intent());
            RecyclerView list = ((PullToLoadView) screen.findViewById(R.id.mPullToLoadView)).getRecyclerView();
            // The adapter is checked for null first because it may only be attached once data
            // arrives.
            TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        } finally {
            server.stop();
        }
    }
}
