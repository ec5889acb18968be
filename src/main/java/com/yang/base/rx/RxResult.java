/*
 * Transformer applied with compose to a request that returns BaseBean<T>. It unwraps data on
 * success and raises ServerException with the server's msg otherwise. It also moves the work onto
 * the io scheduler and delivers results on the Android main thread. RxObserver then turns that
 * exception's message into the text shown.
 */
package com.yang.base.rx;

import com.yang.base.bean.BaseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 统一处理接口返回：子线程请求、主线程回调；成功发射data，失败发射带服务器msg的ServerException
 */
public class RxResult {

    public static <T> ObservableTransformer<BaseBean<T>, T> handleResult() {
        return new ObservableTransformer<BaseBean<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseBean<T>> upstream) {
                return upstream.flatMap(new Function<BaseBean<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseBean<T> bean) {
                        // Each response becomes either one data item or an error that ends the
                        // stream.
                        if (bean.isSuccess()) {
                            return Observable.just(bean.getData());
                        }
                        return Observable.error(new ServerException(bean.getMsg()));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 服务器返回的失败，getMessage()为服务器的msg
     */
    public static class ServerException extends RuntimeException {
        public ServerException(String msg) {
            super(msg);
        }
    }
}
