/*
 * Bundles a Notification with a NotificationManager so both travel as one object, with a getter
 * and a setter for each. The fields hold the references that are passed in, not copies.
 */
package com.torvelio.ggdr.event;

import android.app.Notification;
import android.app.NotificationManager;

public class NotificationIdNum {


    public Notification notification;
    /**
     * This field is named like its type, so where a value is expected the bare name resolves to
     * this field.
     */
    private NotificationManager NotificationManager;

    public NotificationIdNum(Notification notification,NotificationManager NotificationManager) {

        this.notification = notification;
        this.NotificationManager = NotificationManager;
    }

    public NotificationManager getNotificationManager() {
        return NotificationManager;
    }

    public void setNotificationManager(NotificationManager notificationManager) {
        NotificationManager = notificationManager;
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }
}
