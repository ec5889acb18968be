/*
 * Collects a logistics company and a waybill number for one order and submits them as one of three
 * delivery requests, chosen by the type string passed to show. show puts the order id, type and
 * order number into the Intent, and initView reads them back. The company comes from
 * ChooseLogisticsCompanyActivity, started for a result with CODE. onActivityResult stores the
 * returned ID as company_id and shows the returned NAME. Each success callback shows a toast,
 * posts an OrderOperationEvent on the default EventBus and closes the screen.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.OrderOperationEvent;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.FillInWaybillContract;
import com.torvelio.ggdr.ui.businessManage.presenter.FillWaybillPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FillInWaybillActivity extends BaseActivity<FillInWaybillContract.Presenter> implements FillInWaybillContract.View {

    @BindView(R.id.txt_order_number)
    TextView mOrderNumber;
    @BindView(R.id.txt_company)
    TextView mCompany;
    @BindView(R.id.edit_number)
    EditText mNumber;

    private static final String ORDER_ID = "ORDER_ID";
    private static final String TYPE = "TYPE";
    private static final String ORDER_SN = "ORDER_SN";
    /**
     * Request code used both when opening the company chooser and when matching its result. ID and
     * NAME are the keys read from the returned Intent.
     */
    public static final int CODE = 10002;
    public static final String ID = "ID";
    public static final String NAME = "NAME";

    /**
     * These defaults are replaced in initView by getStringExtra, which gives null if the launching
     * Intent lacks the extra.
     */
    private String orderId = "";
    private String type = "";
    private String order_sn;
    /**
     * Stays null until a company is picked, and submit refuses to continue until then.
     */
    private String company_id;
    private String delivery_odd;

    public static void show(Context context, String orderId, String type, String sn) {
        Intent intent = new Intent(context, FillInWaybillActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(TYPE, type);
        intent.putExtra(ORDER_SN, sn);
        context.startActivity(intent);
    }

    @Override
    public FillInWaybillContract.Presenter initPresenter() {
        return new FillWaybillPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("填写运单号");

        orderId = getIntent().getStringExtra(ORDER_ID);
        type = getIntent().getStringExtra(TYPE);
        order_sn = getIntent().getStringExtra(ORDER_SN);

        mOrderNumber.setText(order_sn);

        //提交
        findViewById(R.id.btn_submit).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // The company is checked before the number, so only the first missing field is
                // reported. The number is not trimmed before the emptiness check.
                if (TextUtils.isEmpty(company_id)) {
                    showToast("请选择物流公司");
                } else if (StringUtil.isEmpty(mNumber.getText().toString())) {
                    showToast("请输入物流单号");
                } else {
                    // Type "1" calls orderDelivery and "2" calls exchangeDelivery, both with id,
                    // company_id and delivery_odd. Type "3" calls refundLogistics with refund_id
                    // and the buyer_delivery_* keys, including the company name taken from the
                    // label. Any other type sends nothing and shows no message.
                    if ("1".equals(type)) {
                        Map<String, Object> tMap1 = new HashMap<>();
                        tMap1.put("key", SPConfig.isKey());
                        tMap1.put("id", orderId);
                        tMap1.put("company_id", company_id);
                        tMap1.put("delivery_odd", mNumber.getText().toString());
                        getPresenter().orderDelivery(tMap1);
                    } else if ("2".equals(type)) {
                        Map<String, Object> tMap1 = new HashMap<>();
                        tMap1.put("key", SPConfig.isKey());
                        tMap1.put("company_id", company_id);
                        tMap1.put("id", orderId);
                        tMap1.put("delivery_odd", mNumber.getText().toString());
                        getPresenter().exchangeDelivery(tMap1);
                    } else if ("3".equals(type)) {

                        Map<String, Object> tMap1 = new HashMap<>();
                        tMap1.put("key", SPConfig.isKey());
                        tMap1.put("refund_id", orderId);
                        tMap1.put("buyer_delivery_company_id", company_id);
                        tMap1.put("buyer_delivery_company_name", mCompany.getText().toString());
                        tMap1.put("buyer_delivery_company_sn", mNumber.getText().toString());
                        getPresenter().refundLogistics(tMap1);
                    }
                }
            }
        });

        //选择物流公司
        findViewById(R.id.lay_company).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                ChooseLogisticsCompanyActivity.show(FillInWaybillActivity.this, CODE);
            }
        });
    }

    /**
     * Nothing is fetched on load; the screen works only from the Intent extras and the chooser
     * result.
     */
    @Override
    public void requestData() {

    }

    @Override
    public void showErrorMsg(String msg) {
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_in_waybill;
    }

    @Override
    public void showErrorView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to CODE with a non-null Intent is used. Choosing again overwrites
        // both the id and the label.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE:
                    if (null != data) {
                        String id = data.getStringExtra(ID);
                        String company = data.getStringExtra(NAME);
                        company_id = id;
                        mCompany.setText(company);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void exchangeDeliverySuccess(ResultBean bean) {
        showToast("发货成功");
        EventBus.getDefault().post(new OrderOperationEvent());
        finish();
    }

    @Override
    public void orderDeliverySuccess(ResultBean bean) {
        showToast("发货成功");
        EventBus.getDefault().post(new OrderOperationEvent());
        finish();
    }


    @Override
    public void refundLogisticsSuccess(ResultBean bean) {
        showToast("发货成功");
        EventBus.getDefault().post(new OrderOperationEvent());
        finish();
    }
}
