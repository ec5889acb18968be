// Stand-in for com.luck.picture.lib.config.PictureMimeType (PictureSelector; no registry serves it).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    /** The kind of media to pick: images. */
    public static int ofImage() {
        return 1;
    }

    /** 1 for an image, 2 for a video, 3 for audio, from a MIME type such as "video/mp4". */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) return 2;
        if (pictureType != null && pictureType.startsWith("audio")) return 3;
        return 1;
    }
}
