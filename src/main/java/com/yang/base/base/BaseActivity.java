/*
 * Gives activities a presenter-driven startup: onCreate passes the layout id to the parent class,
 * then calls initPresenter, initView and requestData in that order, so initView and requestData
 * can already use getPresenter. The error panel's button reruns requestData, and the presenter's
 * onDestroy runs when the activity is destroyed.
 */
package com.yang.base.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.yang.base.R;
import com.yang.base.mvp.BasePresenter;

/**
 * 使用泛型P，指定Presenter
 *
 */

public abstract class BaseActivity<P extends BasePresenter> extends SuperActivity {
    private P mPresenter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setLayoutResId(getLayoutId());

        // The presenter is created before initView and requestData because both may call
        // getPresenter, which throws while it is null.
        mPresenter = initPresenter();
        initView();
        requestData();
    }

    /**
     * 提供mPresenter，供子类使用
     *
     * @return 泛型Presenter对象
     */
    protected P getPresenter() {
        if (mPresenter == null)
            throw new NullPointerException("抽象方法(initPresenter)的实现中，未初始化 Presenter");

        return mPresenter;
    }

    public abstract P initPresenter();

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void requestData();

    protected void showErrorView() {
        LinearLayout errorView = (LinearLayout) findViewById(R.id.empty_error_btn_layout);
        findViewById(R.id.empty_error_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        errorView.setVisibility(View.VISIBLE);
    }

    protected void showSuccessView() {
        LinearLayout errorView = (LinearLayout) findViewById(R.id.empty_error_btn_layout);
        errorView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets an activity whose initPresenter returned null still be destroyed
        // without an exception.
        if (mPresenter != null) mPresenter.onDestroy();
    }

}
