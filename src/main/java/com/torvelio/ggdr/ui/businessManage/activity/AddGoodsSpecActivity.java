/*
 * Lets the user create a goods specification from a name, a goods model picked from a list, and a
 * list of spec items edited in place in a RecyclerView. requestData asks the presenter for the
 * models using the stored key. getGoodsModelSuccess appends them to optionsItems, which the picker
 * reads each time it opens. Each row's EditText writes its text back into its SonBean through a
 * TextWatcher, so the adapter's data is what gets submitted. Submit checks the inputs, builds an
 * EditGoodsSpecReqBean and passes it to the presenter; on success an event is posted and the
 * screen closes.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.businessManage.bean.EditGoodsSpecReqBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsModelBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsSpecBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsSpecDetailsBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.AddGoodsSpecContract;
import com.torvelio.ggdr.ui.businessManage.presenter.AddGoodsSpecPresenter;
import com.torvelio.ggdr.util.EventBusUtil;
import com.torvelio.ggdr.util.LogUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivity;
import com.yang.base.utils.system.InputUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加商品规格
 */
public class AddGoodsSpecActivity extends BaseActivity<AddGoodsSpecContract.Presenter>
                implements AddGoodsSpecContract.View {

    @BindView(R.id.edit_goods_name)
    EditText mGoodsName;
    @BindView(R.id.txt_goods_model)
    TextView mGoodsModel;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds one SonBean per row. Only the name field is used: row watchers write it, and submit
     * reads it.
     */
    CommonAdapter<GoodsSpecDetailsBean.ListBean.SonBean> mAdapter;
    /**
     * Starts empty and is filled only by getGoodsModelSuccess, which appends rather than replaces.
     * Until that call arrives, the picker has no options.
     */
    List<GoodsModelBean.ListBean> optionsItems = new ArrayList<>();
    /**
     * 选中商品模型ID
     */
    private String modelId = "1";

    /**
     * No extras are passed, so the screen's content comes only from the model request and what the
     * user types.
     */
    public static void show(Context mContext) {
        Intent intent = new Intent(mContext, AddGoodsSpecActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public AddGoodsSpecContract.Presenter initPresenter() {
        return new AddGoodsSpecPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_goods_spec;
    }

    @Override
    public void initView() {
        setTitleBar("添加商品规格");
        // Panning instead of resizing keeps the focused row editor in view when the keyboard opens
        // over the list.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        GoodsSpecActivity.isFirst = false;
        title_bar_right_tv.setVisibility(View.VISIBLE);
        title_bar_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
        title_bar_right_tv.setText("提交");
        title_bar_right_tv.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // Checks run in this order: name, model label, at least one row, then every row's
                // text. The first failure shows a toast and returns before any request is built.
                if (TextUtils.isEmpty(mGoodsName.getText().toString())) {
                    showToast("请输入规格名称");
                    return;
                }
                // In this class the label text is set only in the picker callback, together with
                // modelId.
                if (TextUtils.isEmpty(mGoodsModel.getText().toString())) {
                    showToast("请选择所属商品模型");
                    return;
                }
                if (StringUtil.isListEmpty(mAdapter.getDatas())) {
                    showToast("请添加商品规格类型");
                    return;
                }
                EditGoodsSpecReqBean reqBean = new EditGoodsSpecReqBean();
                reqBean.setModel_id(modelId);
                // Uses the same stored key as the model request in requestData.
                reqBean.setKey(SPConfig.isKey());
                reqBean.setProperty_name(mGoodsName.getText().toString());
                List<String> list = new ArrayList<>();
                // Any empty row aborts the whole submit, so no partial list is ever sent. Example:
                // rows "红", "", "蓝" stop at i = 1 with a toast, and nothing reaches the presenter.
                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                    if (TextUtils.isEmpty(mAdapter.getDataByPosition(i).getName())) {
                        showToast("请填写规格项");
                        return;
                    }
                    list.add(mAdapter.getDataByPosition(i).getName());
                }
                reqBean.setProperty_value(list);
                getPresenter().addGoodsSpec(reqBean);
            }
        });
        findViewById(R.id.txt_add).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // The new row's name starts unset, so submit rejects it until the user types
                // something. The loop only logs the current names.
                mAdapter.addData(new GoodsSpecDetailsBean.ListBean.SonBean());
                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                    LogUtil.getInstance().e("name:" + mAdapter.getDataByPosition(i).getName());
                }
            }
        });
        mGoodsModel.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // Hides the keyboard first so it does not cover the picker.
                InputUtil.hideKeyboard(mGoodsName);
                OptionsPickerView build = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // If optionsItems is empty (the request has not returned yet, or returned
                        // no list), index 0 is out of range. Example: size 0 and options1 0 show
                        // the toast instead of calling get(0).
                        if (optionsItems.size() > options1) {
                            mGoodsModel.setText(optionsItems.get(options1).getName());
                            modelId = optionsItems.get(options1).getId();
                        } else {
                            showToast("没有添加模型");
                        }
                    }
                })
                        .setDividerColor(0xffe3e3e3)
                        .setTextColorCenter(0xff888888)   //设置选中项文字颜色
                        .setSubmitColor(0xff0089e1)
                        .setCancelColor(0xff999999)
                        .setTitleBgColor(0xffe3e3e3)
                        .setTitleText("请选择商品模型")
                        .setTitleColor(0xff333333)
                        .setContentTextSize(18)
                        .setOutSideCancelable(false)//点击外部不消失
                        .build();
                build.setPicker(optionsItems);
                build.show();
            }
        });

        // convert runs on every bind, including when a recycled row is bound again, which is why
        // setEditTextListener replaces the row's watcher instead of adding another one.
        mAdapter = new CommonAdapter<GoodsSpecDetailsBean.ListBean.SonBean>(this, R.layout.cell_edit_goods_spec) {
            @Override
            protected void convert(ViewHolder holder, GoodsSpecDetailsBean.ListBean.SonBean item, int position) {
                EditText editText = holder.getView(R.id.edit_spec_content);
                setEditTextListener(editText, position, item.getName());
                holder.setOnClickListener(R.id.im_close, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        // Each watcher keeps the position it was bound with. A full refresh after
                        // removal rebinds the visible rows, so their watchers point at the shifted
                        // indexes. Example: removing row 0 makes the old row 1 bind as position 0.
                        mAdapter.getAllData().remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                });
                holder.setOnClickListener(R.id.im_close, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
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
        // The stored key is the only request parameter.
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        getPresenter().getGoodsModel(map);
    }

    @Override
    public void showErrorMsg(String msg) {
        // The exact message "请登录" is treated as a lost session and handed to LoginDownlineUtil.
        // Any other message is only shown as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void addGoodsSpecSuccess(ResultBean resultBean) {
        // Posts an empty GoodsSpecBean through EventBusUtil for any subscribers, then toasts and
        // closes.
        EventBusUtil.post(new GoodsSpecBean());
        showToast("添加成功");
        finish();
    }

    @Override
    public void getGoodsModelSuccess(GoodsModelBean goodsModelBean) {
        // The success view is shown even when the list is null; in that case optionsItems stays
        // unchanged.
        showSuccessView();
        if (goodsModelBean.getList() != null) {
            optionsItems.addAll(goodsModelBean.getList());
        }
    }


    /**
     * 添加新的TextWatcher前移除上一个(保存在EditText的tag中),
     * 并将新的监听器保存到tag,以便之后移除。
     */
    private void setEditTextListener(EditText editText, final int position, String text) {
        // The previous watcher must come off before setText. Otherwise the text loaded for this
        // position would fire the old watcher and overwrite the name of the bean that previously
        // used this recycled row.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // The text is set while no watcher is attached, so loading it does not write back into the
        // bean.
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
                // position is fixed at bind time, so it stays correct only until the list changes
                // and the rows are bound again.
                mAdapter.getDataByPosition(position).setName(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        // The tag keeps the watcher so the next bind of this EditText can find and remove it.
        editText.setTag(watcher);
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
