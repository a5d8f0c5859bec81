package cn.velravo.webexpo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.pattern.fragment.BaseListFragment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import cn.calbetor.shoppingcart.model.Cart;
import cn.calbetor.shoppingcart.model.Product;
import cn.calbetor.shoppingcart.model.Saleable;
import cn.velravo.webexpo.activity.CaptureActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.SignInActivity;
import cn.velravo.webexpo.butler.GreenDaoManager;
import cn.velravo.webexpo.model.EventItem;
import io.rong.imkit.RongIM;
import flavor.constants.Constants;
import flavors.FlavorConstants;

/**
 * Does the host's part for the start command and the tests: picks the app variant, starts the
 * activities the app asks for, runs the main looper and its clock, and saves screens as PNGs.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * What a device has before the app starts: an Android id, the app's raw sounds for the media
     * player (MediaPlayer.create opens them as android.resource://PACKAGE/ID), and no IM session
     * (Robolectric keeps the IM stand-in's statics, with the listener of the last test's screen).
     * Lists start at their first page number as in a new process (NewsFragment sets it to 0), the
     * shopping cart is empty, no user, event, company or scan database is held from an earlier
     * test, and the file provider knows this test's folders, not an earlier one's.
     */
    @SuppressWarnings("unchecked")
    public static void device() throws ReflectiveOperationException {
        Field fileProviderCache = FileProvider.class.getDeclaredField("sCache");
        fileProviderCache.setAccessible(true);
        ((Map<?, ?>) fileProviderCache.get(null)).clear();
        BaseListFragment.INIT_PAGE_NUMBER = 1;
        MainTabActivity.sProfile = null;
        MainTabActivity.sEvent = new EventItem();
        MainTabActivity.sCompanyId = 0;
        Field greenDaoManagers = GreenDaoManager.class.getDeclaredField("mInstanceMap");
        greenDaoManagers.setAccessible(true);
        Map<?, GreenDaoManager> managers = (Map<?, GreenDaoManager>) greenDaoManagers.get(null);
        for (GreenDaoManager manager : managers.values()) {
            manager.getMaster().getDatabase().close();
        }
        managers.clear();
        for (Saleable item : Cart.getInstance(Product.class).getProducts()) {
            Cart.getInstance(Product.class).remove(item);
        }
        RongIM.getInstance().disconnect();
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4c60");
        for (Field sound : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + sound.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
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

    /** The texts of the TextViews under root that are shown, depth first, joined by "|". */
    public static String texts(View root) {
        if (root.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder texts = new StringBuilder();
        if (root instanceof TextView) {
            texts.append(((TextView) root).getText()).append('|');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /**
     * Clicks the shown TextView with the text, or its nearest parent that listens to clicks (a
     * list row); fails when no such text is shown.
     */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view under root with the id whose shown texts contain the text (a list row), or null. */
    public static View find(View root, int id, String text) {
        if (root.getId() == id && texts(root).contains(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the row of find(...) on the activity's screen and returns it. */
    public static View row(Activity activity, int id, String text) throws InterruptedException {
        View[] row = new View[1];
        TestBackend.await(() -> (row[0] = find(activity.getWindow().getDecorView(), id, text)) != null);
        return row[0];
    }

    /**
     * Hands the result the finished child set back to the activity that started it for result,
     * as Android does when the child finishes.
     */
    public static void result(Activity parent, Activity child) throws InterruptedException {
        TestBackend.await(child::isFinishing);
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
    }

    /** The camera scan the app has started reads the code and hands it back to the host screen. */
    public static void scan(Activity host, String code) throws Exception {
        Activity capture = next();
        if (!(capture instanceof CaptureActivity)) {
            throw new AssertionError("no scan started: " + capture);
        }
        ((CaptureActivity) capture).handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        result(host, capture);
        run(1000);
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
