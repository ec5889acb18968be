/*
 * Confirms a withdrawal request. It shows the amount and bank name that show() passes in, and the
 * complete button closes the page.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

/**
 * 提现成功页面
 */
public class SucApplicationWithdrawalsActivity extends BaseActivity {

    @BindView(R.id.tv_suc_aw_money)
    TextView tvSucAwMoney;
    @BindView(R.id.tv_suc_aw_bank_name)
    TextView tvSucAwBankName;
    private String money;
    private String name;
    /**
     * Intent extra keys shared by show() and initView; both sides must use the same keys.
     */
    private static final String MONEY = "MONEY";
    private static final String NAME  = "NAME";

    @Override
    public void requestData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suc_application_withdrawals;
    }

    /**
     * Packs both strings under MONEY and NAME and starts the page. The caller supplies the display
     * text, which is shown as given.
     */
    public static void show(Context context, String money, String name) {
        Intent intent = new Intent(context, SucApplicationWithdrawalsActivity.class);
        intent.putExtra(MONEY, money);
        intent.putExtra(NAME, name);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitleBar("提现");
        // A missing extra comes back null, and setText(null) then shows an empty label.
        money = getIntent().getStringExtra(MONEY);
        name = getIntent().getStringExtra(NAME);
        tvSucAwMoney.setText(money);
        tvSucAwBankName.setText(name);
        // Finishing returns to whatever screen started this page.
        findViewById(R.id.tv_suc_aw_complete).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                finish();
            }
        });
    }
}
