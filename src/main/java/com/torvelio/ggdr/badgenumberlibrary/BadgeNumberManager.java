/*
 * Sets the launcher icon badge count by matching Build.MANUFACTURER against a few brand constants
 * and using that launcher's channel: a content provider call for one brand, broadcasts for the
 * others. Each channel needs this app's package name and launcher activity class, looked up from
 * the package manager. Unmatched brands get no update.
 */
package com.torvelio.ggdr.badgenumberlibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * 应用角标，按手机品牌设置。小米的角标跟随通知，由 BadgeNumberManagerXiaoMi 设置
 */
public class BadgeNumberManager {

    private Context mContext;

    private BadgeNumberManager(Context context) {
        // Keeps the application context, so a manager built from an Activity does not hold that
        // Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Creates a new manager on each call; nothing is cached between calls.
     */
    public static BadgeNumberManager from(Context context) {
        return new BadgeNumberManager(context);
    }

    public void setBadgeNumber(int number) {
        String brand = Build.MANUFACTURER;
        String launcher = getLauncherClassName();
        // With no manufacturer or no launcher class name there is nothing to send, so the method
        // returns without any change.
        if (brand == null || launcher == null) {
            return;
        }
        try {
            // Brand names compare ignoring case, so a manufacturer string in any letter case
            // matches.
            if (brand.equalsIgnoreCase(MobileBrand.HUAWEI)) {
                Bundle extra = new Bundle();
                extra.putString("package", mContext.getPackageName());
                extra.putString("class", launcher);
                extra.putInt("badgenumber", number);
                mContext.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                        "change_badge", null, extra);
            } else if (brand.equalsIgnoreCase(MobileBrand.SAMSUNG) || brand.equalsIgnoreCase(MobileBrand.LG)) {
                Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                intent.putExtra("badge_count", number);
                intent.putExtra("badge_count_package_name", mContext.getPackageName());
                intent.putExtra("badge_count_class_name", launcher);
                mContext.sendBroadcast(intent);
            } else if (brand.equalsIgnoreCase(MobileBrand.VIVO)) {
                Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                intent.putExtra("packageName", mContext.getPackageName());
                intent.putExtra("className", launcher);
                intent.putExtra("notificationNum", number);
                mContext.sendBroadcast(intent);
            } else if (brand.equalsIgnoreCase(MobileBrand.SONY)) {
                Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcher);
                // The flag is false for a count of 0 or below, while MESSAGE still carries the
                // number as text.
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", number > 0);
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(number));
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", mContext.getPackageName());
                mContext.sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Errors inside the brand branches are only printed and are not passed to the caller.
            e.printStackTrace();
        }
    }

    private String getLauncherClassName() {
        // Null when the package has no launcher activity.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        if (intent == null) {
            return null;
        }
        ComponentName component = intent.getComponent();
        return component == null ? null : component.getClassName();
    }
}
