/*
 * Shows why a shop application was rejected and lets the user resubmit it. initView reads a JSON
 * string from the launching intent's extras, put there by getBundle under INFO_DATA, and parses it
 * with Gson into the MeBean.ShopApplyInfoBean held in mBean. It then shows the bean's reason, or a
 * fixed fallback text. The resubmit button turns mBean back into JSON and hands it to
 * BusinessCooperationActivity, while the back arrow posts PayEvent(2) and closes.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.PayEvent;
import com.torvelio.ggdr.ui.me.bean.MeBean;
import com.torvelio.ggdr.util.EventBusUtil;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

public class AuditFailActivity extends BaseActivity {
    @BindView(R.id.tv_audit_content)
    TextView tv_audit_content;
    public static final String INFO_DATA = "INFO_DATA";
    private String jsonStr;
    private MeBean.ShopApplyInfoBean mBean;
    /**
     * Builds the extras this screen expects: the application as a JSON string stored under
     * INFO_DATA, the key that initView reads back.
     */
    public static Bundle getBundle(String infoData) {
        Bundle bundle = new Bundle();
        bundle.putString(INFO_DATA, infoData);
        return bundle;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // With no extras nothing is parsed, so mBean stays null and the text view keeps its layout
        // text.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
             jsonStr = extras.getString(INFO_DATA);
            Gson gson = new Gson();
            mBean = gson.fromJson(jsonStr,MeBean.ShopApplyInfoBean.class);
            // A null bean, a null reason or an empty reason all fall back to the fixed prompt.
            if (mBean != null && mBean.getReason() != null && !"".equals(mBean.getReason())){
                tv_audit_content.setText(mBean.getReason());
            }else {
                tv_audit_content.setText("请重新核实后在申请");
            }
        }
    }

    @Override
    public void requestData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audit_fail;
    }

    @OnClick({R.id.iv_audit_back, R.id.btn_as})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_audit_back:
                // Any PayEvent subscriber is notified before this screen closes.
                EventBusUtil.post(new PayEvent(2));
                finish();
                break;
            case R.id.btn_as:
                //审核不成功,跳转至商户资料申请页面
                Bundle bundle = new Bundle();
                if (mBean != null){
                    // When mBean is null the "OLD_DATA" key is simply absent from the bundle.
                    bundle.putString("OLD_DATA",new Gson().toJson(mBean));
                }
                bundle.putString("mType","type");
                gotoActivity(BusinessCooperationActivity.class, bundle);

                break;

        }
    }
}
