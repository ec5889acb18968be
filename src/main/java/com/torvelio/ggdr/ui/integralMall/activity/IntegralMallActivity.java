/*
 * Shows the points mall: a banner carousel, the user's points balance and a two-column grid of
 * redeemable items, fetched page by page. initView wires the balance, exchange-record and rule
 * links and builds the grid adapter. requestData hands the key, page and page size to the
 * presenter. getIntegralMallSuccess gets the result back: on a refresh it clears the grid and
 * rebuilds the balance text, banner images and rule value, then appends the page's items and
 * reports the total row count. The banner auto-plays only between onResume and onPause.
 */
package com.torvelio.ggdr.ui.integralMall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.integralMall.bean.IntegralMallBean;
import com.torvelio.ggdr.ui.integralMall.contract.IntegralMallContract;
import com.torvelio.ggdr.ui.integralMall.presenter.IntegralMallPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.GridItemDecoration;
import com.yang.base.base.BaseActivityRefresh;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.DisplayUtil;
import com.yang.base.utils.image.BannerImageLoader;
import com.yang.base.utils.system.SystemUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralMallActivity extends BaseActivityRefresh<IntegralMallContract.Presenter, RecyclerView> implements IntegralMallContract.View {

    @BindView(R.id.banner_home)
    Banner mBanner;
    @BindView(R.id.txt_integral)
    TextView mIntegral;
    @BindView(R.id.pull_empty_layout)
    RelativeLayout pull_empty_layout;
    /**
     * Holds the rows of every loaded page; load-more pages append to it, and a refresh clears it
     * first.
     */
    private CommonAdapter<IntegralMallBean.ListBean> mAdapter;
    List<String> images;
    /**
     * Stays null until the first refresh succeeds and is passed as is to IntegralRuleActivity when
     * the rule link is tapped.
     */
    String integral_rule;

    public static void show(Context context) {
        Intent intent = new Intent(context, IntegralMallActivity.class);
        context.startActivity(intent);
    }

    @Override
    public IntegralMallContract.Presenter initPresenter() {
        return new IntegralMallPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("积分商城");
        super.setEmptyLayoutImgText(R.mipmap.icon_data, "还没有数据，快去逛逛吧~");
        images = new ArrayList<>();
        findViewById(R.id.txt_integral).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                MineIntegralActivity.show(IntegralMallActivity.this);
            }
        });
        findViewById(R.id.txt_record_exchange).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                ExchangeRecordActivity.show(IntegralMallActivity.this);
            }
        });
        findViewById(R.id.txt_integral_rule).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(IntegralRuleActivity.INTEGRAL_RULE, integral_rule);
                gotoActivity(IntegralRuleActivity.class, bundle);
            }
        });
        mAdapter = new CommonAdapter<IntegralMallBean.ListBean>(mContext, R.layout.cell_integral_mall) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            protected void convert(ViewHolder holder, IntegralMallBean.ListBean item, int position) {
                // Only a stock string exactly equal to "0" gets the sold-out label; any other
                // value, including null, gets the redeem label, and the same test picks the
                // label's color and border below.
                holder.setText(R.id.txt_type, "0".equals(item.getStock()) ? " 已售完 " : "立即兑换");
                holder.setText(R.id.txt_count, item.getIntegrals());
                holder.setText(R.id.txt_name, item.getTitle());
                ImageView image = holder.getView(R.id.roundImage);
                ViewGroup.LayoutParams params = image.getLayoutParams();
                // Each image is half the screen width minus 20dp and kept square; for example, a
                // 1080px screen at density 3 gives 540 − 60 = 480px on each side.
                params.width = DisplayUtil.getScreenWidth(IntegralMallActivity.this) / 2 - DisplayUtil.dip2px(IntegralMallActivity.this, 20);
                params.height = params.width;
                image.setLayoutParams(params);
                GlideUtil.loadImg(IntegralMallActivity.this, item.getMain_pic(), image);
                holder.setTextColor(R.id.txt_type, getResources().getColor(("0".equals(item.getStock()) ? R.color.gray : R.color.tab_color_true)));
                holder.setBackgroundResource(R.id.txt_type, "0".equals(item.getStock()) ? R.drawable.sel_grey_44_border : R.drawable.sel_tab_44_border);
            }
        };
        mRefreshView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRefreshView.addItemDecoration(new GridItemDecoration(mContext, 1, R.color.trans));
        mRefreshView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the adapter's data, which spans all loaded pages, so the id is
                // that of the tapped row.
                IntegralDetailsActivity.show(IntegralMallActivity.this, mAdapter.getDataByPosition(position).getId());
            }
        });
    }

    @Override
    public void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", SPConfig.isKey());
        params.put("page", getPage());
        params.put("pagesize", getPageSize());
        getPresenter().getIntegralMall(params);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_mall;
    }

    /**
     * Paired with onResume so the carousel timer runs only while the screen is in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        //结束轮播
        mBanner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    public void getIntegralMallSuccess(IntegralMallBean result) {
        super.showSuccessView();
        // A load-more page keeps the balance, banner and rule from the last refresh and only adds
        // rows.
        if (isRefresh()) {
            mAdapter.clearData();
            SpannableStringBuilder builder = new SpannableStringBuilder("积分" + result.getIntegral());
            // Colors everything after the first two characters, which is the number itself; for a
            // balance of 120 the text is 5 characters long and the span covers indices 2 to 5.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tab_color_true)), 2, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mIntegral.setText(builder);
            images.clear();
            for (int i = 0; i < result.getBanner().size(); i++) {
                images.add(result.getBanner().get(i).getImg());
            }
            // Runs only after images is refilled, because initBanner hands that list to the banner
            // and starts it.
            initBanner();
            integral_rule = result.getIntegral_rule();
        }
        // A null list adds no rows, but the current count is still reported below.
        if (result.getList() != null) {
            mAdapter.addAllData(result.getList());
        }
        // Receives the adapter's total row count across all pages, not the size of this page.
        successAfter(mAdapter.getItemCount());
    }

    private void initBanner() {
        // Sets the banner to the full screen width and half that height, a 2:1 box; for example,
        // 1080 × 540.
        mBanner.setLayoutParams(new RelativeLayout.LayoutParams(SystemUtil.getScreenWidth(), (SystemUtil.getScreenWidth() / 2) * 1));
        mBanner.setBannerStyle(1);

        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setImages(images);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        mBanner.start();
    }


    @Override
    public void showErrorMsg(String msg) {
        // The login-required message sends the user through the logged-out flow instead of a
        // toast; any other error reports a count of 0 to the list and shows the message.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            successAfter(0);
            showToast(msg);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
