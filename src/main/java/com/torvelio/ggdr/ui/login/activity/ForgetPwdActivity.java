/*
 * Resets a forgotten password with an SMS code. getCode checks the number and requests a code of
 * type "3", and send_codeSuccess then runs a 60-second countdown on the get-code button. submit
 * checks the code and two matching passwords and calls forget_password, and forget_passwordSuccess
 * closes the screen. The isReg flag gates both the code request and the confirm click.
 */
package com.torvelio.ggdr.ui.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.login.contract.ForgetPwdContract;
import com.torvelio.ggdr.ui.login.presenter.ForgetPwdPresenter;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> implements ForgetPwdContract.View {

    @BindView(R.id.act_forget_pwd_mobile)
    EditText act_forget_pwd_mobile;
    @BindView(R.id.act_forget_pwd_code)
    EditText act_forget_pwd_code;
    @BindView(R.id.act_forget_pwd_get_code)
    TextView act_forget_pwd_get_code;
    @BindView(R.id.act_forget_pwd_pwd)
    EditText act_forget_pwd_pwd;
    @BindView(R.id.act_forget_pwd_once_pwd)
    EditText act_forget_pwd_once_pwd;

    @Override
    public ForgetPwdPresenter initPresenter() {
        return new ForgetPwdPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("忘记密码");

        act_forget_pwd_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        findViewById(R.id.act_forget_pwd_get_code).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                getCode();
            }
        });

        findViewById(R.id.act_forget_pwd_confirm).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // The registration gate runs before submit, so its own field checks are skipped
                // whenever isReg is false.
                if (!isReg) {
                    showToast("该手机号未注册");
                    return;
                }
                submit();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_forget_pwd;
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onDestroy() {
        // Disposes the countdown only if it is still running, so no tick reaches the views after
        // destruction.
        if (mCountDown != null && !mCountDown.isDisposed()) {
            mCountDown.dispose();
        }
        super.onDestroy();
    }

    private boolean isReg = true;

    public void getCode() {
        String mobile = act_forget_pwd_mobile.getText().toString().trim();
        if (StringUtil.isEmpty(mobile)) {
            showToast("手机号不能为空");
            return;
        } else if (StringUtil.isNotMobileNo(mobile)) {
            showToast("手机号格式错误");
            return;
        }
        // The number's format is checked before the registration flag, so a malformed number gets
        // the format message first.
        if (!isReg) {
            showToast("该手机号未注册");
            return;
        }
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("mobile", mobile);
        objectMap.put("type", "3");//3忘记密码
        getPresenter().send_code(objectMap);
    }

    private void submit() {
        String mobile = act_forget_pwd_mobile.getText().toString().trim();
        String code = act_forget_pwd_code.getText().toString().trim();
        String pwd = act_forget_pwd_pwd.getText().toString().trim();
        String once_pwd = act_forget_pwd_once_pwd.getText().toString().trim();
        if (StringUtil.isEmpty(mobile)) {
            showToast("手机号不能为空");
            return;
        } else if (StringUtil.isNotMobileNo(mobile)) {
            showToast("手机号格式错误");
            return;
        } else if (StringUtil.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        } else if (StringUtil.isEmpty(pwd)) {
            showToast("密码不能为空");
            return;
        } else if (pwd.length() < 6) {
            showToast("密码长度不能少于6个字符");
            return;
        } else if (StringUtil.isEmpty(once_pwd)) {
            showToast("再次输入密码不能为空");
            return;
        } else if (!pwd.equals(once_pwd)) {
            showToast("两次输入的密码不一致");
            return;
        }
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("mobile", mobile);
        objectMap.put("code", code);
        // Both password fields are sent; they are already known to be equal at this point.
        objectMap.put("password", pwd);
        objectMap.put("confirm_password", once_pwd);
        getPresenter().forget_password(objectMap);
    }

    @Override
    public void send_codeSuccess(UseBean entity) {
        showToast("验证码发送成功");
        // The countdown works the same way: the label falls from 59 to 1 over 59 ticks, and the
        // 60th tick restores "获取动态验证码" and clickability.
        mTime = 60;
        act_forget_pwd_get_code.setClickable(false);
        act_forget_pwd_get_code.setText(String.format("%s秒", String.valueOf(mTime)));
        mCountDown = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (mTime == 1) {
                            act_forget_pwd_get_code.setClickable(true);
                            act_forget_pwd_get_code.setText("获取动态验证码");
                            mCountDown.dispose();
                        } else {
                            mTime -= 1;
                            act_forget_pwd_get_code.setText(String.format("%s秒", String.valueOf(mTime)));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mCountDown.dispose();
                    }
                });
    }

    @Override
    public void forget_passwordSuccess(UseBean entity) {
        // Closes the screen only after the server confirms the reset; failures arrive through
        // showErrorMsg and leave the form open.
        showToast("重置成功");
        finish();
    }

    private int mTime;
    private Disposable mCountDown;

    @Override
    public void showErrorView() {

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }
}
