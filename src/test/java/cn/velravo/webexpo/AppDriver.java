package cn.velravo.webexpo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.velravo.webexpo.activity.SignInActivity;
import flavor.constants.Constants;
import flavors.FlavorConstants;

/**
 * Does the host's part for the start command and the tests: picks the app variant, starts the
 * activities the app asks for, runs the main looper and its clock, and saves screens as PNGs.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Sets the build variant as a flavor build would: style and flavor. */
    public static void variant(FlavorConstants.APP_STYLE style, FlavorConstants.APP_FLAVOR flavor) {
        Constants.APP_STYLE_2 = style;
        Constants.APP_FLAVOR = flavor;
        Constants.APP_FLAVOR_2 = flavor;
    }

    /** Runs the main looper for the given time, letting replies from the network arrive meanwhile. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the app starts; fails when it starts none within 30 s. */
    public static Activity next() throws Exception {
        Activity next = next(30000);
        if (next == null) {
            throw new AssertionError("the app started no activity");
        }
        return next;
    }

    /**
     * Waits until the app asks to start an activity, starts it and returns it (null when it asks
     * for none in time). Implicit intents are resolved through the manifest.
     */
    @SuppressWarnings("unchecked")
    public static Activity next(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
                if (name == null) {
                    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                    name = info.activityInfo.name;
                }
                return launch((Class<Activity>) Class.forName(name), intent);
            }
            run(50);
        }
        return null;
    }

    /** Types the account into the sign-in screen, presses the login button, returns the next screen. */
    public static Activity signIn(String user, String password) throws Exception {
        SignInActivity screen = launch(SignInActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.userNameEditText)).setText(user);
        ((EditText) screen.findViewById(R.id.userPasswordEditText)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
        return next(10000);
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
