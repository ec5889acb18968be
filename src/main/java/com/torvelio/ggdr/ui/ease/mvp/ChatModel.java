/*
 * Sends each request through the shared Api service and runs the response through
 * RxResult.handleResult. It then subscribes the caller's observer, which receives either the
 * result or the error.
 */
package com.torvelio.ggdr.ui.ease.mvp;

import com.torvelio.ggdr.BeanNull;
import com.torvelio.ggdr.api.Api;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class ChatModel implements ChatContract.Repository {
    @Override
    public void getChatMessage(Map<String, Object> map, RxObserver<BeanNull> rxObserver) {
        // This method is backed by the service's getChatState call.
        Api.getInstance().mApiService.getChatState(map)
                .compose(RxResult.handleResult())
                .subscribe(rxObserver);
    }

    @Override
    public void getSendOutMessage(Map<String, Object> map, RxObserver<BeanNull> rxObserver) {
        Api.getInstance().mApiService.getSendOutMessage(map)
                .compose(RxResult.handleResult())
                .subscribe(rxObserver);
    }
}
