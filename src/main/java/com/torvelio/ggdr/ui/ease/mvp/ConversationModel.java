/*
 * Fetches chat messages through the shared Api service's getChatMessage and unwraps them with
 * RxResult.handleResult, typed as ChatMessageBean. The caller's observer then receives the bean or
 * the error.
 */
package com.torvelio.ggdr.ui.ease.mvp;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.ease.ChatMessageBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class ConversationModel implements ConversationConTract.Repository {
    @Override
    public void getChatMessage(Map<String, Object> map, RxObserver<ChatMessageBean> rxObserver) {
        Api.getInstance().mApiService.getChatMessage(map)
                .compose(RxResult.<ChatMessageBean>handleResult())
                .subscribe(rxObserver);
    }
}
