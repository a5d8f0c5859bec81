/*
 * Tests the booth map. An exhibition attendee opens it from the exhibition tab, taps the seed map
 * picture to pick a hall, and opens that hall's booth list. A local test backend is started before
 * and stopped after the test.
 */
package cn.velravo.webexpo.boothmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.pattern.BaseActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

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
import cn.velravo.webexpo.boothmap.map.ImageMap;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import server.Server;

/** The booth map (展位图) of the exhibition home, with the seed's halls 3 and 5 side by side. */
@RunWith(RobolectricTestRunner.class)
public class BoothmapActivityTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the map at a point of the 96 x 96 seed picture, which the map fits to the screen width. */
    private static void tap(ImageMap map, float x, float y) throws Exception {
        // Picture points are scaled to screen pixels because the 96-wide picture spans the screen
        // width. For example, with a 480-pixel screen the scale is 5, so x 70 becomes 350.
        float scale = BaseActivity.mScreenWidth / 96f;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event at the same point, 50 ms apart, make a tap.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * scale, y * scale, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x * scale, y * scale, 0));
        // Lets the map handle the tap and show its bubble.
        AppDriver.run(300);
    }

    @Test
    public void theBoothMapShowsTheHallsAndAHallOpensItsBooths() throws Exception {
        MainTabActivity main = MainTabActivityTest.signIn(APP_STYLE.EXHIBITION, APP_FLAVOR.SILK, "13800000001");
        AppDriver.tap(MainTabActivityTest.tab(main, 1), "展位图");
        Activity boothmap = AppDriver.next();
        assertTrue(boothmap instanceof BoothmapActivity);
        assertFalse(boothmap.isFinishing());
        ImageMap map = (ImageMap) boothmap.findViewById(R.id.boothmap_image);
        // Gives the map time to load its picture and halls before it is tapped.
        AppDriver.run(2000);

        // x 70 lies in the right half, hall 5. x 25 lies in the left half, hall 3.
        tap(map, 70, 50);
        TextView bubble = (TextView) map.findViewById(R.id.name);
        assertEquals("5号馆", bubble.getText().toString());
        tap(map, 25, 50);
        assertEquals("3号馆", bubble.getText().toString());
        ((View) bubble.getParent()).performClick();
        Activity hall = AppDriver.next();
        assertTrue(hall instanceof BoothmapDescActivity);
        TestBackend.await(() -> AppDriver.texts(hall.getWindow().getDecorView()).contains("3-A12"));
        assertTrue(AppDriver.texts(hall.getWindow().getDecorView()).contains("云帆科技有限公司"));
        // Booth 5-B08 belongs to the other hall, so the list must hold hall 3 only.
        assertFalse(AppDriver.texts(hall.getWindow().getDecorView()).contains("5-B08"));
    }
}
