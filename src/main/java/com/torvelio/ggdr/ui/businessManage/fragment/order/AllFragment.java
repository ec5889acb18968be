/*
 * Shows one seller's orders as a paged, pull-to-refresh list filtered by a type code that
 * newInstance stores in the fragment arguments. initView reads that code and builds the adapters.
 * requestData sends the code, with paging values, to the presenter, whose success callback fills
 * or extends the list. Each order row holds its own nested list of goods, and the row's buttons
 * depend on the order's refund flag and status. A confirmed delivery and any OrderOperationEvent
 * both restart loading from the first page.
 */
package com.torvelio.ggdr.ui.businessManage.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.OrderOperationEvent;
import com.torvelio.ggdr.ui.businessManage.activity.AllOrderDetailsActivity;
import com.torvelio.ggdr.ui.businessManage.activity.FillInWaybillActivity;
import com.torvelio.ggdr.ui.businessManage.activity.SeeLogisticsActivity;
import com.torvelio.ggdr.ui.businessManage.bean.OrderBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.OrderContract;
import com.torvelio.ggdr.ui.businessManage.presenter.OrderPresenter;
import com.torvelio.ggdr.ui.me.activity.PpRetrievedActivity;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.widget.Keyboard;
import com.torvelio.ggdr.widget.PayEditText;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseFragmentRefresh;
import com.yang.base.glide.GlideUtil;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单item**/
@BindEventBus
public class AllFragment extends BaseFragmentRefresh<OrderContract.Presenter, RecyclerView> implements OrderContract.View {

    /**
     * Type codes that newInstance can store under KEY_TYPE; requestData sends the stored value
     * unchanged as the "type" request parameter.
     */
    public static final String TYPE_ALL = "0";

    public static final String TYPE_ONE = "1";

    public static final String TYPE_TWO = "2";

    public static final String TYPE_THREE = "3";

    public static final String TYPE_FOUR = "4";

    /**
     * 支付键盘按键
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<<"};

    /**
     * 订单类型参数键
     */
    public static final String KEY_TYPE = "keyType";

    /**
     * Set once in initView from the KEY_TYPE argument and reused by every page request, so one
     * fragment instance always lists the same order type.
     */
    private String type;

    /**
     * Holds every page loaded so far; getOrderListSuccess clears it only on a refresh, and the
     * click handlers look orders up in it by adapter position.
     */
    private CommonAdapter<OrderBean.ListBean> mAdapter;

    /**
     * 支付密码框
     */
    private BaseDialog mPasswordDialog;
    private PayEditText payEditText;

    @Override
    public OrderContract.Presenter initPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void initView() {
        super.setEmptyLayoutImgText(R.mipmap.order_icon_no, "还没有订单，继续努力吧～");
        // getArguments() is read without a null check, so the fragment has to be created through
        // newInstance or be given a Bundle some other way.
        type = getArguments().getString(KEY_TYPE);
        initAdapter();
    }

    @Override
    public void requestData() {
        // The request sends the login key, the current page and page size from the refresh base
        // class, an empty order_sn (no number filter) and the fragment's type.
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("page", getPage());
        map.put("count", getPageSize());
        map.put("order_sn", "");
        map.put("type", type);
        getPresenter().getOrderList(map);
    }

    private void initAdapter() {
        // Binds one order row: header texts, three action links, status-driven visibility and a
        // nested goods list rebuilt on every bind.
        mAdapter = new CommonAdapter<OrderBean.ListBean>(mContext, R.layout.cell_all_order) {
            @Override
            protected void convert(ViewHolder holder, final OrderBean.ListBean item, final int position) {
                RecyclerView rv = holder.getView(R.id.recyclerView);
                holder.setText(R.id.txt_total_goods_count, "共" + item.getGoods_num() + "件商品 合计.：¥");
                holder.setText(R.id.txt_shop_name, item.getShop_name());
                holder.setText(R.id.txt_total_price, item.getPay_money());
                holder.setText(R.id.txt_freight, " (含运费" + item.getFare() + ")");
                // The details link receives the bound position as pos and looks the order up in
                // mAdapter, not through the captured item.
                holder.setOnClickListener(R.id.txt_details, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int pos) {
                        AllOrderDetailsActivity.show(getContext(), mAdapter.getDataByPosition(pos).getId());
                    }
                });
                holder.setOnClickListener(R.id.txt_agree, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View v, int pos) {
                        // Opens the waybill form with the order id, a fixed "1" and the order
                        // number.
                        FillInWaybillActivity.show(getContext(), item.getId(), "1", item.getOrder_sn());
                    }
                });
                holder.setOnClickListener(R.id.txt_logistics, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View v, int pos) {
                        SeeLogisticsActivity.show(getContext(), item.getId());
                    }
                });
                holder.setText(R.id.txt_order_type, item.getState());
                // The refund block is hidden for every row.
                holder.setVisible(R.id.lay_refund, false);

                // Visibility table: if is_refund is not "1", only the total is shown. If is_refund
                // is "1", status "2" also shows the agree link relabelled 去发货, "3" and "4" show
                // the logistics link, "1" and "5" show the total only, and "0" hides the total as
                // well. Example: is_refund "1" and status "3" show the total and the logistics
                // link, with no agree link.
                if ("1".equals(item.getIs_refund())) {
                    if ("1".equals(item.getStatus())) {
                        holder.setVisible(R.id.lay_total, true);
                        holder.setVisible(R.id.txt_logistics, false);
                        holder.setVisible(R.id.txt_agree, false);
                    } else if ("2".equals(item.getStatus())) {
                        holder.setVisible(R.id.lay_total, true);
                        holder.setVisible(R.id.txt_logistics, false);
                        holder.setVisible(R.id.txt_agree, true);
                        holder.setText(R.id.txt_agree, " 去发货 ");
                    } else if ("3".equals(item.getStatus())) {
                        holder.setVisible(R.id.lay_total, true);
                        holder.setVisible(R.id.txt_logistics, true);
                        holder.setVisible(R.id.txt_agree, false);
                    } else if ("4".equals(item.getStatus())) {
                        holder.setVisible(R.id.lay_total, true);
                        holder.setVisible(R.id.txt_logistics, true);
                        holder.setVisible(R.id.txt_agree, false);
                    } else if ("5".equals(item.getStatus())) {
                        holder.setVisible(R.id.lay_total, true);
                        holder.setVisible(R.id.txt_logistics, false);
                        holder.setVisible(R.id.txt_agree, false);
                    } else if ("0".equals(item.getStatus())) {
                        holder.setVisible(R.id.lay_total, false);
                        holder.setVisible(R.id.txt_logistics, false);
                        holder.setVisible(R.id.txt_agree, false);
                    }
                } else {
                    holder.setVisible(R.id.lay_total, true);
                    holder.setVisible(R.id.txt_logistics, false);
                    holder.setVisible(R.id.txt_agree, false);
                }

                // A new goods adapter is created on each bind, so a recycled row never keeps a
                // previous order's goods.
                CommonAdapter<OrderBean.ListBean.OrderSkuBean> morenAdapter = new CommonAdapter<OrderBean.ListBean.OrderSkuBean>(mContext, R.layout.cell_all_order_goods) {
                    @Override
                    protected void convert(ViewHolder holder, OrderBean.ListBean.OrderSkuBean bean, int i) {
                        GlideUtil.loadImg(mContext, bean.getItem_img(), holder.getView(R.id.roundImage));
                        // Length and width are appended only when both are non-empty and neither
                        // is "0"; for example, length "2" with width "0" shows only the 规格 text.
                        if (StringUtil.isNotEmpty(bean.getLength()) && StringUtil.isNotEmpty(bean.getWith()) && !"0".equals(bean.getLength()) && !"0".equals(bean.getWith())) {
                            holder.setText(R.id.txt_unit, "规格:" + bean.getSku_name() + "　长度:" + bean.getLength() + "　宽度:" + bean.getWith());
                        } else {
                            holder.setText(R.id.txt_unit, "规格:" + bean.getSku_name());
                        }
                        holder.setText(R.id.txt_name, bean.getItem_name());
                        holder.setText(R.id.txt_count, "X " + bean.getNum());
                        holder.setText(R.id.txt_price, "¥" + bean.getPrice());
                        holder.setText(R.id.txt_integral, "赠送" + bean.getPresent_integral() + "个积分");
                        // 积分显示取决于商品退款状态和所属订单的状态
                        holder.setVisible(R.id.txt_integral, !"1".equals(bean.getRefund_state()) && !"2".equals(item.getStatus()));
                        holder.setVisible(R.id.tv_item_me_order_state, false);
                    }
                };
                // Rows are recycled, so the same inner RecyclerView can be bound many times;
                // checking the decoration count sets the layout manager and the 10-unit spacing
                // once, instead of stacking another decoration on each bind.
                if (rv.getItemDecorationCount() == 0) {
                    rv.setLayoutManager(new LinearLayoutManager(mContext));
                    rv.addItemDecoration(new ListItemDecoration(mContext, 10, R.color.white));
                }
                // 点击商品打开所属订单的详情
                morenAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                        // Uses the outer row's position captured at bind time, so tapping any
                        // goods item opens the order it belongs to, whatever the goods item's
                        // index.
                        AllOrderDetailsActivity.show(getContext(), mAdapter.getDataByPosition(position).getId());
                    }
                });
                rv.setAdapter(morenAdapter);
                // A null or empty goods list leaves the new inner adapter empty.
                if (StringUtil.isListNotEmpty(item.getOrder_sku())) {
                    morenAdapter.addAllData(item.getOrder_sku());
                }
            }
        };

        // The outer list is vertical, with transparent 10-unit gaps between order cards.
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10, R.color.trans));
        mRefreshView.setAdapter(mAdapter);
        //条目点击
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AllOrderDetailsActivity.show(getContext(), mAdapter.getDataByPosition(position).getId());
            }
        });
    }

    /**
     * Creates the fragment with the type code in its arguments, where initView reads it back.
     */
    public static AllFragment newInstance(String typeIndex) {
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, typeIndex);
        AllFragment fragment = new AllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 支付密码
     */
    private void initPassword() {
        mPasswordDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_recharge;
            }
        };
        mPasswordDialog.setAnimation(R.style.DialogBottomAnim);
        mPasswordDialog.setGravity(Gravity.BOTTOM);
        ((TextView) mPasswordDialog.findViewById(R.id.tv_forgetPassword)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(PpRetrievedActivity.class);
            }
        });
        ((ImageView) mPasswordDialog.findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPasswordDialog.dismiss();
            }
        });
        payEditText = (PayEditText) mPasswordDialog.findViewById(R.id.PayEditText_pay);
        Keyboard keyboard = (Keyboard) mPasswordDialog.findViewById(R.id.KeyboardView_pay);
        keyboard.setKeyboardKeys(KEY);
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                if (position < 11 && position != 9) {   //点击0~9按钮
                    payEditText.add(value);
                } else if (position == 11) {     //点击退格键
                    payEditText.remove();
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                mPasswordDialog.dismiss();
                showToast("刷新数据");
            }
        });
        mPasswordDialog.show();
    }

    @Override
    public void refundPassSuccess(ResultBean bean) {

    }

    @Override
    public void getOrderListSuccess(OrderBean bean) {
        // Runs on every successful page load before the data is merged.
        super.showSuccessView();
        // A refresh replaces the loaded pages, while a load-more keeps them and appends.
        if (isRefresh()) {
            mAdapter.clearData();
        }
        // A null list adds nothing, but successAfter still runs so the refresh or load state is
        // finished.
        if (bean.getList() != null) {
            mAdapter.addAllData(bean.getList());
        }
        // Passes the total count of loaded rows, not the size of this page, to the base class.
        successAfter(mAdapter.getItemCount());
    }

    @Override
    public void confirmDeliverySuccess(ResultBean bean) {
        // After the presenter confirms delivery, the list is reloaded from the first page so the
        // order's new state appears.
        showToast("确认收货");
        startRefresh();
    }

    @Override
    public void showErrorMsg(String msg) {
        // The exact message "请登录" is handled as a login loss and passed to LoginDownlineUtil; any
        // other error finishes loading with a count of 0 and shows the message as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(getActivity());
        } else {
            successAfter(0);
            showToast(msg);
        }
    }

    /**
     * Handled on the main thread, because startRefresh changes the UI; any posted
     * OrderOperationEvent reloads the list, whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderOperationEvent(OrderOperationEvent event) {
        startRefresh();
    }

    /**
     * Only delegates to the base class error view.
     */
    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    /**
     * Layout that supplies the refresh container and list used as mRefreshView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_all;
    }
}
