/*
 * Shows one after-sale request (refund, return and refund, or exchange) and lets the buyer act on
 * it. initView first fills the status header with fixed texts chosen from the status and type
 * extras, builds the image grid and wires the call, chat and goods buttons. Each onResume calls
 * getData, which asks the presenter for details; getRefundAfterSaleDetailsSucc then rewrites the
 * header from the response's aftersale_type and status and stores shop contact, goods status, item
 * id and refund number in fields that the click handlers read later. Cancelling goes
 * initCancleDialog, then presenter cancelRefundOrder, then cancelRefundOrderSucc, which reloads
 * and posts an OrderOperationEvent.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.OrderOperationEvent;
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
import com.torvelio.ggdr.ui.businessManage.activity.FillInWaybillActivity;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.ease.ChatActivity;
import com.torvelio.ggdr.ui.me.bean.RefundAfterSaleDetailsBean;
import com.torvelio.ggdr.ui.me.contract.RefundAfterSaleDetailsContract;
import com.torvelio.ggdr.ui.me.presenter.RefundAfterSalesDetailsPresenter;
import com.torvelio.ggdr.util.LogUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.PhoneUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.widget.CommonDialog;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.GridItemDecoration;
import com.yang.base.base.BaseActivity;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.DisplayUtil;
import com.yang.base.utils.date.DateUtil;
import com.yang.base.widgets.dialog.PromptDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 售后详情界面
 */
public class RefundAfterSaleDetailsActivity extends BaseActivity<RefundAfterSaleDetailsContract.Presenter> implements RefundAfterSaleDetailsContract.View {
    /**
     * Extra keys read in initView. ORDER_STATUS picks the after-sale kind ("1" refund, "2" return
     * and refund, "3" exchange) and TYPE picks the progress state inside that kind, matching the
     * meaning the server gives aftersale_type and status.
     */
    public static final String ORDER_STATUS="status";
    public static final String ID="ID";
    public static final String TYPE="TYPE";
    /**
     * status, id and type come from the launching intent; goods_status, item_id and refund_sn stay
     * null until the first detail response fills them. id is sent as refund_id in both the detail
     * and cancel requests and is also passed to FillInWaybillActivity.
     */
    String status,id,type,goods_status,item_id,refund_sn;
    /**
     * Grid adapter for the after-sale images; it is created in initView and cleared and refilled
     * on every detail response.
     */
    CommonAdapter<String> mImgAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_item_order_goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.tv_item_order_goods_Spe)
    TextView mGoodsSpec;
    @BindView(R.id.tv_item_order_goods_number)
    TextView mGoodsNumber;
    @BindView(R.id.txt_total_price)
    TextView mTotalPrice;
    @BindView(R.id.iv_item_order_goods_icon)
    ImageView mGoodsIcon;
    @BindView(R.id.txt_refund_price)
    TextView mRefundPrice;
    @BindView(R.id.txt_refund_price_two)
    TextView mRefundPriceTwo;
    @BindView(R.id.txt_refund_total_price)
    TextView mRefundTotalPrice;
    @BindView(R.id.txt_refund_total_price_two)
    TextView mRefundTotalPriceTwo;
    @BindView(R.id.txt_refund_reason)
    TextView mRefundReason;
    @BindView(R.id.txt_goods_state)
    TextView mGoodsState;
    @BindView(R.id.txt_refund_count)
    TextView mRefundCount;
    @BindView(R.id.txt_refund_time)
    TextView mRefundTime;
    @BindView(R.id.txt_refund_order)
    TextView mRefundOrder;
    @BindView(R.id.txt_explain)
    TextView mExplain;
    @BindView(R.id.txt_reason)
    TextView mReason;
    @BindView(R.id.txt_refund_message)
    TextView mRefundMessage;
    @BindView(R.id.txt_message_type)
    TextView mMessageType;
    @BindView(R.id.txt_order_number_type)
    TextView mOrderNumberType;
    @BindView(R.id.txt_order_type)
    TextView mOrderType;
    @BindView(R.id.txt_order_content)
    TextView mOrderContent;
    @BindView(R.id.txt_order_hint)
    TextView mOrderHint;
    @BindView(R.id.txt_order_cancle)
    TextView txt_order_cancle;
    @BindView(R.id.txt_order_hint1)
    TextView txt_order_hint1;
    @BindView(R.id.txt_order_hint2)
    TextView txt_order_hint2;
    @BindView(R.id.txt_order_hint3)
    TextView txt_order_hint3;
    @BindView(R.id.lay_buy_type)
    LinearLayout lay_buy_type;
    @BindView(R.id.lay_total_price)
    LinearLayout lay_total_price;
    @BindView(R.id.lay_refund_price)
    LinearLayout lay_refund_price;
    @BindView(R.id.liner_order_hint1)
    LinearLayout liner_order_hint1;
    @BindView(R.id.liner_order_hint2)
    LinearLayout liner_order_hint2;
    @BindView(R.id.liner_order_hint3)
    LinearLayout liner_order_hint3;
    @BindView(R.id.lay_state)
    LinearLayout mLayState;
    TextView mPriceType;

    /**
     * Number dialled by the call button; it keeps this initial value until a detail response
     * replaces it with the shop mobile.
     */
    private String phone="13100000000";
    /**
     * Chat target for the chat button, filled by the detail response; userId is taken from the
     * shop mobile field. While it is null or empty, tapping chat does nothing.
     */
    private String userId;
    private String userName;
    private String userPortrait;
    @Override
    public RefundAfterSaleDetailsContract.Presenter initPresenter() {
        return new RefundAfterSalesDetailsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_refund_after_sale_details;
    }

    @Override
    public void initView() {
        setTitleBar("订单详情");
        // With no extras, none of the header views are set here and they keep their layout
        // defaults until the first response arrives.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            status = bundle.getString(ORDER_STATUS);
            id = bundle.getString(ID);
            type = bundle.getString(TYPE);
            if ("1".equals(status)) {
                //退款
                switch (type) {
                    case "1":
                        //待商家处理
                        mOrderType.setText("等待商家处理");
                        mOrderContent.setText("请耐心等待商家处理");
                        mOrderHint.setText("您已成功发起退款申请，请耐心等待商家处理");
                        txt_order_cancle.setVisibility(View.VISIBLE);
                        txt_order_hint1.setText("如商家拒绝，且对订单有疑问，可电话联系商家处理");
                        txt_order_hint2.setText("如商家超时未处理，退款申请将达成，原路退回您的账户");
                        // setOnClickListener replaces any earlier listener, so whichever state is
                        // applied last decides what the button does.
                        findViewById(R.id.txt_order_cancle).setOnClickListener(new SafeClickListener() {
                            @Override
                            public void safeClick(View view) {
                                initCancleDialog();
                            }
                        });
                        break;
                    case "2":
                        //申请同意
                        mOrderType.setText("商家同意退款");
                        // The payment channel text here is fixed; the server path picks it from
                        // zf_type instead.
                        mOrderContent.setText("请到支付宝里面查收");
                        lay_buy_type.setVisibility(View.GONE);
                        lay_total_price.setVisibility(View.VISIBLE);
                        lay_refund_price.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        //申请拒绝
                        mOrderType.setText("很抱歉，商家拒绝退款申请");
                        mOrderContent.setText("亲，我们不接受无理由退款哦！");
                        mOrderHint.setText(("如有问题，请拨打平台客服热线：400-1234-5678"));
                        txt_order_hint1.setText("您可以修改申请后再次发起，商家会重新处理");
                        txt_order_hint2.setText("如果您预期未处理，本次申请将自动关闭");
                        break;
                    case "4":
                        //退款关闭
                        mOrderType.setText("退款关闭");
                        mOrderContent.setText("您已取消本次退款申请");
                        mOrderHint.setText("如有问题可与商家联系");
                        txt_order_hint1.setText("您已撤销了本次退款申请，如有问题仍未解决，您可以重新发售后申请");
                        liner_order_hint2.setVisibility(View.GONE);
                        break;
                }

            } else if ("2".equals(status)) {
                //退货退款
                switch (type) {
                    case "1":
                        mOrderType.setText("等待商家处理");
                        mOrderContent.setText("请耐心等待商家处理");
                        mOrderHint.setText("您已成功发起退货退款申请，请耐心等待商家处理");
                        txt_order_cancle.setVisibility(View.VISIBLE);
                        txt_order_hint1.setText("商家同意后，请按照给出的退货地址退货，并请记录退货运单号");
                        txt_order_hint2.setText("如商家拒绝，且对订单有疑问，可电话联系商家处理");
                        txt_order_hint3.setText("如商家超时未处理，退款申请将达成，原路退回您的账户");
                        liner_order_hint3.setVisibility(View.VISIBLE);
                        mMessageType.setText("退货退款信息");
                        mReason.setText("退货退款原因：");
                        mOrderNumberType.setText("退货退款编号：");
                        mExplain.setText("退货退款说明");
                        findViewById(R.id.txt_order_cancle).setOnClickListener(new SafeClickListener() {
                            @Override
                            public void safeClick(View view) {
                                initCancleDialog();
                            }
                        });

                        break;
                    case "2":
                        //申请拒绝
                        mOrderType.setText("很抱歉，商家拒绝退货退款申请");
                        mOrderContent.setText("亲，我们不接受无理由退款哦！");
                        mOrderHint.setText(("如有问题，请拨打平台客服热线：400-1234-5678"));
                        txt_order_hint1.setText("建议修改条件后重新发起申请，商家会重新处理");
                        txt_order_hint2.setText("如果您预期未处理，本次申请将自动关闭");
                        mMessageType.setText("退货退款信息");
                        mReason.setText("退货退款原因：");
                        mOrderNumberType.setText("退货退款编号：");
                        mExplain.setText("退货退款说明");

                        break;
                    // Approved state: the cancel button is relabelled and reused to open the
                    // waybill screen. refund_sn is still null at this point if no response has
                    // arrived yet.
                    case "3":
                        txt_order_cancle.setText("填写订单号");
                        mOrderType.setText("审核通过，请你去发货");
                        mOrderContent.setText("请退回给商家");
                        mOrderHint.setText("商家已同意退货退款申请，请尽快退货");
                        txt_order_cancle.setVisibility(View.VISIBLE);
                        txt_order_hint1.setText(("退货地址：示例省示例市示例区 示例路1号，王小明，13000000000"));
                        liner_order_hint3.setVisibility(View.GONE);
                        liner_order_hint2.setVisibility(View.GONE);
                        mMessageType.setText("退货退款信息");
                        mReason.setText("退货退款原因：");
                        mOrderNumberType.setText("退货退款编号：");
                        mExplain.setText("退货退款说明");
                        findViewById(R.id.txt_order_cancle).setOnClickListener(new SafeClickListener() {
                            @Override
                            public void safeClick(View view) {
                                // FillInWaybillActivity gets the request id, the literal "3" and
                                // the refund number; the same three arguments are used in every
                                // approved branch.
                                FillInWaybillActivity.show(RefundAfterSaleDetailsActivity.this, id,"3",refund_sn);
                            }
                        });
                        break;
                    case "4":
                        //商品已退回
                        mOrderType.setText("商品已退回");
                        mOrderContent.setText("等待商家收货");
                        mOrderHint.setText("如有问题可与商家联系");
                        txt_order_hint1.setText("寄回给商家的物流单号\n申通快递：4500554218895");
                        txt_order_hint2.setText(("退货地址：示例省示例市示例区 示例路1号，王小明，13000000000"));
                        mMessageType.setText("退货退款信息");
                        mReason.setText("退货退款原因：");
                        mOrderNumberType.setText("退货退款编号：");
                        mExplain.setText("退货退款说明");
                        break;
                    case "5":
                        //申请退款成功
                        mOrderType.setText("退货退款成功");
                        mOrderContent.setText("2018年10月20日 15:20");
                        lay_buy_type.setVisibility(View.GONE);
                        lay_total_price.setVisibility(View.VISIBLE);
                        lay_refund_price.setVisibility(View.VISIBLE);
                        mMessageType.setText("退货退款信息");
                        mReason.setText("退货退款原因：");
                        mOrderNumberType.setText("退货退款编号：");
                        mExplain.setText("退货退款说明");
                        break;
                    case "6":
                        //退款关闭
                        mOrderType.setText("退款退货关闭");
                        mOrderContent.setText("您已取消本次退货退款");
                        mOrderHint.setText("如有问题可与商家联系");
                        txt_order_hint1.setText("您已撤销了本次退款申请，如有问题仍未解决，您可以重新发售后申请");
                        liner_order_hint2.setVisibility(View.GONE);
                        liner_order_hint3.setVisibility(View.GONE);
                        mMessageType.setText("退货退款信息");
                        mReason.setText("退货退款原因：");
                        mOrderNumberType.setText("退货退款编号：");
                        mExplain.setText("退货退款说明");
                        break;
                }
            } else if ("3".equals(status)) {
                // Exchange kind: follows the same state layout as return and refund, using the
                // exchange headings.
                switch (type) {
                    case "1":
                        mOrderType.setText("等待商家处理");
                        mOrderContent.setText("请耐心等待商家处理");
                        mOrderHint.setText("您已成功发起换货申请，请耐心等待商家处理");
                        txt_order_cancle.setVisibility(View.VISIBLE);
                        txt_order_hint1.setText("商家同意后，请按照给出的退货地址退货，并请记录退货运单号");
                        txt_order_hint2.setText("如商家拒绝，且对订单有疑问，可电话联系商家处理");
                        txt_order_hint3.setText("如商家超时未处理，退款申请将达成，原路退回您的账户");
                        liner_order_hint3.setVisibility(View.VISIBLE);
                        mMessageType.setText("换货信息");
                        mReason.setText("换货原因：");
                        mOrderNumberType.setText("换货编号：");
                        mExplain.setText("换货说明");
                        findViewById(R.id.txt_order_cancle).setOnClickListener(new SafeClickListener() {
                            @Override
                            public void safeClick(View view) {
                                initCancleDialog();
                            }
                        });

                        break;
                    case "2":
                        //申请拒绝
                        mOrderType.setText("很抱歉，商家拒绝换货申请");
                        mOrderContent.setText("亲，我们不接受无理由退款哦！");
                        mOrderHint.setText(("如有问题，请拨打平台客服热线：400-1234-5678"));
                        txt_order_hint1.setText("您可以重新申请后再次发起，商家会重新处理");
                        txt_order_hint2.setText("如果您预期未处理，本次申请将自动关闭");
                        mMessageType.setText("换货信息");
                        mReason.setText("换货原因：");
                        mOrderNumberType.setText("换货编号：");
                        mExplain.setText("换货说明");

                        break;
                    case "3":
                        mOrderType.setText("换货申请同意");
                        mOrderContent.setText("请退回给商家");
                        mOrderHint.setText("商家已同意退货退款申请，请尽快退货");
                        txt_order_cancle.setText("填写订单号");
                        txt_order_cancle.setVisibility(View.VISIBLE);
                        txt_order_hint1.setText(("退货地址：示例省示例市示例区 示例路1号，王小明，13000000000"));
                        liner_order_hint3.setVisibility(View.GONE);
                        liner_order_hint2.setVisibility(View.GONE);
                        mMessageType.setText("换货信息");
                        mReason.setText("换货原因：");
                        mOrderNumberType.setText("换货编号：");
                        mExplain.setText("换货说明");
                        findViewById(R.id.txt_order_cancle).setOnClickListener(new SafeClickListener() {
                            @Override
                            public void safeClick(View view) {
                                FillInWaybillActivity.show(RefundAfterSaleDetailsActivity.this, id,"3",refund_sn);
                            }
                        });
                        break;
                    case "4":
                        //商品已退回
                        mOrderType.setText("商品已退回");
                        mOrderContent.setText("等待商家收货");
                        mOrderHint.setText("如有问题可与商家联系");
                        txt_order_hint1.setText("寄回给商家的物流单号\n申通快递：4500554218895");
                        txt_order_hint2.setText(("退货地址：示例省示例市示例区 示例路1号，王小明，13000000000"));
                        mMessageType.setText("换货信息");
                        mReason.setText("换货原因：");
                        mOrderNumberType.setText("换货编号：");
                        mExplain.setText("换货说明");

                        break;
                    case "5":
                        //换货成功
                        mOrderType.setText("换货成功");
                        mOrderContent.setText("2018年10月20日 15:20");
                        mOrderHint.setText(("如果有问题可与商家联系"));
                        txt_order_hint1.setText("商家已寄回\n韵达快递：4500554218895");
                        liner_order_hint2.setVisibility(View.GONE);
                        mMessageType.setText("换货信息");
                        mReason.setText("换货原因：");
                        mOrderNumberType.setText("换货编号：");
                        mExplain.setText("换货说明");
                        break;
                    case "6":
                        mOrderType.setText("换货关闭");
                        mOrderContent.setText("您已取消本次换货申请");
                        mOrderHint.setText("如有问题可与商家联系");
                        txt_order_hint1.setText("您已撤销了本次换货申请，如有问题仍未解决，您可以重新发售后申请");
                        liner_order_hint2.setVisibility(View.GONE);
                        liner_order_hint3.setVisibility(View.GONE);
                        mMessageType.setText("换货信息");
                        mReason.setText("换货原因：");
                        mOrderNumberType.setText("换货编号：");
                        mExplain.setText("换货说明");
                        break;
                }
            }
        }
        // Each cell is forced square at one third of the screen width minus 32dp. For example, on
        // a 1080px-wide screen at density 3, 32dp is 96px, so each side is (1080 - 96) / 3 =
        // 328px.
        mImgAdapter = new CommonAdapter<String>(mContext, R.layout.cell_order_details_img) {

            @Override
            protected void convert(ViewHolder holder, String resultBean, int position) {
                ImageView view = holder.getView(R.id.im_portrait);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = (DisplayUtil.getScreenWidth(RefundAfterSaleDetailsActivity.this) - DisplayUtil.dip2px(RefundAfterSaleDetailsActivity.this, 32)) / 3;
                layoutParams.height = (DisplayUtil.getScreenWidth(RefundAfterSaleDetailsActivity.this) - DisplayUtil.dip2px(RefundAfterSaleDetailsActivity.this, 32)) / 3;
                view.setLayoutParams(layoutParams);
                GlideUtil.loadImg(RefundAfterSaleDetailsActivity.this, resultBean, (ImageView) holder.getView(R.id.im_portrait));
            }
        };
        // The column count of 3 must stay in step with the divisor of 3 in convert, otherwise
        // cells will not fill a row exactly.
        mRecyclerView.setLayoutManager(
                new GridLayoutManager(mContext, 3));
        mRecyclerView.addItemDecoration(new GridItemDecoration(mContext, 6.0f, R.color.white));
        mRecyclerView.setAdapter(mImgAdapter);
        mImgAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

        });
        //拨打电话
        findViewById(R.id.layout_call).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                new CommonDialog(mContext, "你确定拨打电话吗？",
                        new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                    PhoneUtil.call(mContext, phone, Intent.ACTION_DIAL);
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).setPositiveButton("确定")
                        .setNegativeButton("取消")
                        .show();
            }
        });
        //聊天
        findViewById(R.id.lay_chat).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {


                if (!StringUtil.isEmpty(userId)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 1);
                    bundle.putString("userId", userId);
                    bundle.putString("name", userName);
                    bundle.putString("portrait", userPortrait);
                    gotoActivity(ChatActivity.class, bundle);

                }
            }
        });

        //跳转商品详情
        findViewById(R.id.ll_refund_after_sale_goods).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {

                    if ("1".equals(goods_status)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", item_id);
                    gotoActivity(CommodityDetailsActivity.class, bundle);
                } else {
                    showToast("该商品已下架");
                }


            }
        });
    }

    /**
     * Builds the detail request: the session key from SPConfig, refund_id from the intent id, and
     * type fixed at "1". It is called from onResume and again after a successful cancel.
     */
    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("refund_id", id);
        map.put("type", "1");

        getPresenter().getRefundAfterSaleDetails(map);
    }

    @Override
    protected void onResume() {
        getData();
        super.onResume();


    }


    /**
     * Confirmation before cancelling. Only confirm sends cancelRefundOrder with the session key
     * and refund_id; the result comes back in cancelRefundOrderSucc, while errors go to
     * showErrorMsg.
     */
    private void initCancleDialog() {
        PromptDialog dialog = new PromptDialog(mContext, "确定要取消申请吗？");
        dialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                Map<String, Object> map = new HashMap<>();
                map.put("key", SPConfig.isKey());
                map.put("refund_id", id);
                getPresenter().cancelRefundOrder(map);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }


    @Override
    public void getRefundAfterSaleDetailsSucc(RefundAfterSaleDetailsBean resultBean) {
        // The success view is shown before the null check, so a null bean switches to content
        // while leaving all earlier values in place.
        showSuccessView();
        if (resultBean != null) {
            userId=resultBean.getList().getShop_mobile();
            userName=resultBean.getList().getShop_name();
            // Clearing first keeps repeated loads from adding the same images twice.
            mImgAdapter.clearData();
            if (StringUtil.isListNotEmpty(resultBean.getList().getAservice_img())){
                mImgAdapter.addAllData(resultBean.getList().getAservice_img());
            }
            // The shop mobile feeds both the dial button and, through userId, the chat target.
            phone=resultBean.getList().getShop_mobile();
            userPortrait=resultBean.getList().getShop_logo();
            // These three fields are read later by the goods and waybill click handlers.
            goods_status = resultBean.getList().getGoods_status();
            item_id = resultBean.getList().getItem_id();
            refund_sn = resultBean.getList().getRefund_sn();
            // Splits the amount at the dot so the whole and fractional parts can be styled
            // separately. For example, "128.50" gives "128" in mRefundTotalPrice and mRefundPrice
            // and ".50" in both matching Two views. "128" with no dot goes whole into the main
            // views, and mRefundTotalPriceTwo is cleared.
            if (!TextUtils.isEmpty(resultBean.getList().getMoney()) && resultBean.getList().getMoney().contains(".")) {
                LogUtil.getInstance().e(resultBean.getList().getMoney());
                String[] split = resultBean.getList().getMoney().split("\\.");
                if (split.length != 0) {
                    mRefundTotalPrice.setText(split[0]);
                    mRefundPrice.setText(split[0]);
                    mRefundTotalPriceTwo.setText(("." + split[1]));
                    mRefundPriceTwo.setText(("." + split[1]));
                }
            } else {
                mRefundTotalPrice.setText(resultBean.getList().getMoney());
                mRefundPrice.setText(resultBean.getList().getMoney());
                mRefundTotalPriceTwo.setText("");
            }
            mGoodsTitle.setText(resultBean.getList().getItem_name());
            mGoodsSpec.setText(resultBean.getList().getSku_name());
            // The quantity is prefixed with x, so a num of 2 shows as "x2".
            mGoodsNumber.setText("x" + resultBean.getList().getNum());
            GlideUtil.loadImg(this, resultBean.getList().getItem_img(), mGoodsIcon);
            mTotalPrice.setText(resultBean.getList().getMoney());
            mRefundReason.setText(resultBean.getList().getAservice_reason());
            mRefundCount.setText(resultBean.getList().getNum());
            // add_time is a timestamp turned into display text by DateUtil; the true flag picks
            // one of that helper's formats.
            mRefundTime.setText(DateUtil.timeStampStrtimeType(resultBean.getList().getAdd_time(),true));
            mRefundOrder.setText(resultBean.getList().getRefund_sn());
            mRefundMessage.setText(resultBean.getList().getDesc());
            //货物状态
            if ("1".equals(resultBean.getList().getAftersale_type())) {
                mGoodsState.setText(resultBean.getList().getGoods_state());
            } else if ("2".equals(resultBean.getList().getAftersale_type())) {
                mGoodsState.setText("已收到货");
            } else if ("3".equals(resultBean.getList().getAftersale_type())) {
                mGoodsState.setText("已收到货");
            }

            // Mirrors initView's branches but uses response data. Each branch sets the cancel
            // button visibility explicitly because a reload can move the request from pending to
            // closed, and the button must disappear then.
            if ("1".equals(resultBean.getList().getAftersale_type())) {
                //退款
                switch (resultBean.getList().getStatus()) {

                    case "1":
                        //售后申请中
                        mOrderType.setText("等待商家处理");
                        mOrderContent.setText("请耐心等待商家处理");
                        mOrderHint.setText(("您已成功发起退款申请，请耐心等待商家处理"));
                        txt_order_cancle.setVisibility(View.VISIBLE);
                        txt_order_hint1.setText("如商家拒绝，且对订单有疑问，可电话联系商家处理");
                        txt_order_hint2.setText("如商家超时未处理，退款申请将达成，原路退回您的账户");
                        findViewById(R.id.txt_order_cancle).setOnClickListener(new SafeClickListener() {
                            @Override
                            public void safeClick(View view) {
                                initCancleDialog();
                            }
                        });
                        break;
                    case "2":
                        //申请同意
                        String type = "2".equals(resultBean.getList().getZf_type())?"微信":"支付宝";
                        txt_order_cancle.setVisibility(View.GONE);
                        mOrderType.setText("商家同意退款");
                        mOrderContent.setText(String.format("请到%s里面查收",type));
                        lay_buy_type.setVisibility(View.GONE);
                        lay_total_price.setVisibility(View.VISIBLE);
                        lay_refund_price.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        //申请拒绝
                        txt_order_cancle.setVisibility(View.GONE);
                        mOrderType.setText("很抱歉，商家拒绝退款申请");
                        // The merchant's refusal reason and the hotline number both come from the
                        // response instead of fixed text.
                        mOrderContent.setText(resultBean.getList().getRefuse_reason());
                        mOrderHint.setText(("如有问题，请拨打平台客服热线：" + resultBean.getList().getPhone()));
                        txt_order_hint1.setText("您可以修改申请后再次发起，商家会重新处理");
                        txt_order_hint2.setText("如果您预期未处理，本次申请将自动关闭");
                        break;
                    case "4":
                        //退款关闭
                        txt_order_cancle.setVisibility(View.GONE);
                        mOrderType.setText("退款关闭");
                        mOrderContent.setText("您已取消本次退款申请");
                        mOrderHint.setText("如有问题可与商家联系");
                        txt_order_hint1.setText("您已撤销了本次退款申请，如有问题仍未解决，您可以重新发售后申请");
                        liner_order_hint2.setVisibility(View.GONE);
                        break;
                }
            } else if ("2".equals(resultBean.getList().getAftersale_type())) {
                //退货退款
                switch (resultBean.getList().getStatus()) {

                    // Pending return and refund: the cancel button and the cancel dialog are wired
                    // again, which replaces any waybill listener a previous state may have set.
                    case "1":
                        //售后申请中
                        mOrderType.setText("等待商家处理");
                        mOrderContent.setText("请耐心等待商家处理");
                        mOrderHint.setText(("您已成功发起退货退款申请，请耐心等待商家处理"));
                        txt_order_cancle.setVisibility(View.VISIBLE);
                        txt_order_hint1.setText("商家同意后，请按照给出的退货地址退货，并请记录退货运单号");
                        txt_order_hint2.setText("如商家拒绝，且对订单有疑问，可电话联系商家处理");
                        txt_order_hint3.setText("如商家超时未处理，退款申请将达成，原路退回您的账户");
                        liner_order_hint3.setVisibility(View.VISIBLE);
                        mMessageType.setText("退货退款信息");
                        mReason.setText("退货退款原因：");
                        mOrderNumberType.setText("退货退款编号：");
                        mExplain.setText("退货退款说明");
                        findViewById(R.id.txt_order_cancle).setOnClickListener(new SafeClickListener() {
                            @Override
                            public void safeClick(View view) {
                                initCancleDialog();
                            }
                        });
                        break;
                    case "2":
                        //申请拒绝
                        txt_order_cancle.setVisibility(View.GONE);
                        mOrderType.setText("很抱歉，商家拒绝退货退款申请");
                        mOrderContent.setText(resultBean.getList().getRefuse_reason());
                        mOrderHint.setText(("如有问题，请拨打平台客服热线：" + resultBean.getList().getPhone()));
                        txt_order_hint1.setText("建议修改条件后重新发起申请，商家会重新处理");
                        txt_order_hint2.setText("如果您预期未处理，本次申请将自动关闭");
                        mMessageType.setText("退货退款信息");
                        mReason.setText("退货退款原因：");
                        mOrderNumberType.setText("退货退款编号：");
                        mExplain.setText("退货退款说明");

                        break;
                    // Approved: the cancel button becomes the waybill entry. Only hint row one
                    // stays visible, and it shows the shop's return address.
                    case "3":
                        //申请同意
                        mOrderType.setText("审核通过，请你去发货");
                        mOrderContent.setText("请退回给商家");
                        mOrderHint.setText("商家已同意退货退款申请，请尽快退货");
                        txt_order_cancle.setText("填写订单号");
                        txt_order_cancle.setVisibility(View.VISIBLE);
                        // The address line joins shop address, shop name and shop mobile with
                        // full-width commas; a null part shows as the text "null".
                        txt_order_hint1.setText(("退货地址：" + resultBean.getList().getShop_address() + "，" +
                                resultBean.getList().getShop_name() + "，" + resultBean.getList().getShop_mobile()));
                        liner_order_hint1.setVisibility(View.VISIBLE);
                        liner_order_hint2.setVisibility(View.GONE);
                        liner_order_hint3.setVisibility(View.GONE);
                        mMessageType.setText("退货退款信息");
                        mReason.setText("退货退款原因：");
                        mOrderNumberType.setText("退货退款编号：");
                        mExplain.setText("退货退款说明");
                        findViewById(R.id.txt_order_cancle).setOnClickListener(new SafeClickListener() {
                            @Override
                            public void safeClick(View view) {
                                FillInWaybillActivity.show(RefundAfterSaleDetailsActivity.this, id,"3",refund_sn);
                            }
                        });
                        break;
                    // Goods sent back: row one shows the buyer's carrier name followed directly by
                    // the waybill number after a line break, and row two repeats the return
                    // address.
                    case "4":
                        //商品已退回
                        txt_order_cancle.setVisibility(View.GONE);
                        mOrderType.setText("商品已退回");
                        mOrderContent.setText("等待商家收货");
                        mOrderHint.setText("如有问题可与商家联系");
                        txt_order_hint1.setText(("寄回给商家的物流单号\n" + resultBean.getList().getBuyer_delivery_company_name() + resultBean.getList().getBuyer_delivery_company_sn()));
                        txt_order_hint2.setText(("退货地址：" + resultBean.getList().getShop_address() + "，" +
                                resultBean.getList().getShop_name() + "，" + resultBean.getList().getShop_mobile()));
                        mMessageType.setText("退货退款信息");
                        mReason.setText("退货退款原因：");
                        mOrderNumberType.setText("退货退款编号：");
                        mExplain.setText("退货退款说明");
                        liner_order_hint1.setVisibility(View.VISIBLE);
                        liner_order_hint2.setVisibility(View.VISIBLE);
                        liner_order_hint3.setVisibility(View.GONE);

                        break;
                    // Return and refund succeeded: the amount panels replace the payment-channel
                    // row, and the buyer's waybill and return address stay visible.
                    case "5":
                        //申请退款成功
                        txt_order_hint1.setText(("寄回给商家的物流单号\n" + resultBean.getList().getBuyer_delivery_company_name() + resultBean.getList().getBuyer_delivery_company_sn()));
                        txt_order_hint2.setText(("退货地址：" + resultBean.getList().getShop_address() + "，" +
                                resultBean.getList().getShop_name() + "，" + resultBean.getList().getShop_mobile()));
                        txt_order_cancle.setVisibility(View.GONE);
                        mOrderType.setText("退货退款成功");
                        mOrderContent.setText( "2018年10月20日 15:20");
                        lay_buy_type.setVisibility(View.GONE);
                        lay_total_price.setVisibility(View.VISIBLE);
                        lay_refund_price.setVisibility(View.VISIBLE);
                        mMessageType.setText("退货退款信息");
                        mReason.setText("退货退款原因：");
                        mOrderNumberType.setText("退货退款编号：");
                        mExplain.setText("退货退款说明");
                        liner_order_hint1.setVisibility(View.VISIBLE);
                        liner_order_hint2.setVisibility(View.VISIBLE);
                        liner_order_hint3.setVisibility(View.GONE);
                        break;
                    // Closed: only row one remains, explaining that the buyer withdrew the
                    // request.
                    case "6":
                        txt_order_cancle.setVisibility(View.GONE);
                        mOrderType.setText("退款退货关闭");
                        mOrderContent.setText("您已取消本次退货退款");
                        mOrderHint.setText("如有问题可与商家联系");
                        txt_order_hint1.setText("您已撤销了本次退款申请，如有问题仍未解决，您可以重新发售后申请");
                        liner_order_hint1.setVisibility(View.VISIBLE);
                        liner_order_hint2.setVisibility(View.GONE);
                        liner_order_hint3.setVisibility(View.GONE);
                        mMessageType.setText("退货退款信息");
                        mReason.setText("退货退款原因：");
                        mOrderNumberType.setText("退货退款编号：");
                        mExplain.setText("退货退款说明");
                        break;
                }
            } else if ("3".equals(resultBean.getList().getAftersale_type())) {
                //换货
                switch (resultBean.getList().getStatus()) {
                    case "1":
                        //待商家处理
                        mOrderType.setText("等待商家处理");
                        mOrderContent.setText("请耐心等待商家处理");
                        mOrderHint.setText(("您已成功发起换货申请，请耐心等待商家处理"));
                        txt_order_cancle.setVisibility(View.VISIBLE);
                        txt_order_hint1.setText("商家同意后，请按照给出的退货地址退货，并请记录退货运单号");
                        txt_order_hint2.setText("如商家拒绝，且对订单有疑问，可电话联系商家处理");
                        txt_order_hint3.setText("如商家超时未处理，退款申请将达成，原路退回您的账户");
                        liner_order_hint1.setVisibility(View.VISIBLE);
                        liner_order_hint2.setVisibility(View.VISIBLE);
                        liner_order_hint3.setVisibility(View.VISIBLE);
                        mMessageType.setText("换货信息");
                        mReason.setText("换货原因：");
                        mOrderNumberType.setText("换货编号：");
                        mExplain.setText("换货说明");
                        findViewById(R.id.txt_order_cancle).setOnClickListener(new SafeClickListener() {
                            @Override
                            public void safeClick(View view) {
                                initCancleDialog();
                            }
                        });

                        break;
                    // Refused exchange: rows one and two show the retry and auto-close notes, and
                    // row three is hidden.
                    case "2":
                        //申请拒绝
                        txt_order_cancle.setVisibility(View.GONE);
                        mOrderType.setText("很抱歉，商家拒绝换货申请");
                        mOrderContent.setText(resultBean.getList().getRefuse_reason());
                        mOrderHint.setText(("如有问题，请拨打平台客服热线：" + resultBean.getList().getPhone()));
                        txt_order_hint1.setText("您可以重新申请后再次发起，商家会重新处理");
                        txt_order_hint2.setText("如果您预期未处理，本次申请将自动关闭");
                        liner_order_hint1.setVisibility(View.VISIBLE);
                        liner_order_hint2.setVisibility(View.VISIBLE);
                        liner_order_hint3.setVisibility(View.GONE);
                        mMessageType.setText("换货信息");
                        mReason.setText("换货原因：");
                        mOrderNumberType.setText("换货编号：");
                        mExplain.setText("换货说明");

                        break;
                    // Approved exchange: the button opens the waybill screen with the refund
                    // number from this response.
                    case "3":
                        //申请同意
                        mOrderType.setText("换货申请同意");
                        mOrderContent.setText("请退回给商家");
                        mOrderHint.setText("商家已同意退货退款申请，请尽快退货");
                        txt_order_cancle.setText("填写订单号");
                        txt_order_cancle.setVisibility(View.VISIBLE);
                        txt_order_hint1.setText(("退货地址：" + resultBean.getList().getShop_address() + "，" +
                                resultBean.getList().getShop_name() + "，" + resultBean.getList().getShop_mobile()));
                        mMessageType.setText("换货信息");
                        mReason.setText("换货原因：");
                        mOrderNumberType.setText("换货编号：");
                        mExplain.setText("换货说明");
                        liner_order_hint1.setVisibility(View.VISIBLE);
                        liner_order_hint2.setVisibility(View.GONE);
                        liner_order_hint3.setVisibility(View.GONE);
                        findViewById(R.id.txt_order_cancle).setOnClickListener(new SafeClickListener() {
                            @Override
                            public void safeClick(View view) {
                                FillInWaybillActivity.show(RefundAfterSaleDetailsActivity.this, id,"3",refund_sn);
                            }
                        });
                        break;
                    // Goods returned for exchange: shows the buyer's waybill and the return
                    // address, as in the return-and-refund case.
                    case "4":
                        //商品已退回
                        txt_order_cancle.setVisibility(View.GONE);
                        mOrderType.setText("商品已退回");
                        mOrderContent.setText("等待商家收货");
                        mOrderHint.setText("如有问题可与商家联系");
                        txt_order_hint1.setText(("寄回给商家的物流单号\n" + resultBean.getList().getBuyer_delivery_company_name() + resultBean.getList().getBuyer_delivery_company_sn()));
                        txt_order_hint2.setText(("退货地址：" + resultBean.getList().getShop_address() + "，" +
                                resultBean.getList().getShop_name() + "，" + resultBean.getList().getShop_mobile()));
                        mMessageType.setText("换货信息");
                        mReason.setText("换货原因：");
                        mOrderNumberType.setText("换货编号：");
                        mExplain.setText("换货说明");
                        liner_order_hint1.setVisibility(View.VISIBLE);
                        liner_order_hint2.setVisibility(View.VISIBLE);
                        liner_order_hint3.setVisibility(View.GONE);

                        break;
                    // Exchange finished: row one uses the same buyer delivery fields under the
                    // shop-sent-back heading.
                    case "5":
                        //换货成功
                        txt_order_cancle.setVisibility(View.GONE);
                        mOrderType.setText("换货成功");
                        mOrderContent.setText( "2018年10月20日 15:20");
                        mOrderHint.setText("如果有问题可与商家联系");
                        txt_order_hint1.setText(("商家已寄回\n" + resultBean.getList().getBuyer_delivery_company_name() + resultBean.getList().getBuyer_delivery_company_sn()));
                        // Row two has no text in this state, so it stays hidden.
                        liner_order_hint2.setVisibility(View.GONE);
                        mMessageType.setText("换货信息");
                        mReason.setText("换货原因：");
                        mOrderNumberType.setText("换货编号：");
                        mExplain.setText("换货说明");
                        liner_order_hint1.setVisibility(View.VISIBLE);
                        liner_order_hint2.setVisibility(View.GONE);
                        liner_order_hint3.setVisibility(View.GONE);
                        break;
                    // Closed exchange: only the withdrawal notice in row one stays visible.
                    case "6":
                        txt_order_cancle.setVisibility(View.GONE);
                        mOrderType.setText("换货关闭");
                        mOrderContent.setText("您已取消本次换货申请");
                        mOrderHint.setText("如有问题可与商家联系");
                        txt_order_hint1.setText("您已撤销了本次换货申请，如有问题仍未解决，您可以重新发售后申请");
                        liner_order_hint1.setVisibility(View.VISIBLE);
                        liner_order_hint2.setVisibility(View.GONE);
                        liner_order_hint3.setVisibility(View.GONE);
                        mMessageType.setText("换货信息");
                        mReason.setText("换货原因：");
                        mOrderNumberType.setText("换货编号：");
                        mExplain.setText("换货说明");
                        break;
                    // State seven exists only on this server path, not in initView. All three hint
                    // rows are hidden, so their old texts are never seen.
                    case "7":
                        //商品已退回，等待商家发货
                        txt_order_cancle.setVisibility(View.GONE);
                        mOrderType.setText("商品已退回");
                        mOrderContent.setText("等待商家发货");
                        mOrderHint.setText("如有问题可与商家联系");
                        mMessageType.setText("换货信息");
                        mReason.setText("换货原因：");
                        mOrderNumberType.setText("换货编号：");
                        mExplain.setText("换货说明");
                        liner_order_hint1.setVisibility(View.GONE);
                        liner_order_hint2.setVisibility(View.GONE);
                        liner_order_hint3.setVisibility(View.GONE);
                        break;
                }
            }

        }
    }


    @Override
    public void cancelRefundOrderSucc(ResultBean resultBean) {
        showToast("取消申请成功");
        getData();
        EventBus.getDefault().post(new OrderOperationEvent());
    }

    @Override
    public void showErrorMsg(String msg) {
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(RefundAfterSaleDetailsActivity.this);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @Override
    public void requestData() {

    }
}
