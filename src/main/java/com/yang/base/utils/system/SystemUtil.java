/*
 * Stateless device helpers that cannot be instantiated. They read screen size and status-bar
 * height from the system display resources, turn a path or File into a Uri chosen by platform
 * level, and swap a view's layout parameters by reflection.
 */
package com.yang.base.utils.system;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.lang.reflect.Constructor;

/**
 * 设备及系统相关工具类
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    /**
     * 获取屏幕宽度
     *
     * @return 设备的屏幕宽度
     */
    public static int getScreenWidth() {
        // Resources.getSystem() gives system-level metrics rather than those of an app Context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取状态栏高度，取不到时为0
     */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // The dimension is looked up by name in the android package. An id of 0 means it was not
        // found, which yields 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static Uri getFileUri(Context context, Object object) {
        File file = null;
        Uri pathUri = null;
        // Accepts a path String or a File. Any other type, or null, returns null.
        if (object instanceof String) {
            file = new File(object.toString());
        } else if (object instanceof File) {
            file = ((File) object);
        }
        if (file != null) {
            // From API 24 the Uri comes from FileProvider with a fixed authority. That authority
            // must match a provider declared in the manifest that covers the file's directory, or
            // getUriForFile throws IllegalArgumentException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //设置7.0中共享文件
                pathUri = FileProvider.getUriForFile(context, "com.yang.dailu.fileprovider", file);
            } else {
                pathUri = Uri.fromFile(file);
            }
        }
        return pathUri;
    }

    public static void GetLayoutParams(View mRl, int layout_width, int layout_height) {
        // The view must already have layout params, because their class is read outside the try. A
        // new instance of that class is built through its (int, int) constructor, so the old
        // params' margins, weights or rules are not carried over. Reflection failures are printed
        // and leave the params unchanged.
        Class c = mRl.getLayoutParams().getClass();
        Object obj = null;
        try {
            Constructor con = c.getDeclaredConstructor(Integer.TYPE, Integer.TYPE);
            obj = con.newInstance(layout_width, layout_height);// 创建一个实例
            mRl.setLayoutParams((ViewGroup.LayoutParams) obj);// 设置不同的layout
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
