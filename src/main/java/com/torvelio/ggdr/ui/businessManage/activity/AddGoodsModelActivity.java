/*
 * Builds the add-product-model screen, a form with a single name field. The title-bar submit
 * button rejects an empty name and otherwise sends the login key and the name to the presenter's
 * addGoodsModel. On success it posts AddGoodsModelEvent, shows a toast and closes. A "请登录" error
 * message leads to the logout flow instead of a toast.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.AddGoodsModelEvent;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.AddGoodsModelContract;
import com.torvelio.ggdr.ui.businessManage.presenter.AddGoodsModelPresenter;
import com.torvelio.ggdr.util.EventBusUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class AddGoodsModelActivity extends BaseActivity<AddGoodsModelContract.Presenter> implements AddGoodsModelContract.View {

    /**
     * Takes no extras; this screen only creates models and never edits them.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, AddGoodsModelActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.edit_goods_name)
    EditText mGoodsName;

    @Override
    public void initView() {
        setTitleBar("添加商品模型");
        // Pan mode keeps the focused name field visible when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        title_bar_right_tv.setVisibility(View.VISIBLE);
        title_bar_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
        title_bar_right_tv.setText("提交");
        title_bar_right_tv.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                //未填写
                if (TextUtils.isEmpty(mGoodsName.getText().toString())) {
                    showToast("请输入商品模型名称");
                    return;
                }

                // The request holds just the stored login key and the name text as entered.
                Map<String, Object> map = new HashMap<>();
                map.put("key", SPConfig.isKey());
                map.put("name", mGoodsName.getText().toString());
                getPresenter().addGoodsModel(map);
            }
        });
    }

    @Override
    public AddGoodsModelContract.Presenter initPresenter() {
        return new AddGoodsModelPresenter(this);
    }

    @Override
    public void requestData() {

    }

    /**
     * Has an empty body, so nothing is shown when the presenter reports an error view.
     */
    @Override
    public void showErrorView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_goods_model;
    }

    @Override
    public void addGoodsModelSuccess(ResultBean resultBean) {
        // The event is posted before the screen closes so subscribers hear of the new model.
        EventBusUtil.post(new AddGoodsModelEvent());
        showToast("添加成功");
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        // Only an exact match with "请登录" logs the user out; any other message becomes a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }

}
