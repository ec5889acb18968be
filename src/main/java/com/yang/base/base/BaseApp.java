/*
 * Application subclass that keeps the application Context in a static field for code that has no
 * Context of its own, and reads the app's versionCode.
 */
package com.yang.base.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Application基类，提供全局Context
 */
public class BaseApp extends Application {
    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // The field is null until this runs, so getAppContext cannot be relied on before
        // Application.onCreate.
        sAppContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * 当前应用的versionCode，与服务器返回的版本号比较
     */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string means the package info could not be read.
            return "";
        }
    }
}
