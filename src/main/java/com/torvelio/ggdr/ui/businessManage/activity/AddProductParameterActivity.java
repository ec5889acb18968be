/*
 * Edits a list of name/value parameter pairs supplied by the caller and returns the edited list as
 * the activity result. show starts the screen for a result with the current list stored under
 * LIST, and initView loads that list into the adapter. Each row has two EditTexts whose watchers
 * write into that row's ParamsBean. Confirm validates every row and returns the list under "PARAM"
 * with RESULT_OK. There is no presenter or network call: initPresenter returns null and
 * requestData does nothing.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.businessManage.bean.AddProductParameterReqBean;
import com.torvelio.ggdr.util.CollectionUtil;
import com.torvelio.ggdr.util.LogUtil;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

import java.util.ArrayList;

/**
 * 添加商品参数
 */
public class AddProductParameterActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    CommonAdapter<AddProductParameterReqBean.ParamsBean> mAdapter;
    /**
     * This key is used only for the incoming list; the result uses the separate key "PARAM".
     */
    private final static String LIST = "LIST";

    /**
     * The caller gets the result in onActivityResult with the code passed here. A null or empty
     * list opens the screen with no rows.
     */
    public static void show(Activity mContext, int code, ArrayList<AddProductParameterReqBean.ParamsBean> list) {
        Intent intent = new Intent(mContext, AddProductParameterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(LIST, list);
        intent.putExtras(bundle);
        mContext.startActivityForResult(intent, code);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_product_parameter;
    }

    @Override
    public void initView() {
        setTitleBar("添加参数");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        title_bar_right_tv.setVisibility(View.VISIBLE);
        title_bar_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
        title_bar_right_tv.setText("确定");
        title_bar_right_tv.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // An empty list is rejected first. Then each row is checked, name before value,
                // and the first gap stops the loop. Example: a row "颜色"/"红" followed by a row "尺寸"
                // with no value gives "请输入参数值" at i = 1.
                if (StringUtil.isListEmpty(mAdapter.getAllData())) {
                    showToast("请输入参数");
                    return;
                } else {
                    for (int i = 0; i < mAdapter.getAllData().size(); i++) {
                        if (TextUtils.isEmpty(mAdapter.getAllData().get(i).getName())) {
                            showToast("请输入参数名");
                            return;
                        }
                        if (TextUtils.isEmpty(mAdapter.getAllData().get(i).getValue())) {
                            showToast("请输入参数值");
                            return;
                        }
                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // putParcelableArrayList needs an ArrayList, so the adapter's data goes through
                // CollectionUtil.toArrayList.
                bundle.putParcelableArrayList("PARAM", CollectionUtil.toArrayList(mAdapter.getAllData()));
                intent.putExtras(bundle);
                // Leaving by back without confirming leaves Android's default RESULT_CANCELED, so
                // the caller receives no list.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mAdapter = new CommonAdapter<AddProductParameterReqBean.ParamsBean>(this, R.layout.cell_add_product_parament) {
            @Override
            protected void convert(ViewHolder holder, final AddProductParameterReqBean.ParamsBean item, final int position) {
                EditText value = holder.getView(R.id.edit_parameter_value);
                EditText name = holder.getView(R.id.edit_parameter);

                // Both editors of the row are bound to the same position. Type 2 updates the value
                // and type 1 updates the name.
                setEditTextListener(value, position, item.getValue(), 2);
                setEditTextListener(name, position, item.getName(), 1);
                holder.setOnClickListener(R.id.txt_delete, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        // A full refresh rebinds the remaining rows, so each watcher's captured
                        // position matches its shifted index again.
                        mAdapter.getAllData().remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        findViewById(R.id.txt_add).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // The new bean has no name or value, so confirm rejects it until both are filled
                // in. The loop only logs the names.
                mAdapter.addData(new AddProductParameterReqBean.ParamsBean());
                mAdapter.notifyDataSetChanged();
                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                    LogUtil.getInstance().e("name:" + mAdapter.getDataByPosition(i).getName());
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new ListItemDecoration(mContext, 0.5f, R.color.gray3));
        mRecyclerView.setAdapter(mAdapter);

        // The incoming list replaces the rows only when it is non-empty. clearData runs first so
        // nothing is added twice.
        if (getIntent() != null && StringUtil.isListNotEmpty(getIntent().getExtras().getParcelableArrayList(LIST))) {
            mAdapter.clearData();
            mAdapter.addAllData(getIntent().getExtras().getParcelableArrayList(LIST));
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void requestData() {

    }

    /**
     * 添加新的TextWatcher前移除上一个(保存在EditText的tag中),
     * 并将新的监听器保存到tag,以便之后移除。
     * type为1时更新参数名,否则更新参数值。
     */
    private void setEditTextListener(EditText editText, final int position, String text, final int type) {
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(text);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Type 1 updates the name; any other type updates the value.
                if (type == 1)
                    mAdapter.getDataByPosition(position).setName(s.toString());
                else
                    mAdapter.getDataByPosition(position).setValue(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }
}
