/*
 * Checks, under Robolectric, that account details saved through NetworkUtils are stored in
 * Preferences without the plain username or password, yet read back unchanged and count as a valid
 * account.
 */
package network.user.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.pattern.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Test
    public void savedAccountRoundTripsEncrypted() {
        // The test expects that no account has been saved before it starts.
        assertFalse(NetworkUtils.hasValidAccount());
        NetworkUtils.saveAccountInfo("13800000001", "123456");

        String stored = Preferences.getInstance().getString("key_login_password");
        assertFalse(stored.contains("123456"));
        assertFalse(Preferences.getInstance().getString("key_login_username").contains("13800000001"));
        assertEquals("13800000001", NetworkUtils.getAccountInfo().get(0));
        assertEquals("123456", NetworkUtils.getAccountInfo().get(1));
        assertTrue(NetworkUtils.hasValidAccount());
    }
}
