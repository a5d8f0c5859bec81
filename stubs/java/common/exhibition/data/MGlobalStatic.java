// Stand-in for common.exhibition.data.MGlobalStatic from the maker's shared mobitide library
// (not served by any registry). Only the members this project uses.
package common.exhibition.data;

import android.content.res.Resources;

/**
 * Screen values shared by the exhibition screens, in pixels.
 */
public class MGlobalStatic {

    /** Width of the screen. */
    public static int sScreenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    /** Height of a map bubble, and the space left beside it across the screen (60dp). */
    public static int MAP_POPUP_SPACE = (int) (60 * Resources.getSystem().getDisplayMetrics().density);
}
