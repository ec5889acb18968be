/*
 * Shows a static screen while a merchant application is under review. It has no presenter and no
 * data request, and its back button posts PayEvent with 2 before closing.
 */
package com.torvelio.ggdr.ui.me.activity;

import butterknife.OnClick;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.PayEvent;
import com.torvelio.ggdr.util.EventBusUtil;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

/**
 * 商家入驻审核中
 */
public class AuditActivity extends BaseActivity {

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audit;
    }

    @Override
    public void initView() {

    }

    @Override
    public void requestData() {

    }

    @OnClick(R.id.iv_audit_back)
    void onViewClicked() {
        // The event is posted before finish, so it goes out as the screen closes.
        EventBusUtil.post(new PayEvent(2));
        finish();
    }
}
