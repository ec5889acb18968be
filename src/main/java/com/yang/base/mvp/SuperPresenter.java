/*
 * Presenter base that holds a view and a model, tracks request Disposables, and has helpers that
 * forward to the view only while it is attached.
 */
package com.yang.base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter基类：持有View和Model，管理请求的Disposable，onDestroy时全部取消。
 */
public abstract class SuperPresenter<V extends BaseView, M extends BaseModel> implements BasePresenter {
    protected V mView;
    protected M mModel;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Must be called before the helpers, or before mView and mModel are used; until then both are
     * null.
     */
    protected void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }

    /**
     * False after onDestroy, so callbacks that arrive late can check this before touching the view
     * or model.
     */
    protected boolean isVMNotNull() {
        return mView != null && mModel != null;
    }

    protected void addRxManager(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    protected void showDialog() {
        if (mView != null) mView.showLoadingDialog();
    }

    protected void dismissDialog() {
        if (mView != null) mView.dismissLoadingDialog();
    }

    protected void showErrorMsg(String msg) {
        if (mView != null) mView.showErrorMsg(msg);
    }

    @Override
    public void onDestroy() {
        // clear disposes every added Disposable and leaves the container usable for later adds.
        mCompositeDisposable.clear();
        mView = null;
        mModel = null;
    }
}
