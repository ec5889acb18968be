/*
 * Shows the shopping cart as a list of shops, each with its own nested list of items, plus a
 * separate list of lost items. requestData asks the presenter for the cart, and
 * getShopingCartSuccess fills both adapters and recomputes the total. Selection lives on the beans
 * themselves: the shop flag and each item flag. Every shop-row bind re-derives the select-all
 * checkbox, the total and goodCount from those flags. The edit toggle switches the bottom button
 * between checkout and delete, and quantity changes go to the server before the reply updates the
 * matching item. Cart and order events from EventBus trigger a refresh.
 */
package com.torvelio.ggdr.ui.shoppingcart.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.ConfirmOrderEvent;
import com.torvelio.ggdr.event.ShoppingCartEvent;
import com.torvelio.ggdr.ui.business.activity.BusinessDetailsActivity;
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
import com.torvelio.ggdr.ui.business.activity.ConfirmOrderActivity;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.ui.home.activity.CommodityClassificationActivity;
import com.torvelio.ggdr.ui.shoppingcart.bean.ShopingCarBean;
import com.torvelio.ggdr.ui.shoppingcart.contract.ShoppingCartContract;
import com.torvelio.ggdr.ui.shoppingcart.dialog.TextDialog;
import com.torvelio.ggdr.ui.shoppingcart.presenter.ShoppingCartPresenter;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.RvUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseFragmentRefresh;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.check.CheckUtil;
import com.yang.base.utils.number.NumberUtil;
import com.yang.base.widgets.dialog.PromptDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
@BindEventBus
public class ShoppingCartFragment extends BaseFragmentRefresh<ShoppingCartPresenter, RecyclerView> implements ShoppingCartContract.View {
    /**
     * Adapter for the shop rows; its data list is what totals, selection checks and the
     * comma-joined id lists are all read from.
     */
    private CommonAdapter<ShopingCarBean.ListBean> commonAdapter;
    //控制全选
    @BindView(R.id.cb_shopping_cart_select_all)
    CheckBox cb_shopping_cart_select_all;
    //控制失效宝贝
    @BindView(R.id.ll_shopping_cart_lose)
    LinearLayout ll_shopping_cart_lose;
    //合计栏
    @BindView(R.id.ll_shopping_cart_total)
    LinearLayout ll_shopping_cart_total;
    //编辑按钮
    @BindView(R.id.tv_shopping_cart_edit)
    TextView tv_shopping_cart_edit;
    //结算
    @BindView(R.id.tv_shopping_cart_settlement)
    TextView tv_shopping_cart_settlement;
    //合计
    @BindView(R.id.tv_shopping_cart_total)
    TextView tv_shopping_cart_total;

    //失效商品数量
    @BindView(R.id.tv_shopping_cart_lose_number)
    TextView tv_shopping_cart_lose_number;
    //显示空
    @BindView(R.id.mLinearEmpty)
    LinearLayout mLinearEmpty;
    //状态(true:结算 false:编辑)
    private boolean isStatus = true;
    //选中商品数量
    private int goodCount = 0;
    //控制编辑的状态
    private int statusPosition = 0;
    //店铺商品列表
    CommonAdapter<ShopingCarBean.ListBean.SubBean> goodAdapter;
    //失效商品
    CommonAdapter<ShopingCarBean.LostListBean> lose_comAdapter;
    /**
     * Hosts lose_comAdapter; that adapter's item count feeds the lost-item count label.
     */
    @BindView(R.id.shopping_cart_lose_efficacy_rv)
    RecyclerView shopping_cart_lose_efficacy_rv;
    /**
     * Assigned by casting the host activity in initView, so the fragment must be attached to a
     * MainActivity or that cast throws ClassCastException.
     */
    MainActivity mainActivity;
    String status;
    //组别
    private int edtiorPosition = -1;
    //商品
    private int goodPosition = -1;
    //弹出框
    private TextDialog dialog;
    //弹出框中的数量
    private int countNum;

    @Override
    public ShoppingCartPresenter initPresenter() {
        // The presenter is given this fragment as its view, so its results come back through
        // getShopingCartSuccess, delShopingCartSuccess, addShopingCartNumsSuccess and
        // showErrorMsg.
        return new ShoppingCartPresenter(this);
    }

    @Override
    public void initView() {
        mainActivity = (MainActivity) getActivity();
        //不支持加载更多
        mRefreshLayout.setEnableLoadMore(false);
        // Must run before any listener below can fire, because every one of them reads
        // commonAdapter.
        initRc();

        //点击编辑事件
        findViewById(R.id.tv_shopping_cart_edit).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                if (isStatus) {//编辑
                    // statusPosition mirrors the mode as 0 (checkout) or 1 (edit); addTotalPrice
                    // and FutureGenerations only rewrite the button text when it is 0, so the "删除"
                    // label set here survives later recalculations.
                    statusPosition = 1;
                    tv_shopping_cart_edit.setText("完成");
                    tv_shopping_cart_settlement.setText("删除");
                    tv_shopping_cart_settlement.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_orange));
                    // INVISIBLE rather than GONE keeps the total bar's space, so the bottom bar
                    // layout does not shift between modes.
                    ll_shopping_cart_total.setVisibility(View.INVISIBLE);
                } else {//完成
                    statusPosition = 0;
                    tv_shopping_cart_edit.setText("编辑");
                    tv_shopping_cart_settlement.setText("结算");
                    tv_shopping_cart_settlement.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
                    ll_shopping_cart_total.setVisibility(View.VISIBLE);
                }
                // Flipped after the branches so that the branch above tests the mode being left,
                // not the one being entered.
                isStatus = !isStatus;
                // Rebinding the shop rows reruns addTotalPrice; after leaving edit mode this
                // replaces the plain "结算" just set with "结算(n)" when items are selected.
                commonAdapter.notifyDataSetChanged();
            }
        });

        //结算  和  删除
        findViewById(R.id.tv_shopping_cart_settlement).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // goodCount is the number of selected items counted by the last addTotalPrice, so
                // with nothing selected neither checkout nor delete goes ahead.
                if (goodCount==0){
                    showToast("请选择商品");
                    return;
                }
                // true means checkout mode, false means edit mode, where the same button deletes.
                if (isStatus) {
                    inPlaceOrderInfo();
                } else {
                    deleteDialog();
                }
            }
        });
        //点击全选条目
        findViewById(R.id.cb_shopping_cart_select_all_liner).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                FutureGenerations();
            }
        });
        //清除失效商品
        findViewById(R.id.tv_shopping_cart_lose_clear).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                clearDialog();
            }
        });
        //跳转商品分类
        findViewById(R.id.Visit_the_tv).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                Bundle bundle = new Bundle();
                // The category id passed to the classification screen is the fixed string "2".
                bundle.putString("item_cate_id","2");
                gotoActivity(CommodityClassificationActivity.class,bundle);
            }
        });

    }

    /**
     * 初始化购物车列表
     */
    private void initRc() {
        // Binds one shop row: its name, its nested item list, its shop checkbox, and the
        // select-all box and total derived from all shops.
        commonAdapter = new CommonAdapter<ShopingCarBean.ListBean>(mContext, R.layout.lv_item_shopping_cart_layout) {
            @Override
            protected void convert(ViewHolder holder, ShopingCarBean.ListBean item, int i) {
                holder.setText(R.id.tv_lv_item_shopping_cart_name, item.getShop_name());
                //点击店铺名称
                holder.setOnClickListener(R.id.tv_lv_item_shopping_cart_name, i, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getShop_id());
                        gotoActivity(BusinessDetailsActivity.class, bundle);
                    }
                });
                RecyclerView view = holder.getView(R.id.lvs_lv_item_shopping_cart_rv);
                //加载店铺下的商品列表
                GoodRc(view,item.getSub(),i);
                //是否是选中店铺
                if (item.getIsShopSelect()) {
                    holder.setChecked(R.id.iv_item_shopcart_shopselect,true);
                } else {
                    holder.setChecked(R.id.iv_item_shopcart_shopselect,false);
                }
                //判断全选按钮是否选中
                boolean selectBln = false;
                // Select-all is true only if every shop is selected; the first unselected shop
                // sets it false and stops. Example: shops [selected, unselected, selected] give
                // true at k=0, then false and break at k=1, so the box is unchecked.
                for (int k = 0; k < commonAdapter.getAllData().size(); k++) {
                    if (commonAdapter.getAllData().get(k).getIsShopSelect()) {
                        selectBln = true;
                    } else {
                        selectBln = false;
                        break;
                    }
                }
                cb_shopping_cart_select_all.setChecked(selectBln);
                // Runs on every shop-row bind and walks the whole cart each time, so the total and
                // goodCount stay current after any rebind.
                addTotalPrice();
                holder.setOnClickListener(R.id.iv_item_shopcart_shopselect, i, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        // Toggles the shop, then copies the new value to every item in it; the
                        // full rebind then refreshes the item checkboxes, select-all and the
                        // total.
                        item.setShopSelect(!item.getIsShopSelect());
                        for (int i = 0; i < item.getSub().size(); i++) {
                            item.getSub().get(i).setSelect(item.getIsShopSelect());
                        }
                        notifyDataSetChanged();
                    }
                });

            }
        };
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10, R.color.app_gray_bg));
        mRefreshView.setAdapter(commonAdapter);
        RvUtil.solveNestQuestion(mRefreshView);

        //失效宝贝链表
        lose_comAdapter = new CommonAdapter<ShopingCarBean.LostListBean>(getActivity(), R.layout.lv_item_shopping_cart_lose_layout) {
            @Override
            protected void convert(ViewHolder holder, ShopingCarBean.LostListBean bean, int i) {
                GlideUtil.loadImg(getActivity(),bean.getPoster(),  (ImageView)holder.getView(R.id.iv_lv_item_shopping_cart_child_lose_icon));
                holder.setText(R.id.tv_lv_item_shopping_cart_child_lose_name,bean.getTitle());
            }
        };
        //加载到适配器
        shopping_cart_lose_efficacy_rv.setLayoutManager(new LinearLayoutManager(mContext));
        shopping_cart_lose_efficacy_rv.setAdapter(lose_comAdapter);
        RvUtil.solveNestQuestion(shopping_cart_lose_efficacy_rv);
        lose_comAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
            }
        });
    }
    /**
     * 计算购物车价格
     */
    private void addTotalPrice() {
        // Sums price × quantity over selected items whose price and quantity strings are both
        // non-empty, and counts such items (not units) into goodCount. Example: selected A
        // "12.50"×"2" and B "3"×"1", unselected C: 25.0+3.0 = 28.0, goodCount 2, label "结算(2)",
        // total "28.00". A non-numeric price or quantity throws NumberFormatException out of the
        // method.
        Double mTotalPrice = 0.0;
        // Reset before counting, since this method runs repeatedly and the count must not build up
        // across calls.
        goodCount=0;
        for (int i = 0; i < commonAdapter.getAllData().size(); i++) {
            for (int s = 0; s < commonAdapter.getAllData().get(i).getSub().size(); s++) {
                if (commonAdapter.getAllData().get(i).getSub().get(s).getIsSelect()
                        && StringUtil.isNotEmpty(commonAdapter.getAllData().get(i).getSub().get(s).getPrice())
                        && StringUtil.isNotEmpty(commonAdapter.getAllData().get(i).getSub().get(s).getNum())) {
                    mTotalPrice +=
                            Double.parseDouble(commonAdapter.getAllData().get(i).getSub().get(s).getPrice()) * Integer.parseInt(commonAdapter.getAllData().get(i).getSub().get(s).getNum());
                    goodCount++;
                }
            }
        }
        // The label is only written in checkout mode; in edit mode the button keeps its "删除" text.
        if (goodCount!=0&&statusPosition == 0) {
            tv_shopping_cart_settlement.setText(String.format("结算(%s)", goodCount));
        } else if (statusPosition == 0) {
            tv_shopping_cart_settlement.setText("结算");
        }

        // "0.00" always prints two decimals and at least one integer digit, so 0.0 shows as "0.00"
        // and 28.5 as "28.50".
        DecimalFormat df = new DecimalFormat("0.00");
        String price = df.format(mTotalPrice);
        tv_shopping_cart_total.setText(String.valueOf(price));
    }
    private void inPlaceOrderInfo() {
        // Joins the ids of the selected items across all shops with commas, in shop then item
        // order; selected ids 7 and 9 give "7,9".
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < commonAdapter.getAllData().size(); i++) {
            for (ShopingCarBean.ListBean.SubBean bean : commonAdapter.getAllData().get(i).getSub()) {
                if (bean.getIsSelect()) {
                    // A comma is added only once something is already appended, so the string has
                    // neither a leading nor a trailing comma.
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(bean.getId());
                }
            }

        }
        Bundle bundle = new Bundle();
        bundle.putString("ids", ids.toString());
        // The order screen receives the joined ids and the literal type "1".
        bundle.putString("type","1");
        gotoActivity(ConfirmOrderActivity.class, bundle);
    }


    //子条目item
    private void GoodRc(RecyclerView view, List<ShopingCarBean.ListBean.SubBean> list,int selectPosition) {
        //店铺商品列表
         goodAdapter = new CommonAdapter<ShopingCarBean.ListBean.SubBean>(mContext, R.layout.lv_item_shopping_cart_child_layout) {
            @Override
            protected void convert(ViewHolder holder, ShopingCarBean.ListBean.SubBean item, int position) {
                // Each GoodRc call overwrites the goodAdapter field, so it refers to the most
                // recently bound shop; the callbacks below use their own captured list and
                // selectPosition, not that field.
                GlideUtil.loadImg(getActivity(),item.getPoster(), (ImageView)holder.getView(R.id.iv_lv_item_shopping_cart_child_icon));
                holder.setText(R.id.tv_lv_item_shopping_cart_child_name,item.getTitle());
                //如果有长度和宽度,则显示长度和宽度
                if (StringUtil.isNotEmpty(item.getLength()) && StringUtil.isNotEmpty(item.getWith()) && !"0".equals(item.getLength()) && !"0".equals(item.getWith())) {
                    holder.setText(R.id.tv_lv_item_shopping_cart_child_spe,String.format("规格:%s　长度:%s%s　宽度:%s%s", item.getSku_name(), item.getLength(), item.getUnit(), item.getWith(),item.getUnit()));
                }else{
                    holder.setText(R.id.tv_lv_item_shopping_cart_child_spe,"规格:"+ item.getSku_name());

                }
                // Price and quantity are shown as the raw strings from the bean, with "¥" prefixed
                // to the price.
                holder.setText(R.id.tv_lv_item_shopping_cart_child_price,String.format("¥%s", item.getPrice()));
                holder.setText(R.id.tv_lv_item_shopping_cart_child_number_tv,item.getNum());
                //当数字被点击的时候弹出框来修改数字
                holder.setOnClickListener(R.id.tv_lv_item_shopping_cart_child_number_tv, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, final int position) {
                        // Kept in a field so addShopingCartNumsSuccess can close it once the
                        // server confirms the new quantity.
                        dialog=new TextDialog(mContext);
                        dialog.show();
                        //选择弹框的点击事件id
                        TextView mLvBtnJia =dialog.findViewById(R.id.tv_lv_btn_jia);
                        TextView mLvBtnJian =dialog.findViewById(R.id.tv_lv_btn_jian);
                        EditText edt =dialog.findViewById(R.id.tv_lv);
                        Button btn_ok =dialog.findViewById(R.id.btn_ok);
                        Button btn_no =dialog.findViewById(R.id.btn_no);
                        edt.setText(item.getNum());
                        //获取焦点
                        edt.setFocusable(true);
                        edt.setFocusableInTouchMode(true);
                        edt.requestFocus();
                        //延迟弹出软键盘
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                timer.cancel();
                            }
                        }, 220);

                        // countNum starts at the current quantity; the + and − buttons change this
                        // field and mirror it into the text box.
                        countNum = NumberUtil.getInteger(edt.getText().toString());
                        mLvBtnJian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The − button stops at 1; it never sends zero or a negative
                                // number.
                                if (countNum > 1) {
                                    countNum--;
                                    edt.setText(String.valueOf(countNum));
                                } else {
                                    showToast("数量至少为一件");
                                }
                            }
                        });

                        mLvBtnJia.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                countNum++;
                                edt.setText(String.valueOf(countNum));
                            }
                        });
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Re-read from the text box on OK, so a typed value overrides
                                // whatever + and − produced.
                                countNum = NumberUtil.getInteger(edt.getText().toString());

                                if (countNum >= 1 && CheckUtil.isNotEmpty(String.valueOf(countNum))) {
                                    // The request carries the change, not the new total: current 3
                                    // and entered 5 give i=2, type "1", num "2"; entered 1 gives
                                    // i=−2, type "2", num "2"; no change closes the dialog without
                                    // a request.
                                    int i = countNum - NumberUtil.getInteger(item.getNum());
                                    String type;
                                    int number;
                                    if (i > 0) {
                                        type = "1";
                                        number = i;
                                    } else {
                                        type = "2";
                                        number = -i;
                                    }
                                    if (i != 0) {
                                        edtiorPosition = selectPosition;
                                        goodPosition = position;
                                        Map<String, Object> param = new HashMap<>();
                                        param.put("key", SPConfig.isKey());
                                        param.put("id", item.getId());
                                        param.put("type", type);
                                        param.put("num", String.valueOf(number));
                                        // The dialog stays open until the success callback
                                        // dismisses it; on failure showErrorMsg shows a toast and
                                        // the dialog remains.
                                        getPresenter().addShopingCartNums(param);
                                    } else {
                                        dialog.dismiss();
                                    }

                                } else {
                                    showToast("商品数量不能再减少了");
                                }
                            }
                        });
                        btn_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                });
                //商品是否选中
                if (item.getIsSelect()) {
                    // Set on every bind because recycled holders keep the previous state.
                    holder.setChecked(R.id.cb_lv_item_shopping_cart_child,true);
                } else {
                    holder.setChecked(R.id.cb_lv_item_shopping_cart_child,false);
                }
                //数字减少
                holder.setOnClickListener(R.id.tv_lv_item_shopping_cart_child_number_reduce_tv, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        // The reduce button sends nothing at quantity 1; above that it asks the
                        // server to subtract exactly one.
                        if (Integer.parseInt(item.getNum()) > 1) {
                            edtiorPosition = selectPosition;
                            goodPosition = position;
                            Map<String, Object> param = new HashMap<>();
                            param.put("key", SPConfig.isKey());
                            param.put("id", item.getId());
                            param.put("type", "2");
                            param.put("num", "1");
                            getPresenter().addShopingCartNums(param);
                        }

                    }
                });
                //数字增加
                holder.setOnClickListener(R.id.tv_lv_item_shopping_cart_child_number_add_tv, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        // The add button has no client-side upper limit; it always asks for one
                        // more.
                        edtiorPosition = selectPosition;
                        goodPosition = position;
                        Map<String, Object> param = new HashMap<>();
                        param.put("key", SPConfig.isKey());
                        param.put("id", item.getId());
                        param.put("type", "1");
                        param.put("num", "1");
                        getPresenter().addShopingCartNums(param);
                    }
                });

                //设置商品是否被选中
                holder.setOnClickListener(R.id.cb_lv_item_shopping_cart_child, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        // After toggling the item, the shop is marked selected only if every item
                        // in its list is selected. Example: items [selected, unselected] set the
                        // shop true at i=0, then false and stop at i=1.
                        item.setSelect(!item.getIsSelect());
                        //判断是否要选中父级店铺
                        for (int i = 0; i < list.size(); i++) {
                            if (!list.get(i).getIsSelect()) {
                                commonAdapter.getAllData().get(selectPosition).setShopSelect(false);
                                break;
                            } else {
                                commonAdapter.getAllData().get(selectPosition).setShopSelect(true);
                            }
                        }
                        // The outer notify rebinds every shop row, which rebuilds the item
                        // adapters and recomputes select-all and the total; the inner notify
                        // refreshes this shop's own item list.
                        commonAdapter.notifyDataSetChanged();
                        notifyDataSetChanged();
                    }
                });

            }

        };


        view.setLayoutManager(new LinearLayoutManager(mContext));
        view.setAdapter(goodAdapter);
        // Items are added after the adapter is attached and are the same list objects as the shop
        // bean's, so flag changes here are seen by addTotalPrice.
        goodAdapter.addAllData(list);
        goodAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                //跳转到详情
                Bundle bundle = new Bundle();
                // Tapping anywhere else on an item row opens its detail screen, using the item_id
                // from this shop's list.
                bundle.putString("item_id", list.get(i).getItem_id());
                gotoActivity(CommodityDetailsActivity.class, bundle);
            }
        });
        RvUtil.solveNestQuestion(view);
    }

    /**
     * 全选按钮
     */
    private void FutureGenerations() {

            // Flips the checkbox first and then copies its new state to every shop and item, so
            // count ends up as the total item count when checking and 0 when unchecking.
            cb_shopping_cart_select_all.setChecked(!cb_shopping_cart_select_all.isChecked());
            int count=0;
            for (int k = 0; k < commonAdapter.getAllData().size(); k++) {
                ShopingCarBean.ListBean bean = commonAdapter.getAllData().get(k);
                bean.setShopSelect(cb_shopping_cart_select_all.isChecked());
                for (int i = 0; i < bean.getSub().size(); i++) {
                     bean = commonAdapter.getAllData().get(k);
                     ShopingCarBean.ListBean.SubBean  subBean = bean.getSub().get(i);
                    subBean.setSelect(cb_shopping_cart_select_all.isChecked());
                    if (subBean.getIsSelect()){
                        count++;
                    }
                }
            }
        // As in addTotalPrice, the label is only touched in checkout mode; the rebind below runs
        // addTotalPrice again and writes the label from a fresh count.
        if (count!=0&&statusPosition == 0) {
            tv_shopping_cart_settlement.setText(String.format("结算(%s)", goodCount));
        } else if (statusPosition == 0) {
            tv_shopping_cart_settlement.setText("结算");
        }
            commonAdapter.notifyDataSetChanged();

    }

    private void deleteDialog() {
        // On confirm, sends the same comma-joined selected-id list that checkout builds, with the
        // key. The dialog closes as soon as the request is sent, not when the reply comes back.
        PromptDialog dialog = new PromptDialog(mContext, "您确定要删除商品吗？");
        dialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {

                StringBuffer ids = new StringBuffer();
                for (int i = 0; i < commonAdapter.getAllData().size(); i++) {
                    for (ShopingCarBean.ListBean.SubBean bean : commonAdapter.getAllData().get(i).getSub()) {
                        if (bean.getIsSelect()) {
                            if (ids.length() > 0) {
                                ids.append(",");
                            }
                            ids.append(bean.getId());
                        }
                    }

                }
                Map<String, Object> param = new HashMap<>();
                param.put("key", SPConfig.isKey());
                param.put("ids", ids.toString());
                getPresenter().delShopingCart(param);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 清除失效
     */
    private void clearDialog() {
        // On confirm, joins the id of every lost item, with no selection involved, and sends it
        // through the same delete call used for normal items.
        PromptDialog dialog = new PromptDialog(mContext, "您确定要清除失效宝贝吗？");
        dialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                StringBuffer ids = new StringBuffer();
                for (ShopingCarBean.LostListBean bean : lose_comAdapter.getAllData()) {

                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(bean.getId());
                }
                Map<String, Object> param = new HashMap<>();
                param.put("key", SPConfig.isKey());
                param.put("ids", ids.toString());
                getPresenter().delShopingCart(param);

                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /*********************************************更新数据*****************************************************/
    @Override
    public void requestData() {
        isFirst = true;
        Map<String, Object> param = new HashMap<>();
        param.put("key", SPConfig.isKey());
        // The cart request carries only the key; the reply comes back through
        // getShopingCartSuccess or showErrorMsg.
        getPresenter().getShopingCart(param);
    }

    @Override
    public void getShopingCartSuccess(ShopingCarBean bean) {
        super.showSuccessView();
        if (isRefresh()) {
            // Cleared only on a refresh, so new data replaces the lists instead of being appended
            // to them.
            commonAdapter.clearData();
            lose_comAdapter.clearData();
        }
        if (bean.getList() != null) {
            // When a list is null, its section's visibility is left as it was; only a present but
            // empty list hides it.
            if (bean.getList().size() == 0) {
                tv_shopping_cart_edit.setVisibility(View.GONE);
            } else {
                tv_shopping_cart_edit.setVisibility(View.VISIBLE);
                commonAdapter.addAllData(bean.getList());
            }

        }
        if (bean.getLost_list() != null) {
            if (bean.getLost_list().size() == 0) {
                ll_shopping_cart_lose.setVisibility(View.GONE);
            } else {
                ll_shopping_cart_lose.setVisibility(View.VISIBLE);
                lose_comAdapter.addAllData(bean.getLost_list());
            }

        }
        // The empty view appears only when both the cart list and the lost list are null or empty.
        if ((bean.getList() == null || bean.getList().size() == 0)
                && (bean.getLost_list() == null || bean.getLost_list().size() == 0)) {
            mLinearEmpty.setVisibility(View.VISIBLE);
        } else {
            mLinearEmpty.setVisibility(View.GONE);
        }

        // Called here as well because an empty cart binds no shop rows, and without this call the
        // total and button label would keep their old values instead of resetting to "0.00" and
        // "结算".
        addTotalPrice();
        //失效商品数量
        tv_shopping_cart_lose_number.setText("失效商品" + lose_comAdapter.getItemCount() + "件");
        successAfter(commonAdapter.getItemCount());
    }

    @Override
    public void delShopingCartSuccess(UseBean baseBean) {
        showToast("删除成功");
        // Deleting items or clearing lost items both reload the whole cart rather than removing
        // rows locally.
        startRefresh();
        // This fragment's own subscriber refreshes only on the "加入购物车成功" title, so this post does
        // not cause a second reload here.
        EventBus.getDefault().post(new ShoppingCartEvent("删除购物车成功", 0));
    }

    @Override
    public void addShopingCartNumsSuccess(UseBean bean, String id) {
        // Writes the quantity the server returned into the item whose id the request sent, as
        // another row's +, - or dialog request may have gone out before this reply arrived.
        for (int i = 0; i < commonAdapter.getItemCount(); i++) {
            for (ShopingCarBean.ListBean.SubBean sub : commonAdapter.getDataByPosition(i).getSub()) {
                if (sub.getId().equals(id)) {
                    sub.setNum(bean.getNum());
                    // There is no break after a match, so every item with that id is updated;
                    // notifyItemChanged rebinds only that shop row, which rebuilds its item list
                    // and reruns addTotalPrice.
                    commonAdapter.notifyItemChanged(i);
                }
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Only the exact message "请登录" goes to LoginDownlineUtil.downline, and that path skips the
        // toast and failureAfter; any other message is shown as a toast and failureAfter runs with
        // the current shop count.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(getActivity());
        } else {
            showToast(msg);
            failureAfter(commonAdapter.getItemCount());
        }
    }
    //加入购物车成功刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCartEvent(ShoppingCartEvent event) {
        // Only this title triggers a refresh; this fragment's own "删除购物车成功" post is ignored here.
        if (event.getTitle().equals("加入购物车成功")) {
            startRefresh();
        }
    }

    //提交订单成功刷新购物车
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmOrderEvent(ConfirmOrderEvent event) {
        // Any ConfirmOrderEvent reloads the cart, regardless of its content; MAIN delivery lets
        // the refresh touch views directly.
        startRefresh();
    }

    /*********************************************错误的界面显示*****************************************************/
    @Override
    public void showErrorView() {
        super.showErrorView();

    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_shopping_cart;
    }
}
