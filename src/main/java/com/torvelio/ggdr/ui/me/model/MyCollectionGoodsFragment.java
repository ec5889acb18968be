/*
 * Shows the user's collected goods in a paged RecyclerView, following the same flow as the shop
 * collection screen but using type "1" and goods fields. requestData asks MyCollectionPresenter
 * for a page, getGoodsCollectsSuccess fills the adapter, and deleting a row goes through a
 * confirmation dialog to delCollects, after which the list is refreshed. The shop callback is
 * empty because the View contract is shared.
 */
package com.torvelio.ggdr.ui.me.model;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
import com.torvelio.ggdr.ui.me.bean.MyCollectionBusinessBean;
import com.torvelio.ggdr.ui.me.bean.MyCollectionGoodsBean;
import com.torvelio.ggdr.ui.me.contract.MyCollectionContract;
import com.torvelio.ggdr.ui.me.presenter.MyCollectionPresenter;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseFragmentRefresh;
import com.yang.base.glide.GlideUtil;
import com.yang.base.widgets.dialog.PromptDialog;

import java.util.HashMap;
import java.util.Map;

public class MyCollectionGoodsFragment extends BaseFragmentRefresh<MyCollectionPresenter, RecyclerView> implements MyCollectionContract.View {

    /**
     * Built in initView and read for its item count by the success and error callbacks.
     */
    private CommonAdapter<MyCollectionGoodsBean.ListBean> commonAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.frg_my_collection_goods;
    }

    @Override
    public MyCollectionPresenter initPresenter() {
        return new MyCollectionPresenter(this);
    }

    @Override
    public void initView() {
        super.setEmptyLayoutImgText(R.mipmap.collection_icon_no, "还没有收藏，快去收藏一波吧~~");
        initDialog();
        initAdapter();
    }

    private void initAdapter() {
        commonAdapter = new CommonAdapter<MyCollectionGoodsBean.ListBean>(mContext, R.layout.rv_item_collection_layout) {
            @Override
            protected void convert(ViewHolder holder, MyCollectionGoodsBean.ListBean item, int position) {
                GlideUtil.loadImg(getActivity(), item.getPoster(), holder.getView(R.id.tv_rv_item_collection_icon));
                holder.setText(R.id.tv_rv_item_collection_name, item.getTitle());
                // The price is shown as the raw minimum-price string, and the sales count is
                // wrapped in sold-pieces wording.
                holder.setText(R.id.tv_rv_item_collection_price, item.getMin_price());
                holder.setText(R.id.tv_rv_item_collection_sales, "已售"+ item.getSales()+"个");

                // Delete sends the bound item's collect_id with type "1", the same type
                // requestData uses for goods.
                holder.setOnClickListener(R.id.iv_rv_item_collection_del, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        PromptDialog dialog = new PromptDialog(mContext, "您确定要删除商品吗？");
                        dialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                Map<String, Object> params = new HashMap<>();
                                params.put("key", SPConfig.isKey());
                                params.put("collect_id", item.getCollect_id());
                                params.put("type", "1");
                                getPresenter().delCollects(params);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.show();
                    }
                });
            }
        };

        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10, R.color.trans));
        mRefreshView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only goods with status "1" open CommodityDetailsActivity, with the id under
                // "item_id" rather than the "id" key the shop screen uses; any other status shows
                // a delisted toast.
                if(commonAdapter.getAllData().get(position).getGoods_status().equals("1")){
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", commonAdapter.getAllData().get(position).getId());
                    gotoActivity(CommodityDetailsActivity.class, bundle);
                } else {
                    showToast("该商品已下架");
                }
            }
        });
    }

    private void initDialog() {


    }

    @Override
    public void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", SPConfig.isKey());
        params.put("page", getPage());
        params.put("pagesize", getPageSize());
        params.put("type", "1");
        getPresenter().getGoodsCollects(params);
    }

    @Override
    public void getGoodsCollectsSuccess(MyCollectionGoodsBean bean) {
        super.showSuccessView();
        // A refresh clears the old rows first, so a refresh returning 8 items leaves 8, while a
        // later page of 8 on top of those leaves 16 for successAfter; a null list appends nothing.
        if (isRefresh()) {
            commonAdapter.clearData();
        }
        if (bean.getList() != null){
            commonAdapter.addAllData(bean.getList());
        }
        successAfter(commonAdapter.getItemCount());
    }

    @Override
    public void getBusinessCollectsSuccess(MyCollectionBusinessBean bean) {

    }

    @Override
    public void delCollectsSuccess(UseBean bean) {
        showToast("删除收藏成功");
        // startRefresh requests the list again instead of removing the row from the adapter.
        startRefresh();
    }

    @Override
    public void showErrorMsg(String msg) {
        // The please-log-in message logs the user out through LoginDownlineUtil; any other message
        // reports the current count to failureAfter and is shown as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(getActivity());
        } else {
            failureAfter(commonAdapter.getItemCount());
            showToast(msg);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
