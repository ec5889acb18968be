/*
 * Static wrappers around GlideApp that load a URL or a drawable resource into an ImageView, first
 * checking through canLoad that the context and view are usable.
 */
package com.yang.base.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载工具类
 */
public final class GlideUtil {

    private GlideUtil() {
    }

    /**
     * 已销毁的页面不再加载，Glide会对其抛异常
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        // A null context or view makes every loadImg return without doing anything.
        if (context == null || imageView == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Non-Activity contexts, such as the application context, always pass.
        return true;
    }

    public static void loadImg(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) return;
        GlideApp.with(context).load(url).into(imageView);
    }

    public static void loadImg(Context context, String url, ImageView imageView, int placeholder) {
        if (!canLoad(context, imageView)) return;
        // The same drawable shows while loading and when loading fails.
        GlideApp.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImg(Context context, int resId, ImageView imageView) {
        if (!canLoad(context, imageView)) return;
        GlideApp.with(context).load(resId).into(imageView);
    }
}
