/*
 * Shows the EventBus pattern on one class: test posts a TestEvent, then registers and unregisters
 * this object. onTestEvent is the subscriber, which EventBus runs on the main thread.
 */
package com.torvelio.ggdr.event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestEvent {

    /**
     * 假设该方法为某请求，请求失败时通知主线程
     */
    private void test() {
        // 通知主线程请求失败
        EventBus.getDefault().post(new TestEvent());

        //注册observer
        EventBus.getDefault().register(this);

        //注销observer
        EventBus.getDefault().unregister(this);
    }

    /**
     * 在主线程强制执行通知方法
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestEvent(TestEvent event) {

    }
}
