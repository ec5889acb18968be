/*
 * Login screen that offers password or mobile-code login as two pager tabs and third-party login
 * through the QQ and WEIXIN buttons. A third-party grant sends the platform openid and type to the
 * presenter. Its reply either starts a chat-server login with the returned mobile or opens
 * BingMobileActivity with the saved profile. The chat login reports back through handler, which
 * loads groups and conversations and opens MainActivity. It also registers the mobile as a JPush
 * alias through mHandler, which retries once a minute after a timeout.
 */
package com.torvelio.ggdr.ui.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.LoginSucEvent;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.ui.login.bean.AuthLoginBean;
import com.torvelio.ggdr.ui.login.bean.LoginBean;
import com.torvelio.ggdr.ui.login.contract.LoginContract;
import com.torvelio.ggdr.ui.login.fragment.LoginMobileFragment;
import com.torvelio.ggdr.ui.login.fragment.LoginPwdFragment;
import com.torvelio.ggdr.ui.login.presenter.LoginPresenter;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.EventBusUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yang.base.adapter.BaseFragmentPagerAdapter;
import com.yang.base.base.BaseActivity;
import com.yang.base.base.BaseApp;
import com.yang.base.tablayout.SlidingTabLayout;
import com.yang.base.utils.log.LogUtil;
import com.yang.base.utils.system.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <pre>
 *     @describe : 登录
 * </pre>
 **/
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.act_login_tab_layout)
    SlidingTabLayout act_login_tab_layout;
    @BindView(R.id.act_login_vp)
    ViewPager act_login_vp;

    /**
     * Titles and fragments are parallel: index 0 is the password tab and index 1 the mobile-code
     * tab.
     */
    private String[] mTitles;
    private List<Fragment> mFragments;
    private BaseFragmentPagerAdapter mVpAdapter;
    //三方登录用到的参数
    private String openId;
    private String type;
    private String head;
    private String name;
    private String gender;

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    public void initView() {
        setTitleBar("登录");
        initViewPager();
        // Both third-party buttons use mShareAPI, which is assigned only in requestData, so they
        // rely on requestData having run before any click.
        findViewById(R.id.act_login_wx).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                if (mShareAPI.isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN)) {
                    mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    showToast("请安装微信客户端");
                }
            }
        });
        findViewById(R.id.act_login_qq).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                if (mShareAPI.isInstall(LoginActivity.this, SHARE_MEDIA.QQ)) {
                    mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                } else {
                    showToast("请安装QQ客户端");
                }
            }
        });
    }

    @Override
    public void requestData() {
        // Auth on user-info fetch is required, so getPlatformInfo first runs the platform grant
        // and then returns the profile map to authListener.
        mShareAPI = UMShareAPI.get(this);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI.setShareConfig(config);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The platform grant returns through an activity result, which must be forwarded here or
        // authListener is never called.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    private UMShareAPI mShareAPI;
    /**
     * Receives the result of getPlatformInfo from either button; only onComplete contacts the
     * server, while errors and cancels only show a toast.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            showToast("授权成功");
            openId = map.get("uid");
            head = map.get("iconurl");
            name = map.get("name");
            gender = map.get("gender");
            Map<String, Object> params = new HashMap<>();
            params.put("openid", openId);
            // QQ maps to type "1" and WEIXIN to "2"; for any other platform type keeps whatever
            // value an earlier grant left.
            if (SHARE_MEDIA.QQ.equals(share_media)) {
                type = "1";
            } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                type = "2";
            }
            params.put("type", type);
            getPresenter().auth_login(params);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            showToast("授权失败：" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                showToast("取消微信授权");
            } else if (SHARE_MEDIA.QQ.equals(share_media)) {
                showToast("取消QQ授权");
            }
        }
    };

    private void initViewPager() {
        mTitles = new String[]{"账号密码登录", "手机号快捷登录"};
        mFragments = new ArrayList<>(2);
        mFragments.add(new LoginPwdFragment());
        mFragments.add(new LoginMobileFragment());

        mVpAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),
                mTitles, mFragments);
        // With a limit equal to the fragment count (2), both tabs stay alive when switching, so
        // typed input is not lost.
        act_login_vp.setOffscreenPageLimit(mFragments.size());
        act_login_vp.setAdapter(mVpAdapter);

        act_login_tab_layout.setViewPager(act_login_vp);
    }

    @Override
    public void loginSuccess(LoginBean bean) {

    }



    @Override
    public void auth_loginSuccess(AuthLoginBean bean) {
        // A non-zero is_band means the account is already bound to a mobile; zero sends the user
        // to bind one.
        if (bean.getIs_band() != 0) {
            // The chat login runs asynchronously, so its result arrives through handler after the
            // steps below have finished.
            setLoginHuan(bean.getMobile(), "CHAT_PASSWORD_PLACEHOLDER");
            com.hyphenate.easeui.utils.SPUtil.put(this, "HUANXIN_USERNAME", bean.getNickname());
            com.hyphenate.easeui.utils.SPUtil.put(this, "HUANXIN_HEADPORTRAIT", bean.getHead());
            // user_key holds the session token; handler clears it again if the chat login fails.
            SPUtil.put(BaseApp.getAppContext(), "user_key", bean.getToken());
            SPUtil.put(BaseApp.getAppContext(), "Mobile", bean.getMobile());
            // LoginSucEvent lets other screens react to the login before this activity finishes.
            EventBusUtil.post(new LoginSucEvent());
            finish();
        } else {
            //绑定手机号
            gotoActivity(BingMobileActivity.class, BingMobileActivity.getBundle(openId, type, head, name, gender));
        }
    }

    /**
     * Created with no explicit looper, so it runs on the thread that built the activity;
     * EMCallBack results are moved here before any UI work. Message 0 is chat login success and 1
     * is failure.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    //加载所有群
                    EMClient.getInstance().groupManager().loadAllGroups();
                    //加载所有会话到内存
                    EMClient.getInstance().chatManager().loadAllConversations();
                    gotoActivity(MainActivity.class);
                    finish();
                    showToast("登录成功");
                    break;
                case 1:
                    showToast("登录失败");
                    // A failed chat login drops the stored token, so the user is treated as logged
                    // out even though auth_login succeeded.
                    SPUtil.put(BaseApp.getAppContext(), "user_key", "");
                    break;
            }
            return false;
        }
    });

    /**
     * 登录环信
     */
    private void setLoginHuan(final String name, final String pwd) {
        // The mobile number is the chat user name; on success the same name is saved under both
        // HUANXIN_USER_ID and HUANXIN_ID.
        EMClient.getInstance().login(name, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The push alias is set from the success callback, so only users who reached the
                // chat server get an alias.
                setAlias(name);
                LogUtil.e("登录聊天服务器成功！");
                SPConfig.setUserName(name);
                SPConfig.setUserPassword(pwd);
                com.hyphenate.easeui.utils.SPUtil.put(LoginActivity.this, "HUANXIN_USER_ID", name);
                com.hyphenate.easeui.utils.SPUtil.put(LoginActivity.this, "HUANXIN_ID", name);
                Log.d("main", "登录聊天服务器成功！");
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(int code, String error) {
                LogUtil.e("登录聊天服务器失败！");
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Sets the JPush alias and a single tag equal to it; the alias arrives in msg.obj as a String.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    String alias = (String) msg.obj;
                    Set<String> mSet = new HashSet<>();
                    mSet.clear();//清空所有的tag
                    mSet.add(alias);
                    JPushInterface.setAliasAndTags(getApplicationContext(), alias, mSet, mAliasCallback);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String s, Set<String> set) {
            switch (code) {
                case 0:
                    LogUtil.e("Set tag and alias success");
                    break;
                // Code 6002 re-queues the same alias after 1000 * 60 = 60000 ms; any other failure
                // code is only logged and not retried.
                case 6002:
                    LogUtil.e("Failed to set alias and tags due to timeout. Try again after 60s.");
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, s), 1000 * 60);
                    break;
                default:
                    LogUtil.e("Failed with errorCode = " + code);
                    break;
            }
        }

    };

    // 调用 Handler 来异步设置别名
    private void setAlias(String alias) {
        // Going through mHandler lets the retry in mAliasCallback reuse the same message path.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void send_codeSuccess(UseBean bean) {

    }
}
