/*
 * Shows the confirmation screen after an exchange order succeeds. It offers two exits, both built
 * on ActivityLifecycleManage closing activities by class. One exit returns home: it closes the
 * mall list and the item details, then opens MainActivity. The other exit closes only the details
 * and opens the exchange records. Both exits finish this screen, so back navigation cannot return
 * to it.
 */
package com.torvelio.ggdr.ui.integralMall.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.swipeBack.ActivityLifecycleManage;

/**
 * 兑换成功
 */
public class ExchangeSuccessActivity extends BaseActivity {


    public static void show(Context context) {
        Intent intent = new Intent(context, ExchangeSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitleBar("兑换成功");
        findViewById(R.id.txt_main).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // Both mall screens are closed before MainActivity opens, so that back from home
                // does not lead into the finished purchase flow.
                ActivityLifecycleManage.getInstance().finishActivity(IntegralMallActivity.class);
                ActivityLifecycleManage.getInstance().finishActivity(IntegralDetailsActivity.class);
                gotoActivity(MainActivity.class);
                finish();
            }
        });

        findViewById(R.id.txt_select).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // Only the details screen is closed here, so the mall list stays in the back stack
                // under the records screen.
                ActivityLifecycleManage.getInstance().finishActivity(IntegralDetailsActivity.class);
                gotoActivity(ExchangeRecordActivity.class);
                finish();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_success;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void requestData() {

    }
}
