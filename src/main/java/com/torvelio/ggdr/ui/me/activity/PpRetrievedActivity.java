/*
 * Runs the reset-payment-password screen: the user asks for an SMS code, then submits phone, code
 * and a new 6-character payment password twice. initView wires the two buttons: getCode validates
 * the phone and calls the presenter's send_code, and submit validates every field and calls
 * set_zfpwd. The presenter reports back through the SetPasswordContract.View callbacks.
 * send_codeSuccess starts a one-second countdown stored in mCountDown; onDestroy disposes it.
 * set_zfpwdSuccess closes the screen, and errors are shown as toasts.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.me.contract.SetPasswordContract;
import com.torvelio.ggdr.ui.me.presenter.SetPasswordPresenter;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.base.BaseActivity;
import com.yang.base.utils.check.CheckUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 类描述：忘记密码
 */

public class PpRetrievedActivity extends BaseActivity<SetPasswordPresenter> implements SetPasswordContract
        .View {

    @BindView(R.id.et_phone_pp_retrieved)
    EditText etPhonePpRetrieved;
    @BindView(R.id.et_code_pp_retrieved)
    EditText etCodePpRetrieved;
    @BindView(R.id.tv_get_code_pp_retrieved)
    TextView tvGetCodePpRetrieved;
    @BindView(R.id.et_set_pp_retrieved)
    EditText etSetPpRetrieved;
    @BindView(R.id.et_set_pp_confirm_retrieved)
    EditText etSetPpConfirmRetrieved;
    /**
     * Countdown subscription created in send_codeSuccess. It stays null until the first code is
     * sent, which is why onDestroy checks for null.
     */
    private Disposable mCountDown;
    /**
     * Seconds left before the get-code button works again; set to 60 on each successful send.
     */
    private int mTime;

    @Override
    public SetPasswordPresenter initPresenter() {
        return new SetPasswordPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("忘记支付密码");

        findViewById(R.id.tv_get_code_pp_retrieved).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                getCode();
            }
        });
        findViewById(R.id.btn_pp_retrieved).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                submit();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Stops the ticks so they no longer update tvGetCodePpRetrieved after the activity is
        // gone.
        if (mCountDown != null && !mCountDown.isDisposed()) {
            mCountDown.dispose();
        }
        super.onDestroy();
    }

    /**
     * Sends nothing when the trimmed phone is empty or fails CheckUtil's mobile check; the first
     * failing check shows its toast and returns.
     */
    public void getCode() {
        String mobile = etPhonePpRetrieved.getText().toString().trim();
        if (CheckUtil.isEmpty(mobile)) {
            showToast("手机号不能为空");
            return;
        } else if (CheckUtil.isNotMobileNo(mobile)) {
            showToast("手机号格式错误");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", "4");
        getPresenter().send_code(map);
    }

    /**
     * Nothing loads when the screen opens; both requests come from button clicks.
     */
    @Override
    public void requestData() {

    }

    /**
     * Checks fields in a fixed order and stops at the first failure. The confirmation field is not
     * checked on its own: a valid first password with an empty confirmation fails the equality
     * check.
     */
    private void submit() {
        String phones = etPhonePpRetrieved.getText().toString().trim();
        String yzm = etCodePpRetrieved.getText().toString().trim();
        String ppwd1 = etSetPpRetrieved.getText().toString().trim();
        String ppwd2 = etSetPpConfirmRetrieved.getText().toString().trim();

        if (StringUtil.isEmpty(phones)) {
            showToast("手机号不能为空");
            return;
        } else if (StringUtil.isNotMobileNo(phones)) {
            showToast("手机号格式错误");
            return;
        } else if (StringUtil.isEmpty(yzm)) {
            showToast("验证码不能为空");
            return;
        } else if (StringUtil.isEmpty(ppwd1)) {
            showToast("支付密码不能为空");
            return;
        } else if (ppwd1.length() != 6) {
            showToast("支付密码长度只能是6位");
            return;
        } else if (!ppwd1.equals(ppwd2)) {
            showToast("两次输入的密码不一致");
            return;
        } else {
            Map<String, Object> map = new HashMap<>();
            // Besides the fields typed on this screen, the request carries the key held by
            // SPConfig.
            map.put("key", SPConfig.isKey());
            map.put("type", "3");
            map.put("mobile", phones);
            map.put("code", yzm);
            map.put("zfpwd", ppwd1);
            getPresenter().set_zfpwd(map);
        }
    }

    @Override
    public void send_codeSuccess(UseBean useBean) {
        showToast("验证码发送成功");
        //改变获取验证码按钮
        mTime = 60;
        // Disabling the click stops repeat send requests while the countdown shows.
        tvGetCodePpRetrieved.setClickable(false);
        tvGetCodePpRetrieved.setText(String.format("%s秒", String.valueOf(mTime)));
        // interval emits off the main thread, so observeOn is needed before touching the TextView.
        // Trace: the text shows "60秒", ticks 1 to 59 count it down to "1秒", and tick 60 finds
        // mTime == 1, restores the label and re-enables the button, about 60 s after success.
        mCountDown = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (mTime == 1) {
                            tvGetCodePpRetrieved.setClickable(true);
                            tvGetCodePpRetrieved.setText("获取动态验证码");
                            // The subscription ends itself here because interval never completes
                            // on its own.
                            mCountDown.dispose();
                        } else {
                            mTime = mTime - 1;
                            tvGetCodePpRetrieved.setText(String.format("%s秒", String.valueOf(mTime)));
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
    public void set_zfpwdSuccess(UseBean useBean) {
        showToast("重置成功");
        finish();
    }

    /**
     * This screen requests only send_code and set_zfpwd, so this callback has nothing to handle.
     */
    @Override
    public void set_pwdSuccess(UseBean useBean) {

    }

    @Override
    public void showErrorMsg(String s) {
        showToast(s);
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pp_retrieved;
    }

}
