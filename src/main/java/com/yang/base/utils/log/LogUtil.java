/*
 * Error-level logging under a single tag.
 */
package com.yang.base.utils.log;

import android.util.Log;

import com.google.gson.Gson;

/**
 * 日志输出
 */
public final class LogUtil {

    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * 对象以JSON输出
     */
    public static void eSuper(Object object) {
        // Strings are logged as they are, since Gson would wrap them in quotes; other objects are
        // turned into JSON.
        Log.e(TAG, object instanceof String ? (String) object : new Gson().toJson(object));
    }
}
