/*
 * Shows a menu screen whose three entries open other goods screens: the list, the specs and the
 * models. It has no presenter and loads no data, so initPresenter returns null and requestData
 * does nothing. All work happens in the click handlers set in initView.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

public class GoodsManageActivity extends BaseActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, GoodsManageActivity.class));
    }

    @Override
    public void initView() {
        setTitleBar("商品管理");

        // Each entry uses SafeClickListener and passes this activity as the Context to the
        // target's show method.
        findViewById(R.id.lay_goods_list).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                GoodsListActivity.show(GoodsManageActivity.this);
            }
        });
        findViewById(R.id.lay_goods_spec).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                GoodsSpecActivity.show(GoodsManageActivity.this);
            }
        });
        findViewById(R.id.lay_goods_model).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                GoodsModelActivity.show(GoodsManageActivity.this);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_manage;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void requestData() {

    }
}
