/*
 * One screen changes either the login password or the payment password, depending on the string
 * passed under KEY_TYPE in the launching intent's extras. initView reads that mode once and sets
 * the title. In payment mode it also turns the three inputs into six-digit numeric password
 * fields. On a button tap the click handler checks that the two new-password fields match, builds
 * a request map and hands it to the presenter's set_pwd or set_zfpwd. The presenter reports back
 * through set_pwdSuccess, set_zfpwdSuccess or showErrorMsg.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.me.contract.SetPasswordContract;
import com.torvelio.ggdr.ui.me.presenter.SetPasswordPresenter;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity<SetPasswordPresenter> implements SetPasswordContract.View {

    @BindView(R.id.et_modify_password_old)
    EditText etModifyPasswordOld;
    @BindView(R.id.et_modify_password_new)
    EditText etModifyPasswordNew;
    @BindView(R.id.et_modify_password_new_confirm)
    EditText etModifyPasswordNewConfirm;
    /**
     * Mode read from the extras in initView. It stays null when there are no extras or no KEY_TYPE
     * value, and then neither branch in initView or in the click handler runs, so the button does
     * nothing.
     */
    private String type;
    /**
     * 登录密码
     */
    public static final String TYPE_LOGIN = "typeLogin";
    /**
     * 支付密码
     */
    public static final String TYPE_PAY = "typePay";
    /**
     * Extras key under which callers pass TYPE_LOGIN or TYPE_PAY.
     */
    public static final String KEY_TYPE = "keyType";

    @Override
    public SetPasswordPresenter initPresenter() {
        return new SetPasswordPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void requestData() {
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString(KEY_TYPE);
        }
        // Login mode keeps the layout's own hints and input types; only payment mode changes them.
        if (TYPE_LOGIN.equals(type)) {
            setTitleBar("修改登录密码");
        } else if (TYPE_PAY.equals(type)) {
            setTitleBar("修改支付密码");
            setPayPassword(etModifyPasswordOld);
            etModifyPasswordOld.setHint("请输入原支付密码");
            setPayPassword(etModifyPasswordNew);
            etModifyPasswordNew.setHint("请设置支付密码");
            setPayPassword(etModifyPasswordNewConfirm);
            etModifyPasswordNewConfirm.setHint("请确认支付密码");
        }

        findViewById(R.id.btn_modify_password).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                if (TYPE_LOGIN.equals(type)) {
                    // The new and confirmation fields are compared as plain strings, so two empty
                    // fields count as equal and an empty password is sent.
                    if (!etModifyPasswordNew.getText().toString().equals(etModifyPasswordNewConfirm.getText().toString())) {
                        showToast("两次输入的密码不一致");
                    } else {
                        Map<String, Object> params = new HashMap<>();
                        params.put("key", SPConfig.isKey());
                        // Both modes send "type" as "2"; only the password field names differ: pwd
                        // and old_pwd here, zfpwd and old_zfpwd in payment mode.
                        params.put("type", "2");
                        // The confirmation text is sent as the new password, which is the same
                        // text as the new field once the check above has passed.
                        params.put("pwd", etModifyPasswordNewConfirm.getText().toString());
                        params.put("old_pwd", etModifyPasswordOld.getText().toString());
                        getPresenter().set_pwd(params);
                    }
                } else if (TYPE_PAY.equals(type)) {
                    if (!etModifyPasswordNew.getText().toString().equals(etModifyPasswordNewConfirm.getText().toString())) {
                        showToast("两次输入的密码不一致");
                    } else {
                        Map<String, Object> params = new HashMap<>();
                        params.put("key", SPConfig.isKey());
                        params.put("type", "2");
                        params.put("zfpwd", etModifyPasswordNewConfirm.getText().toString());
                        params.put("old_zfpwd", etModifyPasswordOld.getText().toString());
                        getPresenter().set_zfpwd(params);
                    }
                }
            }
        });
    }

    /**
     * The LengthFilter caps input at 6 characters, and the input type switches the keyboard to
     * digits with masked display. setFilters replaces any filters the field already had instead of
     * adding to them.
     */
    private void setPayPassword(EditText edittext) {
        edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        edittext.setMaxLines(6);
    }

    @Override
    public void send_codeSuccess(UseBean loginInfoBean) {

    }

    /**
     * Success shows a toast and closes the screen with finish, returning to whatever launched it.
     */
    @Override
    public void set_pwdSuccess(UseBean loginInfoBean) {
        showToast("修改登录密码成功");
        finish();
    }

    @Override
    public void set_zfpwdSuccess(UseBean loginInfoBean) {
        showToast("修改支付密码成功");
        finish();
    }

    /**
     * Only the exact message "请登录" is handed to LoginDownlineUtil.downline; any other message is
     * shown as a toast and the screen stays open for another try.
     */
    @Override
    public void showErrorMsg(String msg) {
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }
}
