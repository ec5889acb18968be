/*
 * Shows the signed-in user's team as a paged list that can be refreshed. initView sets the title
 * and the empty-state image and text, then builds the row adapter. requestData sends the stored
 * key, the page and the page size to the presenter, which answers through getMyTeamSuccess or
 * showErrorMsg. A refresh result replaces the rows, and any other result is appended after them.
 * The adapter's total row count is passed to the base class after both success and failure, and it
 * also decides whether the empty layout shows.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.me.bean.MyTeamBean;
import com.torvelio.ggdr.ui.me.contract.MyTeamContract;
import com.torvelio.ggdr.ui.me.presenter.MyTeamPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.RvUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.base.BaseActivityRefresh;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.ListDivider;
import com.yang.base.utils.date.DateUtil;

import java.util.HashMap;
import java.util.Map;

public class MyTeamActivity extends BaseActivityRefresh<MyTeamPresenter, RecyclerView> implements MyTeamContract.View {
    /**
     * Row adapter created in initRv and filled and counted by the success and error callbacks, so
     * initRv has to have run before either callback.
     */
    private CommonAdapter<MyTeamBean.ListBean> mRvAdapter;

    @Override
    public MyTeamPresenter initPresenter() {
        return new MyTeamPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myteam;
    }

    @Override
    public void initView() {
        setTitleBar("我的团队");

        mPullEmptyImg.setBackgroundResource(R.mipmap.myteam_empty_bg);
        mPullEmptyTv.setText("还没有团队哦~");

        initRv();
    }

    private void initRv() {
        mRvAdapter = new CommonAdapter<MyTeamBean.ListBean>(mContext, R.layout.rv_item_myteam) {
            @Override
            protected void convert(ViewHolder holder, MyTeamBean.ListBean item, int position) {
                ImageView imageView = holder.getView(R.id.item_myteam_Head);
                GlideUtil.loadImg(mContext, item.getHead(), imageView);
                holder.setText(R.id.item_myteam_Name, item.getNickname())
                        .setText(R.id.item_myteam_Phone, item.getMobile())
                        .setText(R.id.item_myteam_Time, "注册时间：" + DateUtil.timeStamp2Strtime(item.getAdd_time(), "yyyy-MM-dd HH:mm"));
            }
        };

        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(ListDivider.getLast(mContext, 5, R.color.trans));
        mRefreshView.setAdapter(mRvAdapter);
        mRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }
        });

        RvUtil.solveNestQuestion(mRefreshView);
    }

    @Override
    public void requestData() {
        // Request parameters are the key stored in SPConfig plus the page and page size held by
        // the base refresh class.
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("page", getPage());
        map.put("pagesize", getPageSize());
        getPresenter().getMyTeam(map);
    }

    @Override
    public void getMyTeamSuccess(MyTeamBean bean) {
        // A refresh drops the old rows first; otherwise the new page is appended, so 20 rows plus
        // a page of 10 gives 30.
        if (super.isRefresh()) {
            mRvAdapter.clearData();
        }
        mRvAdapter.addAllData(bean.getList());
        // The base class is told the total row count, not the size of the page just received.
        super.successAfter(mRvAdapter.getItemCount());
        // The empty layout follows the total count: 0 rows after a refresh shows it, and one or
        // more rows hide it.
        if (mRvAdapter.getItemCount() > 0) {
            mDataEmptyLayout.setVisibility(View.GONE);
        } else {
            mDataEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // A message exactly equal to the login-prompt text goes to LoginDownlineUtil.downline
        // instead of a toast; any other text is toasted.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
        // Runs in both branches, and the rows already shown stay in the adapter.
        super.failureAfter(mRvAdapter.getItemCount());
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
