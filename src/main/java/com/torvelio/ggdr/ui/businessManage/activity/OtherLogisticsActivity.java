/*
 * Screen with one text field for a logistics company and a submit button. It has no presenter and
 * requests no data. Its only logic is that submit shows a prompt and stops when the field is
 * empty.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

/**
 * 	其它物流信息
 */
public class OtherLogisticsActivity extends BaseActivity {
    @BindView(R.id.edit_number)
    EditText mNumber;

    /**
     * Starts the screen with no extras, so it carries no order context.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, OtherLogisticsActivity.class));
    }


    @Override
    public void initView() {
        setTitleBar("其他物流");
        findViewById(R.id.btn_submit).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // TextUtils.isEmpty treats whitespace-only text as non-empty, so such input passes
                // this check.
                if (TextUtils.isEmpty(mNumber.getText().toString())) {
                    showToast("请输入物流公司");
                    return;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ohter_logistics;
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns null, as this screen makes no network calls of its own.
        return null;
    }

    @Override
    public void requestData() {

    }
}
