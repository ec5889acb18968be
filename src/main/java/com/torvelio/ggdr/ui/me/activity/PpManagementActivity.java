/*
 * Menu screen for handling the payment password, with no presenter and no data to load. One row
 * opens ModifyPasswordActivity with keyType set to typePay, the only value this screen passes. The
 * other row opens PpRetrievedActivity with no extras.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.os.Bundle;
import android.view.View;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

/**
 * @Description: 支付密码管理
 */
public class PpManagementActivity extends BaseActivity {
    @Override
    public BasePresenter initPresenter() {
        // There is no presenter, and requestData stays empty.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pp_management;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initView() {
        setTitleBar("支付密码管理");

        //修改支付密码
        findViewById(R.id.ll_modify_pp).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("keyType","typePay");
                gotoActivity(ModifyPasswordActivity.class,bundle);
            }
        });

        //忘记支付密码
        findViewById(R.id.ll_forget_pp).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                gotoActivity(PpRetrievedActivity.class);
            }
        });
    }
}
