/*
 * Fragment base that builds its view once, binds a pull-to-refresh layout, a paging view and an
 * empty-data layout, and loads data the first time the fragment is both created and visible.
 * startRefresh and startLoadMore set the mode and page, then call the subclass's requestData,
 * which reads getPage and getPageSize. The subclass reports back through successAfter or
 * failureAfter. Those close the refresh or load-more animation, decide whether more pages exist,
 * and show or hide the empty layout. Subclasses annotated with BindEventBus are registered with
 * EventBus on the first view creation and unregistered in onDestroy.
 */
package com.yang.base.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yang.base.R;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * BaseFragment的懒加载加上BaseActivityRefresh的下拉刷新、分页和空布局
 */
public abstract class BaseFragmentRefresh<P extends BasePresenter, T extends View> extends SuperFragment {
    private P mPresenter;
    protected RefreshLayout mRefreshLayout;
    protected T mRefreshView;
    protected RelativeLayout mDataEmptyLayout;
    protected TextView mPullEmptyTv;
    protected ImageView mPullEmptyImg;
    //是否可为见
    protected boolean isVisible = false;
    //是否第一次加载
    protected boolean isFirst = true;

    /**
     * 11刷新，22加载更多
     */
    private int what = 11;
    /**
     * Page size sent to the server, also used to judge whether a page came back full.
     */
    private int pageSize = 10;
    /**
     * 1-based page number; startRefresh resets it to 1 and load-more moves it.
     */
    private int page = 1;
    /**
     * 上次传给successAfter或failureAfter的数据总数
     */
    private int dataLength = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once; later calls, e.g. after the fragment's view was destroyed
        // in a ViewPager, reuse the same rootView and its bound state.
        if (rootView == null) {
            mContext = getActivity();
            rootView = inflater.inflate(getLayoutId(), container, false);

            mUnbinder = ButterKnife.bind(this, rootView);
            mPresenter = initPresenter();

            // 先绑定刷新控件，initView中可以使用mRefreshView
            initRefresh();
            initView();
            initMap(savedInstanceState);

            // Loads now if setUserVisibleHint already reported the fragment visible before the
            // view existed.
            isLoad();
            if (getClass().isAnnotationPresent(BindEventBus.class)) {
                EventBus.getDefault().register(this);
            }
        }
        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public P getPresenter() {
        // A null result from initPresenter is reported here, on first use, with an explicit
        // message.
        if (mPresenter == null)
            throw new NullPointerException("抽象方法(initPresenter)的实现中，未初始化 Presenter");

        return mPresenter;
    }

    public abstract P initPresenter();

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void requestData();

    protected void initMap(Bundle savedInstanceState) {
    }

    public String getPageSize() {
        return String.valueOf(this.pageSize);
    }

    public String getPage() {
        return String.valueOf(this.page);
    }

    protected boolean isRefresh() {
        return this.what == 11;
    }

    /**
     * A refresh always starts again from page 1, whatever was loaded before.
     */
    protected void startRefresh() {
        what = 11;
        page = 1;
        requestData();
    }

    protected void startLoadMore() {
        what = 22;
        // The page is advanced before the request; failureAfter steps it back if the request
        // fails.
        page++;
        requestData();
    }

    @SuppressWarnings("unchecked")
    protected void initRefresh() {
        mRefreshLayout = (RefreshLayout) findViewById(R.id.mSmartRefreshLayout);
        mRefreshView = (T) findViewById(R.id.mRefreshView);
        mDataEmptyLayout = (RelativeLayout) findViewById(R.id.pull_empty_layout);
        mPullEmptyTv = (TextView) findViewById(R.id.pull_empty_tv);
        mPullEmptyImg = (ImageView) findViewById(R.id.pull_empty_img);
        // Pulling down starts again from page 1; pulling up asks for the next page.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                startLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                startRefresh();
            }
        });
    }

    /**
     * dataLength为目前显示的数据总数
     */
    protected void successAfter(int dataLength) {
        if (mRefreshLayout != null) {
            if (what == 22) {
                // A load-more counts as a full page when the total grew by at least pageSize. With
                // pageSize 10 and 20 items shown before, 30 now means more may follow, while 25
                // marks no more data.
                if (dataLength - this.dataLength >= pageSize && dataLength >= pageSize) {
                    mRefreshLayout.finishLoadMore(0, true, false);
                } else {
                    mRefreshLayout.finishLoadMore(0, true, true);
                }
            } else {
                mRefreshLayout.finishRefresh(0, true);
                // After a refresh, fewer than pageSize items, e.g. 7 of 10, marks no more data;
                // otherwise that mark is cleared.
                mRefreshLayout.setNoMoreData(dataLength < pageSize);
            }
        }
        // Kept so that the next load-more can measure how many items it added.
        this.dataLength = dataLength;
        setEmpty();
    }

    protected void failureAfter(int dataLength) {
        if (mRefreshLayout != null) {
            if (what == 22) {
                mRefreshLayout.finishLoadMore(0, false, false);
                // Undoes the increment from startLoadMore, so the next pull-up asks for the same
                // page again.
                page--;
            } else {
                mRefreshLayout.finishRefresh(0, false);
            }
        }
        this.dataLength = dataLength;
        setEmpty();
    }

    private void setEmpty() {
        if (mDataEmptyLayout != null) {
            // The empty layout shows whenever no items are displayed, after success or failure
            // alike.
            mDataEmptyLayout.setVisibility(dataLength > 0 ? View.GONE : View.VISIBLE);
        }
    }

    protected void setEmptyLayoutImgText(@DrawableRes int resId, String text) {
        mPullEmptyImg.setBackgroundResource(resId);
        mPullEmptyTv.setText(text);
    }

    public void showErrorView() {
        if (rootView != null) {
            LinearLayout errorView = (LinearLayout) rootView.findViewById(R.id.empty_error_btn_layout);
            // The retry button reloads from page 1, but only while the fragment is visible.
            rootView.findViewById(R.id.empty_error_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * 可见时从第一页加载
     */
    private void isLoad() {
        if (isVisible) {
            // Cleared so that later visibility changes do not trigger the automatic first load
            // again.
            isFirst = false;
            startRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        // Before onCreateView, rootView is null, so the load waits until onCreateView calls
        // isLoad.
        if (this.isVisible && isFirst && rootView != null) {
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
