/*
 * Observer base that forwards subscribe and next events to abstract hooks, and turns every error
 * into user-facing text before calling _onError, so subclasses only handle strings.
 */
package com.yang.base.rx;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 请求回调：错误统一转成可直接提示的文字，服务器的msg原样传给_onError
 */
public abstract class RxObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        _onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        String msg;
        // Checked first so the server's own message reaches the user; a null message falls back to
        // the generic text.
        if (e instanceof RxResult.ServerException) {
            msg = e.getMessage() == null ? "请求失败" : e.getMessage();
        } else if (e instanceof HttpException) {
            msg = "服务器异常，请稍后重试";
        } else if (e instanceof InterruptedIOException) {
            msg = "网络连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            msg = "网络连接失败，请检查网络";
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            msg = "数据解析错误";
        } else {
            msg = "请求失败";
        }
        _onError(msg);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void _onSubscribe(Disposable d);

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
