/*
 * Shows a login screen that takes a mobile number and a password, with links to the
 * forgot-password and register screens. The submit click validates the inputs and sends a type "1"
 * login map to LoginPresenter. loginSuccess then stores profile data, the token and the mobile,
 * and logs into the Hyphenate chat server. The chat callback posts to handler, which finishes the
 * activity on success or overwrites the saved token on failure. Success also queues a JPush alias
 * request on mHandler, retried after 60 s whenever code 6002 comes back.
 */
package com.torvelio.ggdr.ui.login.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.LoginSucEvent;
import com.torvelio.ggdr.ui.login.activity.ForgetPwdActivity;
import com.torvelio.ggdr.ui.login.activity.RegisterActivity;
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

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LoginPwdFragment extends BaseFragment<LoginPresenter> implements LoginContract.View {


    @BindView(R.id.frg_login_pwd_edt_mobile)
    EditText frg_login_pwd_edt_mobile;
    @BindView(R.id.frg_login_pwd_edt_pwd)
    EditText frg_login_pwd_edt_pwd;

    /**
     * 设置极光推送别名
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Makes the JPush alias call on this handler's thread; obj holds the alias, which is also sent
     * as the only tag.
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
     * Code 0 only logs. Code 6002 re-posts the same alias with a 60 000 ms delay and repeats while
     * that code keeps returning. Other codes are only logged.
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
        // what 0 comes from the chat login's onSuccess and what 1 from onError; handling them here
        // keeps the toast and finish off the chat callback.
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    EventBusUtil.post(new LoginSucEvent());
                    // Skipped when the fragment is no longer attached and getActivity() returns
                    // null.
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
        return R.layout.frg_login_pwd;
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
        findViewById(R.id.frg_login_pwd_submit).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                login();
            }
        });
        findViewById(R.id.frg_login_pwd_forget).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                gotoActivity(ForgetPwdActivity.class);
            }
        });
        findViewById(R.id.frg_login_pwd_go_register).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                gotoActivity(RegisterActivity.class);
            }
        });
    }

    /**
     * Stops at the first failing check, in the order empty mobile, mobile format, then empty
     * password, each with its own toast; the password is trimmed before it is sent.
     */
    private void login() {
        String mobile = frg_login_pwd_edt_mobile.getText().toString().trim();
        String pwd = frg_login_pwd_edt_pwd.getText().toString().trim();
        if (StringUtil.isEmpty(mobile)) {
            showToast("手机号不能为空");
            return;
        }
        if (StringUtil.isNotMobileNo(mobile)) {
            showToast("手机号格式错误");
            return;
        }

        if (StringUtil.isEmpty(pwd)) {
            showToast("密码不能为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", pwd);
        // Password login sends type "1"; the code login in LoginMobileFragment sends "2".
        map.put("type", "1");
        getPresenter().login(map);
    }

    @Override
    public void showErrorView() {

    }

    /**
     * This screen never requests a code, so the callback does nothing.
     */
    @Override
    public void send_codeSuccess(UseBean useBean) {

    }

    /**
     * The chat login runs asynchronously with the response's mobile and a fixed password string.
     * The token and typed mobile are saved right after that call starts, and a later chat failure
     * overwrites user_key through handler.
     */
    @Override
    public void loginSuccess(LoginBean loginBean) {
        // 本地保存一份在当前登陆账号，为了聊天的时候用
        com.hyphenate.easeui.utils.SPUtil.put(mContext, "HUANXIN_USERNAME", loginBean.getNickname());
        com.hyphenate.easeui.utils.SPUtil.put(mContext, "HUANXIN_HEADPORTRAIT", loginBean.getHead());
        setLoginHuan(loginBean.getMobile(), "CHAT_PASSWORD_PLACEHOLDER");
        SPUtil.put(BaseApp.getAppContext(), "user_key", loginBean.getToken());
        SPUtil.put(BaseApp.getAppContext(), "Mobile", frg_login_pwd_edt_mobile.getText().toString().trim());
    }

    /**
     * 登录环信服务器
     *
     * @param userName 用户名
     * @param password 密码
     */
    private void setLoginHuan(final String userName, final String password) {
        // On success it queues the alias, saves the name and password in SPConfig and the name
        // under two chat preference keys, then posts 0. On failure it logs the message and posts
        // 1.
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
        // Routing through mHandler lets the first attempt and the delayed retries share one path.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    /**
     * This fragment only calls login, so auth_login results have no handling here.
     */
    @Override
    public void auth_loginSuccess(AuthLoginBean authLoginBean) {

    }
}
