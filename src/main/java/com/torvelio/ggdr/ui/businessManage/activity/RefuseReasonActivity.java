/*
 * Lets the user give a reason for refusing an order. The order id arrives as an intent extra.
 * Submit checks that the reason field is not empty, then sends key, id and content to the
 * presenter. On success the screen shows a toast, posts an OrderOperationEvent, and closes
 * OrderDetailsActivity through ActivityLifecycleManage before finishing itself.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.OrderOperationEvent;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.RefuseReasonContract;
import com.torvelio.ggdr.ui.businessManage.presenter.ResufeReasonPresenter;
import com.torvelio.ggdr.util.EventBusUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.base.BaseActivity;
import com.yang.base.swipeBack.ActivityLifecycleManage;

import java.util.HashMap;
import java.util.Map;

public class RefuseReasonActivity extends BaseActivity<RefuseReasonContract.Presenter> implements RefuseReasonContract.View {
    @BindView(R.id.edit_refuse_reason)
    EditText mRefuseReason;

    /**
     * The id travels as an extra under ORDER_ID and is read back in initView.
     */
    public static void show(Context context, String id) {
        Intent intent = new Intent(context, RefuseReasonActivity.class);
        intent.putExtra(ORDER_ID, id);
        context.startActivity(intent);
    }

    private static final String ORDER_ID = "ORDER_ID";
    private String orderId = "";

    @Override
    public RefuseReasonContract.Presenter initPresenter() {
        return new ResufeReasonPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("拒绝原因");
        // Replaces the empty default; if the extra is missing, getStringExtra returns null and
        // that null is sent as id.
        orderId = getIntent().getStringExtra(ORDER_ID);

        findViewById(R.id.btn_submit).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // An empty reason blocks the request, but whitespace-only text still passes.
                if (TextUtils.isEmpty(mRefuseReason.getText().toString())) {
                    showToast("请输入拒绝原因");
                    return;
                }

                Map<String, Object> map = new HashMap<>();
                map.put("key", SPConfig.isKey());
                map.put("id", orderId);
                map.put("content", mRefuseReason.getText().toString());

                // The presenter answers through refuseReasonSuccess or showErrorMsg.
                getPresenter().refuseReason(map);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refuse_reason;
    }

    @Override
    public void requestData() {

    }

    /**
     * No error view is shown; failures reach the user only through showErrorMsg.
     */
    @Override
    public void showErrorView() {

    }

    @Override
    public void showErrorMsg(String msg) {
        // The exact message 请登录 (please log in) logs the user out through LoginDownlineUtil; any
        // other message is shown as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void refuseReasonSuccess(ResultBean bean) {
        showToast("拒绝成功");
        EventBusUtil.post(new OrderOperationEvent());
        // Closes the order details screen as well, so the user does not return to the refused
        // order.
        ActivityLifecycleManage.getInstance().finishActivity(OrderDetailsActivity.class);
        finish();
    }
}
