/*
 * Shows whether the login and payment passwords are set and sends the user to the screen that sets
 * or changes each one. initView copies two flags from the stored user info into set_password and
 * set_pay_password and writes the matching label. The click handlers branch on those same fields.
 * When another screen posts a MessageEvent with one of two success titles, onEvenBusMessage sets
 * the matching field to 1 and updates its label, so the next tap opens the change screen instead
 * of the setup screen. Logging out goes through a confirm dialog. It signs out of the chat client,
 * notifies the server, clears the stored key and closes the page.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.torvelio.ggdr.BeanNull;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.event.ExitLoginEvent;
import com.torvelio.ggdr.event.MessageEvent;
import com.torvelio.ggdr.util.EventBusUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;
import com.yang.base.widgets.dialog.PromptDialog;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置页面
 */
@BindEventBus
public class SettingActivity extends BaseActivity {

    /**
     * Label showing the login password state; the view binder assigns it and sets it back to null
     * on unbind.
     */
    @BindView(R.id.tv_setting_login_password_state)
    TextView tvSettingLoginPasswordState;
    @BindView(R.id.tv_setting_pay_password_state)
    TextView tvSettingPayPasswordState;

    /**
     * Both password click handlers share this bundle. Each handler writes keyType just before it
     * navigates, so the next screen sees the value from the latest tap.
     */
    Bundle        bundle = new Bundle();
    /**
     * Copied from the stored user info: 0 means not set and 1 means set. Any other value makes the
     * matching click handler do nothing. Both flags stay 0 when no user data is stored.
     */
    int           set_password;
    int           set_pay_password;
    /**
     * Built once in initDialog, before the logout button's listener is attached.
     */
    private PromptDialog      mLoginOutDialog;

    @Override
    public void requestData() {

    }

    /**
     * No presenter; this page calls the API directly in the logout handler.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    public void initView() {
        setTitleBar("我的设置");

        // With no stored user data, the labels keep their layout text and both flags stay 0. Taps
        // then open the set-password screen.
        if (SPConfig.getUserData()!=null){
            set_password = SPConfig.getUserData().getUser_info().getSet_password();
            set_pay_password = SPConfig.getUserData().getUser_info().getSet_pay_password();

            // A value other than 0 or 1 leaves the label as it is.
            switch (SPConfig.getUserData().getUser_info().getSet_password()){
                case 0:
                    tvSettingLoginPasswordState.setText("未设置");
                    break;
                case 1:
                    tvSettingLoginPasswordState.setText("已设置");
                    break;
            }
            switch (SPConfig.getUserData().getUser_info().getSet_pay_password()){
                case 0:
                    tvSettingPayPasswordState.setText("未设置");
                    break;
                case 1:
                    tvSettingPayPasswordState.setText("已设置");
                    break;
            }
        }
        // Must run before the logout listener is attached, because that listener calls show() on
        // mLoginOutDialog directly.
        initDialog();

        findViewById(R.id.ll_setting_login_password_mag).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // 0 opens the first-time setup screen and 1 opens the change screen. Both get
                // keyType "typeLogin" to mark the login password.
                switch (set_password){
                    case 0:
                        bundle.putString("keyType","typeLogin");
                        gotoActivity(SetPasswordActivity.class,bundle);
                        break;
                    case 1:
                        bundle.putString("keyType","typeLogin");
                        gotoActivity(ModifyPasswordActivity.class,bundle);
                        break;
                }
            }
        });

        findViewById(R.id.ll_setting_pay_password_mag).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // 0 shares SetPasswordActivity with the login case, using keyType "typePay". 1
                // opens the management screen without the bundle.
                switch (set_pay_password){
                    case 0:
                        bundle.putString("keyType","typePay");
                        gotoActivity(SetPasswordActivity.class,bundle);
                        break;
                    case 1:
                        gotoActivity(PpManagementActivity.class);
                        break;
                }
            }
        });
        findViewById(R.id.ll_setting_personal_data).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                gotoActivity(PersonalDataActivity.class);
            }
        });

        findViewById(R.id.btn_login_out).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                mLoginOutDialog.show();
            }
        });

    }

    private void initDialog() {
        mLoginOutDialog = new PromptDialog(mContext, "确定要退出登录吗？");
        mLoginOutDialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // The toast and the local cleanup below run straight away. They do not wait for
                // the chat logout callback or for the server call, and those outcomes are only
                // logged or ignored.
                showToast("退出成功");
                // Signs out of the chat SDK; the callbacks only write to the log.
                EMClient.getInstance().logout(true, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        Log.e("main", "下线成功了");
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.e("main", "下线失败了！"+message);
                    }
                });
                // Sends the stored key to the server's offline endpoint. RxResult.handleResult is
                // applied before subscribing, and all three observer callbacks are empty.
                Api.getInstance().mApiService.getOutLine(SPConfig.isKey())
                        .compose(RxResult.handleResult())
                        .subscribe(new RxObserver<BeanNull>() {

                            @Override
                            protected void _onSubscribe(Disposable d) {

                            }

                            @Override
                            protected void _onNext(BeanNull model) {

                            }

                            @Override
                            protected void _onError(String message) {

                            }
                        });
                // The key was already read as the argument of getOutLine above, so clearing it
                // here does not affect that request.
                SPConfig.clearKey();
                // Posts the logout to other subscribers, then this page closes itself.
                EventBusUtil.post(new ExitLoginEvent());
                SettingActivity.this.finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Matches the exact event title. "设置登录密码成功" marks the login password as set and "设置支付密码成功"
     * marks the pay password as set. Other titles are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenBusMessage(MessageEvent event) {
        switch (event.getTitle()) {
            case "设置登录密码成功":
                set_password = 1;
                tvSettingLoginPasswordState.setText("已设置");
                break;
            case "设置支付密码成功":
                set_pay_password = 1;
                tvSettingPayPasswordState.setText("已设置");
                break;
        }
    }
}
