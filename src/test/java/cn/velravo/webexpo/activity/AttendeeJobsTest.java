package cn.velravo.webexpo.activity;

import static cn.velravo.webexpo.activity.MainTabActivityTest.signIn;
import static cn.velravo.webexpo.activity.MainTabActivityTest.tab;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.TestBackend;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import server.Server;

/** Jobs of the attendee app that start from the exhibition home (展会 tab). */
@RunWith(RobolectricTestRunner.class)
public class AttendeeJobsTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View shows(Activity screen, String text) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        TestBackend.await(() -> AppDriver.texts(root).contains(text + "|"));
        return root;
    }

    @Test
    public void aCompanyOpenedFromTheExhibitorListShowsItsOwnProductsOnly() throws Exception {
        View exhibition = tab(signIn(APP_STYLE.EXHIBITION, APP_FLAVOR.SILK, "13800000001"), 1);
        TestBackend.await(() -> AppDriver.texts(exhibition).contains("云帆科技有限公司|"));
        AppDriver.tap(exhibition, "云帆科技有限公司");
        View company = shows(AppDriver.next(), "云帆智能手表S1");
        assertFalse(AppDriver.texts(company).contains("星河智能音箱"));
    }
}
