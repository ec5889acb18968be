/*
 * Shows one page of a merchant list for the tab pager in BusinessFragment, with the merchant type
 * passed in through the fragment arguments. newInstance saves the type, initView reads it back and
 * builds the adapter, and requestData sends it as "type" together with the page and page size.
 * Results are added to the adapter, or replace its contents when the list is refreshing. Login and
 * logout events trigger a new refresh.
 */
package com.torvelio.ggdr.ui.business.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.ExitLoginEvent;
import com.torvelio.ggdr.event.LoginSucEvent;
import com.torvelio.ggdr.ui.business.activity.BusinessDetailsActivity;
import com.torvelio.ggdr.ui.business.bean.BusinessListBean;
import com.torvelio.ggdr.ui.business.contract.BusinessListContract;
import com.torvelio.ggdr.ui.business.presenter.BusinessListPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.widget.RatingBar;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseFragmentRefresh;
import com.yang.base.glide.GlideUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessListFragment extends BaseFragmentRefresh<BusinessListPresenter, RecyclerView> implements BusinessListContract.View {
    public static final String BUSINESS_STATUS = "status";
    /**
     * The value "1" asks for all merchants and "2" asks for flagship stores. Either one is sent
     * unchanged as the request's "type".
     */
    public static final String BUSINESS_ALL = "1";
    public static final String BUSINESS_FLAGSHIP_STORE = "2";
    private String status;
    private CommonAdapter<BusinessListBean.ListBean> commonAdapter;

    /**
     * The status is stored in the arguments, so initView can read it through getArguments().
     */
    public static BusinessListFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString(BUSINESS_STATUS, status);
        BusinessListFragment fragment = new BusinessListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BusinessListPresenter initPresenter() {
        return new BusinessListPresenter(this);
    }

    @Override
    public void initView() {
        super.setEmptyLayoutImgText(R.mipmap.merchants_icon_no, "还没有商家，去别处逛逛吧~");
        // This read depends on the fragment having been made through newInstance. Without the
        // arguments bundle, getArguments() would be null.
        status = getArguments().getString(BUSINESS_STATUS);
        initAdapter();
    }

    private void initAdapter() {
        commonAdapter = new CommonAdapter<BusinessListBean.ListBean>(mContext, R.layout.rv_item_home_hot_business_layout) {
            @Override
            protected void convert(ViewHolder holder, BusinessListBean.ListBean s, int position) {
                GlideUtil.loadImg(mContext, s.getLogo(), (ImageView) holder.getView(R.id.iv_icon_rv_item_home_hot_business_layout));
                holder.setText(R.id.tv_name_rv_item_home_hot_business_layout, s.getName());
                RatingBar ratingBar = holder.getView(R.id.rb_rv_item_home_hot_business_layout);
                // praise_rate must be numeric text: it is parsed for the star count and also shown
                // with "分" added.
                ratingBar.setStar(Float.parseFloat(s.getPraise_rate()));
                ratingBar.setmClickable(false);
                holder.setText(R.id.tv_score_rv_item_home_hot_business_layout, s.getPraise_rate() + "分");
                holder.setText(R.id.tv_address_rv_item_home_hot_business_layout, s.getAddress());
                TextView  tv_name_rv_item_home_hot_business_layout=holder.getView(R.id.tv_name_rv_item_home_hot_business_layout);
                // Case "1" clears the label drawable because the row view may be reused from a
                // type "2" row. Any other shop_type value leaves whatever drawable the reused view
                // already had.
                switch (s.getShop_type()) {
                    case "1": //1、旗舰店子商家
                        tv_name_rv_item_home_hot_business_layout.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        break;
                    case "2":  //2、旗舰店总店
                        tv_name_rv_item_home_hot_business_layout.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.merchants_label), null);
                        break;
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
                // The position is used directly as an index into the adapter's data to find the
                // merchant id to pass on.
                bundle.putString("id", commonAdapter.getAllData().get(position).getId());
                gotoActivity(BusinessDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        // Paging values come from BaseFragmentRefresh. They change with refresh and load-more, so
        // each call asks for the current page.
        map.put("page", getPage());
        map.put("pagesize", getPageSize());
        map.put("type", status);
        getPresenter().getItemHome(map);
    }

    @Override
    public void getItemHomeSuccess(BusinessListBean bean) {
        super.showSuccessView();
        // On refresh, the old rows are cleared before the new ones are added. On load-more, rows
        // are appended: 10 rows plus a page of 10 gives 20.
        if (isRefresh()) {
            commonAdapter.clearData();
        }
        // A null list adds nothing but keeps the rows already shown. successAfter still gets the
        // current count.
        if (bean.getList() != null) {
            commonAdapter.addAllData(bean.getList());
        }
        successAfter(commonAdapter.getItemCount());
    }

    @Override
    public void showErrorMsg(String msg) {
        // The "请登录" message means the session is no longer valid. It logs the user out instead of
        // showing a toast, and it skips failureAfter.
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

    /**
     * Both events are handled on the main thread and start a refresh, so the list is reloaded with
     * the new key after login or logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSucEvent(LoginSucEvent event) {
        startRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitLoginEvent(ExitLoginEvent event) {
        startRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_business_list;
    }
}
