/*
 * Base activity for paged lists inside a pull-to-refresh layout. onCreate creates the presenter,
 * looks up the refresh layout, list view and empty-state views, runs initView, then starts a first
 * refresh. Pull-down and pull-up set a mode flag and page number before calling the subclass's
 * requestData, which reads getPage and getPageSize. The subclass then reports the total item count
 * through successAfter or failureAfter, which close the spinner, set the no-more-data state and
 * show or hide the empty layout.
 */
package com.yang.base.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yang.base.R;
import com.yang.base.mvp.BasePresenter;

/**
 * 使用泛型P，指定Presenter
 *
 */

public abstract class BaseActivityRefresh<P extends BasePresenter,T extends View> extends SuperActivity {
    private P mPresenter;
    protected RefreshLayout mRefreshLayout;
    protected T mRefreshView;
    protected RelativeLayout mDataEmptyLayout;
    protected TextView mPullEmptyTv;
    protected ImageView mPullEmptyImg;

    /**
     * Current mode: 11 means refresh and 22 means load-more; isRefresh, successAfter and
     * failureAfter branch on it.
     */
    private int what = 11;
    private int pageSize = 10;
    private int page = 1;
    /**
     * Item count from the last reported result, used to work out how many items a load-more added.
     */
    private int dataLength = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setLayoutResId(getLayoutId());

        mPresenter = initPresenter();
        // initRefresh runs before initView so subclasses find the refresh and empty-state fields
        // already filled in.
        initRefresh();
        initView();
        startRefresh();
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

    public String getPageSize(){
        return String.valueOf(this.pageSize);
    }

    public String getPage(){
        return String.valueOf(this.page);
    }

    protected boolean isRefresh(){
        return this.what == 11;
    }

    protected void startRefresh(){
        what = 11;
        page = 1;
        requestData();
    }

    protected void startLoadMore(){
        what = 22;
        // The page moves forward before the request; failureAfter steps it back, so a retry asks
        // for the same page again.
        page++;
        requestData();
    }

    protected void initRefresh(){
        mRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        mRefreshView = findViewById(R.id.mRefreshView);
        mDataEmptyLayout = findViewById(R.id.pull_empty_layout);
        mPullEmptyTv = findViewById(R.id.pull_empty_tv);
        mPullEmptyImg = findViewById(R.id.pull_empty_img);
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

    protected void successAfter(int dataLength){
        if(mRefreshLayout!=null) {
            if (what == 22) {
                // A load-more keeps paging open only if at least one full page was added: with
                // pageSize 10, going from 10 to 20 items adds 10 and leaves more data possible,
                // while going from 10 to 15 adds 5 and marks no more data.
                if(dataLength-this.dataLength >= pageSize && dataLength >= pageSize){
                    mRefreshLayout.finishLoadMore(0,true,false);
                }else{
                    mRefreshLayout.finishLoadMore(0,true,true);
                }

            } else {
                mRefreshLayout.finishRefresh(0,true);
                // After a refresh, fewer items than one page (for example 7 of 10) means the list
                // is complete; otherwise load-more is re-enabled in case an earlier load had ended
                // it.
                if(dataLength<pageSize){
                    mRefreshLayout.setNoMoreData(true);
                }else{
                    mRefreshLayout.setNoMoreData(false);
                }
            }
        }
        this.dataLength = dataLength;
        setEmpty();
    }
    protected void failureAfter(int dataLength){
        if(mRefreshLayout!=null) {
            if (what == 22) {
                mRefreshLayout.finishLoadMore(0,false,false);
                page--;
            } else {
                mRefreshLayout.finishRefresh(0,false);
            }
        }
        // The count is stored on failure too and decides the empty layout, so a count of 0 shows
        // it.
        this.dataLength = dataLength;
        setEmpty();
    }

    private void setEmpty(){
        if(mDataEmptyLayout!=null){
            if(dataLength>0){
                mDataEmptyLayout.setVisibility(View.GONE);
            }else{
                mDataEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Relies on initRefresh having filled the empty-state image and text fields.
     */
    protected void setEmptyLayoutImgText(@DrawableRes int resId, String text){
        mPullEmptyImg.setBackgroundResource(resId);
        mPullEmptyTv.setText(text);
    }

    protected void showErrorView() {
        LinearLayout errorView = (LinearLayout) findViewById(R.id.empty_error_btn_layout);
        findViewById(R.id.empty_error_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry reuses the current page and mode without resetting them.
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
        if (mPresenter != null) mPresenter.onDestroy();
    }

}
