/*
 * Confirms a successful audit and shows one of two exit buttons, chosen by the "type" extra.
 * initView shows btn_as1 and hides btn_as when type is "0", and does the reverse otherwise. btn_as
 * opens BondActivity and closes this screen, btn_as1 only closes it, and the back arrow posts
 * PayEvent(2) and closes.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.PayEvent;
import com.torvelio.ggdr.ui.bond.activity.BondActivity;
import com.torvelio.ggdr.util.EventBusUtil;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

public class AuditSuccessActivity extends BaseActivity {

    public static final String TYPE = "type";
    private String type;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @BindView(R.id.btn_as)
    TextView btn_as;

    @BindView(R.id.btn_as1)
    TextView btn_as1;


    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        // Without extras neither visibility call runs, so both buttons keep the visibility set in
        // the layout.
        if (extras != null) {
            type = extras.getString(TYPE);
            // Calling equals on the literal lets a missing type, which is null, fall to the else
            // branch, so btn_as is shown.
            if ("0".equals(type)){
                btn_as.setVisibility(View.GONE);
                btn_as1.setVisibility(View.VISIBLE);
            }else {
                btn_as.setVisibility(View.VISIBLE);
                btn_as1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void requestData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audit_success;
    }

    @OnClick({R.id.iv_audit_back, R.id.btn_as, R.id.btn_as1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_audit_back:
                EventBusUtil.post(new PayEvent(2));
                finish();
                break;
            case R.id.btn_as:
                gotoActivity(BondActivity.class);
                // Finishing after starting BondActivity removes this screen from the back stack.
                finish();
                break;
            case R.id.btn_as1:
                finish();
                break;
        }
    }
}
