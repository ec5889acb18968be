/*
 * Looks up this app's version code through PackageManager and returns 0 if the package info cannot
 * be found.
 */
package com.yang.base.utils.system;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public final class VersionUtil {

    private VersionUtil() {
    }

    /**
     * 取不到时为0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
