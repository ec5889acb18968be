/*
 * Shows order statistics (deal amount, order count, member count, goods count) for a time range.
 * The range is chosen with a three-part segment or as a custom range returned from
 * TimeScreenActivity. The range lives in type plus startTime and stopTime. getData sends these
 * with the stored key to the presenter, which answers through getOrderReportSuccess or
 * showErrorMsg. A custom range hides the segment area and shows a date bar; closing that bar only
 * swaps the visibility back and leaves type and the shown figures unchanged.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.businessManage.bean.TimeScreenBean;
import com.torvelio.ggdr.ui.businessManage.contract.OrderReportContract;
import com.torvelio.ggdr.ui.businessManage.presenter.OrderReportPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.torvelio.ggdr.widget.SegmentView;
import com.yang.base.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * OrderReportActivity
 * 订单报表
 */
public class OrderReportActivity extends BaseActivity<OrderReportContract.Presenter> implements SegmentView.OnSegmentViewClickListener, OrderReportContract.View {

    @BindView(R.id.segment)
    SegmentView mSegment;//今天，近7天/30天，自定义
    @BindView(R.id.txt_date)
    TextView mDate;//日期
    @BindView(R.id.txt_deal_price)
    TextView mDealPrice;//成交总金额
    @BindView(R.id.txt_order_count)
    TextView mOrderCount;//成交订单数
    @BindView(R.id.txt_deal_member)
    TextView mDealMember;//成交总会员数
    @BindView(R.id.txt_order_goods_count)
    TextView mOrderGoodsCount;//成交商品数
    @BindView(R.id.lay_top)
    LinearLayout mTop;//这里部分
    @BindView(R.id.lay_time)
    LinearLayout mTime;//时刻
    /**
     * Request code used to launch the time picker; onActivityResult applies a result only when it
     * matches this code.
     */
    private static final int CODE = 0x1111;
    private String type = "1";//1=今天 2=7天 3=30天 4=自定义
    private String startTime = "";
    private String stopTime = "";
    int mPosition = 0;
    /**
     * Extra keys under which the picker's result intent carries the chosen start and stop times.
     */
    public static final String START_TIME = "START_TIME";
    public static final String STOP_TIME = "STOP_TIME";

    public static void show(Context context) {
        Intent intent = new Intent(context, OrderReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public OrderReportContract.Presenter initPresenter() {
        return new OrderReportPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("订单报表");
        title_bar_right_img.setVisibility(View.VISIBLE);
        title_bar_right_img.setImageResource(R.mipmap.report_order_time);
        title_bar_right_img.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                TimeScreenActivity.show(OrderReportActivity.this, CODE);
            }
        });
        mSegment.setOnSegmentViewClickListener(this);
        mSegment.setSegmentText("今日", 0);
        mSegment.setSegmentText("近7天", 1);
        mSegment.setSegmentText("近30天", 2);
    }

    @Override
    public void requestData() {
        getData();
    }

    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("type", type);
        // Only the custom type sends real bounds; the fixed ranges send empty strings, so both
        // keys are always present in the request.
        if ("4".equals(type)) {
            map.put("start_time", startTime);
            map.put("end_time", stopTime);
        } else {
            map.put("start_time", "");
            map.put("end_time", "");
        }
        getPresenter().getOrderReport(map);
    }

    @OnClick(R.id.img_close)
    void onCloseClick() {
        mTop.setVisibility(View.VISIBLE);
        mTime.setVisibility(View.GONE);
    }

    @Override
    public void onSegmentViewClick(View v, int index) {
        // Segment index n maps to type n+1; for example, index 1 becomes "2" (7 days). An index
        // outside 0 to 2 changes nothing and sends no request.
        switch (index) {
            case 0:
                type = "1";
                getData();
                mPosition = 0;
                break;
            case 1:
                type = "2";
                getData();
                mPosition = 1;
                break;
            case 2:
                type = "3";
                getData();
                mPosition = 2;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelling the picker keeps the previous range and
        // figures.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == CODE && null != getIntent()) {
                    startTime = data.getStringExtra(START_TIME);
                    stopTime = data.getStringExtra(STOP_TIME);
                    // Switching to type 4 makes getData send the returned start and stop times;
                    // the date bar shows them joined by " 至 ".
                    type = "4";
                    mDate.setText(startTime + " 至 " + stopTime);
                    mTop.setVisibility(View.GONE);
                    mTime.setVisibility(View.VISIBLE);
                    getData();
                }
                break;
        }
    }

    @Override
    public void getOrderReportSuccess(TimeScreenBean resultModel) {
        showSuccessView();
        mDealPrice.setText(resultModel.getTotal_money());
        mOrderCount.setText(resultModel.getTotal_order());
        mDealMember.setText(resultModel.getTotal_user());
        mOrderGoodsCount.setText(resultModel.getTotal_goods());
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @Override
    public void showErrorMsg(String str) {
        // The "请登录" message sends the user to the logged-out flow; any other message is only shown
        // as a toast, and the current figures stay on screen.
        if ("请登录".equals(str)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(str);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_report;
    }
}
