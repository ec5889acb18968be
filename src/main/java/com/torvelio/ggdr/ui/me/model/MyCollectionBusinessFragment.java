/*
 * Shows the user's collected shops in a paged RecyclerView and lets the user open or remove one.
 * requestData sends the key, page, page size and type "2" to MyCollectionPresenter, which answers
 * through the MyCollectionContract.View callbacks: getBusinessCollectsSuccess fills the adapter
 * and showErrorMsg handles failures. Removing a shop goes through a confirmation dialog, then
 * delCollects, and the list is refreshed on success. The goods callback is empty here because the
 * contract is shared with MyCollectionGoodsFragment.
 */
package com.torvelio.ggdr.ui.me.model;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.business.activity.BusinessDetailsActivity;
import com.torvelio.ggdr.ui.me.bean.MyCollectionBusinessBean;
import com.torvelio.ggdr.ui.me.bean.MyCollectionGoodsBean;
import com.torvelio.ggdr.ui.me.contract.MyCollectionContract;
import com.torvelio.ggdr.ui.me.presenter.MyCollectionPresenter;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.widget.RatingBar;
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

public class MyCollectionBusinessFragment extends BaseFragmentRefresh<MyCollectionPresenter, RecyclerView> implements MyCollectionContract.View {

    /**
     * Created in initView; the success and error callbacks read its item count, so they depend on
     * initView having run first.
     */
    private CommonAdapter<MyCollectionBusinessBean.ListBean> commonAdapter;
    @BindView(R.id.pull_empty_tv)
    TextView pullEmptyTv;
    @BindView(R.id.pull_empty_img)
    ImageView pullEmptyImg;

    @Override
    public int getLayoutId() {
        return R.layout.frg_my_collection_business;
    }

    @Override
    public MyCollectionPresenter initPresenter() {
        return new MyCollectionPresenter(this);
    }

    @Override
    public void initView() {
        // Sets the image and the no-collections text that the base class shows when the list is
        // empty.
        super.setEmptyLayoutImgText(R.mipmap.collection_icon_no, "还没有收藏，快去收藏一波吧~~");
        initAdapter();
    }

    private void initAdapter() {
        commonAdapter = new CommonAdapter<MyCollectionBusinessBean.ListBean>(mContext, R.layout.rv_item_collection_business) {
            @Override
            protected void convert(ViewHolder holder, MyCollectionBusinessBean.ListBean item, int position) {
                GlideUtil.loadImg(getActivity(), item.getLogo(), holder.getView(R.id.iv_rv_item_collection_b_icon));
                holder.setText(R.id.tv_rv_item_collection_b_name, item.getName());

                RatingBar rbScore = holder.getView(R.id.rb_rv_item_collection_b);
                // Float.parseFloat needs a numeric praise rate, so a null or non-numeric value
                // throws; the same string is also shown with a points suffix.
                rbScore.setStar(Float.parseFloat(item.getPraise_rate()));
                holder.setText(R.id.tv_score_rv_item_collection_b, item.getPraise_rate() + "分");
                holder.setText(R.id.tv_rv_item_collection_b_address, item.getAddress());

                TextView tvName = holder.getView(R.id.tv_rv_item_collection_b_name);
                // Shop type "1" clears the name's drawables and "2" puts the merchant label on its
                // right; any other value leaves them unchanged, and a null type throws in the
                // string switch.
                switch (item.getShop_type()){
                    case "1":
                        //普通店铺
                        tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        break;
                    case "2":
                        //认证商家
                        Drawable bean = getResources().getDrawable(R.mipmap.merchants_label);
                        tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, bean, null);
                        break;
                }

                // The delete handler uses the item captured when this row was bound, so the
                // collect_id sent is the one on screen; type "2" marks it as a shop collection,
                // the same type requestData uses.
                holder.setOnClickListener(R.id.iv_rv_item_collection_b_del, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        PromptDialog dialog = new PromptDialog(mContext, "您确定要删除商家吗？");
                        dialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                Map<String, Object> params = new HashMap<>();
                                params.put("key", SPConfig.isKey());
                                params.put("collect_id", item.getCollect_id());
                                params.put("type", "2");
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
                // Only a shop whose status is "1" opens BusinessDetailsActivity, with its id under
                // the "id" key; any other status shows a shop-closed toast and stays on this
                // screen.
                if(commonAdapter.getAllData().get(position).getShop_status().equals("1")){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", commonAdapter.getAllData().get(position).getId());
                    gotoActivity(BusinessDetailsActivity.class, bundle);
                    return;
                }
                showToast("该店铺已关闭");
            }
        });
    }


    @Override
    public void requestData() {
        // page and pagesize are read from the base class on each call, so the request follows
        // whichever page it is currently on.
        Map<String, Object> params = new HashMap<>();
        params.put("key", SPConfig.isKey());
        params.put("page", getPage());
        params.put("pagesize", getPageSize());
        params.put("type", "2");
        getPresenter().getBusinessCollects(params);
    }

    @Override
    public void getBusinessCollectsSuccess(MyCollectionBusinessBean bean) {
        super.showSuccessView();
        // A refresh replaces the rows and a later page appends to them: ten rows on refresh give
        // successAfter a count of 10, and ten more from the next page give 20. A null list adds
        // nothing.
        if (isRefresh()) {
            commonAdapter.clearData();
        }
        if (bean.getList() != null){
            commonAdapter.addAllData(bean.getList());
        }
        successAfter(commonAdapter.getItemCount());
    }

    @Override
    public void getGoodsCollectsSuccess(MyCollectionGoodsBean bean) {

    }

    @Override
    public void delCollectsSuccess(UseBean bean) {
        showToast("删除收藏成功");
        // The removed row is not dropped from the adapter; startRefresh is called so the list is
        // requested again.
        startRefresh();
    }

    @Override
    public void showErrorMsg(String msg) {
        // The exact please-log-in message sends the user through LoginDownlineUtil.downline and
        // skips the failure path; any other message passes the current item count to failureAfter
        // and is shown as a toast.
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
