/*
 * Contract for handing out Handlers that a page later releases in one call.
 */
package com.yang.base.base;

import android.os.Handler;

/**
 * 为页面提供Handler，页面销毁时统一清除
 */
public interface HandlerFactory {
    Handler get(Handler.Callback callback);

    void clearAll();
}
