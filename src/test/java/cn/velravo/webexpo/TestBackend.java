package cn.velravo.webexpo;

import android.os.Looper;
import android.pattern.util.Preferences;

import org.robolectric.Shadows;

import cn.velravo.webexpo.util.HttpConfig;
import server.Server;

/** Starts the stand-in backend on 127.0.0.1, points the app at it and waits on the main looper. */
public final class TestBackend {

    private TestBackend() {
    }

    /**
     * Gives the device what a device has (AppDriver.device), starts a fresh server and stores its
     * URL under the app's base-URL setting.
     */
    public static Server start() throws Exception {
        AppDriver.device();
        Server server = Server.start(0);
        Preferences.getInstance().putString(HttpConfig.KEY_BASE_APP_URL, server.url());
        return server;
    }

    public interface Condition {
        boolean done();
    }

    /** Runs the main looper until the condition holds (replies of the HTTP client arrive there). */
    public static void await(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.done()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
