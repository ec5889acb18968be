/*
 * Posts an event on the default greenrobot EventBus, where the subscribers registered there
 * receive it.
 */
package com.torvelio.ggdr.util;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
