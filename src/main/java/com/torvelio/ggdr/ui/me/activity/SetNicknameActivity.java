/*
 * Lets the user edit their nickname, submit it through PersonalDataPresenter and return the saved
 * name to the caller. initView fills the field from the nickname extra and wires the save button
 * and an emoji-filtering watcher. requestData adds the clear-icon behaviour. The presenter answers
 * through setSuccess or showErrorMsg. On success the new name is announced on the EventBus, sent
 * to the chat SDK as the current user's nickname and placed in the result intent under
 * KEY_NICKNAME.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.MessageEvent;
import com.torvelio.ggdr.ui.me.contract.PersonalDataContract;
import com.torvelio.ggdr.ui.me.presenter.PersonalDataPresenter;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.FilterEmojiTextWatcher;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.base.BaseActivity;
import com.yang.base.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置昵称
 */
public class SetNicknameActivity extends BaseActivity<PersonalDataPresenter> implements PersonalDataContract.View {
    /**
     * The same key names the incoming prefill extra and the value returned by setSuccess.
     */
    public static final String KEY_NICKNAME = "nickname";

    @BindView(R.id.et_set_nickname)
    EditText etSetNickname;
    @BindView(R.id.delete_text)
    ImageView delete_text;

    @Override
    public PersonalDataPresenter initPresenter() {
        return new PersonalDataPresenter(SetNicknameActivity.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_nickname;
    }

    @Override
    public void initView() {
        setTitleBar("昵称");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String nickname = bundle.getString(KEY_NICKNAME);
            if (StringUtil.isNotEmpty(nickname)) {
                // The prefill is capped at 10 characters, so a 12-character name shows only its
                // first 10. The cursor is then placed at the end of the text.
                if (nickname.length() > 10) {
                    nickname = nickname.substring(0, 10);
                }
                etSetNickname.setText(nickname);
                etSetNickname.setSelection(nickname.length());
            }
        }

        findViewById(R.id.btn_et_nickname).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // The empty check uses the trimmed text, but the raw text is sent, so "  ab "
                // passes the check and is submitted with its spaces.
                if (StringUtil.isEmpty(etSetNickname.getText().toString().trim())) {
                    ToastUtil.showShort(mContext, "昵称不能为空");
                } else {
                    // The request carries the value of SPConfig.isKey(), type "3" and the new
                    // name, and goes to the presenter's set call.
                    Map<String, Object> map = new HashMap<>();
                    map.put("key", SPConfig.isKey());
                    map.put("type", "3");
                    map.put("value", etSetNickname.getText().toString());
                    getPresenter().set(map);
                }
            }
        });

        // Each override only forwards to FilterEmojiTextWatcher, so the filtering itself happens
        // in that class.
        FilterEmojiTextWatcher textWatcher = new FilterEmojiTextWatcher(mContext) {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        };
        etSetNickname.addTextChangedListener(textWatcher);
    }

    @Override
    public void requestData() {
        // Uses the fields bound before initView. It only installs listeners and loads no data.
        clearEditText(etSetNickname, delete_text);
    }

    @Override
    public void showErrorMsg(String msg) {
        // The server message "请登录" (please log in) sends the user through
        // LoginDownlineUtil.downline instead of showing a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(SetNicknameActivity.this);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void setSuccess(UseBean data) {
        EventBus.getDefault().post(new MessageEvent("修改资料成功"));
        showToast("修改昵称成功");

        // The name is read again from the field rather than from the submitted map, so it is
        // whatever the field holds when the reply arrives.
        EMClient.getInstance().updateCurrentUserNick(etSetNickname.getText().toString());
        Intent intent = new Intent();
        intent.putExtra(KEY_NICKNAME, etSetNickname.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Keeps the delete icon in step with the field: it shows only while the field has text and,
     * after a focus change, only if the field also has focus. Tapping the icon empties the field,
     * and afterTextChanged then hides the icon.
     */
    protected void clearEditText(final EditText editText, final ImageView delImageView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText.getText().length() != 0) {
                    delImageView.setVisibility(View.VISIBLE);
                } else {
                    delImageView.setVisibility(View.GONE);
                }
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (editText.getText().length() != 0) {
                    delImageView.setVisibility(View.VISIBLE);
                } else {
                    delImageView.setVisibility(View.GONE);
                }
                // Losing focus hides the icon even when text remains, which overrides the check
                // above.
                if (!hasFocus) {
                    delImageView.setVisibility(View.GONE);
                }
            }
        });

        delImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }
}
