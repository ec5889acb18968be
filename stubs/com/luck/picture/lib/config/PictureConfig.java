// Stand-in for com.luck.picture.lib.config.PictureConfig (PictureSelector; no registry serves it).
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** The request code callers use for a pick. */
    public static final int CHOOSE_REQUEST = 2001;

    private PictureConfig() {
    }
}
