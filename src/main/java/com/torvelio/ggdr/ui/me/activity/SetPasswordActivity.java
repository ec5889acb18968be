/*
 * Sets either the login password or the payment password, chosen by the KEY_TYPE extra, and
 * submits it through SetPasswordPresenter. initView reads the type once and adjusts the title and
 * inputs. The button handler branches on the same type to build the request. The presenter answers
 * through set_pwdSuccess, set_zfpwdSuccess or showErrorMsg. Each success posts a MessageEvent,
 * shows a toast and closes the screen.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.MessageEvent;
import com.torvelio.ggdr.ui.me.contract.SetPasswordContract;
import com.torvelio.ggdr.ui.me.presenter.SetPasswordPresenter;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置密码
 */
public class SetPasswordActivity extends BaseActivity<SetPasswordPresenter> implements SetPasswordContract.View {

    /**
     * The KEY_TYPE extra must hold TYPE_LOGIN or TYPE_PAY. Any other value, or none, leaves the
     * title unset and makes the button do nothing.
     */
    public static final String KEY_TYPE = "keyType";
    public static final String TYPE_LOGIN = "typeLogin";
    public static final String TYPE_PAY = "typePay";
    private String type;
    @BindView(R.id.et_set_password)
    EditText etSetPassword;
    @BindView(R.id.et_set_password_confirm)
    EditText etSetPasswordConfirm;

    @Override
    public SetPasswordPresenter initPresenter() {
        return new SetPasswordPresenter(SetPasswordActivity.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString(KEY_TYPE);
        }

        if (TYPE_LOGIN.equals(type)) {
            setTitleBar("设置登录密码");
        } else if (TYPE_PAY.equals(type)) {
            setTitleBar("设置支付密码");
            etSetPassword.setHint("请设置支付密码");
            etSetPasswordConfirm.setHint("请确认支付密码");
            // Only pay mode limits both fields to six-digit numeric input. Login mode keeps the
            // inputs as the layout defines them.
            setPayPassword(etSetPassword);
            setPayPassword(etSetPasswordConfirm);
        }

        findViewById(R.id.btn_set_password).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                if (TYPE_LOGIN.equals(type)) {//修改登录密码
                    // Only equality is checked, so two empty fields match and are submitted.
                    if (!etSetPassword.getText().toString().equals(etSetPasswordConfirm.getText().toString())) {
                        showToast("两次输入的密码不一致");
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("key", SPConfig.isKey());
                        map.put("type", "1");
                        // Login sends the confirm field under "pwd" through set_pwd. The pay
                        // branch differs only in the "zfpwd" key and the set_zfpwd call.
                        map.put("pwd", etSetPasswordConfirm.getText().toString());
                        getPresenter().set_pwd(map);
                    }
                } else if (TYPE_PAY.equals(type)) {//修改支付密码
                    if (!etSetPassword.getText().toString().equals(etSetPasswordConfirm.getText().toString())) {
                        showToast("两次输入的密码不一致");
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("key", SPConfig.isKey());
                        map.put("type", "1");
                        map.put("zfpwd", etSetPasswordConfirm.getText().toString());
                        getPresenter().set_zfpwd(map);
                    }
                }
            }
        });
    }

    private void setPayPassword(EditText editText) {
        // LengthFilter(6) blocks input past six characters. The input type brings up a numeric
        // keypad with masked digits.
        InputFilter[] filters = {new InputFilter.LengthFilter(6)};
        editText.setFilters(filters);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setMaxLines(6);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void send_codeSuccess(UseBean data) {

    }

    @Override
    public void set_pwdSuccess(UseBean data) {
        EventBus.getDefault().post(new MessageEvent("设置登录密码成功"));
        showToast("设置登录密码成功");
        finish();
    }

    @Override
    public void set_zfpwdSuccess(UseBean data) {
        EventBus.getDefault().post(new MessageEvent("设置支付密码成功"));
        showToast("设置支付密码成功");
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        // "请登录" (please log in) routes to LoginDownlineUtil.downline, and every other message is
        // shown as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(SetPasswordActivity.this);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showErrorView() {

    }
}
