/*
 * Shows a paged, refreshable list of platform announcements and opens a detail screen for the
 * tapped one. The base refresh activity calls requestData for each page, which asks the presenter
 * with the current page and page size. The presenter answers through getAppNoticeSuccess or
 * showErrorMsg, and both pass the adapter's item count back to the base class so it can pick the
 * content, empty or load-more state.
 */
package com.torvelio.ggdr.ui.home.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.home.bean.PlatformBulletinBean;
import com.torvelio.ggdr.ui.home.contract.PlatformBulletinContract;
import com.torvelio.ggdr.ui.home.presenter.PlatformBulletinPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivityRefresh;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.date.DateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @类名：PlatformBulletinActivity
 * @描述：平台公告Activity
 */

public class PlatformBulletinActivity extends BaseActivityRefresh<PlatformBulletinPresenter, RecyclerView> implements PlatformBulletinContract.View {

    /**
     * Shared by the row binding, the item click handler and both network callbacks; its item count
     * is what the base class gets after each load.
     */
    private CommonAdapter<PlatformBulletinBean.ListBean> commonAdapter;

    @Override
    public PlatformBulletinPresenter initPresenter() {
        return new PlatformBulletinPresenter(this);
    }

    @Override
    public void initView() {
        // Image and text shown when a load ends with no rows.
        super.setEmptyLayoutImgText(R.mipmap.announcement_icon_no, "还没有公告，快去逛逛吧");
        this.setTitleBar("平台公告");
        this.initAdapter();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        this.commonAdapter = new CommonAdapter<PlatformBulletinBean.ListBean>(mContext, R.layout.rv_item_platform_bulletin_layout) {
            @Override
            protected void convert(ViewHolder holder, PlatformBulletinBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_rv_item_platform_bulletin_title, listBean.getTitle());
                // add_time goes through DateUtil.timeStamp2Strtime with the pattern yyyy-MM-dd, so
                // only the day is shown.
                holder.setText(R.id.tv_rv_item_platform_bulletin_date, DateUtil.timeStamp2Strtime(listBean.getAdd_time(), "yyyy-MM-dd"));
                GlideUtil.loadImg(mContext, listBean.getImg(), holder.getView(R.id.iv_rv_item_platform_bulletin_icon));
            }
        };
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 1f, R.color.line_gray));
        mRefreshView.setAdapter(this.commonAdapter);
        this.commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Bundle bundle = new Bundle();
                // The position indexes into getAllData, so the list must not change between
                // binding and the tap; the detail screen gets the item's url and a fixed title.
                bundle.putString("url", commonAdapter.getAllData().get(position).getUrl());
                bundle.putString("title", "详情");
                gotoActivity(PlatformBulletinDetailsActivity.class, bundle);
            }
        });

    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        // cate_id is always "1" here, while page and pagesize come from the base class's paging
        // state.
        map.put("key", SPConfig.isKey());
        map.put("cate_id", "1");
        map.put("page", getPage());
        map.put("pagesize", getPageSize());
        getPresenter().getAppNotice(map);
    }

    @Override
    public void getAppNoticeSuccess(PlatformBulletinBean bean) {
        super.showSuccessView();
        // A refresh clears the old rows before adding, so page one replaces the list and later
        // pages append to it.
        if (super.isRefresh()) {
            this.commonAdapter.clearData();
        }
        // A null list adds nothing, but successAfter still runs with the current count, for
        // example 0 after a refresh, which shows the empty layout.
        if (bean.getList() != null) {
            this.commonAdapter.addAllData(bean.getList());
        }
        super.successAfter(commonAdapter.getItemCount());
    }


    @Override
    public void showErrorMsg(String msg) {
        // This exact message sends the user through LoginDownlineUtil instead of showing a toast,
        // and failureAfter is skipped in that case.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(PlatformBulletinActivity.this);
        } else {
            super.failureAfter(commonAdapter.getItemCount());
            showToast(msg);
        }
    }

    @Override
    public void showErrorView() {
        // Only hands off to the base class's error view.
        super.showErrorView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_bulletin;
    }

}
