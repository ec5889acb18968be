/*
 * Shows one item's description text, a vertical list of intro images scaled to the screen width
 * with their aspect ratio kept, and a two-column recommended-items grid. The text and image URLs
 * are read directly from the hosting CommodityDetailsActivity. requestData copies the images into
 * the list adapter and asks the presenter for the recommended items, which replace the grid
 * contents when they arrive. Both the review callback and the error callbacks do nothing.
 */
package com.torvelio.ggdr.ui.business.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
import com.torvelio.ggdr.ui.business.bean.CommodityReviewsBean;
import com.torvelio.ggdr.ui.business.bean.RecommendItemlistBean;
import com.torvelio.ggdr.ui.business.contract.CommodityReviewsContract;
import com.torvelio.ggdr.ui.business.presenter.CommodityReviewsPresenter;
import com.torvelio.ggdr.util.RvUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.GridItemDecoration;
import com.yang.base.base.BaseFragment;
import com.yang.base.glide.GlideApp;
import com.yang.base.utils.system.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 详情
 */
public class DetailsMerchandiseFragment extends BaseFragment<CommodityReviewsPresenter> implements CommodityReviewsContract.View {

    @BindView(R.id.txt_details_merchandise)
    TextView txt_details_merchandise;

    /**
     * Host activity, set in initView, that supplies intro and intro_img.
     */
    CommodityDetailsActivity commodityDetailsActivity;
    CommonAdapter<String> commonAdapter;
    @BindView(R.id.rv_details_merchandise)
    RecyclerView rv_details_merchandise;

    @BindView(R.id.view_pager_commodity_rv)
    RecyclerView view_pager_commodity_rv;

    /**
     * Working copy of the intro image URLs, filled in requestData.
     */
    List<String> mdata;

    private CommonAdapter<RecommendItemlistBean.ListBean> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.frg_details_merchandise;
    }

    @Override
    public CommodityReviewsPresenter initPresenter() {
        return new CommodityReviewsPresenter(this);
    }

    @Override
    public void initView() {
        // The cast throws ClassCastException if the fragment is placed in any other activity.
        commodityDetailsActivity = (CommodityDetailsActivity) getActivity();
        mdata = new ArrayList<>();
        txt_details_merchandise.setText(commodityDetailsActivity.intro);
        commonAdapter = new CommonAdapter<String>(getActivity(), R.layout.frg_details_merchandise_item) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                ImageView iv_details_merchandise_item = holder.getView(R.id.iv_details_merchandise_item);

                // Loads the bitmap once just to learn its size, then sets the view height to
                // screenWidth × h / w. For example, a 750×1500 image on a 1080 px screen gets 2160
                // px. Multiplying before dividing keeps the integer result exact.
                Glide.with(mContext).asBitmap().load(s).into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                int w = resource.getWidth();//获取bitmap的真实宽度
                                int h = resource.getHeight();
                                //根据原图尺寸和屏幕宽度的比值动态的调整item的高度
                                int i = (SystemUtil.getScreenWidth() * h) / w;
                                ViewGroup.LayoutParams params = iv_details_merchandise_item.getLayoutParams();
                                params.height = i;
                                iv_details_merchandise_item.setLayoutParams(params);
                            }
                        }
                );

                // A second request draws the image into the view.
                GlideApp.with(mContext).load(s).into(iv_details_merchandise_item);

            }
        };
        rv_details_merchandise.setAdapter(commonAdapter);
        rv_details_merchandise.setLayoutManager(new LinearLayoutManager(mContext));
        rv_details_merchandise.setAdapter(commonAdapter);
        RvUtil.solveNestQuestion(rv_details_merchandise);
        initRv();
    }

    @Override
    public void requestData() {
        // Needs intro_img on the host to be non-null by the time requestData runs.
        for (int i = 0; i < commodityDetailsActivity.intro_img.size(); i++) {
            mdata.add(commodityDetailsActivity.intro_img.get(i));
        }
        commonAdapter.addAllData(mdata);


        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        // Only the key is sent. This fragment uses the presenter only for the recommended list.
        getPresenter().getRecommendItemlist(map);
    }

    private void initRv() {
        // Same card layout and bindings as the recommended grid on the reviews screen.
        mAdapter = new CommonAdapter<RecommendItemlistBean.ListBean>(mContext, R.layout.rv_item_goods_) {
            @Override
            protected void convert(ViewHolder holder, RecommendItemlistBean.ListBean data, int position) {
                holder.loadImage(mContext, data.getPoster(), R.id.iv_rv_item_goods_icon)
                        .setText(R.id.tv_rv_item_goods_name, data.getTitle())
                        .setText(R.id.tv_rv_item_goods_price, data.getMin_price())
                        .setText(R.id.tv_rv_item_goods_number_of_people, String.format("%s人已购买", data.getSales()));
            }
        };
        view_pager_commodity_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        view_pager_commodity_rv.addItemDecoration(new GridItemDecoration(mContext, 5, R.color.trans));
        view_pager_commodity_rv.setAdapter(mAdapter);
        RvUtil.solveNestQuestion(view_pager_commodity_rv);

        // Tapping a card opens CommodityDetailsActivity for that card's item id.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", mAdapter.getAllData().get(position).getId());
                gotoActivity(CommodityDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * Reviews are never requested from this fragment, so this callback is empty.
     */
    @Override
    public void getCommodityEvaluationSuccess(CommodityReviewsBean bean) {

    }

    /**
     * Error messages and error views are ignored here; nothing is shown to the user.
     */
    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void getRecommendItemlistSuc(RecommendItemlistBean bean) {
        // Replaces the grid contents with the latest list.
        mAdapter.clearData();
        mAdapter.addAllData(bean.getList());
    }
}
