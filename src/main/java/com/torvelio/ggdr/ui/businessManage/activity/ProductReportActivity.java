/*
 * Shows a paged product sales report in a RecyclerView, one row per product with name, quantity,
 * total price and image. The reporting period is held in type. Segment taps set it to "1" to "3"
 * for today, the last 7 days and the last 30 days. A date range picked in TimeScreenActivity sets
 * it to "4" and fills startTime and stopTime. Each change calls startRefresh, and getData builds
 * the request map from that state and the base class's page values, then hands it to the
 * presenter. Results come back through getProductReportSuccess or showErrorMsg.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.businessManage.bean.ProductReportBean;
import com.torvelio.ggdr.ui.businessManage.contract.ProductReportContract;
import com.torvelio.ggdr.ui.businessManage.presenter.ProductReportPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.torvelio.ggdr.widget.SegmentView;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivityRefresh;
import com.yang.base.glide.GlideUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 产品报表
 */

public class ProductReportActivity extends BaseActivityRefresh<ProductReportContract.Presenter, RecyclerView> implements ProductReportContract.View , SegmentView.OnSegmentViewClickListener {

    public static void show(Context context) {
        context.startActivity(new Intent(context, ProductReportActivity.class));
    }

    @BindView(R.id.txt_date)
    TextView mDate;
    @BindView(R.id.lay_top)
    LinearLayout mTop;
    @BindView(R.id.lay_time)
    LinearLayout mTime;
    @BindView(R.id.segment)
    SegmentView mSegment;

    /**
     * Holds all loaded rows across pages; it is cleared on a refresh and appended to otherwise.
     */
    private CommonAdapter<ProductReportBean.ListBean> meCouponsAdapter;
    int mPosition = 0;
    /**
     * Period code sent to the server: "1" to "3" follow the segments, and "4" means a custom date
     * range.
     */
    private String type = "1";
    /**
     * Together with stopTime, this is only sent when type is "4"; otherwise blank strings go out.
     */
    private String startTime = "";
    private String stopTime = "";

    @Override
    public ProductReportContract.Presenter initPresenter() {
        return new ProductReportPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("产品报表");
        super.setEmptyLayoutImgText(R.mipmap.order_icon_no, "还没有产品报表数据哦～");

        // The title bar's right icon opens the date range picker and expects its result under
        // CODE.
        title_bar_right_img.setVisibility(View.VISIBLE);
        title_bar_right_img.setImageResource(R.mipmap.report_order_time);
        title_bar_right_img.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                TimeScreenActivity.show(ProductReportActivity.this, ProductReportActivity.CODE);
            }
        });

        mSegment.setOnSegmentViewClickListener(this);
        mSegment.setSegmentText("今日", 0);
        mSegment.setSegmentText("近7天", 1);
        mSegment.setSegmentText("近30天", 2);

        initAdapter();
    }

    @OnClick(R.id.im_close)
    void onCloseClick() {
        mTop.setVisibility(View.VISIBLE);
        mTime.setVisibility(View.GONE);
    }

    private void initAdapter() {
        meCouponsAdapter = new CommonAdapter<ProductReportBean.ListBean>(mContext, R.layout.cell_product_report) {
            @Override
            protected void convert(ViewHolder holder, ProductReportBean.ListBean item, int position) {
                holder.setText(R.id.txt_name, item.getItem_name());
                holder.setText(R.id.txt_count, item.getTotal_goods());
                holder.setText(R.id.txt_price, "¥" + item.getTotal_price());
                GlideUtil.loadImg(ProductReportActivity.this, item.getItem_img(), (ImageView) holder.getView(R.id.roundImage), R.mipmap.logo);
            }
        };

        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10, R.color.trans));
        mRefreshView.setAdapter(meCouponsAdapter);
    }

    @Override
    public void requestData() {
        getData();
    }

    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("type", type);
        map.put("page", getPage());
        map.put("count", getPageSize());
        // For example, after a range pick type is "4" and both dates are sent. After a tap on the
        // 7-day segment type is "2", and start_time and end_time are sent empty.
        if ("4".equals(type)) {
            map.put("start_time", startTime);
            map.put("end_time", stopTime);
        } else {
            map.put("start_time", "");
            map.put("end_time", "");
        }

        getPresenter().getProductReport(map);
    }

    /**
     * Request code matched in onActivityResult, so results from other launches are ignored.
     */
    private static final int CODE = 0x1111;
    /**
     * Public keys for the extras that carry the chosen dates back in the picker's result.
     */
    public static final String START_TIME = "START_TIME";
    public static final String STOP_TIME = "STOP_TIME";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result for CODE. It then shows the range as "start 至 stop",
        // replaces the segment bar with the range bar and reloads the list.
        if (resultCode == RESULT_OK && requestCode == CODE && getIntent() != null) {
            startTime = data.getStringExtra(START_TIME);
            stopTime = data.getStringExtra(STOP_TIME);
            type = "4";
            mDate.setText(startTime + " 至 " + stopTime);
            mTop.setVisibility(View.GONE);
            mTime.setVisibility(View.VISIBLE);
            startRefresh();
        }
    }

    @Override
    public void getProductReportSuccess(ProductReportBean bean) {
        super.showSuccessView();
        // On a refresh the old rows are dropped before adding; on a later page the new rows are
        // appended.
        if (isRefresh()) {
            meCouponsAdapter.clearData();
        }
        // A null list adds nothing, and successAfter still receives the current row count.
        if (bean.getList() != null) {
            meCouponsAdapter.addAllData(bean.getList());
        }
        successAfter(meCouponsAdapter.getItemCount());
    }

    @Override
    public void showErrorMsg(String msg) {
        // The exact message 请登录 (please log in) sends the user through LoginDownlineUtil instead
        // of showing a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onSegmentViewClick(View view, int position) {
        // Positions outside 0 to 2 leave type unchanged but still store the position and refresh.
        switch (position) {
            case 0:
                type = "1";
                break;
            case 1:
                type = "2";
                break;
            case 2:
                type = "3";
                break;
        }

        this.mPosition = position;
        startRefresh();
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_report;
    }
}
