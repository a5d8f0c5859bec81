package cn.velravo.webexpo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.TestBackend;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.MainTabActivityTest;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import server.Server;

/** The exhibition home (展会 tab) of the attendee app. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorFragmentTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theExhibitionHomeShowsTheBannerPictureAndTheCurrentEvent() throws Exception {
        MainTabActivity main = MainTabActivityTest.signIn(APP_STYLE.EXHIBITION, APP_FLAVOR.SILK, "13800000001");
        View exhibition = MainTabActivityTest.tab(main, 1);
        assertTrue(AppDriver.texts(exhibition).contains("|智博会|"));
        ViewPager pager = (ViewPager) ((Banner) exhibition.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(1, pager.getAdapter().getCount());
        ImageView picture = (ImageView) pager.getChildAt(0);
        TestBackend.await(() -> picture.getDrawable() != null);
    }
}
