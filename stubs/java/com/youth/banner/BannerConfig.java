// Stand-in for com.youth.banner.BannerConfig of the Banner library (com.youth.banner 1.4.x), which
// no Maven registry serves: the indicator styles a Banner takes in setBannerStyle.
package com.youth.banner;

public class BannerConfig {

    /** No indicator. */
    public static final int NOT_INDICATOR = 0;

    /** A row of dots at the bottom, the current slide's dot highlighted. */
    public static final int CIRCLE_INDICATOR = 1;

    /** A bar at the bottom with the current slide's title and "n/count". */
    public static final int NUM_INDICATOR_TITLE = 3;
}
