/*
 * Registration screen: it checks the form, asks the presenter to text a code, and submits the
 * account. A successful code request disables the get-code button and starts a one-second RxJava
 * countdown that shows the remaining seconds and restores the button after 60. The presenter calls
 * back send_codeSuccess and registerSuccess. onDestroy disposes the countdown so ticks stop
 * touching views after the screen is gone. The agreement link opens
 * PlatformBulletinDetailsActivity with a url and title.
 */
package com.torvelio.ggdr.ui.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.home.activity.PlatformBulletinDetailsActivity;
import com.torvelio.ggdr.ui.login.contract.RegisterContract;
import com.torvelio.ggdr.ui.login.presenter.RegisterPresenter;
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

/**
 * <pre>
 *     @describe : 注册
 * </pre>
 **/
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {

    @BindView(R.id.act_register_mobile)
    EditText act_register_mobile;
    @BindView(R.id.act_register_code)
    EditText act_register_code;
    @BindView(R.id.act_register_get_code)
    TextView act_register_get_code;
    @BindView(R.id.act_register_pwd)
    EditText act_register_pwd;
    @BindView(R.id.act_register_once_pwd)
    EditText act_register_once_pwd;
    @BindView(R.id.act_register_checkbox)
    CheckBox act_register_checkbox;

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_register;
    }

    @Override
    public void initView() {
        setTitleBar("注册");

        findViewById(R.id.act_register_get_code).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                getCode();
            }
        });
        findViewById(R.id.act_register_confirm).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                register();
            }
        });
        findViewById(R.id.act_register_go_login).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                finish();
            }
        });
        findViewById(R.id.act_register_agreement).setOnClickListener(new SafeClickListener() {
                    @Override
                    public void safeClick(View view) {
                        Bundle bundle = new Bundle();
                        // The base address is read from system property ggdr.server, with a
                        // built-in default when it is unset, and the page query is appended to it.
                        bundle.putString("url", System.getProperty("ggdr.server", "http://app.example/htgg/") + "app.php?m=App&c=main&a=info&id=7");
                        bundle.putString("title", "用户协议");
                        gotoActivity(PlatformBulletinDetailsActivity.class, bundle);
                    }
                });
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops a pending tick from setting text on a destroyed view.
        if (mCountDown != null && !mCountDown.isDisposed()) {
            mCountDown.dispose();
        }
        super.onDestroy();
    }

    /**
     * Validates only the mobile: empty is checked before format, so a blank field shows the empty
     * message rather than the format one.
     */
    public void getCode() {
        String mobile = act_register_mobile.getText().toString().trim();
        if (StringUtil.isEmpty(mobile)) {
            showToast("手机号不能为空");
        } else if (StringUtil.isNotMobileNo(mobile)) {
            showToast("手机号格式错误");
        } else {
            Map<String, Object> map=new HashMap<>();
            map.put("mobile",mobile);
            // type "2" is the code kind this screen requests from send_code.
            map.put("type","2");
            getPresenter().send_code(map);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so exactly one toast is shown;
     * e.g. pwd "abc12" fails the length check before the confirm field is looked at.
     */
    private void register() {
        String mobile = act_register_mobile.getText().toString().trim();
        String code = act_register_code.getText().toString().trim();
        String pwd = act_register_pwd.getText().toString().trim();
        String oncePwd = act_register_once_pwd.getText().toString().trim();
        if (StringUtil.isEmpty(mobile)) {
            showToast("手机号不能为空");
        } else if (StringUtil.isNotMobileNo(mobile)) {
            showToast("手机号格式错误");
        } else if (StringUtil.isEmpty(code)) {
            showToast("验证码不能为空");
        } else if (StringUtil.isEmpty(pwd)) {
            showToast("密码不能为空");
        } else if (pwd.length() < 6) {
            showToast("密码长度不少于6个字符");
        } else if (StringUtil.isEmpty(oncePwd)) {
            showToast("再次输入密码不能为空");
        } else if (!pwd.equals(oncePwd)) {
            showToast("两次输入的密码不一致");
        } else if (!act_register_checkbox.isChecked()) {
            showToast("请同意用户注册协议");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("code", code);
            map.put("password", pwd);
            // Both password fields are sent even though they have already been checked to be
            // equal.
            map.put("confirm_password", oncePwd);
            getPresenter().register(map);
        }
    }

    /**
     * 倒计时
     */
    private int mTime;
    private Disposable mCountDown;

    @Override
    public void send_codeSuccess(UseBean bean) {
        showToast("验证码发送成功");
        // The first tick comes 1000 ms after subscribing, so "60秒" is shown for one second, each
        // tick lowers it to 59 down to 1, and the tick after that finds 1 and restores the button,
        // about 60 s in all.
        mTime = 60;
        // Disabling clicks blocks a second code request, and with it a second overlapping
        // countdown, until the button is restored.
        act_register_get_code.setClickable(false);
        act_register_get_code.setText(String.format("%s秒", String.valueOf(mTime)));
        mCountDown = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        // The check comes before the decrement, so "1秒" stays visible for a full
                        // second before the label is reset.
                        if (mTime == 1) {
                            act_register_get_code.setClickable(true);
                            act_register_get_code.setText("获取动态验证码");
                            //停止倒计时
                            mCountDown.dispose();
                            return;
                        }
                        mTime--;
                        act_register_get_code.setText(String.format("%s秒", String.valueOf(mTime)));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any stream error stops the countdown and leaves the button unclickable
                        // with its last text.
                        mCountDown.dispose();
                    }
                });
    }

    @Override
    public void registerSuccess(UseBean bean) {
        showToast("注册成功");
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showErrorView() {

    }
}
