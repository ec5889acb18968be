/*
 * Shows the order confirmation screen for goods from one or more shops. It lets the user pick a
 * delivery address, shop coupons and a platform coupon, submits the order, then takes payment
 * through WeChat or Alipay. initView reads the launch extras and builds the adapters, and
 * requestData asks the presenter for the order details. The presenter callbacks
 * getConfirmOrderDetailsSuccess, getShopCouponSuccess, confirmOrderSuccess and
 * paymentProcessingOrderLogicSuccess each drive the next step. Coupon dialogs rewrite the shop
 * rows held by commonAdapter and the platform discount held in price, and both dialogs recompute
 * the shown total from these. Submitting depends on the details load, because confirm_order_type
 * and addressId come from that response.
 */
package com.torvelio.ggdr.ui.business.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.ConfirmOrderEvent;
import com.torvelio.ggdr.ui.business.bean.AliPayResultBean;
import com.torvelio.ggdr.ui.business.bean.ConfirmOrder2Bean;
import com.torvelio.ggdr.ui.business.bean.ConfirmOrderBean;
import com.torvelio.ggdr.ui.business.bean.ConfirmOrderReqBean;
import com.torvelio.ggdr.ui.business.bean.ConfirmOrderResultBean;
import com.torvelio.ggdr.ui.business.bean.ShopCouponBean;
import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.business.contract.ConfirmOrderContract;
import com.torvelio.ggdr.ui.business.presenter.ConfirmOrderPresenter;
import com.torvelio.ggdr.ui.me.activity.CommodityOrderActivity;
import com.torvelio.ggdr.ui.me.activity.EditAddressActivity;
import com.torvelio.ggdr.ui.me.activity.ReceivingAddressActivity;
import com.torvelio.ggdr.util.LogUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.RvUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.baseadapter.BaseCommonAdapter;
import com.yang.base.adapter.baseadapter.BaseViewHolder;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivity;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.thread.ThreadPoolUtil;
import com.yang.base.widgets.dialog.BaseDialog;
import com.yang.base.widgets.dialog.PromptDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the View side of ConfirmOrderContract. It supplies initPresenter, initView, requestData
 * and getLayoutId to BaseActivity, and uses BaseActivity's gotoActivity, showToast, title bar and
 * mContext throughout.
 */
public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderContract.Presenter> implements ConfirmOrderContract.View {


    @BindView(R.id.confirm_order_mobile)
    TextView mAddressMobile;
    @BindView(R.id.confirm_order_name)
    TextView mAddressName;
    @BindView(R.id.confirm_order_address)
    TextView mAddress;
    @BindView(R.id.confirm_order_rv)
    RecyclerView confirm_order_rv;
    @BindView(R.id.confirm_order_platform_coupon)
    TextView mPlatformCoupon;
    @BindView(R.id.act_fill_order_pay_toall_record)
    TextView mTotalPrice;

    /**
     * Holds the per-shop request rows sent inside ConfirmOrderReqBean. Each submit appends rows
     * here, and the list is emptied only when showErrorMsg handles a non-login error.
     */
    List<ConfirmOrder2Bean.ListBean> mdata;

    /**
     * Request codes for onActivityResult. Choosing an existing address returns its fields
     * directly, while adding a new one triggers a fresh details request.
     */
    private static final int REQUEST_CODE_CHOOSE_ADDRESS = 1;
    private static final int REQUEST_CODE_ADD_ADDRESS = 2;
    /**
     * 按钮
     */
    @BindView(R.id.confirm_order_have_address_liner)
    LinearLayout confirm_order_have_address_liner;
    @BindView(R.id.confirm_order_add_address)
    TextView confirm_order_add_address;

    /**
     * Order type taken from the details response. On submit, "1" sends only each item's shopping
     * cart id, and any other value sends item id, sku id, count, width and length.
     */
    String confirm_order_type;
    CommonAdapter<ConfirmOrderBean.ListBean> commonAdapter;
    /**
     * Stays true until the first shop coupon tap. While it holds, every bind of a shop row gives
     * that row's nested goods list a layout manager and a divider decoration.
     */
    boolean isFirst = true;
    /**
     * "1" marks a platform coupon request and "2" a shop coupon request. getShopCouponSuccess
     * reads it to pick which dialog to open, and the shop row binding reads it to decide whether
     * the voucher label gets the count suffix.
     */
    private String couponType = "1";
    /**
     * Adapter position of the shop row whose coupon list was requested. The shop dialog's dismiss
     * handler writes the chosen coupon into that row.
     */
    private int selectPosition = 0;
    /**
     * Money of the chosen platform coupon, 0 until one is chosen. It is subtracted from the summed
     * shop pay money each time a dialog recomputes the total.
     */
    private double price = 0;
    /**
     * Single-SKU purchase fields, read from the extras only when type is "2" and forwarded by
     * requestData.
     */
    private String itemSkuId;
    private String num;
    private String skuName;
    private String width;
    private String length;
    private String type;
    /**
     * ids and type come from the launch extras and are sent with every details request.
     */
    private String ids;
    /**
     * Set from the details response or from the address picker result, and sent as address_id on
     * submit.
     */
    private String addressId;
    /**
     * Sum of all shop pay money, sent as price when asking for platform coupons.
     */
    private String all_price;


    @Override
    public ConfirmOrderContract.Presenter initPresenter() {
        return new ConfirmOrderPresenter(this);
    }

    @Override
    public void initView() {
        // A ConfirmOrderEvent is posted when the screen opens, again once the order is created,
        // and again after Alipay reports success.
        EventBus.getDefault().post(new ConfirmOrderEvent());
        // Panning instead of resizing keeps the focused remark EditText inside the nested lists
        // visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitleBar("确认订单");
        mdata = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("type");
            ids = extras.getString("ids");
            // Type "2" carries one SKU with its count, name and size, and requestData sends these
            // fields only for that type.
            if (type.equals("2")) {
                itemSkuId = extras.getString("itemSkuId");
                num = extras.getString("num");
                skuName = extras.getString("skuName");
                width = extras.getString("width");
                length = extras.getString("length");
            }
        }
        // The title bar back button routes through onBackPressed, so it shows the same discard
        // prompt as the system back key.
        title_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Each row is one shop: name, voucher label, pay money, freight, points, a remark box and
        // a nested list of that shop's goods.
        commonAdapter = new CommonAdapter<ConfirmOrderBean.ListBean>(this, R.layout.act_confirm_order_item) {
            @Override
            protected void convert(ViewHolder holder, final ConfirmOrderBean.ListBean item, int i) {
                EditText view = holder.getView(R.id.confirm_order_item_remark_edit);
                // Row views are recycled, so the watcher left by the previous bind is removed
                // first. Without this, typing would also overwrite the remarks of the item the
                // view showed earlier.
                if (view.getTag() != null && view.getTag() instanceof TextWatcher) {
                    view.removeTextChangedListener((TextWatcher) view.getTag());
                }

                holder.setText(R.id.confirm_order_item_shop_name, item.getShop_name());
                // After a shop coupon is applied, the count field holds "-¥amount" and is shown as
                // is. Before that it holds a plain count and gets the unit suffix.
                if (couponType.equals("2"))
                    holder.setText(R.id.confirm_order_item_business_voucher, item.getShop_discount_count());
                else
                    holder.setText(R.id.confirm_order_item_business_voucher, item.getShop_discount_count() + "张");
                holder.setText(R.id.confirm_order_item_goods_together, "¥" + item.getPay_money());
                holder.setText(R.id.confirm_order_item_freight, "¥" + item.getFreight());
                holder.setText(R.id.confirm_order_item_present_integra, item.getPresent_integral() + "积分");
                holder.setText(R.id.confirm_order_item_amount_total, item.getPay_money());
                TextWatcher remarkWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Remarks are kept on the bean so the submit step can read them straight
                        // from commonAdapter's data.
                        item.setRemarks(s.toString());
                    }
                };
                view.addTextChangedListener(remarkWatcher);
                // The watcher is stored in the view's tag so that the next bind of this view can
                // find and remove it.
                view.setTag(remarkWatcher);
                RecyclerView goodsRv = holder.getView(R.id.confirm_order_item_goods_rv);
                CommonAdapter<ConfirmOrderBean.ListBean.SubBean> adapter = new CommonAdapter<ConfirmOrderBean.ListBean.SubBean>(ConfirmOrderActivity.this, R.layout.act_confirm_order_goods_item) {
                    @Override
                    protected void convert(ViewHolder holder, ConfirmOrderBean.ListBean.SubBean s, int i) {
                        holder.setText(R.id.fill_order_rv_item_item_goods_name, s.getTitle());
                        // Length and width are shown only when both are non-empty and neither is
                        // "0". For example, length "2" with width "0" shows the spec name alone.
                        if (StringUtil.isNotEmpty(s.getLength()) && StringUtil.isNotEmpty(s.getWith()) && !"0".equals(s.getLength()) && !"0".equals(s.getWith()))
                            holder.setText(R.id.fill_order_rv_item_item_goods_spec_key, "规格:" + s.getSku_name() + "　长度:" + s.getLength() + "　宽度:" + s.getWith());
                        else
                            holder.setText(R.id.fill_order_rv_item_item_goods_spec_key, "规格:" + s.getSku_name());
                        holder.setText(R.id.integral, String.format("赠送%s个积分", s.getPresent_integral()));
                        holder.setText(R.id.fill_order_rv_item_item_goods_num, "x" + s.getNum());
                        holder.setText(R.id.fill_order_rv_item_item_goods_price, "¥" + s.getPrice());
                        GlideUtil.loadImg(ConfirmOrderActivity.this, s.getPoster(), (ImageView) holder.getView(R.id.fill_order_rv_item_item_img));
                    }
                };
                adapter.addAllData(item.getSub());
                // addItemDecoration adds one more decoration on each call, so the layout manager
                // and divider are set only while isFirst holds. Binds that happen after the first
                // shop coupon tap skip both.
                if (isFirst) {
                    goodsRv.setLayoutManager(new LinearLayoutManager(mContext));
                    goodsRv.addItemDecoration(new ListItemDecoration(mContext, 10, R.color.white, false));
                }
                goodsRv.setAdapter(adapter);
                // The voucher area of a row opens that shop's coupon list. The listener receives
                // the row index, which is saved in selectPosition for the dismiss handler.
                holder.setOnClickListener(R.id.ll_confirm_order_item_business_voucher, i, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, final int position) {
                        // A count of "0" means the shop has no coupons. Otherwise the request
                        // sends type "2", the row's total_price (its amount before any shop
                        // discount) and its shop_id.
                        if ("0".equals(item.getShop_discount_count())) {
                            showToast("你还没有优惠劵");
                        } else {
                            isFirst = false;
                            couponType = "2";
                            selectPosition = position;
                            Map<String, Object> map = new HashMap<>();
                            map.put("key", SPConfig.isKey());
                            map.put("type", couponType);
                            map.put("price", item.getTotal_price());
                            map.put("shop_id", item.getShop_id());
                            getPresenter().getShopCoupon(map);
                        }
                    }
                });
            }
        };
        confirm_order_rv.setLayoutManager(new LinearLayoutManager(mContext));
        confirm_order_rv.addItemDecoration(new ListItemDecoration(mContext, 10, R.color.app_gray_bg, true));
        confirm_order_rv.setAdapter(commonAdapter);
        RvUtil.solveNestQuestion(confirm_order_rv);

        /**
         * 结果弹出框的适配器
         */
        platform_coupon_adAdapter = new BaseCommonAdapter<ShopCouponBean.ListBean>(this, R.layout.act_confirm_order_coupon_item) {
            @Override
            protected void convert(BaseViewHolder holder, ShopCouponBean.ListBean item, int i) {
                // The last item is the no-coupon entry appended by getShopCouponSuccess, which has
                // only a name. Every other item shows its threshold and money. The checked box
                // follows getCurPosition, which the list's item click updates.
                if (i == platform_coupon_adAdapter.getAllData().size() - 1) {
                    holder.setText(R.id.confirm_order_coupon_item_name, item.getName());
                } else {
                    holder.setText(R.id.confirm_order_coupon_item_name, String.format("满%s送%s元", item.getThreshold_price(), item.getMoney()));
                }
                if (platform_coupon_adAdapter.getCurPosition() == i) {
                    holder.setChecked(R.id.confirm_order_coupon_item_check, true);
                } else {
                    holder.setChecked(R.id.confirm_order_coupon_item_check, false);
                }
            }
        };

        showCouponAdapter = new BaseCommonAdapter<ShopCouponBean.ListBean>(this, R.layout.act_confirm_order_coupon_item) {
            @Override
            protected void convert(BaseViewHolder holder, ShopCouponBean.ListBean item, int i) {
                // Same layout and check logic as the platform adapter, differing only in the
                // threshold text. The last item is again the no-coupon entry.
                if (i == showCouponAdapter.getAllData().size() - 1) {
                    holder.setText(R.id.confirm_order_coupon_item_name, item.getName());
                } else {
                    holder.setText(R.id.confirm_order_coupon_item_name, String.format("满%s减%s元", item.getThreshold_price(), item.getMoney()));
                }
                if (showCouponAdapter.getCurPosition() == i) {
                    holder.setChecked(R.id.confirm_order_coupon_item_check, true);
                } else {
                    holder.setChecked(R.id.confirm_order_coupon_item_check, false);
                }
            }
        };
    }

    @Override
    public void requestData() {
        // Builds the details request from the launch extras. Only type "2" adds the single-SKU
        // fields, under the request keys item_sku_id, num, sku_name, with and length.
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("ids", ids);
        map.put("type", type);
        if (type.equals("2")) {
            map.put("item_sku_id", itemSkuId);
            map.put("num", num);
            map.put("sku_name", skuName);
            map.put("with", width);
            map.put("length", length);
        }
        getPresenter().getConfirmOrderDetails(map);
    }

    /**
     * @param view 即时下单，选择地址
     */
    @OnClick({R.id.confirm_order_add_address, R.id.confirm_order_address_rel, R.id.confirm_order_immediately_order, R.id.confirm_order_platform_coupon_liner})
    public void OnClick(View view) {
        // One ButterKnife handler serves four views: add address, choose address, place order and
        // platform coupon. The bundle tells the address screens which mode to open in.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.confirm_order_add_address:
                bundle.putString("type", "add");
                gotoActivity(EditAddressActivity.class, bundle, REQUEST_CODE_ADD_ADDRESS);
                break;
            case R.id.confirm_order_address_rel:
                bundle.putString("type", "choose");
                gotoActivity(ReceivingAddressActivity.class, bundle, REQUEST_CODE_CHOOSE_ADDRESS);
                break;
            case R.id.confirm_order_immediately_order:
                // Placing an order needs the shop rows from the details response. If there are
                // none, a toast is shown and nothing is sent.
                if (StringUtil.isListEmpty(commonAdapter.getAllData())) {
                    showToast("数据异常");
                    return;
                }
                ConfirmOrderReqBean reqBean = new ConfirmOrderReqBean();
                reqBean.setKey(SPConfig.isKey());
                reqBean.setAddress_id(addressId);
                reqBean.setType(confirm_order_type);
                // The platform label keeps its count suffix until a platform coupon is chosen, so
                // a label that still contains it sends an empty system coupon id. After a choice
                // the label reads "-¥amount", and platformCouponId is sent instead.
                if (mPlatformCoupon.getText().toString().contains("张")) {
                    reqBean.setSystem_coupon_id("");
                } else {
                    reqBean.setSystem_coupon_id(platformCouponId);
                }
                // Each shop row becomes one request row carrying its remark, chosen shop coupon id
                // and shop id, plus one sub entry per goods item.
                for (ConfirmOrderBean.ListBean s : commonAdapter.getAllData()) {
                    ConfirmOrder2Bean.ListBean listBean = new ConfirmOrder2Bean.ListBean();
                    listBean.setRemarks(s.getRemarks());
                    listBean.setShop_coupon_id(s.getShop_coupon_id());
                    listBean.setShop_id(s.getShop_id());
                    List<ConfirmOrder2Bean.ListBean.SubBean> sub = new ArrayList<>();
                    for (ConfirmOrderBean.ListBean.SubBean item : s.getSub()) {
                        ConfirmOrder2Bean.ListBean.SubBean subBean = new ConfirmOrder2Bean.ListBean.SubBean();
                        if (confirm_order_type.equals("1")) {
                            subBean.setShoping_cart_id(item.getId());
                        } else {
                            subBean.setItem_id(item.getItem_id());
                            subBean.setNum(item.getNum());
                            subBean.setItem_sku_id(item.getItem_sku_id());
                            subBean.setWith(item.getWith());
                            subBean.setLength(item.getLength());
                        }
                        sub.add(subBean);
                        listBean.setSub(sub);
                    }
                    mdata.add(listBean);
                }
                reqBean.setList(mdata);
                LogUtil.getInstance().e(mdata.toString());
                getPresenter().confirmOrder(reqBean);
                break;
            case R.id.confirm_order_platform_coupon_liner:
                // While unchosen, the label reads a count followed by the suffix, for example "3"
                // plus suffix, so the text before the suffix is the count and "0" means no
                // platform coupons. Once a coupon is chosen the label has no suffix, and the whole
                // text is compared instead.
                if ("0".equals(mPlatformCoupon.getText().toString().split("张")[0])) {
                    showToast("你还没有优惠劵");
                } else {
                    couponType = "1";
                    Map<String, Object> map = new HashMap<>();
                    map.put("key", SPConfig.isKey());
                    map.put("type", couponType);
                    // shop_id "0" with type "1" asks for platform coupons. The price sent is the
                    // current sum of every shop's pay money; for example, 55 and 30 give "85".
                    map.put("shop_id", "0");
                    // The platform coupon applies to the whole order, the sum of every shop's pay
                    // money.
                    double sum = 0;
                    for (ConfirmOrderBean.ListBean s : commonAdapter.getAllData()) {
                        sum += StringUtil.getDouble(s.getPay_money());
                    }
                    all_price = StringUtil.doubleToString(sum);
                    map.put("price", all_price);
                    getPresenter().getShopCoupon(map);
                }

                break;
        }
    }

    /**
     * 商家优惠劵
     */
    BaseDialog showCouponDialog;
    /**
     * Created once in initView and refilled each time a shop coupon dialog is built.
     */
    BaseCommonAdapter<ShopCouponBean.ListBean> showCouponAdapter;

    /**
     * Builds a new bottom dialog each time a shop coupon list arrives. The checked coupon takes
     * effect only when the dialog is dismissed, whether through the done button or otherwise.
     */
    private void initShopDialog(List<ShopCouponBean.ListBean> list) {
        showCouponDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_coupon_layout;
            }
        };
        ListView listView = showCouponDialog.findViewById(R.id.coupon_list);
        showCouponAdapter.clearData();
        showCouponAdapter.addAllData(list);
        listView.setAdapter(showCouponAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 选中
                showCouponAdapter.setCurPosition(position);
                // Redraws the list so the check mark moves to the tapped row.
                showCouponAdapter.notifyDataSetChanged();
            }
        });
        showCouponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Applies the checked coupon to the row at selectPosition. The row's label becomes
                // "-¥money", its pay money becomes total_price minus money, and its coupon id is
                // stored. For example, total_price 60 with a 5 coupon gives pay money 55; with
                // another row at 30 and a platform price of 10, the total shown is 75.
                if (StringUtil.isListNotEmpty(showCouponAdapter.getAllData())) {
                    ShopCouponBean.ListBean shopCouponBean = showCouponAdapter.getAllData().get(showCouponAdapter.getCurPosition());
                    commonAdapter.getAllData().get(selectPosition).setShop_discount_count("-¥" + shopCouponBean.getMoney());
                    commonAdapter.getAllData().get(selectPosition).setPay_money(StringUtil.doubleToString(StringUtil.getDouble(commonAdapter.getDataByPosition(selectPosition).getTotal_price()) - StringUtil.getDouble(shopCouponBean.getMoney())));
                    commonAdapter.getAllData().get(selectPosition).setShop_coupon_id(shopCouponBean.getId());
                    double sum = 0;
                    for (int i = 0; i < commonAdapter.getAllData().size(); i++) {
                        sum += StringUtil.getDouble(commonAdapter.getDataByPosition(i).getPay_money());
                    }
                    // The platform discount is taken off the freshly summed pay money, and any
                    // result at or below zero is shown as 0.01.
                    sum = sum - price;
                    if (sum <= 0)
                        sum = 0.01;
                    mTotalPrice.setText(StringUtil.doubleToString(sum));
                    commonAdapter.notifyDataSetChanged();
                }
            }
        });
        TextView done = showCouponDialog.findViewById(R.id.coupon_ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponDialog.dismiss();
            }
        });
        showCouponDialog.setHeightPercent(0.5f);
        showCouponDialog.setGravity(Gravity.BOTTOM);
        showCouponDialog.setAnimation(R.style.DialogBottomAnim);
        showCouponDialog.show();

    }

    /**
     * 平台优惠劵
     */
    BaseDialog platformCouponDialog;
    /**
     * Created once in initView and refilled each time a platform coupon dialog is built.
     */
    BaseCommonAdapter<ShopCouponBean.ListBean> platform_coupon_adAdapter;
    /**
     * Id of the chosen platform coupon, starting at "1". It is sent on submit only once the
     * platform label has lost its count suffix.
     */
    private String platformCouponId = "1";

    /**
     * Builds a new bottom dialog each time a platform coupon list arrives. The checked coupon is
     * applied only on dismiss.
     */
    private void initPlatformCouponDialog(List<ShopCouponBean.ListBean> list) {
        platformCouponDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_coupon_layout;
            }
        };
        ListView listView = platformCouponDialog.findViewById(R.id.coupon_list);
        platform_coupon_adAdapter.clearData();
        platform_coupon_adAdapter.addAllData(list);
        listView.setAdapter(platform_coupon_adAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                platform_coupon_adAdapter.setCurPosition(position);
                platform_coupon_adAdapter.notifyDataSetChanged();
            }
        });
        platformCouponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (StringUtil.isListNotEmpty(platform_coupon_adAdapter.getAllData())) {
                    // The checked entry's id and money become platformCouponId and price, so
                    // picking the no-coupon entry gives price 0. The label shows the double as
                    // text, for example "-¥10.0".
                    platformCouponId = platform_coupon_adAdapter.getDataByPosition(platform_coupon_adAdapter.getCurPosition()).getId();
                    price = StringUtil.getDouble(platform_coupon_adAdapter.getDataByPosition(platform_coupon_adAdapter.getCurPosition()).getMoney());
                    mPlatformCoupon.setText("-¥" + price);
                    // When shop rows exist, the total is rebuilt from their pay money minus price,
                    // for example 55 + 30 - 10 = 75, and floored at 0.01. When there are no rows,
                    // the shown total is reduced directly.
                    if (StringUtil.isListNotEmpty(commonAdapter.getDatas())) {
                        double sum = 0;
                        for (int i = 0; i < commonAdapter.getAllData().size(); i++) {
                            sum += StringUtil.getDouble(commonAdapter.getDataByPosition(i).getPay_money());
                        }
                        sum = sum - price;
                        if (sum <= 0)
                            sum = 0.01;
                        mTotalPrice.setText(StringUtil.doubleToString(sum));
                    } else {
                        double sum = StringUtil.getDouble(mTotalPrice.getText().toString()) - price;
                        if (sum <= 0)
                            sum = 0.01;
                        mTotalPrice.setText(StringUtil.doubleToString(sum));
                    }
                }
            }
        });
        TextView done = platformCouponDialog.findViewById(R.id.coupon_ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                platformCouponDialog.dismiss();
            }
        });
        platformCouponDialog.setHeightPercent(0.5f);
        platformCouponDialog.setGravity(Gravity.BOTTOM);
        platformCouponDialog.setAnimation(R.style.DialogBottomAnim);
        platformCouponDialog.show();
    }

    /**
     * Shows the created order's amount and takes the order number for the payment request. The
     * user picks WeChat (select_position 1) or Alipay (select_position 2) before confirming.
     */
    private void showPayDialog(final String totalPrice, final String order_sn) {
        final BaseDialog payDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_pay_order_layout;
            }
        };
        ((TextView) payDialog.findViewById(R.id.pay_order_price)).setText(totalPrice);
        final ImageButton pay_order_wx_check = payDialog.findViewById(R.id.pay_order_wx_check);
        final ImageButton pay_order_zfb_check = payDialog.findViewById(R.id.pay_order_zfb_check);
        payDialog.findViewById(R.id.pay_order_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving the payment dialog opens the order list filtered to pending payment and
                // closes this screen. The order already exists by this point.
                select_position = 0;
                payDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("order_zt", "pending_payment");
                gotoActivity(CommodityOrderActivity.class, bundle);
                finish();
            }
        });
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Reset so that the next payment dialog starts with no method chosen.
                select_position = 0;
            }
        });
        payDialog.findViewById(R.id.pay_order_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("key", SPConfig.isKey());
                map.put("order_sn", order_sn);

                // Position 1 sends zf_type "2" and position 2 sends zf_type "3". zfType is saved
                // so that paymentProcessingOrderLogicSuccess knows which SDK to call with the
                // response.
                switch (select_position) {
                    case 0:
                        showToast("请选择支付方式");
                        break;
                    case 1:
                        zfType = 2;
                        map.put("zf_type", "2");
                        map.put("type", "1");
                        getPresenter().paymentProcessingOrderLogic(map);
                        payDialog.dismiss();
                        break;
                    case 2:
                        zfType = 3;
                        map.put("type", "1");
                        map.put("zf_type", "3");
                        getPresenter().paymentProcessingOrderLogic(map);
                        payDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        payDialog.findViewById(R.id.pay_order_wx_liner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two check images act as a radio pair: choosing one row marks the other as
                // unchecked.
                pay_order_wx_check.setImageResource(R.mipmap.address_address_selected);
                pay_order_zfb_check.setImageResource(R.mipmap.address_address_uncheck);
                select_position = 1;
            }
        });
        payDialog.findViewById(R.id.pay_order_zfb_liner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_order_wx_check.setImageResource(R.mipmap.address_address_uncheck);
                pay_order_zfb_check.setImageResource(R.mipmap.address_address_selected);
                select_position = 2;
            }
        });
        payDialog.setCanCancel(false);
        payDialog.setHeightPercent(0.6f);
        payDialog.setGravity(Gravity.BOTTOM);
        payDialog.setAnimation(R.style.DialogBottomAnim);
        payDialog.show();
    }

    /**
     * 0 means no method chosen, 1 means WeChat and 2 means Alipay. It is set by the method rows of
     * the payment dialog.
     */
    int select_position = 0;
    /**
     * 2 selects WeChat. paymentProcessingOrderLogicSuccess sends any other value, including the
     * starting 1, down the Alipay path.
     */
    int zfType = 1;

    @Override
    public void onBackPressed() {
        // Back does not leave directly. The prompt's cancel button finishes the activity, and its
        // confirm button, relabelled to continue editing, only closes the prompt.
        final PromptDialog dlg = new PromptDialog(mContext, "订单尚未提交，返回将放弃填写");
        dlg.show();
        ((TextView) dlg.findViewById(R.id.dlg_prompt_confirm)).setText("继续填写");
        dlg.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                dlg.dismiss();
                finish();
            }

            @Override
            public void onConfirm() {
                dlg.dismiss();
            }
        });
    }


    @Override
    public void getConfirmOrderDetailsSuccess(ConfirmOrderBean data) {
        // Fills the screen from the details response. With an address, the address block is shown;
        // without one, only the add-address prompt is shown. Shop rows are replaced only when the
        // returned list is non-empty.
        if (data != null) {
            if (StringUtil.isObjectNotNull(data.getAddress())) {
                addressId = data.getAddress().getId();
                mAddressName.setText(data.getAddress().getName());
                mAddressMobile.setText(data.getAddress().getMobile());
                mAddress.setText(data.getAddress().getSite());
                confirm_order_have_address_liner.setVisibility(View.VISIBLE);
                confirm_order_add_address.setVisibility(View.GONE);
            } else {
                confirm_order_have_address_liner.setVisibility(View.GONE);
                confirm_order_add_address.setVisibility(View.VISIBLE);
            }
            if (StringUtil.isListNotEmpty(data.getList())) {
                commonAdapter.clearData();
                commonAdapter.addAllData(data.getList());
            }
            // The platform label starts as the coupon count plus the suffix, which OnClick later
            // parses and checks for.
            mPlatformCoupon.setText(data.getSystem_discount_count() + "张");
            mTotalPrice.setText(data.getTotalprice());
            // Must be set before any submit, because the submit loop compares it with "1".
            confirm_order_type = data.getType();
        }
    }

    @Override
    public void getShopCouponSuccess(ShopCouponBean data) {
        showSuccessView();
        // A missing or empty coupon list opens no dialog. Otherwise a no-coupon entry with money
        // "0" is appended last, and couponType, set by the tap that made the request, picks the
        // dialog.
        if (data != null && StringUtil.isListNotEmpty(data.getList())) {
            List<ShopCouponBean.ListBean> list = new ArrayList<>();
            ShopCouponBean.ListBean listBean = new ShopCouponBean.ListBean();
            listBean.setName("不使用优惠券");
            listBean.setMoney("0");
            list.add(listBean);
            data.getList().addAll(list);
            if ("1".equals(couponType)) {
                initPlatformCouponDialog(data.getList());
            } else {
                initShopDialog(data.getList());
            }
        }
    }

    @Override
    public void confirmOrderSuccess(ConfirmOrderResultBean data) {
        // The order now exists, so the event is posted and the payment dialog opens with the
        // returned total and order number.
        EventBus.getDefault().post(new ConfirmOrderEvent());
        showPayDialog(data.getTotalprice(), data.getOrder_sn());
    }

    AliPayHandler mAliPayHandler;

    /**
     * Receives the Alipay result map on the looper of the thread that built it and turns it into
     * success or failure. The activity is held through a weak reference, so a pending message does
     * not keep a finished screen alive; if the activity is gone, the result is dropped.
     */
    public class AliPayHandler extends Handler {
        private WeakReference<ConfirmOrderActivity> weakReference;

        AliPayHandler(ConfirmOrderActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, String> result = (Map<String, String>) msg.obj;
            AliPayResultBean resultBean = new AliPayResultBean(result);
            // On success the user goes to PaymentSuccessActivity. On failure the user goes to the
            // pending-payment order list, with the bean's prompt text shown as a toast.
            if (resultBean.isSuccess()) {
                // 订单支付成功
                ConfirmOrderActivity activity = weakReference.get();
                if (activity != null) {
                    activity.showToast("支付成功");
                    activity.paySuccess();
                }
            } else {
                // 订单支付失败
                ConfirmOrderActivity activity = weakReference.get();
                if (activity != null) {
                    activity.cancelPay();
                    activity.showToast(resultBean.getPromptText());
                }
            }
        }
    }


    @Override
    public void paymentProcessingOrderLogicSuccess(final ZFBWeChatBean bean) {
        // WeChat path, taken only when the app is installed. The static APP_ID and type on
        // WXPayEntryActivity are set before sending, and every PayReq field comes from the
        // response, with the timestamp converted to a string.
        if (zfType == 2) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
            if (wxapi != null && wxapi.isWXAppInstalled()) {
                WXPayEntryActivity.setType(1);
                WXPayEntryActivity.APP_ID = bean.getAppid();
                wxapi.registerApp(bean.getAppid());
                PayReq request = new PayReq();
                request.appId = bean.getAppid();
                request.partnerId = bean.getPartnerid();
                request.prepayId = bean.getPrepayid();
                request.nonceStr = bean.getNoncestr();
                request.timeStamp = String.valueOf(bean.getTimestamp());
                request.packageValue = bean.getPackageX();
                request.sign = bean.getSign();
                wxapi.sendReq(request);
            } else {
                showToast("请先安装微信客户端");
            }
        } else {
            // Alipay path. payV2 blocks until the user finishes, so it runs on a pool thread, and
            // the handler created here on the calling thread carries the result back.
            mAliPayHandler = new AliPayHandler(this);
            ThreadPoolUtil.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                    Map<String, String> result = alipay.payV2(bean.getData(), true);
                    Message msg = mAliPayHandler.obtainMessage();
                    msg.obj = result;
                    mAliPayHandler.sendMessage(msg);
                }
            });
        }
    }

    void paySuccess() {
        // The event is posted again for the paid order, and the screen closes after opening the
        // success page.
        EventBus.getDefault().post(new ConfirmOrderEvent());
        gotoActivity(PaymentSuccessActivity.class);
        finish();
    }

    void cancelPay() {
        // Failed or cancelled Alipay payments land on the order list filtered to pending payment,
        // and this screen closes.
        Bundle bundle = new Bundle();
        bundle.putString("order_zt", "pending_payment");
        gotoActivity(CommodityOrderActivity.class, bundle);
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        // The login message logs the user out. Any other error clears mdata, so the next submit
        // builds its rows from an empty list, and then shows the message.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            mdata.clear();
            showToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used. A chosen address is shown from its extras, with
        // province, city, district and street joined without separators, and its id replaces
        // addressId. A newly added address triggers a new details request, whose response carries
        // the address.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_ADDRESS:
                    if (data != null) {
                        mAddressName.setText(data.getStringExtra("name"));
                        mAddressMobile.setText(data.getStringExtra("mobile"));
                        mAddress.setText(data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("district") + data.getStringExtra("address"));
                        addressId = data.getStringExtra("id");
                    }
                    break;
                case REQUEST_CODE_ADD_ADDRESS:
                    if (data != null) {
                        requestData();
                    }
                default:
                    break;
            }
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_confirm_order;
    }
}
