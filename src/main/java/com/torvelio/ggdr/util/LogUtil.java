/*
 * Eager singleton around android.util.Log: the static block creates the only instance at class
 * initialisation, and e, i and d each log under the fixed tag "LogUtil".
 */
package com.torvelio.ggdr.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    private static final boolean isShow = true;
    private static LogUtil logUtil;

    static {
        if (logUtil == null) {
            logUtil = new LogUtil();
        }
    }

    public static final LogUtil getInstance() {
        return logUtil;
    }

    // 单例的设计，只有主动使用该类的时候，那么LogUtil类才会初始化
    private LogUtil() {

    }

    public  void e(String content) {
        Log.e(TAG, content);
    }

    public  void i(String content) {
        Log.i(TAG, content);
    }

    public  void d(String content) {
        Log.d(TAG, content);
    }

}
