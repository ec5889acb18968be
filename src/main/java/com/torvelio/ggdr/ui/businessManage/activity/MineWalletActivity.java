/*
 * Shows the wallet screen from a fixed layout with only a title set; it has no presenter and
 * requests no data.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.content.Context;
import android.content.Intent;

import com.torvelio.ggdr.R;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

public class MineWalletActivity extends BaseActivity {


    public static void show(Context context) {
        Intent intent = new Intent(context, MineWalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitleBar("我的钱包");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_wallet;
    }

    /**
     * Returning null means this screen makes no presenter-driven requests.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void requestData() {

    }
}
