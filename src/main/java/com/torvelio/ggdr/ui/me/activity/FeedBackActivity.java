/*
 * Collects free-text feedback and sends it, with the session key, through FeedBackPresenter. A
 * text watcher keeps a live character count, and the submit button rejects blank input. A
 * successful send shows a toast and closes the screen, while a "请登录" error logs the user out.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.me.contract.FeedBackContract;
import com.torvelio.ggdr.ui.me.presenter.FeedBackPresenter;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.base.BaseActivity;
import com.yang.base.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackContract.View {
    @BindView(R.id.et_feed_back_content)
    EditText et_feed_back_content;
    @BindView(R.id.feedback_word_count)
    TextView feedback_word_count;

    @Override
    public int getLayoutId() {
        return R.layout.act_feed_back;
    }

    @Override
    public void requestData() {
    }

    @Override
    public FeedBackPresenter initPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("意见反馈");
        findViewById(R.id.tv_feed_back_submit).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // Blank-checks the trimmed text, but the request carries the text as typed, so
                // leading and trailing spaces are sent.
                if (StringUtil.isEmpty(et_feed_back_content.getText().toString().trim())){
                    ToastUtil.showShort(mContext,"内容不能为空！");
                }else {
                    Map<String, Object> param = new HashMap<>();
                    param.put("key", SPConfig.isKey());
                    param.put("remark", et_feed_back_content.getText().toString());
                    getPresenter().remark(param);
                }
            }
        });

        et_feed_back_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length out of 200, e.g. 57 characters gives "57/200".
                feedback_word_count.setText(s.length()+"/200");
                // The toast repeats on every change while the text is 200 or more characters long.
                if (s.length()>=200){
                    ToastUtil.showShort(mContext,"上限了");
                }
            }
        });
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void remarkSuccess(UseBean bean) {
        // Closes right after the toast, so the user returns to the previous screen.
        showToast("反馈成功");
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        // This exact message means the session has ended, so the user is logged out rather than
        // shown it.
        if("请登录".equals(msg)){
            LoginDownlineUtil.downline(this);
        }else {
            showToast(msg);
        }
    }
}
