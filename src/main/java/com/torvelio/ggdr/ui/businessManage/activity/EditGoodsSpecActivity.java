/*
 * Edits one goods specification: a name plus a list of option values. initView reads the id from
 * the intent, sets up the submit button, the add-row button and the editable row list; requestData
 * loads the details by that id, and getGoodsSpecDetailsSuccess fills the name, model and rows from
 * the first entry of the returned list. Each row's EditText writes its text back into its bean
 * through a TextWatcher. Submit checks the inputs, builds the request from the loaded bean and the
 * row texts, and on success closes the screen and posts an EditGoodsSpecEvent.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.EditGoodsSpecEvent;
import com.torvelio.ggdr.ui.businessManage.bean.EditGoodsSpecReqBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsSpecDetailsBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.EditGoodsSpecContract;
import com.torvelio.ggdr.ui.businessManage.presenter.EditGoodsSpecPresenter;
import com.torvelio.ggdr.util.EventBusUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditGoodsSpecActivity extends BaseActivity<EditGoodsSpecContract.Presenter> implements EditGoodsSpecContract.View {
    /**
     * Intent extra key shared by show and initView.
     */
    private static final String ID = "ID";
    @BindView(R.id.edit_goods_name)
    EditText mGoodsName;
    @BindView(R.id.txt_goods_model)
    TextView mGoodsModel;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private String id;
    /**
     * Details from the last load; it stays null until getGoodsSpecDetailsSuccess runs with data,
     * and submit does nothing while it is null.
     */
    private GoodsSpecDetailsBean bean;

    public static void show(Context context, String id) {
        Intent intent = new Intent(context, EditGoodsSpecActivity.class);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    @Override
    public EditGoodsSpecContract.Presenter initPresenter() {
        return new EditGoodsSpecPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_goods_spec;
    }

    @Override
    public void initView() {
        setTitleBar("编辑商品规格");
        id = getIntent().getStringExtra(ID);
        title_bar_right_tv.setVisibility(View.VISIBLE);
        title_bar_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
        title_bar_right_tv.setText("提交");
        title_bar_right_tv.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // Checks run in this order: name, at least one row, details loaded, then every row
                // filled. The first check that fails stops the submit.
                if (TextUtils.isEmpty(mGoodsName.getText().toString())) {
                    showToast("请输入商品模型名称");
                    return;
                }
                if (StringUtil.isListEmpty(mAdapter.getDatas())) {
                    showToast("请添加商品规格类型");
                    return;
                }
                if (bean == null) {
                    return;
                }
                EditGoodsSpecReqBean reqBean = new EditGoodsSpecReqBean();
                // The id and model_id come from the first entry of the loaded list, so that list
                // must not be empty.
                reqBean.setId(bean.getList().get(0).getId());
                reqBean.setModel_id(bean.getList().get(0).getModel_id());
                reqBean.setKey(SPConfig.isKey());
                reqBean.setProperty_name(mGoodsName.getText().toString());
                List<String> propertyValue = new ArrayList<>();
                // A single empty row aborts the whole submit with a toast; otherwise the values
                // are sent in row order.
                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                    if (TextUtils.isEmpty(mAdapter.getDataByPosition(i).getName())) {
                        showToast("请填写规格项");
                        return;
                    }
                    propertyValue.add(mAdapter.getDataByPosition(i).getName());
                }
                reqBean.setProperty_value(propertyValue);
                getPresenter().editGoodsSpec(reqBean);
            }
        });
        findViewById(R.id.txt_delete).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
            }
        });
        findViewById(R.id.txt_add).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // Adds a blank row; its name stays empty until the user types, which the submit
                // check rejects.
                mAdapter.addData(new GoodsSpecDetailsBean.ListBean.SonBean());
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter = new CommonAdapter<GoodsSpecDetailsBean.ListBean.SonBean>(this, R.layout.cell_edit_goods_spec) {
            @Override
            protected void convert(ViewHolder holder, GoodsSpecDetailsBean.ListBean.SonBean item, int position) {
                EditText editText = holder.getView(R.id.edit_spec_content);

                // Rebinds the row's text and watcher each time the row is bound, because recycled
                // EditTexts otherwise keep the listener from their earlier position.
                setEditTextListener(editText, position, item.getName());

                holder.setOnClickListener(R.id.im_close, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        // Removes by the bound position, then rebinds every row so each watcher
                        // and close listener picks up its shifted position.
                        mAdapter.getAllData().remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new ListItemDecoration(mContext, 0.5f, R.color.gray1));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void requestData() {
        Map<String, Object> params = new HashMap<>();
        // The key is read from SPConfig and sent with the id passed in the intent.
        params.put("key", SPConfig.isKey());
        params.put("id", id);
        getPresenter().getGoodsSpecDetails(params);
    }

    private void setEditTextListener(EditText editText, final int position, String content) {
        // The current watcher is kept in the view's tag so it can be found and removed on the next
        // bind.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // The text is set after the old watcher is gone and before the new one is added, so
        // loading a row's content does not write it into another row's bean.
        editText.setText(content);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Writes each edit straight into the bean at the captured position, so submit
                // reads the bean data, not the views.
                mAdapter.getDataByPosition(position).setName(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
    }

    @Override
    public void editGoodsSpecSuccess(ResultBean data) {
        showToast("编辑成功");
        // Other screens can refresh when they receive the posted event.
        finish();
        EventBusUtil.post(new EditGoodsSpecEvent());
    }

    @Override
    public void getGoodsSpecDetailsSuccess(GoodsSpecDetailsBean data) {
        super.showSuccessView();
        if (data != null) {
            bean = data;
            // Reads only the first list entry and assumes the list is not empty; its son items are
            // appended to the rows.
            mGoodsModel.setText(data.getList().get(0).getModel_name());
            mGoodsName.setText(data.getList().get(0).getName());
            if (StringUtil.isListNotEmpty(data.getList().get(0).getSon())) {
                mAdapter.addAllData(data.getList().get(0).getSon());
            }
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    /**
     * Row adapter, assigned in initView, so it is null until then.
     */
    CommonAdapter<GoodsSpecDetailsBean.ListBean.SonBean> mAdapter;

}
