/*
 * Shows the business tab of a search screen. It displays the hot-search and history tag lists
 * loaded by search_record, and a paged list of businesses returned by home_business_search. Search
 * input reaches it as SearchAllEvent over EventBus: an event whose type is "3" stores type and
 * title and starts a refresh, and requestData builds the search from them. The presenter answers
 * through the Success callbacks and showErrorMsg, which fill the adapters and switch between the
 * no-search panel and the results panel. initView has to run before any of these callbacks,
 * because it creates the lists and adapters they write into.
 */
package com.torvelio.ggdr.ui.home.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.SearchAllEvent;
import com.torvelio.ggdr.ui.business.activity.BusinessDetailsActivity;
import com.torvelio.ggdr.ui.business.bean.BusinessListBean;
import com.torvelio.ggdr.ui.home.bean.SearchAllBean;
import com.torvelio.ggdr.ui.home.contract.SearchAllBusinessContract;
import com.torvelio.ggdr.ui.home.presenter.SearchAllBusinessPresenter;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.widget.RatingBar;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseFragmentRefresh;
import com.yang.base.glide.GlideUtil;
import com.yang.base.widgets.dialog.PromptDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class SearchAllBusinessFragment extends BaseFragmentRefresh<SearchAllBusinessPresenter, RecyclerView> implements SearchAllBusinessContract.View {

    @BindView(R.id.search_hotsearch_flowlayout)
    TagFlowLayout mHotSearchFlowlayout;
    @BindView(R.id.search_history_flowlayout)
    TagFlowLayout mHistoryFlowlayout;
    @BindView(R.id.search_history_layout)
    LinearLayout mHistoryLayout;
    /**
     * Each tag adapter is built around the matching list object, so the lists are cleared and
     * refilled in place; assigning a new list to the field would leave the adapter showing the old
     * one.
     */
    private TagAdapter<String> mHotSearchTagAdapter;
    private List<String> mHotSearchList;
    private TagAdapter<String> mHistoryTagAdapter;
    private List<String> mHistoryList;
    CommonAdapter<BusinessListBean.ListBean> commonAdapter;
    @BindView(R.id.ll_search_all_no)
    LinearLayout ll_search_all_no;
    @BindView(R.id.ll_search_all_have)
    LinearLayout ll_search_all_have;
    /**
     * Both stay null until a SearchAllEvent with type "3" arrives; requestData sends nothing while
     * either one is empty.
     */
    String type;
    String title;
    /**
     * 搜索分类筛选
     */
    @BindView(R.id.ll_search_classification_screen)
    LinearLayout ll_search_classification_screen;

    @Override
    public SearchAllBusinessPresenter initPresenter() {
        return new SearchAllBusinessPresenter(this);
    }

    @Override
    public void initView() {
        ll_search_classification_screen.setVisibility(View.GONE);
        // Image and text the base class shows when a search returns no rows.
        super.setEmptyLayoutImgText(R.mipmap.search_icon_no, "无搜索结果，换个词试试吧~");
        mHotSearchList = new ArrayList<>();
        mHistoryList = new ArrayList<>();
        initHotSearchFlowLayout();
        initHistoryFlowLayout();
        initAdapter();
        // The record request goes out only after the adapters exist, because search_recordSuccess
        // notifies them.
        initSearchRecordRequest();
    }

    /**
     * Sends only the stored key, and the reply arrives in search_recordSuccess. It runs again
     * after history is deleted and when the input box is cleared.
     */
    private void initSearchRecordRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        getPresenter().search_record(map);
    }

    /**
     * 热门搜索
     */
    public void initHotSearchFlowLayout() {
        mHotSearchTagAdapter = new TagAdapter<String>(mHotSearchList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Inflated against the flow layout for its layout params but not attached, so that
                // the flow layout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_tagflowlayout_search_tv, mHotSearchFlowlayout, false);
                tv.setText(o);
                return tv;
            }
        };
        mHotSearchFlowlayout.setAdapter(mHotSearchTagAdapter);
        mHotSearchFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Reads the tapped term from the backing list by position; this matches the shown
                // tag because the adapter wraps the same list.
                onFlowClick(mHotSearchList.get(position));
                return true;
            }
        });
    }


    /**
     * 历史搜索
     */
    public void initHistoryFlowLayout() {
        mHistoryTagAdapter = new TagAdapter<String>(mHistoryList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_tagflowlayout_search_tv, mHistoryFlowlayout, false);
                tv.setText(o);
                return tv;
            }
        };
        mHistoryFlowlayout.setAdapter(mHistoryTagAdapter);
        mHistoryFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                onFlowClick(mHistoryList.get(position));
                return true;
            }
        });
    }


    //历史点击 标签切换
    public void onFlowClick(String key) {
        //发送事件总线  标签和文字  重新计算
        EventBus.getDefault().post(new SearchAllEvent(key,"点击赋值"));
    }


    private void initAdapter() {
        // Rows reuse the home hot-business item layout, filled from each ListBean.
        commonAdapter = new CommonAdapter<BusinessListBean.ListBean>(mContext, R.layout.rv_item_home_hot_business_layout) {
            @Override
            protected void convert(ViewHolder holder, BusinessListBean.ListBean listBean, int position) {
                GlideUtil.loadImg(mContext, listBean.getLogo(), (ImageView) holder.getView(R.id.iv_icon_rv_item_home_hot_business_layout));
                holder.setText(R.id.tv_name_rv_item_home_hot_business_layout, listBean.getName());
                RatingBar ratingBar = holder.getView(R.id.rb_rv_item_home_hot_business_layout);
                // praise_rate must be a numeric string: for example, "4.5" gives 4.5 stars and the
                // score text "4.5分".
                ratingBar.setStar(Float.parseFloat(listBean.getPraise_rate()));
                ratingBar.setmClickable(false);
                holder.setText(R.id.tv_score_rv_item_home_hot_business_layout, listBean.getPraise_rate() + "分");
                holder.setText(R.id.tv_address_rv_item_home_hot_business_layout, listBean.getAddress());
                TextView pass = holder.getView(R.id.tv_name_rv_item_home_hot_business_layout);
                // Drawables are cleared first because a recycled holder may still carry the
                // merchant label from an earlier row.
                pass.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                if (listBean.getShop_type() != null) {
                    // "1" removes the end icon and "2" shows the merchant label. A null or any
                    // other value leaves the name without compound drawables.
                    switch (listBean.getShop_type()) {
                        case "1":
                            Drawable drawable = null;
                            pass.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                            break;
                        case "2":
                            Drawable drawable1 = getResources().getDrawable(R.mipmap.merchants_label);
                            pass.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
                            break;
                    }
                }

            }
        };
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext));
        mRefreshView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Takes the row at the clicked position from the adapter's current data and passes
                // its id to the details screen under the key "id".
                bundle.putString("id", commonAdapter.getAllData().get(position).getId());
                gotoActivity(BusinessDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void requestData() {
        // Before the first type-"3" event, neither panel changes and no request is sent.
        if(StringUtil.isNotEmpty(title) && StringUtil.isNotEmpty(type)){
            ll_search_all_no.setVisibility(View.GONE);
            ll_search_all_have.setVisibility(View.VISIBLE);
            Map<String, Object> map = new HashMap<>();
            map.put("key", SPConfig.isKey());
            map.put("type", type);
            map.put("search_name", title);
            // Paging values come from the refresh base class, and every page request repeats the
            // same type and title.
            map.put("page", getPage());
            map.put("pagesize", getPageSize());
            getPresenter().home_business_search(map);
        }
    }

    @Override
    public void home_business_searchSuccess(BusinessListBean businessListBean) {
        // A refresh replaces the rows, while any other load appends to them; a null list appends
        // nothing.
        if (isRefresh()) {
            commonAdapter.clearData();
        }
        if (businessListBean.getList() != null) {
            commonAdapter.addAllData(businessListBean.getList());
        }
        // Reports the total row count, not this page's size, to the base class.
        successAfter(commonAdapter.getItemCount());
    }

    @Override
    public void search_recordSuccess(SearchAllBean searchAllBean) {
        super.showSuccessView();
        mHotSearchList.clear();
        // Only each record's search_name is kept, in the order the server returns them.
        for (int i = 0; i < searchAllBean.getHot_search().size(); i++) {
            mHotSearchList.add(searchAllBean.getHot_search().get(i).getSearch_name());
        }
        mHotSearchTagAdapter.notifyDataChanged();
        mHistoryList.clear();
        // When history is empty, the list is cleared without notifying its adapter; that adapter
        // is not on screen because the whole history block is hidden.
        if (StringUtil.isListNotEmpty(searchAllBean.getUser_search())) {
            for (int i = 0; i < searchAllBean.getUser_search().size(); i++) {
                mHistoryList.add(searchAllBean.getUser_search().get(i).getSearch_name());
            }
            mHistoryTagAdapter.notifyDataChanged();
            mHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            mHistoryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void delSerachSuccess(UseBean useBean) {
        //清除历史记录成功 发送 事件总线
        EventBus.getDefault().post(new SearchAllEvent("清除历史记录成功",""));
        showToast("清除成功");
        // Reloads the records directly. The event posted above causes a second reload only if it
        // reaches this fragment's onEvenBusMessage with that title.
        initSearchRecordRequest();
    }

    @Override
    public void showErrorMsg(String msg) {
        // The exact message "请登录" triggers the downline handling instead of a toast and failure
        // state.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(getActivity());
        } else {
            // Any other error reports failure to the base class with the current row count and
            // then shows the message as a toast.
            failureAfter(commonAdapter.getItemCount());
            showToast(msg);
        }
    }

    @OnClick({R.id.search_history_delete_ib})
    public void OnClick(View view) {
        if (view.getId() == R.id.search_history_delete_ib) {
            // 清除搜索记录
            final PromptDialog promptDialog = new PromptDialog(mContext, "确定清除历史记录吗？");
            promptDialog.show();
            promptDialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    Map<String, Object> map = new HashMap<>();
                    map.put("key", SPConfig.isKey());
                    getPresenter().delSerach(map);
                }

                @Override
                public void onCancel() {

                }
            });

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenBusMessage(SearchAllEvent event) {
        // Type "3" is the only case that starts a search, so every request from requestData sends
        // type "3". Such an event still reaches the title switch below.
        if (event.getType().equals("3")) {
            type = event.getType();
            title = event.getTitle();
            startRefresh();
        }
        // Any event title is checked here. "清除输入框" reloads the records and brings back the
        // no-search panel in place of the results.
        switch (event.getTitle()) {
            case "清除历史记录成功":
                //重新调取历史记录接口
                initSearchRecordRequest();
                break;
            case "清除输入框":
                initSearchRecordRequest();
                ll_search_all_no.setVisibility(View.VISIBLE);
                ll_search_all_have.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showErrorView() {
        // Only delegates to the base class; the behaviour is unchanged.
        super.showErrorView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_search_all;
    }
}
