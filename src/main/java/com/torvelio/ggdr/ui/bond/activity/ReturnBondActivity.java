/*
 * Screen where a shop owner asks for the bond back: it shows the bond details, lets the user
 * choose a refund reason and a bank card, and then asks for a payment password before it submits.
 * initView sets up the reason adapter and loads one bank card, and requestData loads the bond info
 * and the refund reasons. Results come back through the ReturnBondContract.View callbacks.
 * Determine_btn checks that a reason and a bankId exist, then opens a password dialog with a
 * custom keyboard. When the password is complete, getReturnMargin is sent, and on success the
 * screen moves to AuditActivity and closes itself and BondActivity.
 */
package com.torvelio.ggdr.ui.bond.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.AddBankEvent;
import com.torvelio.ggdr.ui.bond.bean.ReturnBondBean;
import com.torvelio.ggdr.ui.bond.contract.ReturnBondContract;
import com.torvelio.ggdr.ui.bond.presenter.ReturnBondPresenter;
import com.torvelio.ggdr.ui.me.activity.AddBankCardActivity;
import com.torvelio.ggdr.ui.me.activity.AuditActivity;
import com.torvelio.ggdr.ui.me.activity.ChooseBankCardActivity;
import com.torvelio.ggdr.ui.me.activity.PpRetrievedActivity;
import com.torvelio.ggdr.ui.me.bean.BankCardBean;
import com.torvelio.ggdr.ui.me.bean.RefundReasonBean;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.widget.Keyboard;
import com.torvelio.ggdr.widget.PayEditText;
import com.yang.base.adapter.baseadapter.BaseCommonAdapter;
import com.yang.base.adapter.baseadapter.BaseViewHolder;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseActivity;
import com.yang.base.swipeBack.ActivityLifecycleManage;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ReturnBondActivity extends BaseActivity<ReturnBondPresenter> implements ReturnBondContract.View {
    @BindView(R.id.act_return_bond_name)
    TextView act_return_bond_name;
    @BindView(R.id.act_return_bond_grade)
    TextView act_return_bond_grade;
    @BindView(R.id.act_return_bond_amount)
    TextView act_return_bond_amount;
    @BindView(R.id.act_return_bond_account_number)
    TextView act_return_bond_account_number;
    @BindView(R.id.act_return_bond_reason)
    EditText act_return_bond_reason;
    @BindView(R.id.liner_bankcard_lin)
    LinearLayout liner_bankcard_lin;
    @BindView(R.id.tv_Bank)
    TextView tv_Bank;
    @BindView(R.id.tv_Bankid)
    TextView tv_Bankid;
    @BindView(R.id.tv_pf_bank_null)
    TextView tv_pf_bank_null;

    @BindView(R.id.tv_Refundreason)
    TextView mRefundreason;
    @BindView(R.id.liner_Refundreason_Lin)
    LinearLayout mRefundreasonLin;

    /**
     * Position of the chosen card, passed to ChooseBankCardActivity; -1 means none chosen, and 0
     * is set when the first card is picked automatically.
     */
    private int index = -1;
    /**
     * bankId must be non-empty before the password dialog can open; a card is set either by
     * getBankCardSuccess or by onActivityResult.
     */
    private String bankId, bankNumber, bankName;
    private BaseDialog mPasswordDialog;
    private PayEditText payEditText;
    /**
     * Twelve labels for the keypad grid: "0" is at index 10, index 9 is blank and index 11 is
     * backspace, and onKeyClick depends on exactly these positions.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<<"  };
    private static final int REQUEST_CODE_SELECT_BANK_CARD = 1;
    private static final int REQUEST_CODE_ADD = 1;

    /**
     * Kept as a field so onAddBankEvent can send the same first-page, one-item bank card query
     * again.
     */
    private Map<String,Object> data;
    /**
     * A single-choice list: getCurPosition marks the checked row, and the same adapter is reused
     * each time the reason dialog is built, so the last highlighted row stays highlighted.
     */
    BaseCommonAdapter<RefundReasonBean.ListBean> refund_reason_Adapter;
    BaseDialog refund_reasonDialog;
    private String title;
    private String description;//退款描述

    @Override
    public ReturnBondPresenter initPresenter() {
        return new ReturnBondPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_returnbond;
    }

    @Override
    public void initView() {
        setTitleBar("退回保证金");
        // ADJUST_PAN moves the window instead of resizing it, so the description EditText stays
        // visible while the soft keyboard is open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        refund_reason_Adapter = new BaseCommonAdapter<RefundReasonBean.ListBean>(mContext, R.layout.act_confirm_order_coupon_item) {
            @Override
            protected void convert(BaseViewHolder holder, RefundReasonBean.ListBean item, int position) {
                holder.setText(R.id.confirm_order_coupon_item_name, item.getName());
                // Only the row equal to getCurPosition is checked; a tap calls setCurPosition and
                // notifyDataSetChanged, which rebinds every row so the old check mark clears.
                if (refund_reason_Adapter.getCurPosition() == position) {
                    holder.setChecked(R.id.confirm_order_coupon_item_check, true);
                } else {
                    holder.setChecked(R.id.confirm_order_coupon_item_check, false);
                }
            }
        };
        data = new HashMap<>();
        data.put("key", SPConfig.isKey());
        // Asks for one card only; getBankCardSuccess treats element 0 of the returned list as the
        // default selection.
        data.put("page", "1");
        data.put("count", "1");
        getPresenter().getBankCard(data);
    }


    @OnClick({R.id.liner_bankcard_lin, R.id.liner_Refundreason_Lin,R.id.Determine_btn, R.id.tv_pf_bank_null})
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.liner_bankcard_lin:
                Bundle bundle = new Bundle();
                // Sends the current index so the chooser knows the selected card; the chosen card
                // comes back in onActivityResult under REQUEST_CODE_SELECT_BANK_CARD.
                bundle.putInt("index", index);
                gotoActivity(ChooseBankCardActivity.class,bundle,REQUEST_CODE_SELECT_BANK_CARD);
                break;
            case R.id.Determine_btn:
                // The reason is read from the label rather than the adapter, so only a reason
                // confirmed with the dialog's OK button counts, not one that was merely
                // highlighted.
                title = mRefundreason.getText().toString();
                description = act_return_bond_reason.getText().toString();
                // The reason and a bank card are required; the free-text description may be empty.
                if (StringUtil.isEmpty(title)) {
                    showToast("请选择退款原因");
                } else if (StringUtil.isEmpty(bankId)) {
                    showToast("请选择银行卡");
                }else {
                    initPassword();
                }
                break;
            case R.id.liner_Refundreason_Lin:
                initRefundReasonDialog();
                break;

            case R.id.tv_pf_bank_null:
                // No result is awaited here; the card list is reloaded when an AddBankEvent
                // arrives in onAddBankEvent.
                gotoActivity(AddBankCardActivity.class);
                break;

            default:
                break;
        }
    }

    private void initRefundReasonDialog() {
        // A new dialog is built every time the reason row is tapped, but the reason data stays in
        // refund_reason_Adapter.
        refund_reasonDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_coupon_layout;
            }
        };
        ((TextView) refund_reasonDialog.findViewById(R.id.coupon_title)).setText("退款原因");
        ListView couponList = (ListView) refund_reasonDialog.findViewById(R.id.coupon_list);
        couponList.setAdapter(refund_reason_Adapter);
        couponList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row only moves the highlight; mRefundreason changes only when OK is
                // pressed.
                refund_reason_Adapter.setCurPosition(position);
                refund_reason_Adapter.notifyDataSetChanged();
            }
        });
        TextView couponOk = (TextView) refund_reasonDialog.findViewById(R.id.coupon_ok);
        couponOk.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_color));
        couponOk.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        couponOk.setText("确定");
        couponOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = refund_reason_Adapter.getCurPosition();
                // If the highlighted position falls outside the loaded list, OK just closes the
                // dialog and leaves the current reason unchanged.
                if (pos >= 0 && pos < refund_reason_Adapter.getAllData().size()) {
                    mRefundreason.setText(refund_reason_Adapter.getAllData().get(pos).getName());
                }
                refund_reasonDialog.dismiss();
            }
        });
        refund_reasonDialog.setHeightPercent(0.5f);
        refund_reasonDialog.setGravity(Gravity.BOTTOM);
        refund_reasonDialog.setAnimation(R.style.DialogBottomAnim);
        refund_reasonDialog.show();
    }
    /**
     * 密码
     */
    private void initPassword() {
        // Built again on every submit, so payEditText always refers to the current dialog's input.
        mPasswordDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_recharge;
            }
        };
        mPasswordDialog.setAnimation(R.style.DialogBottomAnim);
        mPasswordDialog.setGravity(Gravity.BOTTOM);
        //忘记密码
        ((TextView) mPasswordDialog.findViewById(R.id.tv_forgetPassword)).setOnClickListener(new View.OnClickListener() {
            //找回密码
            @Override
            public void onClick(View view) {
                // Opens password recovery while the dialog stays open behind it.
                gotoActivity(PpRetrievedActivity.class);
            }
        });
        ((ImageView) mPasswordDialog.findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPasswordDialog.dismiss();
            }
        });
        payEditText = (PayEditText) mPasswordDialog.findViewById(R.id.PayEditText_pay);
        Keyboard keyboard = (Keyboard) mPasswordDialog.findViewById(R.id.KeyboardView_pay);
        keyboard.setKeyboardKeys(KEY);
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // For example, position 10 adds "0", position 9 (the blank key) does nothing, and
                // position 11 removes the last digit.
                if (position < 11 && position != 9) {   //点击0~9按钮
                    payEditText.add(value);
                } else {
                    if (position == 11) {      //点击退格键
                        payEditText.remove();
                    }
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String text) {
                // The dialog closes before the request is sent, so after a wrong password the user
                // must press Determine_btn again to retry.
                mPasswordDialog.dismiss();
                // This local map hides the data field, so the saved bank card query is left
                // unchanged.
                Map<String, Object> data = new HashMap<>();
                data.put("key", SPConfig.isKey());
                data.put("bank_id", bankId);
                data.put("zfpwd", text);
                data.put("reason", title);
                data.put("desc", "" + description);
                getPresenter().getReturnMargin(data);
            }
        });
        mPasswordDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, another request code, or a null Intent leaves the current card
        // selection as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_BANK_CARD) {
            if (data != null) {
                tv_pf_bank_null.setVisibility(View.GONE);
                liner_bankcard_lin.setVisibility(View.VISIBLE);
                // Falls back to -1 when the chooser returns no index.
                index = data.getIntExtra("index", -1);
                bankName = data.getStringExtra("BANK_NAME");
                bankId = data.getStringExtra("BANK_ID");
                bankNumber = data.getStringExtra("BANK_NUMBER");
                tv_Bankid.setText(bankNumber);
                tv_Bank.setText(bankName);
            }
        }
    }

    @Override
    public void requestData() {
        // Bond info and refund reasons are requested separately and return through
        // getReturnBondSuccess and getRefundReasonSuccess.
        Map<String, Object> data = new HashMap<>();
        data.put("key", SPConfig.isKey());
        getPresenter().getReturnBond(data);

        Map<String, Object> data1 = new HashMap<>();
        data1.put("key", SPConfig.isKey());
        data1.put("type", "4");
        getPresenter().getRefundReason(data1);
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void getReturnBondSuccess(ReturnBondBean data) {
        act_return_bond_name.setText(data.getName());
        // Only shop types "1" and "2" are mapped; any other value leaves the grade text as the
        // layout set it.
        if ("1".equals(data.getShop_type())) {
            act_return_bond_grade.setText("普通店铺");
        } else if ("2".equals(data.getShop_type())) {
            act_return_bond_grade.setText("旗舰店");
        }
        // For example, a bond of "500" is shown as "500元".
        act_return_bond_amount.setText(String.format("%s元", data.getBond()));
        act_return_bond_account_number.setText(data.getMobile());
    }

    @Override
    public void getReturnMarginSuc() {
        gotoActivity(AuditActivity.class);
        // Closes BondActivity as well as this screen, so AuditActivity is what remains after the
        // return request succeeds.
        ActivityLifecycleManage.getInstance().finishActivity(BondActivity.class);
        finish();
    }

    @Override
    public void getBankCardSuccess(BankCardBean data) {
        // In the empty case only the views switch to the add-card prompt; bankId keeps any earlier
        // value.
        if (data != null && StringUtil.isListNotEmpty(data.getList())) {
            index = 0;
            bankName = data.getList().get(0).getOpenbank();
            bankId = data.getList().get(0).getId();
            bankNumber = data.getList().get(0).getAccount();
            tv_Bankid.setText(bankNumber);
            tv_Bank.setText(bankName);
            tv_pf_bank_null.setVisibility(View.GONE);
            liner_bankcard_lin.setVisibility(View.VISIBLE);
        } else {
            tv_pf_bank_null.setVisibility(View.VISIBLE);
            liner_bankcard_lin.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRefundReasonSuccess(RefundReasonBean data) {
        // addAllData adds the reasons to the adapter's existing data.
        refund_reason_Adapter.addAllData(data.getList());
    }



    @Override
    public void showErrorMsg(String errorMsg) {
        showToast(errorMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBankEvent(AddBankEvent event) {
        getPresenter().getBankCard(data);
    }
}
