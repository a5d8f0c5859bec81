package cn.velravo.webexpo;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.velravo.webexpo.activity.WelcomeActivity;
import flavor.constants.Constants;
import flavors.FlavorConstants;
import server.Server;

/**
 * The start command (see README): starts the stand-in backend, points the app at it, launches
 * WelcomeActivity and follows the activities the app starts, saving each screen under
 * target/screens/. -Dwebexpo.style and -Dwebexpo.flavor pick the variant.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        AppDriver.variant(FlavorConstants.APP_STYLE.valueOf(System.getProperty("webexpo.style", Constants.APP_STYLE_2.name())),
                FlavorConstants.APP_FLAVOR.valueOf(System.getProperty("webexpo.flavor", Constants.APP_FLAVOR_2.name())));
        Server server = TestBackend.start();
        try {
            Activity activity = AppDriver.launch(WelcomeActivity.class, new Intent());
            for (int step = 1; activity != null; step++) {
                AppDriver.run(1000);
                System.out.println("screen " + step + ": " + activity.getClass().getName() + " -> "
                        + AppDriver.screenshot(activity, step + "-" + activity.getClass().getSimpleName()));
                activity = step < Integer.getInteger("webexpo.screens", 6) ? AppDriver.next(10000) : null;
            }
        } finally {
            server.stop();
        }
    }
}
