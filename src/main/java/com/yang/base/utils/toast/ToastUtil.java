/*
 * Shows toasts through static entry points that share static state. showShort goes through
 * showToast, which reuses or recreates the cached mToast based on how long ago the last one was
 * shown. TextToast always replaces mToast with a long toast near the bottom. showCenterToast keeps
 * its own cached toast and centers both the toast and its message text.
 */
package com.yang.base.utils.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.yang.base.base.BaseApp;
import com.yang.base.utils.check.CheckUtil;

/**
 * Toast统一管理类
 */
public final class ToastUtil {

    /**
     * 上次toast时的时间
     */
    private static long mLastTime = 0;
    /**
     * 上次toast的显示时长
     */
    private static long mDuration = 0;

    private ToastUtil() {
    }

    private static Toast toast;
    /**
     * Shared by showToast and TextToast. TextToast replaces it without updating mLastTime or
     * mDuration.
     */
    private static Toast mToast;
    /**
     * 0 means the system message-view id has not been resolved yet, so the lookup is retried.
     */
    private static int textview_id;

    @SuppressLint("ShowToast")
    private static void showToast(Context context, CharSequence text, int duration) {
        if (context == null || text == null) {
            return;
        }

        if (CheckUtil.isEmpty(text.toString())) {
            return;
        }

        if (mToast == null) {
            mToast = Toast.makeText(context, text, duration);
        } else {
            // If the estimated display time has passed, the old toast is reused with new text;
            // otherwise it is cancelled and recreated. A short toast at t=0 sets mDuration to
            // 2000, so a call at t=1500 recreates and a call at t=2500 reuses.
            if (System.currentTimeMillis() - mLastTime > mDuration) {
                mToast.setText(text);
                mToast.setDuration(duration);
            } else {
                /*上一个toast仍在显示时，取消它并重新创建toast*/
                mToast.cancel();
                mToast = Toast.makeText(context, text, duration);
            }
        }

        // Fixed millisecond estimates, since LENGTH_SHORT and LENGTH_LONG are flags rather than
        // times. Any duration other than LENGTH_SHORT counts as 3000.
        if (duration == Toast.LENGTH_SHORT) {
            mDuration = 2000;
        } else {
            mDuration = 3000;
        }

        mLastTime = System.currentTimeMillis();

        mToast.show();
    }

    /**
     * 吐出字符串短时间提示
     *
     * @param context  上下文
     * @param toastStr 提示字符串
     */
    public static void showShort(Context context, CharSequence toastStr) {
        showToast(context, toastStr, Toast.LENGTH_SHORT);
    }

    /**
     * 吐出资源文件字符串短时间提示
     *
     * @param context 上下文
     * @param resId   资源ID
     */
    public static void showShort(Context context, int resId) {
        // context is dereferenced here before showToast's null check, so it must be non-null.
        showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void TextToast(String msg) {

        if (mToast != null) {
            mToast.cancel();
        }

        // Uses BaseApp.getAppContext(), so no Context argument is needed. The y offset of 240 is
        // in pixels.
        mToast = Toast.makeText(BaseApp.getAppContext(), msg, Toast.LENGTH_LONG);//创建toast对象
        mToast.setGravity(Gravity.BOTTOM, 0, 240);//设置toast在底部中间，有xy偏移量
        mToast.show();
    }

    public static void showCenterToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(BaseApp.getAppContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }

        if (textview_id == 0) {
            textview_id = Resources.getSystem().getIdentifier(
                    "message", "id", "android");
        }
        // Finds the toast's message TextView by the system id and centers its text, which depends
        // on getView() returning the default text layout.
        TextView textView = (TextView) toast.getView().findViewById(textview_id);
        textView.setGravity(Gravity.CENTER);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
