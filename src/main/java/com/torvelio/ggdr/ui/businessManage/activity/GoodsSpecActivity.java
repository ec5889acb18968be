/*
 * Lists goods specifications in a paged, pull-to-refresh RecyclerView and lets the user add, edit
 * or delete them. getData puts the stored key, page and page size into a map and passes it to the
 * presenter, which reports back through getGoodsSpecSuccess or showErrorMsg. Delete asks for
 * confirmation first, then calls the presenter; its success, a posted GoodsSpecBean and an
 * EditGoodsSpecEvent each reload the list through startRefresh. The static isFirst flag decides
 * whether onResume reloads: initView sets it to true, and onResume fetches only while it is false.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.EditGoodsSpecEvent;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsSpecBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.GoodsSpecContract;
import com.torvelio.ggdr.ui.businessManage.presenter.GoodsSpecPresenter;
import com.torvelio.ggdr.util.LogUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.torvelio.ggdr.widget.CommonDialog;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseActivityRefresh;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * GoodsSpecActivity
 * 商品规格
 */
@BindEventBus
public class GoodsSpecActivity extends BaseActivityRefresh<GoodsSpecContract.Presenter, RecyclerView> implements GoodsSpecContract.View {

    private CommonAdapter<GoodsSpecBean.ListBean> mAdapter;
    /**
     * Being static and public, this flag is shared by every instance of the screen and can be
     * written from outside; onResume reloads only while it is false.
     */
    public static boolean isFirst=true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_spec;
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, GoodsSpecActivity.class);
        context.startActivity(intent);
    }

    @Override
    public GoodsSpecContract.Presenter initPresenter() {
        return new GoodsSpecPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("商品规格");
        title_bar_right_img.setVisibility(View.VISIBLE);
        title_bar_right_img.setImageResource(R.mipmap.icon_add);
        title_bar_right_img.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                AddGoodsSpecActivity.show(GoodsSpecActivity.this);
            }
        });
        initAdapter();
        isFirst=true;
    }

    @Override
    public void requestData() {
        getData();
    }

    @Override
    protected void onResume() {
        if (!isFirst){
            getData();
        }
        super.onResume();
    }

    /**
     * Paging values come from the base class, so the same method serves a refresh (first page) and
     * a load-more; the answer arrives asynchronously in getGoodsSpecSuccess.
     */
    void getData(){
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("page", getPage());
        map.put("pagesize", getPageSize());
        getPresenter().getGoodsSpec(map);
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<GoodsSpecBean.ListBean>(mContext, R.layout.cell_goods_spec) {
            @Override
            protected void convert(ViewHolder holder, GoodsSpecBean.ListBean item, int position) {
                // The row title joins model name and name with a hyphen, e.g. model "Size" and
                // name "L" shows "Size-L".
                holder.setText(R.id.txt_name, item.getModel_name() + "-" + item.getName());
                TagFlowLayout mTag=holder.getView(R.id.tagFlowLayout);
                // Each bind builds a new TagAdapter over the item's child list, producing one tag
                // view per child and showing its name.
                mTag.setAdapter(new TagAdapter<GoodsSpecBean.ListBean.SonBean>(item.getSon()) {
                    @Override
                    public View getView(FlowLayout parent, int position, GoodsSpecBean.ListBean.SonBean son) {
                        View mInflate = mInflater.inflate(R.layout.cell_tag_flow,
                                null, false);
                        TextView mName = mInflate.findViewById(R.id.txt_name);
                        mName.setText(son.getName());
                        return mInflate;
                    }
                });
                // The delete handler captures the item bound here, so the id sent is the one this
                // row showed when it was bound.
                holder.setOnClickListener(R.id.im_delete, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        new CommonDialog(mContext,
                                "你确定删除商品规格吗？",
                                new CommonDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        // Both branches dismiss the dialog; only a confirm sends
                                        // the delete request with the key and the spec id.
                                        if (confirm) {
                                            dialog.dismiss();
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("key", SPConfig.isKey());
                                            map.put("id", item.getId());
                                            GoodsSpecActivity.this.getPresenter().deleteGoodsSpec(map);
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                }).setPositiveButton("确定").setNegativeButton("取消")
                                .show();
                    }
                });

                holder.setOnClickListener(R.id.im_edit, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        // Edit looks the row up again by the position the listener supplies, then
                        // opens the edit screen with that spec's id.
                        EditGoodsSpecActivity.show(GoodsSpecActivity.this,mAdapter.getDataByPosition(position).getId());
                    }
                });
            }
        };
        // Rows are stacked vertically with a 10-unit transparent gap between them.
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10f, R.color.trans));
        mRefreshView.setAdapter(mAdapter);
    }

    /**
     * Any GoodsSpecBean posted on the bus triggers a full refresh; the posted bean's contents are
     * not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTyped(GoodsSpecBean goodsSpecBean) {
        LogUtil.getInstance().e("刷新布局");
        startRefresh();
    }

    @Override
    public void getGoodsSpecSuccess(GoodsSpecBean bean) {
        super.showSuccessView();
        // A refresh replaces the rows, while a load-more appends; for example, page 2 adds its
        // rows after those of page 1.
        if (isRefresh()) {
            mAdapter.clearData();
        }
        // A null list leaves the current rows untouched instead of failing.
        if (bean.getList() != null) {
            mAdapter.addAllData(bean.getList());
        }
        // The total row count, not the size of this page, is handed to the base class to finish
        // the refresh state.
        successAfter(mAdapter.getItemCount());
    }

    @Override
    public void deleteGoodsSpecSuccess(ResultBean resultBean) {
        showToast("删除成功");
        startRefresh();
    }

    @Override
    public void showErrorMsg(String e) {
        // The "请登录" message sends the user to the logged-out flow; any other error ends the
        // refresh with a count of 0 and shows the text as a toast.
        if ("请登录".equals(e)) {
            LoginDownlineUtil.downline(this);
        } else {
            successAfter(0);
            showToast(e);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    /**
     * Returning from a successful edit posts this event, so the list is reloaded with the changed
     * spec.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditGoodsSpecEvent(EditGoodsSpecEvent editGoodsSpecEvent) {
        startRefresh();
    }
}
