// Stand-in for Umeng's com.umeng.socialize.media.UMImage (share service, not rebuilt).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public enum CompressStyle { SCALE, QUALITY }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    final int resId;
    UMImage thumb;

    /**
     * The context is unused; nothing is loaded or compressed here.
     */
    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
