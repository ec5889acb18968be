/*
 * Shows goods search results for a query in a two-column grid, with hot-search and history tags
 * above it. initView sets up both tag lists and the grid, then asks the presenter for the search
 * record. A SearchAllEvent of type "1" stores its title as the query and restarts the refresh.
 * requestData only sends home_goods_search once both type and title are set, and its success
 * callback fills the grid. The three sort headers each set one sort parameter, clear the other
 * two, recolor the headers and search again. Tag taps post an event instead of searching here.
 */
package com.torvelio.ggdr.ui.home.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
import com.torvelio.ggdr.ui.home.bean.CommodityClassificationBean;
import com.torvelio.ggdr.ui.home.bean.SearchAllBean;
import com.torvelio.ggdr.ui.home.contract.SearchAllGoodsContract;
import com.torvelio.ggdr.ui.home.presenter.SearchAllGoodsPresenter;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.GridItemDecoration;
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

/**
 * 搜索全部--商品
 */
@BindEventBus
public class SearchAllGoodsFragment extends BaseFragmentRefresh<SearchAllGoodsPresenter, RecyclerView> implements SearchAllGoodsContract.View {

    /**
     * Bound so its tap reaches OnClick, where its case does nothing.
     */
    @BindView(R.id.commodity_classification_mask_view)
    View commodityClassificationMaskView;

    @BindView(R.id.search_hotsearch_flowlayout)
    TagFlowLayout mHotSearchFlowlayout;
    @BindView(R.id.search_history_flowlayout)
    TagFlowLayout mHistoryFlowlayout;
    @BindView(R.id.search_history_layout)
    LinearLayout mHistoryLayout;
    /**
     * Shown when no query has been searched yet. requestData hides it and shows
     * ll_search_all_have. A "清除输入框" event swaps them back.
     */
    @BindView(R.id.ll_search_all_no)
    LinearLayout ll_search_all_no;
    @BindView(R.id.ll_search_all_have)
    LinearLayout ll_search_all_have;

    @BindView(R.id.txt_search_class_praise)
    TextView txt_search_class_praise;
    @BindView(R.id.txt_search_class_sales_volume)
    TextView txt_search_class_sales_volume;
    @BindView(R.id.txt_search_class_price)
    TextView txt_search_class_price;
    @BindView(R.id.iv_search_class_price)
    ImageView iv_search_class_price;

    /**
     * Both tag adapters are built over these two lists. search_recordSuccess therefore clears and
     * refills them in place, then calls notifyDataChanged rather than assigning new lists.
     */
    private List<String> mHotSearchList;
    private List<String> mHistoryList;
    private TagAdapter<String> mHotSearchTagAdapter;
    private TagAdapter<String> mHistoryTagAdapter;

    CommonAdapter<CommodityClassificationBean.ListBean> commonAdapter;

    /**
     * Set only from a SearchAllEvent whose type is "1". requestData does nothing until both are
     * non-empty.
     */
    String type;
    String title;

    /**
     * Each flag flips on every tap of its header. A flip to true sends "1" and a flip to false
     * sends "2". isPrice starts true, so the first price tap sends "2" (descending icon), while
     * the first praise or sales tap sends "1". The flags of the other headers are not reset, so
     * each header resumes its own alternation.
     */
    private boolean isEvaluate=false;
    private boolean isSales=false;
    private boolean isPrice= true;

    private String item_cate_id="";
    /**
     * Sort values sent with every search. An empty string means no sort by that key. Each header
     * tap leaves at most one of the three non-empty.
     */
    private String shop_evaluate="";
    private String shop_sales="";
    private String shop_price="";

    @Override
    public SearchAllGoodsPresenter initPresenter() {
        return new SearchAllGoodsPresenter(this);
    }

    @Override
    public void initView() {
        super.setEmptyLayoutImgText(R.mipmap.search_icon_no,"无搜索结果，换个词试试吧~");
        mHotSearchList = new ArrayList<>();
        mHistoryList = new ArrayList<>();
        initHotSearchFlowLayout();
        initHistoryFlowLayout();
        initAdapter();
        // Loads the hot and history tags as soon as the view is ready, before any query exists.
        initSearchRecordRequest();
    }

    /**
     * Requests the hot-search and user-history lists with the stored key. The reply arrives in
     * search_recordSuccess.
     */
    private void initSearchRecordRequest(){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("key", SPConfig.isKey());
        getPresenter().search_record(map);
    }

    public void initHotSearchFlowLayout() {
        mHotSearchTagAdapter = new TagAdapter<String>(mHotSearchList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_tagflowlayout_search_tv,
                        mHotSearchFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mHotSearchFlowlayout.setAdapter(mHotSearchTagAdapter);
        mHotSearchFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tap position indexes the same list the adapter renders, so the text matches
                // the tapped tag.
                onFlowClick(mHotSearchList.get(position));
                return true;
            }
        });

    }

    public void initHistoryFlowLayout() {
        mHistoryTagAdapter = new TagAdapter<String>(mHistoryList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_tagflowlayout_search_tv,
                        mHistoryFlowlayout, false);
                tv.setText(s);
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

    /**
     * Posts the tag text on the event bus with "点击赋值" as the second argument. onEvenBusMessage
     * only searches on type "1", and it only acts on the title strings it matches.
     */
    public void onFlowClick(String name) {
        EventBus.getDefault().post(new SearchAllEvent(name,"点击赋值"));
    }

    private void initAdapter(){
        // Fills each cell with the poster, title and minimum price, plus the sales count followed
        // by "人已购买".
        commonAdapter = new CommonAdapter<CommodityClassificationBean.ListBean>(mContext,R.layout.rv_item_goods_) {
            @Override
            protected void convert(ViewHolder holder, CommodityClassificationBean.ListBean listBean, int position) {
                GlideUtil.loadImg(mContext,listBean.getPoster(), (ImageView) holder.getView(R.id.iv_rv_item_goods_icon));
                holder.setText(R.id.tv_rv_item_goods_name,listBean.getTitle());
                holder.setText(R.id.tv_rv_item_goods_price,listBean.getMin_price());
                holder.setText(R.id.tv_rv_item_goods_number_of_people,listBean.getSales()+"人已购买");
            }
        };
        mRefreshView.setLayoutManager(new GridLayoutManager(mContext,2));
        mRefreshView.addItemDecoration(new GridItemDecoration(mContext, 5, R.color.trans));
        mRefreshView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The position indexes into the adapter's full data, so the item id passed as
                // "item_id" matches the tapped cell.
                bundle.putString("item_id", commonAdapter.getAllData().get(position).getId());
                gotoActivity(CommodityDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void requestData() {
        // Without both a query and a type there is nothing to search, and the panels are left as
        // they are.
        if (StringUtil.isNotEmpty(title) && StringUtil.isNotEmpty(type)){
            Map<String, Object> map = new HashMap<String, Object>();
            ll_search_all_no.setVisibility(View.GONE);
            ll_search_all_have.setVisibility(View.VISIBLE);
            map.put("key", SPConfig.isKey());
            map.put("type", type);
            map.put("search_name", title);
            // At most one of these three values is non-empty after a header tap, so the server
            // gets a single sort key.
            map.put("evaluate", shop_evaluate);
            map.put("sales",shop_sales);
            map.put("price", shop_price);
            map.put("page", getPage());
            map.put("pagesize", getPageSize());
            getPresenter().home_goods_search(map);
        }
    }

    @Override
    public void home_goods_searchSuccess(CommodityClassificationBean commodityClassificationBean) {
        // On a refresh the old rows are cleared first, so a refresh replaces the list while a
        // later page appends to it.
        if (isRefresh()) {
            commonAdapter.clearData();
        }

        // A null list adds nothing. successAfter still gets the current total, which may be zero,
        // so the base class can show the empty layout set in initView.
        if (commodityClassificationBean.getList() != null) {
            commonAdapter.addAllData(commodityClassificationBean.getList());
        }
        successAfter(commonAdapter.getItemCount());
    }

    @Override
    public void search_recordSuccess(SearchAllBean bean) {
        super.showSuccessView();
        mHotSearchList.clear();
        for (int i=0;i<bean.getHot_search().size();i++){
            mHotSearchList.add(bean.getHot_search().get(i).getSearch_name());
        }
        mHotSearchTagAdapter.notifyDataChanged();
        mHistoryList.clear();
        // The history block is hidden when there is no user history. It is shown with fresh tags
        // otherwise.
        if (StringUtil.isListNotEmpty(bean.getUser_search())) {
            for (int i=0;i<bean.getUser_search().size();i++){
                mHistoryList.add(bean.getUser_search().get(i).getSearch_name());
            }
            mHistoryTagAdapter.notifyDataChanged();
            mHistoryLayout.setVisibility(View.VISIBLE);
        }else{
            mHistoryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void delSerachSuccess(UseBean useBean) {
        // Tells other subscribers that history was cleared, then reloads the tag lists here.
        EventBus.getDefault().post(new SearchAllEvent("清除历史记录成功",""));
        showToast("清除成功");
        initSearchRecordRequest();
    }

    @Override
    public void showErrorMsg(String msg) {
        // The "请登录" message triggers the forced-logout path. Any other message ends the refresh or
        // load with the current item count and shows the text.
        if ("请登录".equals(msg)){
            LoginDownlineUtil.downline(getActivity());
        }else{
            failureAfter(commonAdapter.getItemCount());
            showToast(msg);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @OnClick({R.id.search_history_delete_ib,R.id.txt_search_class_praise, R.id.txt_search_class_sales_volume,
            R.id.ll_search_class_price,R.id.commodity_classification_mask_view})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.search_history_delete_ib:
                // Nothing is deleted unless the user confirms. On success delSerachSuccess reloads
                // the record.
                PromptDialog dialog = new PromptDialog(mContext, "确定清除历史记录吗？");
                dialog.show();
                dialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("key", SPConfig.isKey());
                        getPresenter().delSerach(map);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.txt_search_class_praise:
                // Example: the first tap sets shop_evaluate to "1", the second to "2", the third
                // to "1" again, and the sales and price values are cleared each time.
                if (isEvaluate) {
                    isEvaluate = false;
                    shop_evaluate = "2";
                }else {
                    isEvaluate = true;
                    shop_evaluate = "1";
                }
                shop_sales = "";
                shop_price = "";
                // Colors are updated before startRefresh, so the headers match the values the new
                // request will send.
                setScreenTextColor(1);
                startRefresh();
                break;
            case R.id.txt_search_class_sales_volume:
                if (isSales) {
                    isSales = false;
                    shop_sales = "2";
                }else {
                    isSales = true;
                    shop_sales = "1";
                }
                shop_evaluate = "";
                shop_price = "";
                setScreenTextColor(2);
                startRefresh();
                break;
            // The price header's click target is its container, which holds both the price text
            // and the arrow icon.
            case R.id.ll_search_class_price:
                if (isPrice) {
                    isPrice = false;
                    shop_price = "2";
                }else {
                    isPrice = true;
                    shop_price = "1";
                }
                shop_sales = "";
                shop_evaluate = "";
                setScreenTextColor(3);
                startRefresh();
                break;
            case R.id.commodity_classification_mask_view:
                break;
        }
    }

    /**
     * 设置文字颜色变化
     */
    private void setScreenTextColor(int position) {
        if (StringUtil.isEmpty(shop_evaluate)) {
            txt_search_class_praise.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
        } else {
            txt_search_class_praise.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        }
        if (StringUtil.isEmpty(shop_sales)) {
            txt_search_class_sales_volume.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
        } else {
            txt_search_class_sales_volume.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        }
        if (StringUtil.isEmpty(shop_price)) {
            //价格
            txt_search_class_price.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
            iv_search_class_price.setImageResource(R.mipmap.commodity_price);
        } else {
            if (shop_price.equals("2")) {
                iv_search_class_price.setImageResource(R.mipmap.commodity_price_desc);
            }else if (shop_price.equals("1")) {
                iv_search_class_price.setImageResource(R.mipmap.commodity_price_asc);
            }
        }

        switch (position) {
            case 1:
                txt_search_class_praise.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
                break;
            case 2:
                txt_search_class_sales_volume.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
                break;
            case 3:
                //价格
                txt_search_class_price.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenBusMessage(SearchAllEvent message) {
        // A type of "1" makes the title the new query and restarts the refresh with the current
        // sort values.
        if (message.getType().equals("1")) {
            type = message.getType();
            title = message.getTitle();
            startRefresh();
        }
        // Runs even after a type-"1" search. An event titled "清除输入框" reloads the tags and shows
        // the no-query panel again.
        switch (message.getTitle()) {
            case "清除输入框":
                initSearchRecordRequest();
                ll_search_all_no.setVisibility(View.VISIBLE);
                ll_search_all_have.setVisibility(View.GONE);
                break;
            case "清除历史记录成功":
                initSearchRecordRequest();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        // Supplies the layout holding the tag areas, the sort headers and the result grid.
        return R.layout.frg_search_all;
    }
}
