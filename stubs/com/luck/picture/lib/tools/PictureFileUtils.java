// Stand-in for com.luck.picture.lib.tools.PictureFileUtils (PictureSelector; no registry serves
// it): removes the copies of picked pictures kept in the "picture" cache folders.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    public static void deleteCacheDirFile(Context context) {
        clear(new File(context.getCacheDir(), "picture"));
    }

    public static void deleteExternalCacheDirFile(Context context) {
        File external = context.getExternalCacheDir();
        if (external != null) {
            clear(new File(external, "picture"));
        }
    }

    private static void clear(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
