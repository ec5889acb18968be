/*
 * Binds a third-party account to a mobile number and then logs the user in. The account data
 * (openId, type, head, name, gender) arrives in the start Bundle. Typing an 11-character number
 * runs a registration check, and its result sets isReg and shows or hides the password section,
 * which decides what submit validates and sends. Requesting a code starts a 60-second countdown on
 * the button. After a successful bind the activity logs into the chat client, and the callback
 * hands off to a handler that sets a push alias, loads chat data, posts LoginSucEvent and closes
 * this screen and LoginActivity.
 */
package com.torvelio.ggdr.ui.login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.LoginSucEvent;
import com.torvelio.ggdr.ui.login.bean.BingMobileBean;
import com.torvelio.ggdr.ui.login.bean.CheckRegBean;
import com.torvelio.ggdr.ui.login.contract.BingMobileContract;
import com.torvelio.ggdr.ui.login.presenter.BingMobilePresenter;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.EventBusUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.base.BaseActivity;
import com.yang.base.base.BaseApp;
import com.yang.base.swipeBack.ActivityLifecycleManage;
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

public class BingMobileActivity extends BaseActivity<BingMobilePresenter> implements BingMobileContract.View {


    /**
     * The bound view fields are package-visible so the binding class in this package can assign
     * them; ll_bing_mobile_pwd is the password section that checkRegSuccess shows or hides.
     */
    @BindView(R.id.ed_bing_mobile_mobile)
    EditText ed_bing_mobile_mobile;
    @BindView(R.id.ed_bing_mobile_code)
    EditText ed_bing_mobile_code;
    @BindView(R.id.tv_bing_mobile_get_code)
    TextView tv_bing_mobile_get_code;
    @BindView(R.id.ed_bing_mobile_pwd)
    EditText ed_bing_mobile_pwd;
    @BindView(R.id.ed_bing_mobile_once_pwd)
    EditText ed_bing_mobile_once_pwd;
    @BindView(R.id.ll_bing_mobile_pwd)
    LinearLayout ll_bing_mobile_pwd;

    @Override
    public BingMobilePresenter initPresenter() {
        return new BingMobilePresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("绑定手机号");
    }

    private String openId;
    private String type;
    private String head;
    private String name;
    private String gender;

    /**
     * Builds the extras for starting this screen under the same five keys that requestData reads
     * back, so any key renamed here must be renamed there too.
     */
    public static Bundle getBundle(String openId, String type, String head, String name, String gender) {
        Bundle bundle = new Bundle();
        bundle.putString("openId", openId);
        bundle.putString("type", type);
        bundle.putString("head", head);
        bundle.putString("name", name);
        bundle.putString("gender", gender);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_bing_mobile;
    }

    @Override
    public void requestData() {
        // Without extras the screen cannot build a bind request, so it toasts and finishes before
        // any listener is attached.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            showToast("数据错误");
            finish();
            return;
        }
        openId = extras.getString("openId");
        type = extras.getString("type");
        head = extras.getString("head");
        name = extras.getString("name");
        gender = extras.getString("gender");

        ed_bing_mobile_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires only when the length is exactly 11, so typing the 11th digit sends one
                // check, deleting to 10 and retyping sends another, and a pasted 12-character text
                // sends none.
                if (charSequence.length() == 11) {
                    Map<String, Object> objectMap = new HashMap<>();
                    objectMap.put("mobile", charSequence.toString());
                    getPresenter().checkReg(objectMap);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        findViewById(R.id.tv_bing_mobile_get_code).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                getCode();
            }
        });

        findViewById(R.id.tv_bing_mobile_confirm).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                submit();
            }
        });
    }

    //是否注册 1-是
    private boolean isReg = true;

    //获取验证码
    public void getCode() {
        // Checks the number locally, then asks the presenter to send a code with type "5". The
        // button countdown starts only when send_codeSuccess reports that the code went out.
        String mobile = ed_bing_mobile_mobile.getText().toString().trim();
        if (StringUtil.isEmpty(mobile)) {
            showToast("手机号不能为空");
            return;
        } else if (StringUtil.isNotMobileNo(mobile)) {
            showToast("手机号格式错误");
            return;
        }
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("mobile", mobile);
        objectMap.put("type", "5");//5绑定手机号
        getPresenter().send_code(objectMap);
    }

    //绑定手机号
    private void submit() {
        String mobile = ed_bing_mobile_mobile.getText().toString().trim();
        String code = ed_bing_mobile_code.getText().toString().trim();
        String pwd = ed_bing_mobile_pwd.getText().toString().trim();
        String once_pwd = ed_bing_mobile_once_pwd.getText().toString().trim();
        if (StringUtil.isEmpty(mobile)) {
            showToast("手机号不能为空");
            return;
        } else if (StringUtil.isNotMobileNo(mobile)) {
            showToast("手机号格式错误");
            return;
        } else if (StringUtil.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        } else if (StringUtil.isEmpty(pwd) && !isReg) {
            showToast("密码不能为空");
            return;
        } else if (pwd.length() < 6 && !isReg) {
            showToast("密码长度不能少于6个字符");
            return;
        } else if (StringUtil.isEmpty(once_pwd) && !isReg) {
            showToast("再次输入密码不能为空");
            return;
        } else if (!pwd.equals(once_pwd) && !isReg) {
            showToast("两次输入的密码不一致");
            return;
        }
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("nickname", name);
        objectMap.put("mobile", mobile);
        objectMap.put("code", code);
        objectMap.put("head", head);
        // Maps the two gender strings to sex "1" or "2"; any other value leaves the sex key out of
        // the request.
        switch (gender) {
            case "男":
                objectMap.put("sex", "1");
                break;
            case "女":
                objectMap.put("sex", "2");
                break;
        }
        objectMap.put("type", type);
        objectMap.put("openid", openId);
        // Only the confirmation field is sent, which the checks above have already required to
        // equal pwd.
        if (!isReg) {
            objectMap.put("password", once_pwd);
        }
        getPresenter().auth_bind_mobile(objectMap);
    }

    @Override
    public void checkRegSuccess(CheckRegBean entity) {
        // An is_reg of 1 hides the password fields; any other value shows them and makes submit
        // require a password.
        if (1 == entity.getIs_reg()) {

            ll_bing_mobile_pwd.setVisibility(View.GONE);
            isReg = true;
        } else {
            showToast("该手机号未注册");
            ll_bing_mobile_pwd.setVisibility(View.VISIBLE);
            isReg = false;
        }
    }

    @Override
    public void send_codeSuccess(UseBean entity) {
        showToast("验证码发送成功");
        // The countdown starts at 60 and the button stops taking clicks. Each 1000 ms tick lowers
        // the label from 59 down to 1, and the 60th tick, about 60 s in, restores the label and
        // clickability and disposes itself through mCountDown.
        mTime = 60;
        tv_bing_mobile_get_code.setClickable(false);
        tv_bing_mobile_get_code.setText(String.format("%s秒", String.valueOf(mTime)));
        mCountDown = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (mTime == 1) {
                            tv_bing_mobile_get_code.setClickable(true);
                            tv_bing_mobile_get_code.setText("获取动态验证码");
                            mCountDown.dispose();
                        } else {
                            mTime -= 1;
                            tv_bing_mobile_get_code.setText(String.format("%s秒", String.valueOf(mTime)));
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
    public void auth_bind_mobileSuccess(BingMobileBean entity) {
        // Nickname and head are stored for the chat UI only when non-empty, so an empty value
        // keeps any earlier one.
        if (StringUtil.isNotEmpty(entity.getNickname())) {
            com.hyphenate.easeui.utils.SPUtil.put(mContext, "HUANXIN_USERNAME", entity.getNickname());
        }
        if (StringUtil.isNotEmpty(entity.getHead())) {
            com.hyphenate.easeui.utils.SPUtil.put(mContext, "HUANXIN_HEADPORTRAIT", entity.getHead());
        }
        setLoginHuan(entity.getMobile(), "YOUR_IM_PASSWORD");
        // The token is saved before the chat login finishes. Case 1 of handler clears it again if
        // that login fails.
        SPUtil.put(BaseApp.getAppContext(), "user_key", entity.getToken());
        SPUtil.put(BaseApp.getAppContext(), "Mobile", ed_bing_mobile_mobile.getText().toString().trim());
    }

    private void setLoginHuan(String userName, String password) {
        // The result is passed to handler as message 0 or 1, so the success and failure steps run
        // on the thread that created this activity.
        EMClient.getInstance().login(userName, password, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // The chat user name, which is the mobile returned by the bind, also becomes the
                // push alias and the stored chat IDs.
                setAlias(userName);//极光推送绑定别名
                LogUtil.e("登录聊天服务器成功！");
                SPConfig.setUserName(userName);
                SPConfig.setUserPassword(password);
                com.hyphenate.easeui.utils.SPUtil.put(mContext, "HUANXIN_USER_ID", userName);
                com.hyphenate.easeui.utils.SPUtil.put(mContext, "HUANXIN_ID", userName);
                Log.d("main", "登录聊天服务器成功！");
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                com.torvelio.ggdr.util.LogUtil.getInstance().e("登录服务器失败" + message);
                handler.sendEmptyMessage(1);
            }
        });
    }

    //极光推送，设置单个用户别名
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Each MSG_SET_ALIAS message carries the alias in obj. It is sent as the alias and as a
     * one-element tag set, and the result goes to mAliasCallback.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    String alias = (String) msg.obj;
                    Set<String> tags = new HashSet<>();
                    tags.clear();
                    tags.add(alias);
                    JPushInterface.setAliasAndTags(mContext, alias, tags, mAliasCallback);
                    break;
            }
            return false;
        }
    });
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    LogUtil.e("Set tag and alias success");
                    break;
                // On code 6002 the same alias is posted again after 60,000 ms, so timeouts keep
                // retrying once a minute. Every other non-zero code is only logged.
                case 6002:
                    LogUtil.e("Failed to set alias and tags due to timeout. Try again after 60s.");
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    LogUtil.e("Failed with errorCode = " + code);
                    break;
            }
        }
    };

    private void setAlias(String alias) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * Message 0 is a successful chat login and message 1 a failed one.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //登录成功
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    EventBusUtil.post(new LoginSucEvent());
                    // Closes the login screen still on the stack, then this one, so the user
                    // returns past both.
                    ActivityLifecycleManage.getInstance().finishActivity(LoginActivity.class);
                    finish();
                    showToast("登录成功");
                    break;
                case 1:
                    showToast("登录失败");
                    SPUtil.put(mContext, "user_key", "");
                    break;
            }
            return false;
        }
    });

    private int mTime;
    private Disposable mCountDown;

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showErrorView() {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no later tick touches this activity's views after it is
        // destroyed.
        if (mCountDown != null) {
            mCountDown.dispose();
        }
        super.onDestroy();
    }
}
