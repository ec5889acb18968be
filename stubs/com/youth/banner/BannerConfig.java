// Stand-in for com.youth.banner.BannerConfig (Banner 1.4 image carousel library, not served by a
// registry here): the style and indicator-gravity values that callers pass.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
