/*
 * Keyword search entry. The user types into edit_search and taps txt_search, which opens
 * SearchResultActivity with the typed text. An empty field shows a prompt and opens nothing. The
 * custom back view finishes the screen, and no presenter or request is involved.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

/**
 * 	关键词搜索
 */
public class SearchKeywordActivity extends BaseActivity {
    @BindView(R.id.edit_search)
    EditText mSearch;

    public static void show(Context context) {
        context.startActivity(new Intent(context, SearchKeywordActivity.class));
    }

    @Override
    public void initView() {
        // setTitleBar is not called here, so the layout's own back view is what closes the screen.
        findViewById(R.id.title_bar_back).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                finish();
            }
        });

        findViewById(R.id.txt_search).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // Whitespace-only input is not empty to TextUtils.isEmpty and goes through.
                if (TextUtils.isEmpty(mSearch.getText().toString())) {
                    showToast("请输入关键词");
                    return;
                }

                // The text is passed as typed, with no trimming, so leading or trailing spaces
                // reach the result screen.
                SearchResultActivity.show(SearchKeywordActivity.this, mSearch.getText().toString());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_keyword;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void requestData() {

    }
}
