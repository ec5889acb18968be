/*
 * Menu screen for reports with two tappable rows. lay_order opens OrderReportActivity and
 * lay_product opens ProductReportActivity. The screen has no presenter and loads no data of its
 * own.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

/**
 * 	报表管理
 */
public class ReportManageActivity extends BaseActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, ReportManageActivity.class));
    }

    @Override
    public void initView() {
        setTitleBar("报表管理");

        // Neither row passes extras, so each report screen opens with its own defaults.
        findViewById(R.id.lay_order).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                OrderReportActivity.show(ReportManageActivity.this);
            }
        });

        findViewById(R.id.lay_product).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                ProductReportActivity.show(ReportManageActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_manage;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void requestData() {

    }
}
