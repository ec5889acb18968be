/*
 * Shows a login screen that takes a mobile number and a verification code, and drives a two-stage
 * login. Button clicks validate the inputs and hand a parameter map to LoginPresenter, which
 * answers through the LoginContract.View callbacks. send_codeSuccess starts a one-second RxJava
 * countdown that locks the code button. loginSuccess stores profile data, the token and the
 * mobile, then logs into the Hyphenate chat server. The chat callback posts to handler, which
 * finishes the activity on success or overwrites the saved token on failure; success also queues a
 * JPush alias request through mHandler, retried after 60 s on code 6002.
 */
package com.torvelio.ggdr.ui.login.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.LoginSucEvent;
import com.torvelio.ggdr.ui.login.bean.AuthLoginBean;
import com.torvelio.ggdr.ui.login.bean.LoginBean;
import com.torvelio.ggdr.ui.login.contract.LoginContract;
import com.torvelio.ggdr.ui.login.presenter.LoginPresenter;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.EventBusUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.base.BaseApp;
import com.yang.base.base.BaseFragment;
import com.yang.base.utils.log.LogUtil;
import com.yang.base.utils.system.SPUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class LoginMobileFragment extends BaseFragment<LoginPresenter> implements LoginContract.View {


    @BindView(R.id.frg_login_mobile_edt_mobile)
    EditText frg_login_mobile_edt_mobile;
    @BindView(R.id.frg_login_mobile_edt_code)
    EditText frg_login_mobile_edt_code;
    @BindView(R.id.frg_login_mobile_get_code)
    TextView frg_login_mobile_get_code;

    /**
     * Seconds left on the code-button countdown; send_codeSuccess sets it to 60 and each tick
     * lowers it by one.
     */
    private int mTime;//验证码计数
    /**
     * Subscription of the running countdown, kept so the tick callback and onDestroy can dispose
     * it and stop further ticks.
     */
    private Disposable mCountDown;

    /**
     * 设置极光推送别名
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Runs JPush alias registration on the thread that created this handler; a MSG_SET_ALIAS
     * message carries the alias string in obj, and that alias is also sent as the only tag.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SET_ALIAS) {
                String alias = (String) msg.obj;
                Set<String> tag_set = new HashSet<>();//这是一组tag标签
                tag_set.clear();
                tag_set.add(alias);
                JPushInterface.setAliasAndTags(mContext, alias, tag_set, mAliasCallback);
            }
            return false;
        }
    });

    /**
     * Receives the JPush result. Code 0 only logs. Code 6002, which the log text treats as a
     * timeout, re-posts the same alias after 60 000 ms (1000 * 60), so the retry repeats for as
     * long as that code keeps coming back. Any other code is only logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tag_set) {

            switch (code) {
                case 0:
                    LogUtil.e("Set tag and alias success");
                    break;
                case 6002:
                    LogUtil.e("Failed to set alias and tags due to timeout. Try again after 60s.");
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    LogUtil.e("Failed with errorCode = " + code);
            }
        }
    };

    /**
     * 处理登录环信的结果
     */
    private Handler handler = new Handler(new Handler.Callback() {
        // Turns the chat-login result into UI work on the handler's thread: what 0 is posted by
        // onSuccess and what 1 by onError.
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // Loads the chat client's groups and conversations before LoginSucEvent is
                    // posted and the hosting activity is finished.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    EventBusUtil.post(new LoginSucEvent());
                    // getActivity() returns null once the fragment is detached, so finish is
                    // skipped in that case.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    showToast("登录成功");

                    break;
                case 1:

                    showToast("登录失败");
                    // Overwrites the token that loginSuccess saved, so a failed chat login does
                    // not keep it.
                    SPUtil.put(mContext, "user_key", "");
                    break;

                default:
                    break;
            }
            return false;
        }
    });


    @Override
    public int getLayoutId() {
        return R.layout.frg_login_mobile;
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void requestData() {
    }

    @Override
    public void initView() {
        // These buttons are looked up directly; only the two inputs and the code button are bound
        // fields.
        findViewById(R.id.frg_login_mobile_get_code).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                getCode();
            }
        });
        findViewById(R.id.frg_login_mobile_login).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // Checks run in the order empty mobile, mobile format, then empty code; each
                // failure shows its own toast and stops the click.
                String mobile = frg_login_mobile_edt_mobile.getText().toString().trim();
                String code = frg_login_mobile_edt_code.getText().toString().trim();
                if (StringUtil.isEmpty(mobile)) {
                    showToast("手机号不能为空");
                    return;
                }
                if (StringUtil.isNotMobileNo(mobile)) {
                    showToast("手机号格式错误");

                    return;
                }
                if (StringUtil.isEmpty(code)) {
                    showToast("验证码不能为空");

                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("mobile", mobile);
                // The code login sends type "2" together with the code, while the password login
                // in LoginPwdFragment sends type "1" with the password.
                map.put("type", "2");
                map.put("code", code);
                getPresenter().login(map);
            }
        });
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void onDestroy() {
        // Stops the countdown so no tick touches the code button after destruction; the null check
        // covers a screen where no code was ever sent.
        if (mCountDown != null && !mCountDown.isDisposed()) {
            mCountDown.dispose();
        }
        super.onDestroy();
    }

    /**
     * Validates the mobile the same way as the login click, then asks the presenter for a code
     * with type "1"; the countdown starts only once send_codeSuccess arrives.
     */
    public void getCode() {
        String mobile = frg_login_mobile_edt_mobile.getText().toString().trim();
        if (StringUtil.isEmpty(mobile)) {
            showToast("手机号不能为空");
            return;
        }
        if (StringUtil.isNotMobileNo(mobile)) {
            showToast("手机号格式错误");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", "1");
        getPresenter().send_code(map);
    }

    @Override
    public void send_codeSuccess(UseBean useBean) {
        showToast("验证码发送成功");
        mTime = 60;//60s倒计时
        // Making the view unclickable blocks new code requests until the countdown restores it.
        frg_login_mobile_get_code.setClickable(false);
        frg_login_mobile_get_code.setText(String.format("%s秒", String.valueOf(mTime)));
        // Ticks every 1000 ms on the main thread. Trace: the text first shows 60秒; ticks 1 to 59
        // lower mTime and show 59秒 down to 1秒; tick 60 finds mTime == 1, re-enables the button,
        // restores its text and disposes the stream. The button therefore stays locked for about
        // 60 s.
        mCountDown = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (mTime == 1) {
                            frg_login_mobile_get_code.setClickable(true);
                            frg_login_mobile_get_code.setText("获取动态验证码");
                            mCountDown.dispose();
                        } else {
                            mTime--;
                            frg_login_mobile_get_code.setText(String.format("%s秒", String.valueOf(mTime)));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mCountDown.dispose();
                    }
                });
    }

    /**
     * Stores the nickname and head for chat, then starts the asynchronous chat login with the
     * response's mobile as user name and a fixed password string. After that it saves the token
     * and the typed mobile. If the chat login fails, handler message 1 overwrites the user_key
     * saved here.
     */
    @Override
    public void loginSuccess(LoginBean loginBean) {
        // 本地保存一份在当前登陆账号，为了聊天的时候用
        com.hyphenate.easeui.utils.SPUtil.put(mContext, "HUANXIN_USERNAME", loginBean.getNickname());
        com.hyphenate.easeui.utils.SPUtil.put(mContext, "HUANXIN_HEADPORTRAIT", loginBean.getHead());
        setLoginHuan(loginBean.getMobile(), "CHAT_PASSWORD_PLACEHOLDER");
        SPUtil.put(BaseApp.getAppContext(), "user_key", loginBean.getToken());
        SPUtil.put(BaseApp.getAppContext(), "Mobile", frg_login_mobile_edt_mobile.getText().toString().trim());
    }

    /**
     * 登录环信服务器
     *
     * @param userName 用户名
     * @param password 密码
     */
    private void setLoginHuan(final String userName, final String password) {
        // On success the name is queued as the JPush alias and saved, with the password, in
        // SPConfig and under two chat preference keys. Both outcomes are posted to handler instead
        // of touching views inside this callback.
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                setAlias(userName);
                LogUtil.e("登录聊天服务器成功！");
                SPConfig.setUserName(userName);
                SPConfig.setUserPassword(password);
                com.hyphenate.easeui.utils.SPUtil.put(mContext, "HUANXIN_USER_ID", userName);
                com.hyphenate.easeui.utils.SPUtil.put(mContext, "HUANXIN_ID", userName);
                Log.d("main", "登录聊天服务器成功！");
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(int i, String s) {
                com.torvelio.ggdr.util.LogUtil.getInstance().e("登录服务器失败" + s);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onProgress(int i, String s) {

            }

        });

    }

    private void setAlias(String alias) {
        // Posting to mHandler means the first attempt and the delayed 6002 retries run through the
        // same handleMessage path.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    /**
     * This fragment only calls login and send_code, never auth_login, so the callback has no work.
     */
    @Override
    public void auth_loginSuccess(AuthLoginBean authLoginBean) {

    }
}
