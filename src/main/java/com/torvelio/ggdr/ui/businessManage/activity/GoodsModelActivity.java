/*
 * Shows a paged list of goods model names, each with a delete button that asks for confirmation
 * first. requestData sends key, page and pagesize to GoodsModelPresenter, and getGoodsModelSuccess
 * fills the adapter. A successful delete calls startRefresh to reload. Two EventBus subscribers,
 * one for AddGoodsModelEvent and one for GoodsModelBean, also trigger a refresh, and the add
 * button in the title bar opens AddGoodsModelActivity.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.AddGoodsModelEvent;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsModelBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.GoodsModelContract;
import com.torvelio.ggdr.ui.businessManage.presenter.GoodsModelPresenter;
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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class GoodsModelActivity extends BaseActivityRefresh<GoodsModelContract.Presenter, RecyclerView> implements GoodsModelContract.View {

    public static void show(Context context) {
        context.startActivity(new Intent(context, GoodsModelActivity.class));
    }

    /**
     * Row data is held only in this adapter; each response either replaces or extends it.
     */
    private CommonAdapter<GoodsModelBean.ListBean> mAdapter;

    @Override
    public GoodsModelContract.Presenter initPresenter() {
        return new GoodsModelPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("商品模型");

        title_bar_right_img.setVisibility(View.VISIBLE);
        title_bar_right_img.setImageResource(R.mipmap.icon_add);
        title_bar_right_img.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                AddGoodsModelActivity.show(GoodsModelActivity.this);
            }
        });

        initAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_model;
    }

    @Override
    public void requestData() {


        // The page size goes under the key pagesize rather than count as in GoodsListActivity, and
        // there is no search filter.
        Map<String, Object> map =new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("page", getPage());
        map.put("pagesize", getPageSize());
        getPresenter().getGoodsModel(map);


    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<GoodsModelBean.ListBean>(mContext,R.layout.cell_goods_model) {

            @Override
            protected void convert(ViewHolder holder, final GoodsModelBean.ListBean item, int position) {
                holder.setText(R.id.txt_name, item.getName());
                // The listener's position parameter hides the adapter position and is not used.
                // item is captured as final, so the click acts on this row's model.
                holder.setOnClickListener(R.id.im_delete, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        new CommonDialog(mContext, "你确定删除商品模型吗？", new CommonDialog.OnCloseListener() {

                            @Override
                            public void onClick(Dialog dialog, boolean positive) {

                                // Only a positive answer sends deleteGoodsModel with this model's
                                // id; both answers dismiss the dialog.
                                if (positive) {
                                    dialog.dismiss();
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("key", SPConfig.isKey());
                                    map.put("id", item.getId());
                                    getPresenter().deleteGoodsModel(map);
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).setPositiveButton("确定").setNegativeButton("取消").show();
                    }
                });

            }
        };


        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10,R.color.trans));
        mRefreshView.setAdapter(mAdapter);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTyped(GoodsModelBean bus) {
        LogUtil.getInstance().e("刷新布局");

        startRefresh();
    }

    @Override
    public void getGoodsModelSuccess(GoodsModelBean resultBean) {
        super.showSuccessView();
        // Rows are cleared on a refresh so the results replace them, and appended otherwise.
        // successAfter gets the total row count, which stays unchanged when the list is null.
        if (isRefresh()) {
            mAdapter.clearData();
        }
        if (resultBean.getList() != null) {
            mAdapter.addAllData(resultBean.getList());
        }
        successAfter(mAdapter.getItemCount());
    }

    @Override
    public void deleteGoodsModelSuccess(ResultBean resultBean) {
        showToast("删除成功");
        startRefresh();
    }

    @Override
    public void showErrorMsg(String msg) {
        // The exact message "请登录" goes to LoginDownlineUtil.downline; any other message is only
        // shown as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }

    /**
     * Delivered on the main thread, so startRefresh can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddGoodsModelEvent(AddGoodsModelEvent event) {
        startRefresh();
    }

    @Override
    public void showErrorView() {
        super.showErrorView();

    }
}
