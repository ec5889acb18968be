/*
 * Lets the user pick property values for a product and enter a price and inventory for each
 * resulting SKU row, then returns the rows to the caller. The caller starts it through show with a
 * model id and earlier rows. requestData sends the id to the presenter, and
 * getPropertyByModelSuccess fills the upper list of groups and re-checks values that appear in the
 * earlier rows. Checking a value in a group's grid or tag layout rebuilds the lower list: one row
 * per checked value when there is one group, or one row per pair of checked values from the first
 * two groups. Check state lives in the shared SonBean objects and typed text in the ItemSkuBean
 * rows, not in the views, and the confirm button validates the rows and returns them under "SPEC".
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.businessManage.bean.AddProductParameterReqBean;
import com.torvelio.ggdr.ui.businessManage.bean.PropertyByModelBean;
import com.torvelio.ggdr.ui.businessManage.contract.GoodsSpecDetailsContract;
import com.torvelio.ggdr.ui.businessManage.presenter.GoodsSpecDetailsPresenter;
import com.torvelio.ggdr.util.CollectionUtil;
import com.torvelio.ggdr.util.LogUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.GridItemDecoration;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initPresenter supplies the GoodsSpecDetailsPresenter whose getPropertyByModel is called from
 * requestData.
 */
public class SelectGoodsParameterActivity extends BaseActivity<GoodsSpecDetailsContract.Presenter> implements GoodsSpecDetailsContract.View {
    /**
     * Intent extra keys written by show and read back in initView; both sides must use these same
     * constants.
     */
    public static final String ID = "ID";
    public static final String LIST = "LIST";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sub_recyclerView)
    RecyclerView mSubRecyclerView;
    /**
     * Upper list, one cell per property group; each group's values (SonBean) carry the check flag
     * that every rebuild reads.
     */
    CommonAdapter<PropertyByModelBean.ListBean> mAdapter;
    /**
     * Lower list of SKU rows. Its data list is exactly what the confirm button validates and
     * returns, and the rebuilds below replace it wholesale with new row objects.
     */
    CommonAdapter<AddProductParameterReqBean.ItemSkuBean> mSubAdapter;
    /**
     * Model id received from the caller and sent as the "id" request parameter.
     */
    private String id;
    /**
     * Rows from an earlier visit, used to re-check values and to copy back prices and inventories
     * when the groups load.
     */
    private ArrayList<AddProductParameterReqBean.ItemSkuBean> mItemSkuBeanList;

    /**
     * Results come back to the caller's onActivityResult under requestCode, with the rows in the
     * "SPEC" extra.
     */
    public static void show(Activity activity, String id, ArrayList<AddProductParameterReqBean.ItemSkuBean> bean, int requestCode) {
        Intent intent = new Intent(activity, SelectGoodsParameterActivity.class);
        intent.putExtra(ID, id);
        intent.putParcelableArrayListExtra(LIST, bean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public GoodsSpecDetailsContract.Presenter initPresenter() {
        return new GoodsSpecDetailsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_goods_parameter;
    }

    @Override
    public void initView() {
        // Panning keeps a focused price or inventory field visible above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        id = getIntent().getStringExtra(ID);
        mItemSkuBeanList = getIntent().getParcelableArrayListExtra(LIST);
        setTitleBar("选择商品规格");
        title_bar_right_tv.setVisibility(View.VISIBLE);
        title_bar_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
        title_bar_right_tv.setText("确定");
        title_bar_right_tv.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {

                // With no rows the screen stays open and only a toast is shown.
                if (StringUtil.isListEmpty(mSubAdapter.getDatas())) {
                    showToast("你还没有选择规格");
                } else {

                    // Rows are checked in order and the first failing row stops the loop with its
                    // message, so later rows are not examined until it is fixed.
                    for (AddProductParameterReqBean.ItemSkuBean bean : mSubAdapter.getDatas()) {
                        if (TextUtils.isEmpty(bean.getPrice())) {
                            showToast("请输入商品价格");
                            return;
                        } else if (StringUtil.getDouble(bean.getPrice()) <= 0.01) {
                            showToast("商品价格必须大于0.01");
                            return;
                        } else if (TextUtils.isEmpty(bean.getInventory())) {
                            showToast("请输入库存件数");
                            return;
                        }
                    }



                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The list is copied into an ArrayList because putParcelableArrayList takes
                    // only that type.
                    bundle.putParcelableArrayList("SPEC" , CollectionUtil.<AddProductParameterReqBean.ItemSkuBean>toArrayList(mSubAdapter.getDatas()));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Each bind builds a fresh inner adapter for the group's values, so the values' state must
        // come from the SonBean objects rather than from the views.
        mAdapter = new CommonAdapter<PropertyByModelBean.ListBean>(this, R.layout.cell_seletc_goods_parameter) {
            @Override
            protected void convert(ViewHolder holder, PropertyByModelBean.ListBean listBean, final int position) {
                holder.setText(R.id.txt_name, listBean.getName());
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                final CommonAdapter<PropertyByModelBean.ListBean.SonBean> adapter = new CommonAdapter<PropertyByModelBean.ListBean.SonBean>(SelectGoodsParameterActivity.this, R.layout.cell_tag_flow_selectgoods) {
                    @Override
                    protected void convert(ViewHolder holder, final PropertyByModelBean.ListBean.SonBean listBeans, final int position1) {
                        holder.setText(R.id.txt_name, listBeans.getName());
                        holder.setChecked(R.id.txt_name, listBeans.isCheck());
                        holder.setOnClickListener(R.id.txt_name, position1, new CommonOnClickListener() {
                            @Override
                            public void clickListener(View v, int pos) {
                                // Toggles the shared SonBean flag first; the rebuilds below read
                                // that flag.
                                if (listBeans.isCheck()) {
                                    listBeans.setCheck(false);
                                    showToast("未选中");
                                    // With one group, rows are keyed by the single value's id, so
                                    // unchecking drops the rows whose style_group equals that id.
                                    if (mAdapter.getDatas().size() == 1) {
                                        for (int i = 0; i < mSubAdapter.getDatas().size(); i++) {
                                            LogUtil.getInstance().e("styleGroup：" + mSubAdapter.getDataByPosition(i).getStyle_group());
                                            LogUtil.getInstance().e("Style_name：" + mSubAdapter.getDataByPosition(i).getStyle_name());
                                            if (listBeans.getId().equals(mSubAdapter.getDataByPosition(i).getStyle_group())) {
                                                mSubAdapter.getDatas().remove(i);
                                            }
                                        }
                                        mSubAdapter.notifyDataSetChanged();
                                    } else if (mAdapter.getDatas().size() == 2) {
                                        setAdapterData();
                                    }
                                } else {
                                    showToast("选中");
                                    listBeans.setCheck(true);
                                    // With one group a checked value adds one row without clearing
                                    // the others; otherwise setAdapterData rebuilds the product
                                    // from the first two groups.
                                    if (mAdapter.getAllData().size() == 1) {
                                        // The display text joins the group name and value name
                                        // with a full-width colon, for example "G：a1".
                                        mSubAdapter.addData(new AddProductParameterReqBean.ItemSkuBean(
                                                listBeans.getName(), listBeans.getId(), mAdapter.getDataByPosition(0).getName() + "：" + listBeans.getName()));
                                        mSubAdapter.notifyDataSetChanged();
                                    } else {
                                        setAdapterData();
                                    }
                                }
                            }
                        });

                    }
                };
                // A recycled cell already has a layout manager, so the decoration is added only on
                // its first bind and does not stack on each rebind.
                if (recyclerView.getLayoutManager() == null) {
                    recyclerView.addItemDecoration(new GridItemDecoration(mContext, 5, R.color.white));
                }
                // Three columns; the layout manager is replaced on every bind together with the
                // new adapter.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(adapter);
                if (StringUtil.isListNotEmpty(listBean.getSon())) {
                    adapter.addAllData(listBean.getSon());
                }
                // The tag layout shows the same SonBean list as the grid, so both views toggle the
                // same check flags.
                TagFlowLayout mFlowLayout = holder.getView(R.id.tagFlowLayout);
                mFlowLayout.setAdapter(new TagAdapter<PropertyByModelBean.ListBean.SonBean>(listBean.getSon()) {
                    @Override
                    public View getView(FlowLayout parent, int position_, PropertyByModelBean.ListBean.SonBean bean) {
                        View view = mInflater.inflate(R.layout.cell_tag_flow, null, false);
                        TextView textView = (TextView) view;
                        textView.setText(bean.getName());
                        return textView;
                    }
                });

                holder.setVisible(R.id.im_delete, false);
                holder.setVisible(R.id.im_edit, false);
                if (StringUtil.isListNotEmpty(listBean.getSon())) {
                    // The maximum selection equals the number of values, so every value may be
                    // selected; -1 is used when the group has no values.
                    mFlowLayout.setMaxSelectCount(listBean.getSon().size());
                } else {
                    mFlowLayout.setMaxSelectCount(-1);
                }
                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int pos, FlowLayout parent) {
                        // With one group the list is cleared first, so after a tag click it holds
                        // at most the one value just checked; unchecking then finds nothing left
                        // to remove.
                        if (mAdapter.getDatas().size() == 1) {
                            mSubAdapter.clearData();
                            LogUtil.getInstance().e("check:" + mAdapter.getDataByPosition(0).getSon().get(pos).isCheck());
                            if (!mAdapter.getDataByPosition(0).getSon().get(pos).isCheck()) {
                                mAdapter.getDataByPosition(0).getSon().get(pos).setCheck(true);
                                mSubAdapter.addData(new AddProductParameterReqBean.ItemSkuBean(
                                        mAdapter.getDataByPosition(0).getSon().get(pos).getName(),
                                        mAdapter.getDataByPosition(0).getSon().get(pos).getId(),
                                        mAdapter.getDataByPosition(0).getName() + "：" + mAdapter.getDataByPosition(0).getSon().get(pos).getName()));
                                mSubAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.getDataByPosition(0).getSon().get(pos).setCheck(false);
                                for (int i = 0; i < mSubAdapter.getDatas().size(); i++) {
                                    if (mAdapter.getDataByPosition(0).getSon().get(pos).getId().equals(mSubAdapter.getDataByPosition(i).getStyle_group())) {
                                        mSubAdapter.getDatas().remove(i);
                                    }
                                }
                                mSubAdapter.notifyDataSetChanged();
                            }
                        } else if (mAdapter.getDatas().size() == 2) {
                            // position is the group cell's index captured from the outer convert,
                            // so the toggle applies to the group that was tapped.
                            if (!mAdapter.getDataByPosition(position).getSon().get(pos).isCheck()) {
                                mAdapter.getDataByPosition(position).getSon().get(pos).setCheck(true);
                            } else {
                                mAdapter.getDataByPosition(position).getSon().get(pos).setCheck(false);
                            }
                            // Collects the checked values of the first and second group, stamping
                            // each with its group name; this repeats setAdapterData.
                            List<PropertyByModelBean.ListBean.SonBean> datas1 = new ArrayList<>();
                            List<PropertyByModelBean.ListBean.SonBean> datas2 = new ArrayList<>();
                            if (StringUtil.isListNotEmpty(mAdapter.getDataByPosition(0).getSon())) {
                                for (PropertyByModelBean.ListBean.SonBean bean : mAdapter.getDataByPosition(0).getSon()) {
                                    if (bean.isCheck()) {
                                        bean.setFatherName(mAdapter.getDataByPosition(0).getName());
                                        datas1.add(bean);
                                    }
                                }
                            }
                            if (StringUtil.isListNotEmpty(mAdapter.getDataByPosition(1).getSon())) {
                                for (PropertyByModelBean.ListBean.SonBean bean : mAdapter.getDataByPosition(1).getSon()) {
                                    if (bean.isCheck()) {
                                        bean.setFatherName(mAdapter.getDataByPosition(1).getName());
                                        datas2.add(bean);
                                    }
                                }
                            }
                            // Both groups need at least one checked value, otherwise the list is
                            // emptied. Example: a1 (id 11) and a2 (id 12) checked in one group and
                            // b1 (id 21) in the other give two rows, "a1+b1" with "11:21" and
                            // "a2+b1" with "12:21".
                            if (StringUtil.isListNotEmpty(datas1) && StringUtil.isListNotEmpty(datas2)) {
                                mSubAdapter.clearData();
                                for (int i = 0; i < datas1.size(); i++) {
                                    for (int j = 0; j < datas2.size(); j++) {
                                        mSubAdapter.addData(new AddProductParameterReqBean.ItemSkuBean(
                                                datas1.get(i).getName() + "+" + datas2.get(j).getName(),
                                                datas1.get(i).getId() + ":" + datas2.get(j).getId(),
                                                datas1.get(i).getName() + "：" + datas2.get(j).getName()));
                                    }
                                }
                            } else {
                                mSubAdapter.clearData();
                            }
                            mSubAdapter.notifyDataSetChanged();
                        }
                        // Returning true marks the tag click as handled; with three or more groups
                        // nothing else happens.
                        return true;
                    }
                });
            }
        };
        // The upper list has no data until getPropertyByModelSuccess adds the groups.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new ListItemDecoration(mContext, 0.5f, R.color.gray1));
        mRecyclerView.setAdapter(mAdapter);

        // The row's displayed name comes from getTxtName, the third value passed when the row is
        // built.
        mSubAdapter = new CommonAdapter<AddProductParameterReqBean.ItemSkuBean>(this, R.layout.cell_seletc_goods_parameter_sub) {
            @Override
            protected void convert(ViewHolder holder, AddProductParameterReqBean.ItemSkuBean bean, final int position) {
                EditText editText = holder.getView(R.id.edit_inventory);
                EditText editText1 = holder.getView(R.id.edit_price);
                holder.setText(R.id.txt_name, bean.getTxtName());
                holder.setOnClickListener(R.id.im_delete, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View v, int pos) {

                    }
                });
                // The inventory field shows the row's stored inventory, "1" for a new row, and that
                // value is stored in the row. The price field shows the row's stored price.
                setEditTextListener(editText, position, TextUtils.isEmpty(bean.getInventory()) ? "1" : bean.getInventory(), 2);
                setEditTextListener(editText1, position, bean.getPrice(), 1);

            }
        };
        // The lower list starts empty and is filled by setDatass after loading or by the click
        // handlers.
        mSubRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSubRecyclerView.setAdapter(mSubAdapter);


    }

    /**
     * Rebuilds the lower list as the product of checked values in groups 0 and 1, with groups
     * beyond the second ignored. It needs at least two groups, since it reads position 1 directly,
     * and new rows carry no price or inventory from earlier rows.
     */
    void setAdapterData() {
        List<PropertyByModelBean.ListBean.SonBean> datas1 = new ArrayList<>();
        List<PropertyByModelBean.ListBean.SonBean> datas2 = new ArrayList<>();
        if (StringUtil.isListNotEmpty(mAdapter.getDataByPosition(0).getSon())) {
            for (PropertyByModelBean.ListBean.SonBean bean : mAdapter.getDataByPosition(0).getSon()) {
                if (bean.isCheck()) {
                    bean.setFatherName(mAdapter.getDataByPosition(0).getName());
                    datas1.add(bean);
                }
            }
        }
        if (StringUtil.isListNotEmpty(mAdapter.getDataByPosition(1).getSon())) {
            for (PropertyByModelBean.ListBean.SonBean bean : mAdapter.getDataByPosition(1).getSon()) {
                if (bean.isCheck()) {
                    bean.setFatherName(mAdapter.getDataByPosition(1).getName());
                    datas2.add(bean);
                }
            }
        }
        // Row count is the product of the two counts, e.g. 2 × 3 checked values give 6 rows; if
        // either side is empty there are no rows.
        if (StringUtil.isListNotEmpty(datas1) && StringUtil.isListNotEmpty(datas2)) {
            mSubAdapter.clearData();
            for (int i = 0; i < datas1.size(); i++) {
                for (int j = 0; j < datas2.size(); j++) {
                    // Values are joined per pair: names with "+", ids with ":", and the display
                    // text with a full-width colon; getPropertyByModelSuccess later splits on the
                    // first two.
                    mSubAdapter.addData(new AddProductParameterReqBean.ItemSkuBean(
                            datas1.get(i).getName() + "+" + datas2.get(j).getName(),
                            datas1.get(i).getId() + ":" + datas2.get(j).getId(),
                            datas1.get(i).getName() + "：" + datas2.get(j).getName()));
                }
            }
        } else {
            mSubAdapter.clearData();
        }
        mSubAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestData() {
        // The "key" value comes from SPConfig.isKey(); the loaded groups are applied in
        // getPropertyByModelSuccess.
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("id", id);
        getPresenter().getPropertyByModel(map);
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Only this exact message leads to LoginDownlineUtil.downline; every other message is
        // shown as a toast.
        if ("请登录".equals(errorMsg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(errorMsg);
        }
    }


    /**
     * Restores an earlier selection. A value is marked checked only when both its id is among a
     * saved row's style_group ids and its name among that row's style_name names. The saved price and
     * inventory are copied onto the value so setDatass can put them back into rows. The nested
     * loops cost groups × values × saved rows.
     */
    @Override
    public void getPropertyByModelSuccess(PropertyByModelBean bean) {
        showSuccessView();
        // A null bean or an empty group list leaves the current lists unchanged.
        if (bean != null && StringUtil.isListNotEmpty(bean.getList())) {
            mAdapter.clearData();
            mAdapter.addAllData(bean.getList());
            LogUtil.getInstance().e(mItemSkuBeanList.toString());
            if (StringUtil.isListNotEmpty(mItemSkuBeanList)) {
                // Loops over group i, value j and saved row k; a value matched by several saved
                // rows keeps the price and inventory of the last one.
                for (int i = 0; i < mAdapter.getAllData().size(); i++) {
                    for (int j = 0; j < mAdapter.getAllData().get(i).getSon().size(); j++) {
                        for (int k = 0; k < mItemSkuBeanList.size(); k++) {
                            // Example: a saved row with style_group "11:21" and style_name "a1+b1"
                            // checks value id 11 named a1. The "+" is escaped because split takes
                            // a regular expression.
                            if (Arrays.asList(mItemSkuBeanList.get(k).getStyle_group().split(":")).contains(mAdapter.getAllData().get(i).getSon().get(j).getId()) &&
                                    Arrays.asList(mItemSkuBeanList.get(k).getStyle_name().split("\\+")).contains(mAdapter.getAllData().get(i).getSon().get(j).getName())) {
                                mAdapter.getAllData().get(i).getSon().get(j).setCheck(true);
                                mAdapter.getAllData().get(i).getSon().get(j).setPrice(mItemSkuBeanList.get(k).getPrice());
                                mAdapter.getAllData().get(i).getSon().get(j).setInventory(mItemSkuBeanList.get(k).getInventory());
                            }
                        }
                    }
                }
            }
            // Runs even when no earlier rows exist; the rows are then built purely from whatever
            // values the response already marks as checked.
            setDatass();

        }
    }

    /**
     * 设置已经有的商品列表
     */
    void setDatass() {
        // With one group each checked value becomes a row carrying the price and inventory copied
        // onto the value during restore.
        if (mAdapter.getAllData().size() == 1) {
            mSubAdapter.clearData();
            // Rows are added in the order the values appear in the group, not the order of the
            // saved rows.
            for (int i = 0; i < mAdapter.getDataByPosition(0).getSon().size(); i++) {
                if (mAdapter.getDataByPosition(0).getSon().get(i).isCheck()) {
                    mSubAdapter.addData(new AddProductParameterReqBean.ItemSkuBean(
                            mAdapter.getDataByPosition(0).getSon().get(i).getId(),
                            mAdapter.getDataByPosition(0).getSon().get(i).getName(),
                            mAdapter.getDataByPosition(0).getSon().get(i).getPrice(),
                            mAdapter.getDataByPosition(0).getSon().get(i).getInventory(),
                            mAdapter.getDataByPosition(0).getName() + "：" + mAdapter.getDataByPosition(0).getSon().get(i).getName()));
                }
            }
            mSubAdapter.notifyDataSetChanged();
        } else {
            // Any count other than one is treated as two groups; only groups 0 and 1 are read.
            List<PropertyByModelBean.ListBean.SonBean> datas1 = new ArrayList<>();
            List<PropertyByModelBean.ListBean.SonBean> datas2 = new ArrayList<>();
            if (StringUtil.isListNotEmpty(mAdapter.getDataByPosition(0).getSon())) {
                for (PropertyByModelBean.ListBean.SonBean bean : mAdapter.getDataByPosition(0).getSon()) {
                    if (bean.isCheck()) {
                        bean.setFatherName(mAdapter.getDataByPosition(0).getName());
                        datas1.add(bean);
                    }
                }
            }
            if (StringUtil.isListNotEmpty(mAdapter.getDataByPosition(1).getSon())) {
                for (PropertyByModelBean.ListBean.SonBean bean : mAdapter.getDataByPosition(1).getSon()) {
                    if (bean.isCheck()) {
                        bean.setFatherName(mAdapter.getDataByPosition(1).getName());
                        datas2.add(bean);
                    }
                }
            }
            // Same pairing and joining as setAdapterData, so the rebuilt ids match the ids of the
            // saved rows.
            if (StringUtil.isListNotEmpty(datas1) && StringUtil.isListNotEmpty(datas2)) {
                mSubAdapter.clearData();
                for (int i = 0; i < datas1.size(); i++) {
                    for (int j = 0; j < datas2.size(); j++) {
                        AddProductParameterReqBean.ItemSkuBean row = new AddProductParameterReqBean.ItemSkuBean(
                                datas1.get(i).getName() + "+" + datas2.get(j).getName(),
                                datas1.get(i).getId() + ":" + datas2.get(j).getId(),
                                datas1.get(i).getName() + "：" + datas2.get(j).getName());
                        // A pair's price and inventory come from the saved row of the same pair.
                        for (AddProductParameterReqBean.ItemSkuBean saved : mItemSkuBeanList) {
                            // Matching is by the joined id string, so "11:21" matches only the
                            // pair in that order; when several saved rows match, the last one
                            // wins.
                            if (row.getStyle_group().equals(saved.getStyle_group())) {
                                row.setPrice(saved.getPrice());
                                row.setInventory(saved.getInventory());
                            }
                        }
                        mSubAdapter.addData(row);
                    }
                }
            } else {
                mSubAdapter.clearData();
            }
            mSubAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param editText   需要被设置的数据
     * @param position   点击的 postion
     * @param price      要设置的值
     * @param type       类型   1  是设置 价格，2 设置库存
     */
    private void setEditTextListener(EditText editText, final int position, String price, final int type) {
        // The tag holds the watcher from this recycled view's previous bind. Removing it first
        // stops the setText below from writing into the row the view showed before, and keeps
        // watchers from piling up.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // setText runs with no watcher attached, so showing a value does not write it back through
        // afterTextChanged.
        editText.setText(price);
        // Storing the shown inventory here makes the default "1" count as entered, so rows left
        // untouched still pass the inventory check on confirm.
        if (type == 2) {
            mSubAdapter.getDataByPosition(position).setInventory(price);
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is written straight into the row at this position; type 1 sets the
                // price and any other type the inventory.
                if (type == 1) {
                    mSubAdapter.getDataByPosition(position).setPrice(s.toString());
                } else {
                    mSubAdapter.getDataByPosition(position).setInventory(s.toString());
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
        // Saved so the next bind of this view can find and remove this watcher.
        editText.setTag(textWatcher);
    }

}
