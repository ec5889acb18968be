/*
 * Loads the shop's freight setting, lets the user switch between two freight types with a pair of
 * checkboxes, and saves it. requestData asks the presenter for the current values, and
 * getFreightInfoSuccess fills the boxes and the two price fields. onSubmitClick checks the input
 * and calls doFreight. A successful save shows a toast and closes the screen.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.businessManage.bean.FreightInfoBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.FreightManageContract;
import com.torvelio.ggdr.ui.businessManage.presenter.FreightManagePresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class FreightManageActivity extends BaseActivity<FreightManageContract.Presenter> implements FreightManageContract.View {
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.checkbox2)
    CheckBox mCheckBox2;
    @BindView(R.id.edit_order_price)
    EditText mOrderPrice;
    @BindView(R.id.edit_price)
    EditText mPrice;

    public static void show(Context context) {
        context.startActivity(new Intent(context, FreightManageActivity.class));
    }

    @Override
    public FreightManageContract.Presenter initPresenter() {
        return new FreightManagePresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("运费管理");

        // The two listeners keep the boxes opposite: checking or unchecking one sets the other to
        // the reverse. The echo call sets a state that is already present, and CompoundButton
        // notifies only on change, so the listeners do not loop.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mCheckBox2.setChecked(!b);
            }
        });

        mCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mCheckBox.setChecked(!b);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_freight_manage;
    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        getPresenter().getFreightInfo(map);
    }

    @OnClick(R.id.submit)
    void onSubmitClick() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        // Type "1" sends empty freight and limit_freight, and neither price field is checked.
        map.put("freight_type", mCheckBox.isChecked() ? "1" : "2");
        if (mCheckBox.isChecked()) {
            map.put("freight","");
            map.put("limit_freight","");

        } else {
            // Checks run in order: threshold empty, charge empty, threshold not above 0, charge
            // not above 0. The first failure shows a toast and stops; for example, a threshold of
            // "0" with a charge of "5" stops at the third check.
            if (StringUtil.isEmpty(mOrderPrice.getText().toString())) {
                showToast("请输入价格");
                return;
            }

            if (StringUtil.isEmpty(mPrice.getText().toString())) {
                showToast("请输入收取价格");
                return;
            }

            if (StringUtil.getDouble(mOrderPrice.getText().toString()) <=0) {
                showToast("价格必须大于0");
                return;
            }

            if (StringUtil.getDouble(mPrice.getText().toString()) <=0) {
                showToast("收取价格必须大于0");
                return;
            }
            // The charge field goes to freight and the threshold field goes to limit_freight.
            map.put("freight", mPrice.getText().toString());
            map.put("limit_freight",mOrderPrice.getText().toString());
        }
        getPresenter().doFreight(map);
    }

    @Override
    public void getFreightInfoSuccess(FreightInfoBean bean) {
        showSuccessView();
        if (bean != null) {
            // The checkbox listeners also run here, so the boxes stay opposite while the saved
            // type is applied. setSelection moves each cursor to the end of the text that was
            // loaded.
            mCheckBox2.setChecked("2".equals(bean.getFreight_type()));
            mCheckBox.setChecked("1".equals(bean.getFreight_type()));
            mOrderPrice.setText(bean.getLimit_freight());
            mOrderPrice.setSelection(bean.getLimit_freight().length());
            mPrice.setText(bean.getFreight());
            mPrice.setSelection(bean.getFreight().length());
        }
    }

    @Override
    public void doFreightSuccess(ResultBean bean) {
        showToast("设置成功");
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
