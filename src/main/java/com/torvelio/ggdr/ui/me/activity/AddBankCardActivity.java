/*
 * Lets the user add a bank card. requestData fetches the bank list, and tapping the bank field
 * opens a picker over that list. The submit button sends the trimmed name, the card number and the
 * chosen bank's id to addBankCard. On success the screen posts AddBankEvent, sets RESULT_OK and
 * closes. Errors equal to the login prompt go to LoginDownlineUtil, and other errors appear as a
 * toast.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.AddBankEvent;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.BankCardListBean;
import com.torvelio.ggdr.ui.me.contract.BankCardListContract;
import com.torvelio.ggdr.ui.me.presenter.BankCardListPresenter;
import com.torvelio.ggdr.util.EventBusUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加银行卡：持卡人、卡号、开户银行（银行列表来自服务器）
 */
public class AddBankCardActivity extends BaseActivity<BankCardListPresenter> implements BankCardListContract.View {

    private EditText etName;
    private EditText etAccount;
    private TextView tvBank;
    /**
     * Holds the banks offered in the picker. It stays empty until getBankCardListSuccess replaces
     * it with a non-null server list.
     */
    private List<BankCardListBean.ListBean> mBanks = new ArrayList<>();
    /**
     * Index into mBanks of the chosen bank; -1 means none is picked, which blocks submission.
     */
    private int mBankSelect = -1;

    @Override
    public BankCardListPresenter initPresenter() {
        return new BankCardListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public void initView() {
        setTitleBar("添加银行卡");
        etName = findViewById(R.id.et_add_bank_card_name);
        etAccount = findViewById(R.id.et_add_bank_card_account);
        tvBank = findViewById(R.id.tv_add_bank_card_bank);
        tvBank.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // If the list has not arrived, a tap fetches it again instead of opening an empty
                // picker, and the user must tap once more after it loads.
                if (mBanks.isEmpty()) {
                    requestData();
                } else {
                    showBankPicker();
                }
            }
        });
        findViewById(R.id.btn_add_bank_card).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                String name = etName.getText().toString().trim();
                String account = etAccount.getText().toString().trim();
                // Inputs are trimmed first, so a field holding only spaces counts as empty.
                if (name.isEmpty()) {
                    showToast("请输入持卡人姓名");
                    return;
                }
                if (account.isEmpty()) {
                    showToast("请输入银行卡号");
                    return;
                }
                // The bank check runs last, and with mBankSelect at -1 the mBanks.get below would
                // throw.
                if (mBankSelect < 0) {
                    showToast("请选择开户银行");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("key", SPConfig.isKey());
                map.put("name", name);
                map.put("account", account);
                map.put("bank_id", mBanks.get(mBankSelect).getId());
                getPresenter().addBankCard(map);
            }
        });
    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        getPresenter().getBankCardList(map);
    }

    private void showBankPicker() {
        // Picker rows are the bank names in mBanks order, so the selected option index maps
        // straight back into mBanks.
        List<String> names = new ArrayList<>();
        for (BankCardListBean.ListBean bank : mBanks) {
            names.add(bank.getName());
        }
        OptionsPickerView picker = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mBankSelect = options1;
                tvBank.setText(mBanks.get(options1).getName());
            }
        })
                .setTitleText("请选择开户银行")
                .setSubmitColor(Color.parseColor("#0089E1"))
                .setTextColorCenter(Color.parseColor("#0089E1"))
                .setSelectOptions(Math.max(mBankSelect, 0))
                .build();
        picker.setPicker(names);
        picker.show();
    }

    @Override
    public void getBankCardListSuccess(BankCardListBean bean) {
        // A null list keeps the current banks, so an earlier list stays usable.
        if (bean.getList() != null) {
            mBanks = bean.getList();
        }
    }

    @Override
    public void addBankCardSuccess(ResultBean bean) {
        showToast("添加成功");
        // Notifies AddBankEvent subscribers, then returns RESULT_OK to the caller and closes.
        EventBusUtil.post(new AddBankEvent());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        // Unlike AboutUsActivity, other errors here only show a toast and do not call
        // showErrorView.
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
