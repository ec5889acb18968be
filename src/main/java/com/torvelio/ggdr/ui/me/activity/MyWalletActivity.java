/*
 * Shows the wallet balance and links to the detail, withdrawal and bank card screens. requestData
 * asks the presenter for the wallet using the stored key, and shop_walletSuccess puts the returned
 * balance into the text view. The class carries BindEventBus and has a main-thread Subscribe
 * method, so a PutForwardEvent repeats that request and reloads the balance. The withdrawal screen
 * receives the balance text exactly as it is displayed.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.PutForwardEvent;
import com.torvelio.ggdr.ui.me.bean.MyWalletBean;
import com.torvelio.ggdr.ui.me.contract.MyWalletContract;
import com.torvelio.ggdr.ui.me.presenter.MyWalletPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 我的钱包
 */
@BindEventBus
public class MyWalletActivity extends BaseActivity<MyWalletPresenter> implements MyWalletContract.View {
    /**
     * Balance text, which is read back as the amount handed to the withdrawal screen, so it holds
     * whatever the last successful response set.
     */
    @BindView(R.id.tv_my_wallet_balance)
    TextView tvMyWalletBalance;

    @Override
    public MyWalletPresenter initPresenter() {
        return new MyWalletPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        setTitleBar("我的钱包");
        // Turns the title bar's right text into a visible white link to PurseDetailActivity.
        title_bar_right_tv.setVisibility(View.VISIBLE);
        title_bar_right_tv.setText("明细");
        title_bar_right_tv.setTextSize(14);
        title_bar_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        title_bar_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(PurseDetailActivity.class);
            }
        });

        findViewById(R.id.ll_pf_my_wallet).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                Bundle bundle = new Bundle();
                // Passes the on-screen balance under MONEY, so before the first response arrives
                // it carries the layout's initial text.
                bundle.putString("MONEY", tvMyWalletBalance.getText().toString());
                gotoActivity(PutForwardActivity.class, bundle);
            }
        });

        findViewById(R.id.ll_bcm_my_wallet).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                gotoActivity(BankCardActivity.class);
            }
        });

    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        // Only the stored key is sent, and the reply arrives in shop_walletSuccess or
        // showErrorMsg.
        getPresenter().shop_wallet(map);


    }

    @Override
    public void shop_walletSuccess(MyWalletBean bean) {
        showSuccessView();
        tvMyWalletBalance.setText(bean.getBalance());
    }

    @Override
    public void showErrorMsg(String msg) {
        // The login-prompt text leads to LoginDownlineUtil.downline, and anything else is toasted;
        // the balance shown is left unchanged.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }

    /**
     * Runs on the main thread, so requestData and the later text update stay on the UI thread; the
     * event's contents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPutForwardEvent(PutForwardEvent event) {
        requestData();
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
