/*
 * Creates callback Handlers on the main looper and keeps each one, so clearAll can empty them all
 * together.
 */
package com.yang.base.base;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 主线程Handler；clearAll移除所有未处理的消息并释放回调
 */
public class HandlerFactoryImpl implements HandlerFactory {
    private final List<Handler> mHandlers = new ArrayList<>();

    @Override
    public Handler get(Handler.Callback callback) {
        // Bound to the main looper, so the callback runs on the main thread whichever thread
        // called get.
        Handler handler = new Handler(Looper.getMainLooper(), callback);
        mHandlers.add(handler);
        return handler;
    }

    @Override
    public void clearAll() {
        for (Handler handler : mHandlers) {
            // A null token removes every pending message and callback.
            handler.removeCallbacksAndMessages(null);
        }
        mHandlers.clear();
    }
}
