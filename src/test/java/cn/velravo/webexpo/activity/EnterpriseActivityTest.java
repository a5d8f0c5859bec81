/*
 * Signs an attendee in to the community variant against a local test backend, opens the first cell
 * of the business tab, and checks that the enterprise screen loads the company and its three list
 * headings, then closes on back. The backend is started first and stopped in a finally block, so a
 * failed assertion still frees it.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
public class EnterpriseActivityTest {

    @Test
    public void theBoothCellOpensTheEnterprisePageWithItsListsAndGoesBack() throws Exception {
        Server server = TestBackend.start();
        try {
            // In the community layout the business list is tab 1.
            MainTabActivity main = MainTabActivityTest.signIn(APP_STYLE.COMMUNITY, APP_FLAVOR.EXHIBITION_COMMUNITY, "13800000004");
            RecyclerView business = (RecyclerView) MainTabActivityTest.tab(main, 1).findViewById(R.id.rv_business);
            business.getChildAt(0).findViewById(R.id.ll_root_container).performClick(); // 展位
            Activity enterprise = AppDriver.next();
            assertTrue(enterprise instanceof EnterpriseActivity);
            View page = enterprise.getWindow().getDecorView();
            // The company name arrives from the server after launch, so the test waits for it
            // rather than reading at once.
            TestBackend.await(() -> AppDriver.texts(page).contains("星河智能家居有限公司"));
            // The three headings must appear in this order, separated by the bar that the expected
            // string uses.
            assertTrue(AppDriver.texts(page).contains("目标展商|跟踪展商|签约展商|"));
            enterprise.onBackPressed();
            // isFinishing proves that back ends the enterprise screen.
            assertTrue(enterprise.isFinishing());
        } finally {
            server.stop();
        }
    }
}
