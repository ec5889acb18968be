/*
 * Shows one points-mall order and lets the user confirm receipt. show passes the order id as an
 * extra, and initView reads it before requestData sends it to the presenter with the key and type
 * "1". getIntegralOrderSuccess fills the text fields and uses the status string to pick the header
 * text and which of the confirm and logistics buttons are visible. Confirming goes through a
 * yes/no dialog and then affirmCollect. On success the order is fetched again and an
 * IntegralOrderEvent is posted through EventBusUtil.
 */
package com.torvelio.ggdr.ui.integralMall.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.IntegralOrderEvent;
import com.torvelio.ggdr.ui.businessManage.activity.SeeLogisticsActivity;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.integralMall.bean.IntegralOrderBean;
import com.torvelio.ggdr.ui.integralMall.contract.IntegralOrderContract;
import com.torvelio.ggdr.ui.integralMall.presenter.IntegralOrderPresenter;
import com.torvelio.ggdr.util.EventBusUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.torvelio.ggdr.widget.CommonDialog;
import com.yang.base.base.BaseActivity;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.date.DateUtil;

import java.util.HashMap;
import java.util.Map;

public class IntegralOrderDetailsActivity extends BaseActivity<IntegralOrderContract.Presenter> implements IntegralOrderContract.View {

    /**
     * Extra key shared by show, which writes the order id, and initView, which reads it back.
     */
    private static final String ORDER_ID = "ORDER_ID";
    @BindView(R.id.txt_date)
    TextView mDate;
    @BindView(R.id.txt_order_number)
    TextView mOrderNumber;
    @BindView(R.id.txt_goods_name)
    TextView mGoodsName;
    @BindView(R.id.txt_integral)
    TextView mIntegral;
    @BindView(R.id.txt_count)
    TextView mCount;
    @BindView(R.id.roundImage)
    ImageView mRoundImage;
    @BindView(R.id.txt_order_type)
    TextView mOrderType;
    @BindView(R.id.txt_order_content)
    TextView mOrderContent;
    @BindView(R.id.txt_name)
    TextView mName;
    @BindView(R.id.txt_phone)
    TextView mPhone;
    @BindView(R.id.txt_address)
    TextView mAddress;
    @BindView(R.id.txt_agree)
    TextView mAgree;//确认收货
    @BindView(R.id.txt_logistics)
    TextView mLogistics;//查看物流
    @BindView(R.id.txt_total_content)
    TextView mTotalContent;//商品件数及积分合计

    /**
     * Read once in initView; every request and the logistics screen use it, so it must be set
     * before requestData runs.
     */
    private String orderId;

    public static void show(Context context, String orderId) {
        Intent intent = new Intent(context, IntegralOrderDetailsActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    public IntegralOrderContract.Presenter initPresenter() {
        return new IntegralOrderPresenter(this);
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra(ORDER_ID);
        setTitleBar("订单详情");
        findViewById(R.id.txt_logistics).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // Opens the logistics screen for this order with the type argument "2".
                SeeLogisticsActivity.show(IntegralOrderDetailsActivity.this, orderId,"2");
            }
        });
        mAgree.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                new CommonDialog(mContext, "你确定收货吗？", new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Both buttons dismiss the dialog; only confirm sends the receipt request,
                        // with the key and order id.
                        if (confirm) {
                            dialog.dismiss();
                            Map<String, Object> sn_params = new HashMap<>();
                            sn_params.put("key", SPConfig.isKey());
                            sn_params.put("order_id", orderId);
                            getPresenter().affirmCollect(sn_params);
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setPositiveButton("确定").setNegativeButton("取消").show();
            }
        });

    }

    @Override
    public void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", SPConfig.isKey());
        params.put("order_id", orderId);
        params.put("type", "1");
        getPresenter().getIntegralOrder(params);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_order_details;
    }

    @Override
    public void getIntegralOrderSuccess(IntegralOrderBean result) {
        showSuccessView();
        // A null result still switches to the success view but leaves every field as it was.
        if (result != null) {
            mDate.setText("创建时间：" + DateUtil.timeStampStrtimeType(result.getAdd_time(), true));
            mOrderNumber.setText("订单编号：" + result.getDingdan());
            mGoodsName.setText(result.getTitle());
            mIntegral.setText(result.getIntegral() + "积分");
            mCount.setText("X " + result.getNumber());
            GlideUtil.loadImg(this, result.getMain_pic(), mRoundImage);
            mName.setText(result.getContacts());
            mPhone.setText(result.getMobile());
            mAddress.setText("收货地址：" + result.getAddress());
            mTotalContent.setText("共" + result.getNumber() + "件商品 合计:" + result.getIntegral() + "积分 ");
            // Status "0" hides both action buttons, "1" shows both along with a countdown, and any
            // other value, including null, falls to the finished branch.
            if ("0".equals(result.getStatus())) {//待发货
                mOrderType.setText("待发货");
                mAgree.setVisibility(View.GONE);
                mLogistics.setVisibility(View.GONE);
                mOrderContent.setText("等待商家发货");
            } else if ("1".equals(result.getStatus())) {//已发货
                // count_down is in seconds and is split with integer division, which drops any
                // leftover seconds; for example, 90061 gives 1 day, 1 hour (3661 / 3600) and 1
                // minute (61 / 60).
                int day = result.getCount_down() / (24 * 3600);
                int hour = result.getCount_down() % (24 * 3600) / 3600;
                int minute = result.getCount_down() % 3600 / 60;
                mOrderType.setText("商家已发货");
                mOrderContent.setText("还剩"+day+"天"+hour+"时"+minute+"分");
                mAgree.setVisibility(View.VISIBLE);
                mLogistics.setVisibility(View.VISIBLE);
            } else {
                mAgree.setVisibility(View.GONE);
                mOrderType.setText("交易成功");
                mOrderContent.setText("感谢你对广告达人的支持！");
                mAgree.setVisibility(View.GONE);
                mLogistics.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void affirmCollectSuccess(ResultBean result) {
        showToast("确认收货成功");
        // Refetching redraws the status section from the server's current state of this order.
        requestData();
        EventBusUtil.post(new IntegralOrderEvent());
    }

    @Override
    public void showErrorMsg(String msg) {
        // The login-required message logs the user out; other errors only show a toast and leave
        // the view as it is.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
