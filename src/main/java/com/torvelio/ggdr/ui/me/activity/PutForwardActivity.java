/*
 * Drives a withdrawal screen. On start it reads the balance passed in the launching intent and
 * asks the presenter for one bank card and for the withdrawal rules. The returned card is shown as
 * the default. The user may swap it through a chooser screen, whose result overwrites the bank
 * fields, or add one, which posts an event that reloads the card. Submitting checks the card, the
 * amount and the rules minimum, then either prompts to set a payment password or opens a keypad
 * sheet. A completed password sends the request; success posts an event, opens a confirmation
 * screen and closes this one.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.AddBankEvent;
import com.torvelio.ggdr.event.PutForwardEvent;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.bean.RulesBean;
import com.torvelio.ggdr.ui.me.bean.BankCardBean;
import com.torvelio.ggdr.ui.me.contract.CashWithdrawalContract;
import com.torvelio.ggdr.ui.me.presenter.CashWithdrawalPresenter;
import com.torvelio.ggdr.util.CashierInputFilter;
import com.torvelio.ggdr.util.EventBusUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.widget.Keyboard;
import com.torvelio.ggdr.widget.PayEditText;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseActivity;
import com.yang.base.utils.number.NumberUtil;
import com.yang.base.widgets.dialog.BaseDialog;
import com.yang.base.widgets.dialog.PromptDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：提现界面
 */
@BindEventBus
public class PutForwardActivity extends BaseActivity<CashWithdrawalContract.Presenter> implements CashWithdrawalContract.View {

    @BindView(R.id.tv_pf_bank_null)
    TextView tvPfBankNull;
    @BindView(R.id.tv_pf_bank_name)
    TextView tvPfBankName;
    @BindView(R.id.tv_pf_bank_number)
    TextView tvPfBankNumber;
    @BindView(R.id.ll_pf_bank_not_null)
    LinearLayout llPfBankNotNull;
    @BindView(R.id.et_pf_money)
    EditText etPfMoney;
    @BindView(R.id.tv_pf_balance)
    TextView tvPfBalance;
    @BindView(R.id.withdrawal_rules)
    TextView withdrawal_rules;
    /**
     * Intent extra key under which the caller passes the balance as a string; it becomes money and
     * feeds both the balance label and the fill-all button.
     */
    public static final String MONEY = "MONEY";
    private static final int REQUEST_CODE_ADD = 0x01;
    private static final int REQUEST_CODE_SELECT_BANK_CARD = 0x01;
    /**
     * Keypad layout read left to right: positions 0 to 8 are digits 1 to 9, position 9 is a blank
     * key, position 10 is 0 and position 11 is backspace; onKeyClick relies on these positions.
     */
    private static final String KEY[] = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<<"};
    /**
     * Position of the selected card in the chooser list, -1 until a card is known; it is sent to
     * the chooser and replaced by the position it returns.
     */
    private int index = -1;
    private String bankName;
    private String bankId;
    private String bankNumber;
    private String money = "0";
    private PayEditText payEditText;
    private BaseDialog mPasswordDialog;//提现密码弹框
    private PromptDialog mSetPasswordDialog;//提示弹窗
    /**
     * Minimum withdrawal amount from the rules response; it stays 0 until getWithdrawalruleSuccess
     * runs, so before then the minimum check rejects only values below zero.
     */
    private int all_money;
    /**
     * Query for the card list, kept as a field so onAddBankEvent can repeat exactly the same
     * request.
     */
    private Map<String, Object> data;

    @Override
    public CashWithdrawalContract.Presenter initPresenter() {
        return new CashWithdrawalPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_put_forward;
    }

    @Override
    public void initView() {
        setTitleBar("提现");
        // The balance string from the caller replaces the default "0".
        money = getIntent().getStringExtra(MONEY);
        InputFilter[] textInput = {new CashierInputFilter()};
        etPfMoney.setFilters(textInput);
        initDialog();
        data = new HashMap<>();
        // Page 1 with count 1 asks for a single card, which getBankCardSuccess then treats as the
        // default selection.
        data.put("key", SPConfig.isKey());
        data.put("page", "1");
        data.put("count", "1");
        getPresenter().getBankCard(data);
        tvPfBalance.setText(String.format("账户余额：¥%s元", money));
        findViewById(R.id.tv_pf_bank_null).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                gotoActivity(AddBankCardActivity.class);
            }
        });
        findViewById(R.id.ll_pf_bank_not_null).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", index);
                gotoActivity(ChooseBankCardActivity.class, bundle, REQUEST_CODE_SELECT_BANK_CARD);
            }
        });
        findViewById(R.id.tv_pf_all).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // Fill-all copies the balance text into the amount field and puts the cursor after
                // it.
                etPfMoney.setText(money);
                etPfMoney.setSelection(money.length());
            }
        });
        findViewById(R.id.btn_put_forward).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                if (TextUtils.isEmpty(bankId)) {
                    showToast("请选择提现银行");
                    return;
                }
                if (TextUtils.isEmpty(etPfMoney.getText().toString())) {
                    showToast("请输入提现金额");
                    return;
                }
                // Compares the whole-number value of the entered text with the rules minimum; with
                // a minimum of 100, entering 50 stops here with a toast.
                if (NumberUtil.getInteger(etPfMoney.getText().toString()) < all_money) {
                    showToast("提现金额不能小于" + all_money);
                    return;
                }

                // If no user info is cached, the click does nothing further.
                if (SPConfig.getUserData().getUser_info() != null) {
                    /*是否设置提现密码*/
                    int set_pay_password = SPConfig.getUserData().getUser_info().getSet_pay_password();
                    if (set_pay_password == 0) {//未设置，弹出设置提现密码提示
                        mSetPasswordDialog.show();
                    } else {//已设置,弹出输入提现密码页
                        // The password sheet is built anew on each submit, so every attempt gets
                        // new views and listeners.
                        initPassword();
                    }
                }
            }
        });
    }

    /**
     * 初始化设置支付密码弹框
     */
    private void initDialog() {
        mSetPasswordDialog = new PromptDialog(mContext, "您还未设置支付密码哦");
        mSetPasswordDialog.setBtnText("取消", "去设置");
        mSetPasswordDialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                mSetPasswordDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                Bundle bundle = new Bundle();
                bundle.putString("keyType", "typePay");
                gotoActivity(SetPasswordActivity.class, bundle);
            }
        });
    }

    /**
     * 初始化提现密码弹框
     */
    private void initPassword() {
        mPasswordDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_recharge;
            }
        };
        mPasswordDialog.setAnimation(R.style.DialogBottomAnim);
        mPasswordDialog.setGravity(Gravity.BOTTOM);
        TextView tvForgetPassword = (TextView) mPasswordDialog.findViewById(R.id.tv_forgetPassword);
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gotoActivity(PpRetrievedActivity.class);
            }
        });
        ImageView iv_back = (ImageView) mPasswordDialog.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPasswordDialog.dismiss();
            }
        });
        payEditText = (PayEditText) mPasswordDialog.findViewById(R.id.PayEditText_pay);
        Keyboard keyboard = (Keyboard) mPasswordDialog.findViewById(R.id.KeyboardView_pay);
        keyboard.setKeyboardKeys(KEY);
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Position 9 is the blank key and is ignored; for example position 10 appends "0"
                // and position 3 appends "4".
                if (position < 11 && position != 9) {   //点击0~9按钮
                    payEditText.add(value);
                } else if (position == 11) {      //点击退格键

                    payEditText.remove();
                }
            }
        });
        // Called by PayEditText once the password is complete; the amount is read from the field
        // at this moment, not when submit was pressed.
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {

                mPasswordDialog.dismiss();
                // A local map is built here so the shared card query in data is left unchanged for
                // later reloads.
                Map<String, Object> data = new HashMap<>();
                data.put("key", SPConfig.isKey());
                data.put("bank_id", bankId);
                data.put("money", etPfMoney.getText().toString());
                data.put("pay_password", password);
                getPresenter().cashWithdrawal(data);
            }
        });
        mPasswordDialog.show();
    }

    @Override
    public void requestData() {
        getPresenter().getWithdrawalrule();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the chooser that carries an intent updates the card;
        // cancelling keeps the current selection.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_BANK_CARD) {
            if (data != null) {
                tvPfBankNull.setVisibility(View.GONE);
                llPfBankNotNull.setVisibility(View.VISIBLE);
                // The returned position replaces index and is passed back on the next opening of
                // the chooser.
                index = data.getIntExtra("index", -1);
                bankName = data.getStringExtra("BANK_NAME");
                bankId = data.getStringExtra("BANK_ID");
                bankNumber = data.getStringExtra("BANK_NUMBER");
                tvPfBankNumber.setText(bankNumber);
                tvPfBankName.setText(bankName);
            }
        }
    }

    @Override
    public void getBankCardSuccess(BankCardBean dataBean) {
        showSuccessView();
        // A missing or empty list shows the add-card prompt and leaves bankId untouched, so submit
        // keeps refusing until a card is chosen.
        if (dataBean == null || !StringUtil.isListNotEmpty(dataBean.getList())) {//无银行卡
            tvPfBankNull.setVisibility(View.VISIBLE);
            llPfBankNotNull.setVisibility(View.GONE);
        } else {//有默认银行卡
            // The first card becomes the selection, matching position 0 in the chooser.
            index = 0;
            bankName = dataBean.getList().get(0).getOpenbank();
            bankId = dataBean.getList().get(0).getId();
            bankNumber = dataBean.getList().get(0).getAccount();
            tvPfBankNumber.setText(bankNumber);
            tvPfBankName.setText(bankName);
            tvPfBankNull.setVisibility(View.GONE);
            llPfBankNotNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void cashWithdrawalSuccess(ResultBean resultBean) {
        showToast("申请提现成功，等待平台审核");
        // Posts PutForwardEvent so other subscribers can react to the new withdrawal.
        EventBusUtil.post(new PutForwardEvent());
        // The confirmation line joins the bank name with the last four characters of the card
        // number, so "6222001234" gives "尾号1234".
        SucApplicationWithdrawalsActivity.show(this, "¥" + etPfMoney.getText().toString(), bankName + "　尾号" + bankNumber.substring(bankNumber.length() - 4, bankNumber.length()));
        finish();
    }

    @Override
    public void getWithdrawalruleSuccess(RulesBean rulesBean) {
        withdrawal_rules.setText(rulesBean.getData());
        // Rule text is shown as received; min_withdraw is turned into a whole number for the
        // submit check.
        all_money = NumberUtil.getInteger(rulesBean.getMin_withdraw());
    }

    /**
     * Runs on the main thread after a card is added elsewhere and repeats the one-card query, so
     * the first card of the new list becomes the default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBankEvent(AddBankEvent event) {
        getPresenter().getBankCard(data);
    }

    @Override
    public void showErrorMsg(String msg) {
        // The message asking the user to log in is routed to LoginDownlineUtil instead of being
        // shown as a toast; every other message is toasted.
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
