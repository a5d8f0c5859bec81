package flavor.constants;

import flavors.FlavorConstants;

/**
 * The variant this app runs as. A build variant would give each flavor its own copy; here the
 * fields are set before the app starts to pick another one. Default: the attendee app.
 */
public class Constants {

    public static FlavorConstants.APP_FLAVOR APP_FLAVOR = FlavorConstants.APP_FLAVOR.SILK;

    public static FlavorConstants.APP_FLAVOR APP_FLAVOR_2 = FlavorConstants.APP_FLAVOR.SILK;

    public static FlavorConstants.APP_STYLE APP_STYLE_2 = FlavorConstants.APP_STYLE.EXHIBITION;

    /** Key and secret the requests are signed with (see NetworkConfig.getSystemParams). */
    public static String APP_KEY = "webexpo_app_key";

    public static String APP_SECRET = "webexpo_app_secret";
}
