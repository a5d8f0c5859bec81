package cn.velravo.webexpo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.Server;

@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyDeclaredActivityOpensWithItsLayoutAndBindings() throws Exception {
        Server server = TestBackend.start();
        // The screen the login leads to is not used; the sign-in runs only for the state it leaves
        // in the app.
        AppDriver.signIn("13800000001", "123456");
        List<String> failed = new ArrayList<>();
        try {
            ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities) {
                if (info.name.startsWith("com.")) {
                    continue; // the stand-ins' own screens (payment, picker) show no layout of the app
                }
                ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) Class.forName(info.name), new Intent());
                try {
                    // Screens opened without the extras their callers pass may stop in their own
                    // code; what counts here is that the layout is shown and binds.
                    controller.setup();
                } catch (Throwable e) {
                    System.out.println(info.name + " without its extras: " + e);
                }
                try {
                    Activity activity = controller.get();
                    // An activity that never set a layout has no child under android.R.id.content.
                    ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
                    if (content == null || content.getChildCount() == 0) {
                        failed.add(info.name + ": no layout");
                    } else {
                        // ButterKnife.bind throws when a required bound view is missing from the
                        // layout; the catch below records that as a failure.
                        ButterKnife.bind(activity);
                    }
                } catch (Throwable e) {
                    failed.add(info.name + ": " + e);
                }
                try {
                    // Closing runs in its own try block, so a screen that fails while pausing,
                    // stopping or being destroyed is only logged, not counted.
                    controller.pause().stop().destroy();
                } catch (Throwable e) {
                    System.out.println(info.name + " closing without its extras: " + e);
                }
            }
        } finally {
            server.stop();
        }
        // When any activity failed, the message lists every failure, one per line.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
