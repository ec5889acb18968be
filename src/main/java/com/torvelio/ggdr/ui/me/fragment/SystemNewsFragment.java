/*
 * Shows the paged list of system notices and opens a notice's page on tap. initView sets the
 * empty-state image and text and builds the adapter; requestData asks
 * PlatformBulletinPresenter.getAppNotice for category "2" with the stored key, page and page size;
 * results arrive in getAppNoticeSuccess or showErrorMsg. The adapter is shared by the row binder,
 * the click handler and both callbacks, so initView must run first. Unlike the order list, this
 * fragment posts its MyNewsEvent on each resume, not after each load.
 */
package com.torvelio.ggdr.ui.me.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.MyNewsEvent;
import com.torvelio.ggdr.ui.home.activity.PlatformBulletinDetailsActivity;
import com.torvelio.ggdr.ui.home.bean.PlatformBulletinBean;
import com.torvelio.ggdr.ui.home.contract.PlatformBulletinContract;
import com.torvelio.ggdr.ui.home.presenter.PlatformBulletinPresenter;
import com.torvelio.ggdr.util.EventBusUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.base.BaseFragmentRefresh;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.date.DateUtil;

import java.util.HashMap;
import java.util.Map;

public class SystemNewsFragment extends BaseFragmentRefresh<PlatformBulletinPresenter, RecyclerView> implements PlatformBulletinContract.View {

    @Override
    public PlatformBulletinPresenter initPresenter() {
        return new PlatformBulletinPresenter(this);
    }

    @Override
    public void initView() {
        super.setEmptyLayoutImgText(R.mipmap.message_system_no, "还没有系统消息，快去逛逛吧~");
        //adapter
        initAdapter();
    }


    /**
     * Built once in initAdapter and read by every callback, which depend on it being non-null.
     */
    private CommonAdapter<PlatformBulletinBean.ListBean> commonAdapter;

    private void initAdapter() {
        commonAdapter = new CommonAdapter<PlatformBulletinBean.ListBean>(
                mContext, R.layout.rv_item_system_news_layout) {
            @Override
            protected void convert(ViewHolder holder, PlatformBulletinBean.ListBean listBean, int position) {
                //日期
                holder.setText(R.id.tv_rv_item_system_news_date,
                        DateUtil.timeStamp2Strtime(listBean.getAdd_time(),
                                "yyyy-MM-dd HH:mm"));
                //图标
                GlideUtil.loadImg(mContext, listBean.getImg(), (ImageView) holder.getView(R.id.iv_rv_item_system_news_icon));
                //标题
                holder.setText(R.id.tv_rv_item_system_news_titme, listBean.getTitle());
                //介绍
                holder.setText(R.id.tv_rv_item_system_news_content, listBean.getIntro());
            }
        };
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.setAdapter(commonAdapter);

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Only the tapped notice's url is passed on; the details screen receives no title
                // or id.
                bundle.putString("url", commonAdapter.getAllData().get(position).getUrl());
                gotoActivity(PlatformBulletinDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        // The category is fixed at "2", so this list shows only that category of notices.
        map.put("cate_id", "2");
        map.put("page", getPage());
        map.put("pagesize", getPageSize());
        getPresenter().getAppNotice(map);
    }


    @Override
    public void getAppNoticeSuccess(PlatformBulletinBean bean) {
        super.showSuccessView();
        // On a refresh the old rows are dropped so the first page replaces them; on load-more the
        // page is appended.
        if (isRefresh()) {
            commonAdapter.clearData();
        }
        // A null list leaves the rows unchanged; successAfter then sees the current count, for
        // example 0 after a refresh.
        if (bean.getList() != null) commonAdapter.addAllData(bean.getList());
        successAfter(commonAdapter.getItemCount());
    }

    @Override
    public void showErrorMsg(String msg) {
        // "请登录" is matched exactly and triggers the logout path without toast or failureAfter;
        // other errors pass the row count to failureAfter and show the message.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(getActivity());
        } else {
            failureAfter(commonAdapter.getItemCount());
            showToast(msg);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_system_news;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment resumes, including returning from a notice's page.
        EventBusUtil.post(new MyNewsEvent());
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
