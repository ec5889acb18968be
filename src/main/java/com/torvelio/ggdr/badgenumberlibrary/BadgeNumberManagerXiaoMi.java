/*
 * Sets an app badge count by reflection: it reads the Notification's declared field
 * extraNotification and invokes setMessageCount(int) on that object, and any exception, such as a
 * missing field or method, is printed and otherwise ignored.
 */
package com.torvelio.ggdr.badgenumberlibrary;

import android.app.Notification;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 小米自带角标
 */
public class BadgeNumberManagerXiaoMi {
    public static void setBadgeNumber(Notification notification, int number) {
        try {
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, number);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
