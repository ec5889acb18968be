/*
 * Fragment base that inflates and keeps a single root view. The first onCreateView binds
 * ButterKnife, creates the presenter and runs initView and initMap. Later calls return the same
 * view after detaching it from its old parent. requestData runs only while the user-visible hint
 * is true: at creation if the fragment is already visible, otherwise on the first
 * setUserVisibleHint(true). Fragments annotated with BindEventBus are registered with EventBus at
 * creation and unregistered in onDestroy, where the presenter is also released.
 */
package com.yang.base.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.yang.base.R;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 使用泛型P，指定Presenter
 *
 */

public abstract class BaseFragment<P extends BasePresenter> extends SuperFragment {
    private P mPresenter;
    //是否可为见
    protected boolean isVisible = false;
    //是否第一次加载
    protected boolean isFirst=true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view re-creation, so this setup block runs once per fragment instance,
        // not once per onCreateView.
        if (rootView == null) {
            mContext = getActivity();
            rootView = inflater.inflate(getLayoutId(), container, false);

            mUnbinder = ButterKnife.bind(this, rootView);
            mPresenter = initPresenter();

            initView();
            initMap(savedInstanceState);

            //初始化方法，判断是否首次加载
            isLoad();
            if (getClass().isAnnotationPresent(BindEventBus.class)) {
                EventBus.getDefault().register(this);
            }

        }
        // A cached root view may still be attached to the previous container, and Android rejects
        // adding a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    /**
     * 使用泛型Presenter，供子类使用
     *
     * @return Presenter对象
     */
    public P getPresenter() {
        if (mPresenter == null)
            throw new NullPointerException("抽象方法(initPresenter)的实现中，未初始化 Presenter");

        return mPresenter;
    }

    /**
     * 初始化Presenter
     * 子类必须提供
     *
     * @return 泛型对应的Presenter对象
     */
    public abstract P initPresenter();

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * 子类必须提供
     */
    public abstract void requestData();

    /**
     * 加载子类额外的初始化方法，选择型提供
     *
     * @param savedInstanceState
     */
    protected void initMap(Bundle savedInstanceState) {
    }


    protected void showErrorView() {
        if (rootView != null) {
            LinearLayout errorView = (LinearLayout) rootView.findViewById(R.id.empty_error_btn_layout);
            rootView.findViewById(R.id.empty_error_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry goes through isLoad, so it does nothing while the fragment is not
                    // visible to the user.
                    isLoad();
                }
            });
            errorView.setVisibility(View.VISIBLE);
        }
    }

    protected void showSuccessView() {
        if (rootView != null) {
            LinearLayout errorView = (LinearLayout) rootView.findViewById(R.id.empty_error_btn_layout);
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * 决定是否需要加载
     */
    private void isLoad() {
        if (!getUserVisibleHint()) {
            return;
        }else {
            // isFirst is cleared before the request, so later visibility changes do not repeat the
            // first load.
            isFirst = false;
            requestData();
        }
    }

    /**
     * fragment对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        // The rootView check skips hints that arrive before onCreateView; in that case the isLoad
        // call inside onCreateView does the loading. A pager page that starts hidden therefore
        // loads once, on its first switch to visible.
        if (this.isVisible&&isFirst&&rootView !=null) {
            isLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.onDestroy();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
