/*
 * Shows the paged list of order notices and opens an order's details on tap. initView sets the
 * empty-state image and text and builds the adapter; requestData sends the stored key, page and
 * page size to NewsPresenter.getOrderNotice; the presenter answers through getOrderNoticeSuccess
 * or showErrorMsg. The single adapter is shared by the row binder, the click handler and both
 * callbacks, so initView must have run before any result arrives. Every successful load posts a
 * MyNewsEvent.
 */
package com.torvelio.ggdr.ui.me.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.MyNewsEvent;
import com.torvelio.ggdr.ui.me.activity.MeOrderDetailsActivity;
import com.torvelio.ggdr.ui.me.bean.NewsBean;
import com.torvelio.ggdr.ui.me.contract.NewsContract;
import com.torvelio.ggdr.ui.me.presenter.NewsPresenter;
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

public class OrderNewFragment extends BaseFragmentRefresh<NewsPresenter, RecyclerView> implements NewsContract.View {

    @Override
    public NewsPresenter initPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    public void initView() {
        super.setEmptyLayoutImgText(R.mipmap.message_order_no, "还没有订单消息，快去逛逛吧~");
        //adapter
        initAdapter();
    }


    /**
     * Created in initAdapter; the callbacks below read its row count, so it must exist before the
     * first response.
     */
    private CommonAdapter<NewsBean.ListBean> commonAdapter;

    private void initAdapter() {
        commonAdapter = new CommonAdapter<NewsBean.ListBean>(
                mContext, R.layout.rv_item_order_news_layout) {
            @Override
            protected void convert(ViewHolder holder, NewsBean.ListBean listBean, int position) {
                //日期
                holder.setText(R.id.message_center_tv_timer,
                        DateUtil.timeStamp2Strtime(listBean.getAdd_time(),
                                "yyyy/MM/dd"));
                //状态
                holder.setText(R.id.message_center_tv_title, listBean.getState());
                //logo
                GlideUtil.loadImg(getActivity(), listBean.getLogo(), (ImageView) holder.getView(R.id.message_center_img));
                //内容
                holder.setText(R.id.message_center_tv_content, listBean.getName());
                //运单编号
                holder.setText(R.id.message_center_tv_from, "运单编号：" + listBean.getOrder_sn());
                //是否已读
                View messageCenterViewCircular = holder.getView(R.id.message_center_view_circular);
                // Only an is_look of exactly "1" shows the dot; any other value, including null,
                // hides it, since equals is called on the literal.
                if ("1".equals(listBean.getIs_look())) {
                    messageCenterViewCircular.setVisibility(View.VISIBLE);
                } else {
                    messageCenterViewCircular.setVisibility(View.GONE);
                }
            }
        };
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.setAdapter(commonAdapter);

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //跳转订单详情界面
                Bundle bundle = new Bundle();
                bundle.putString("news_status", "订单消息");
                // The position indexes the adapter's whole data list, so the tapped row's order_id
                // is sent as ORDER_ID.
                bundle.putString("ORDER_ID", commonAdapter.getAllData().get(position).getOrder_id());
                gotoActivity(MeOrderDetailsActivity.class, bundle);
                //刷新消息列表，未读已读
                startRefresh();

            }
        });

    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("page", getPage());
        map.put("pagesize", getPageSize());
        getPresenter().getOrderNotice(map);
    }

    @Override
    public void getOrderNoticeSuccess(NewsBean bean) {
        super.showSuccessView();
        // A refresh clears the old rows so the first page replaces the list; a load-more keeps
        // them and appends the new page.
        if (isRefresh()) {
            commonAdapter.clearData();
        }
        // A null list adds nothing, so after a refresh with no list successAfter receives 0 and
        // the empty layout can show.
        if (bean.getList() != null) commonAdapter.addAllData(bean.getList());
        // Posted on every success, whether refresh or next page.
        EventBusUtil.post(new MyNewsEvent());
        successAfter(commonAdapter.getItemCount());
    }


    @Override
    public void showErrorMsg(String msg) {
        // The exact text "请登录" sends the user through the logout path and skips both failureAfter
        // and the toast; any other message reports the current row count to failureAfter, then
        // shows the message.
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

    @Override
    public int getLayoutId() {
        return R.layout.frg_order_news;
    }
}
