/*
 * Shows a paged list of the user's shipping addresses and lets the user add, edit, delete or set a
 * default, or, when opened with type "choose", pick one address and return it to the caller.
 * requestData asks the presenter for a page, and getAddressSuccess fills the adapter with the
 * result. Delete and set-default go through the presenter's setAddress, and its success starts a
 * new refresh. The type read from the launching intent is shared state that controls which row
 * buttons are visible and what a row tap does. Adding and editing happen in EditAddressActivity,
 * and a RESULT_OK from it also triggers a refresh.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.me.bean.EditAddressBean;
import com.torvelio.ggdr.ui.me.bean.ReceivingAddressBean;
import com.torvelio.ggdr.ui.me.contract.ReceivingAddressContract;
import com.torvelio.ggdr.ui.me.presenter.ReceivingAddressPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivityRefresh;
import com.yang.base.widgets.dialog.PromptDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 收货地址
 */
public class ReceivingAddressActivity extends BaseActivityRefresh<ReceivingAddressPresenter, RecyclerView>
        implements ReceivingAddressContract.View {

    /**
     * Launch mode read from the KEY_TYPE extra; convert and onItemClick compare it with
     * TYPE_CHOOSE and TYPE_CHECK.
     */
    String type;
    private CommonAdapter<ReceivingAddressBean.ListBean> commonAdapter;

    public static final String KEY_TYPE = "type";

    public static final String TYPE_CHOOSE = "choose";

    public static final String TYPE_CHECK = "check";

    /**
     * Shared by the add and edit launches, so onActivityResult refreshes after either one returns
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_ADD_ADDRESS = 1;

    @BindView(R.id.tv_add)
    TextView tv_add;

    @Override
    public ReceivingAddressPresenter initPresenter() {
        return new ReceivingAddressPresenter(this);
    }

    /**
     * 获取上个页面传递过来的数据
     */
    private void initDialog() {
        // With no extras, type keeps whatever value it already held.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            type = bundle.getString(KEY_TYPE);
        }
    }

    @Override
    public void initView() {
        super.setEmptyLayoutImgText(R.mipmap.address_icon_no, "还没有收货地址，快去添加吧~");
        setTitleBar("收货地址");
        // Reading the extras after the adapter is built still works, because the adapter starts
        // empty and convert only runs once getAddressSuccess adds rows.
        initAdapter();
        initDialog();

        // The empty-state button and tv_add both open EditAddressActivity in "add" mode;
        // getAddressSuccess hides tv_add while the list is empty, so only one of them is on
        // screen.
        findViewById(R.id.pull_empty_add).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                gotoActivity(EditAddressActivity.class, bundle, REQUEST_CODE_ADD_ADDRESS);
            }
        });

        findViewById(R.id.tv_add).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                gotoActivity(EditAddressActivity.class, bundle, REQUEST_CODE_ADD_ADDRESS);
            }
        });
    }

    private void initAdapter() {
        commonAdapter = new CommonAdapter<ReceivingAddressBean.ListBean>(mContext, R.layout.rv_address_item_layout) {
            @Override
            protected void convert(final ViewHolder holder, final ReceivingAddressBean.ListBean item, int position) {
                holder.setText(R.id.tv_address_item_name, item.getName());
                holder.setText(R.id.tv_address_item_phone, item.getMobile());
                // The four parts are joined with no separator: province "A", city "B", district
                // "C" and address "D" give "ABCD".
                holder.setText(R.id.tv_address_item_address, item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress());
                //选择地址时隐藏编辑和删除
                if (type.equals(TYPE_CHOOSE)) {
                    holder.setVisible(R.id.tv_address_item_edit, false);
                    holder.setVisible(R.id.tv_address_item_delete, false);
                } else {
                    holder.setVisible(R.id.tv_address_item_edit, true);
                    holder.setVisible(R.id.tv_address_item_delete, true);
                }
                TextView textView = holder.getView(R.id.tv_address_item_type);
                // Only "0" and "1" set the label and icon; any other value leaves whatever text
                // and drawable the reused row view already had.
                switch (item.getIs_default()) {
                    case "0":
                        textView.setText("设为默认");
                        textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.address_address_uncheck),
                                null, null, null);
                        break;
                    case "1":
                        textView.setText("默认地址");
                        textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.address_address_selected),
                                null, null, null);
                        break;
                }
                //设为默认地址
                holder.setOnClickListener(R.id.tv_address_item_type, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View v, int position) {
                        // Tapping the label of a row that is already default ("1") does nothing;
                        // only a "0" row asks for confirmation.
                        switch (item.getIs_default()) {
                            case "0":
                                PromptDialog promptDialog = new PromptDialog(mContext, "确定要将改地址设为默认地址吗？");
                                promptDialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("key", SPConfig.isKey());
                                        params.put("address_id", item.getId());
                                        // The "3" here and the "2" in the delete handler tell the
                                        // one presenter method setAddress which change to make;
                                        // setAddressSuccess refreshes the list either way.
                                        params.put("type", "3");
                                        getPresenter().setAddress(params);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                                promptDialog.show();
                                break;
                            case "1":
                                break;
                        }
                    }
                });
                //编辑地址
                holder.setOnClickListener(R.id.tv_address_item_edit, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View v, int position) {
                        // Every field of the row plus type "edit" is passed so the editor opens
                        // pre-filled; its result returns under REQUEST_CODE_ADD_ADDRESS.
                        Bundle bundle = new Bundle();
                        bundle.putString("address_id", item.getId());
                        bundle.putString("mobile", item.getMobile());
                        bundle.putString("name", item.getName());
                        bundle.putString("province", item.getProvince());
                        bundle.putString("city", item.getCity());
                        bundle.putString("district", item.getDistrict());
                        bundle.putString("address", item.getAddress());
                        bundle.putString("is_default", item.getIs_default());
                        bundle.putString("type", "edit");
                        gotoActivity(EditAddressActivity.class, bundle, REQUEST_CODE_ADD_ADDRESS);
                    }
                });
                //删除地址
                holder.setOnClickListener(R.id.tv_address_item_delete, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View v, int position) {
                        PromptDialog promptDialog = new PromptDialog(mContext, "确认要删除改地址吗？");
                        promptDialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                Map<String, Object> params = new HashMap<>();
                                params.put("key", SPConfig.isKey());
                                params.put("address_id", item.getId());
                                params.put("type", "2");
                                getPresenter().setAddress(params);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        promptDialog.show();
                    }
                });
            }
        };
        // Vertical list with a transparent 10.0F spacing decoration between items.
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10.0F, R.color.trans));
        mRefreshView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // In choose mode a row tap returns the picked address with RESULT_OK and closes
                // the screen; is_default is not among the returned extras. Check mode ignores row
                // taps.
                switch (type) {
                    //选择(返回)地址
                    case TYPE_CHOOSE:
                        Intent intent = new Intent();
                        intent.putExtra("id", commonAdapter.getAllData().get(position).getId());
                        intent.putExtra("name", commonAdapter.getAllData().get(position).getName());
                        intent.putExtra("address", commonAdapter.getAllData().get(position).getAddress());
                        intent.putExtra("province", commonAdapter.getAllData().get(position).getProvince());
                        intent.putExtra("city", commonAdapter.getAllData().get(position).getCity());
                        intent.putExtra("district", commonAdapter.getAllData().get(position).getDistrict());
                        intent.putExtra("mobile", commonAdapter.getAllData().get(position).getMobile());
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case TYPE_CHECK:
                        break;
                }
            }
        });
    }

    @Override
    public void requestData() {
        // Page and page size come from the refresh base class; "type" "1" sets this list request
        // apart from the "2" and "3" setAddress calls.
        Map<String, Object> params = new HashMap<>();
        params.put("key", SPConfig.isKey());
        params.put("page", getPage());
        params.put("pagesize", getPageSize());
        params.put("type", "1");
        getPresenter().getAddress(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as RESULT_CANCELED when the user backs out of the editor,
        // leaves the list as it is.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_ADD_ADDRESS:
                    startRefresh();
                    break;
            }
        }
    }

    @Override
    public void getAddressSuccess(ReceivingAddressBean addressBean) {
        super.showSuccessView();
        // A refresh drops the old rows before appending; a later page is appended after the rows
        // already shown.
        if (isRefresh()) {
            commonAdapter.clearData();
        }
        // A null list leaves both the adapter and tv_add's visibility unchanged, and successAfter
        // still receives the current row count.
        if (addressBean.getList() != null) {
            commonAdapter.addAllData(addressBean.getList());
            if (commonAdapter.getAllData().size() == 0) {
                tv_add.setVisibility(View.GONE);
            } else {
                tv_add.setVisibility(View.VISIBLE);
            }
        }
        successAfter(commonAdapter.getItemCount());
    }

    @Override
    public void setAddressSuccess(EditAddressBean editAddressBean) {
        // Delete and set-default change data on the server, so the list is reloaded through a
        // refresh rather than edited in place.
        startRefresh();
    }

    @Override
    public void showErrorMsg(String msg) {
        // The exact message "请登录" is handled as a lost login and passed to
        // LoginDownlineUtil.downline instead of being shown as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            failureAfter(commonAdapter.getItemCount());
            showToast(msg);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receiving_address;
    }
}
