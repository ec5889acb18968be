/*
 * Shows a paged, searchable list of goods and lets the user add, edit, list or unlist, and delete
 * each item. Requests go through GoodsPresenter as parameter maps. Its success callbacks either
 * fill the RecyclerView adapter or, after a change, call startRefresh so the list is fetched
 * again. The search text is held in name between requests, so later pages and refreshes keep the
 * same filter. An AddGoodsEvent also triggers a refresh.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.AddGoodsEvent;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.GoodsContract;
import com.torvelio.ggdr.ui.businessManage.presenter.GoodsPresenter;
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
import com.yang.base.glide.GlideApp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class GoodsListActivity extends BaseActivityRefresh<GoodsContract.Presenter, RecyclerView> implements GoodsContract.View {

    /**
     * Static entry point that needs only the caller's Context and puts no extras on the intent.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, GoodsListActivity.class));
    }

    @BindView(R.id.edit_search)
    EditText mSearch;

    private CommonAdapter<GoodsBean.ListBean> mAdapter;

    /**
     * Current search filter, sent as the name parameter; it stays empty until search is tapped and
     * then keeps its value until the next search.
     */
    private String name = "";

    @Override
    public GoodsContract.Presenter initPresenter() {
        return new GoodsPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("商品列表");

        title_bar_right_img.setVisibility(View.VISIBLE);
        title_bar_right_img.setImageResource(R.mipmap.icon_add);
        title_bar_right_img.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // The add button passes "1" and an empty id, while the edit button on a row passes
                // "2" with that item's id.
                AddGoodsActivity.show(GoodsListActivity.this, "1", "");
            }
        });

        initAdapter();

        findViewById(R.id.txt_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is copied only when search is tapped, so typing alone does not change
                // the filter; startRefresh then requests the list with the new filter.
                name = mSearch.getText().toString();
                startRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void requestData() {
        getData();
    }

    private void getData() {
        // Builds the request for the current page: key, page, count and name. Page and count come
        // from the refresh base class, and name is the current filter.
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("page", getPage());
        map.put("count", getPageSize());
        map.put("name", name);
        getPresenter().getGoods(map);
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<GoodsBean.ListBean>(mContext, R.layout.cell_goods_list) {
            @Override
            protected void convert(ViewHolder holder, final GoodsBean.ListBean item, int position) {
                holder.setText(R.id.txt_stork, "库存量：" + item.getInventory());
                holder.setText(R.id.txt_price, item.getPrice_section());
                holder.setText(R.id.txt_name, item.getTitle());
                // The label names the action opposite to the current state: an item whose is_show
                // is "1" shows "下架", and any other value shows "上架".
                holder.setText(R.id.txt_shelves, ("1").equals(item.getIs_show()) ? "下架" : "上架");

                TextView txtShelves = holder.getView(R.id.txt_shelves);
                Drawable nav_up = getResources().getDrawable(("1").equals(item.getIs_show()) ? R.mipmap.goods_shelves_under : R.mipmap.goods_shelves);
                // setCompoundDrawables draws with the bounds already set on the drawable, so they
                // are set to its minimum size first; without this the icon would have empty bounds
                // and not show.
                nav_up.setBounds( 0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                txtShelves.setCompoundDrawables( nav_up, null, null, null);

                // Loads the poster into roundImage and falls back to the logo image when loading
                // fails.
                GlideApp.with(mContext)
                        .load(item.getPoster())
                        .centerCrop()
                        .error(R.mipmap.logo)
                        .into((ImageView) holder.getView(R.id.roundImage));

                holder.setOnClickListener(R.id.lay_edit, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int pos) {
                        AddGoodsActivity.show(GoodsListActivity.this, "2", item.getId());
                    }
                });

                holder.setOnClickListener(R.id.lay_shelves, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int pos) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("key", SPConfig.isKey());
                        map.put("id", item.getId());
                        // Requests the flipped state: is_show "1" sends status "0", and any other
                        // value sends status "1".
                        map.put("status", item.getIs_show().equals("1") ? "0" : "1");
                        getPresenter().getGrounding(map);
                    }
                });

                holder.setOnClickListener(R.id.lay_delete, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int pos) {
                        // The delete request is sent only when the dialog reports the positive
                        // button; in both cases the dialog is dismissed.
                        new CommonDialog(mContext, "你确定删除商品吗？", new CommonDialog.OnCloseListener() {

                            @Override
                            public void onClick(Dialog dialog, boolean positive) {

                                if (positive) {
                                    dialog.dismiss();
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("key", SPConfig.isKey());
                                    map.put("id", item.getId());
                                    getPresenter().deleteGoods(map);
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
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10, R.color.trans));
        mRefreshView.setAdapter(mAdapter);
    }

    @Override
    public void showErrorMsg(String msg) {
        // This exact message is handed to LoginDownlineUtil.downline. Any other message is shown
        // as a toast, and successAfter is called with 0.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
            successAfter(0);
        }
    }

    @Override
    public void getGoodsSuccess(GoodsBean resultBean) {
        super.showSuccessView();
        // On a refresh the old rows are cleared first, so the result replaces them; otherwise the
        // result is appended, as for a further page. A null list adds nothing, but successAfter
        // still runs with the current row count.
        if (isRefresh()) {
            mAdapter.clearData();
        }
        if (resultBean.getList() != null) {
            mAdapter.addAllData(resultBean.getList());
        }
        successAfter(mAdapter.getItemCount());
    }

    @Override
    public void deleteGoodsuccess(ResultBean resultBean) {
        showToast("删除成功");
        // A delete or a listing change reloads the whole list rather than editing the adapter in
        // place.
        startRefresh();
    }

    @Override
    public void getGroundingSuccess(ResultBean resultBean) {
        showToast("操作成功");
        startRefresh();
    }

    /**
     * Delivered on the main thread, so the refresh can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddGoodsEvent(AddGoodsEvent event) {
        startRefresh();
    }

    @Override
    public void showErrorView() {
        super.showErrorView();

    }

}
