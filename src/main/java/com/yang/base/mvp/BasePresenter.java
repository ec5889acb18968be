/*
 * Lifecycle hook that page base classes call in onDestroy to release a presenter.
 */
package com.yang.base.mvp;

/**
 * Presenter层接口，页面销毁时调用onDestroy
 */
public interface BasePresenter {
    void onDestroy();
}
