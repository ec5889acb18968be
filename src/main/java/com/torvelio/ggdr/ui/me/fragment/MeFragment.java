/*
 * Builds the account tab. It has a header with avatar, name, phone and a sign-in button, a
 * five-cell order grid with count badges, a grid of general entrances and, for non-personal
 * accounts, a ten-tile merchant grid. requestData paints the page at once from the user data
 * cached in SPConfig and, when logged in, asks MePresenter for fresh data; user_indexSuccess
 * stores that data back in SPConfig and repaints. updatePageByData is the single place that
 * rebuilds all three lists and copies bond, service status, membership and sign flags into the
 * fields that the click handlers read later. EventBus events for login, logout, profile and order
 * changes trigger either a refetch or a logged-out repaint.
 */
package com.torvelio.ggdr.ui.me.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SPUtil;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.BusinessCooperationEvent;
import com.torvelio.ggdr.event.ConfirmOrderEvent;
import com.torvelio.ggdr.event.ExitLoginEvent;
import com.torvelio.ggdr.event.LoginSucEvent;
import com.torvelio.ggdr.event.MessageEvent;
import com.torvelio.ggdr.event.OrderOperationEvent;
import com.torvelio.ggdr.ui.bond.activity.BondActivity;
import com.torvelio.ggdr.ui.bond.activity.ServiceChargeActivity;
import com.torvelio.ggdr.ui.businessManage.activity.CouponManageActivity;
import com.torvelio.ggdr.ui.businessManage.activity.EvaluateManageActivity;
import com.torvelio.ggdr.ui.businessManage.activity.FreightManageActivity;
import com.torvelio.ggdr.ui.businessManage.activity.GoodsManageActivity;
import com.torvelio.ggdr.ui.businessManage.activity.OrderManageActivity;
import com.torvelio.ggdr.ui.businessManage.activity.ReportManageActivity;
import com.torvelio.ggdr.ui.businessManage.activity.ShopManageActivity;
import com.torvelio.ggdr.ui.home.activity.PlatformBulletinDetailsActivity;
import com.torvelio.ggdr.ui.login.activity.LoginActivity;
import com.torvelio.ggdr.ui.me.activity.AboutUsActivity;
import com.torvelio.ggdr.ui.me.activity.AuditActivity;
import com.torvelio.ggdr.ui.me.activity.AuditFailActivity;
import com.torvelio.ggdr.ui.me.activity.AuditSuccessActivity;
import com.torvelio.ggdr.ui.me.activity.BecomeVIPActivity;
import com.torvelio.ggdr.ui.me.activity.BusinessCooperationActivity;
import com.torvelio.ggdr.ui.me.activity.CommodityOrderActivity;
import com.torvelio.ggdr.ui.me.activity.FeedBackActivity;
import com.torvelio.ggdr.ui.me.activity.InviteFriendsActivity;
import com.torvelio.ggdr.ui.me.activity.MeCouponActivity;
import com.torvelio.ggdr.ui.me.activity.MyCollectionActivity;
import com.torvelio.ggdr.ui.me.activity.MyEvaluationActivity;
import com.torvelio.ggdr.ui.me.activity.MyNewsActivity;
import com.torvelio.ggdr.ui.me.activity.MyWalletActivity;
import com.torvelio.ggdr.ui.me.activity.PersonalDataActivity;
import com.torvelio.ggdr.ui.me.activity.ReceivingAddressActivity;
import com.torvelio.ggdr.ui.me.activity.RefundAfterSaleActivity;
import com.torvelio.ggdr.ui.me.activity.SettingActivity;
import com.torvelio.ggdr.ui.me.bean.MeBean;
import com.torvelio.ggdr.ui.me.bean.MeEntranceBean;
import com.torvelio.ggdr.ui.me.bean.MeMyOrderBean;
import com.torvelio.ggdr.ui.me.bean.MeSntranceBean;
import com.torvelio.ggdr.ui.me.bean.SignBean;
import com.torvelio.ggdr.ui.me.contract.MeContract;
import com.torvelio.ggdr.ui.me.presenter.MePresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.RvUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseFragmentRefresh;
import com.yang.base.glide.GlideApp;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.system.SystemUtil;
import com.yang.base.widgets.RoundImageView;
import com.yang.base.widgets.dialog.BaseDialog;
import com.yang.base.widgets.dialog.PromptDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MeFragment extends BaseFragmentRefresh<MePresenter, NestedScrollView> implements MeContract.View {
	
	/**
	 * Its text and background switch between signed and unsigned in updatePageByData and
	 * getSignSuc, and it is hidden in the logged-out layout.
	 */
	@BindView(R.id.rcl_mine_head_sign)              TextView    rcl_mine_head_sign; //签到
	@BindView(R.id.iv_mine_head_icon)               RoundImageView iv_mine_head_icon;
	@BindView(R.id.tv_me_username)                  TextView       tv_me_username;
	@BindView(R.id.tv_me_mobile)                    TextView       tv_me_mobile;
	@BindView(R.id.tv_me_no_login)                  TextView       tv_me_no_login;
	@BindView(R.id.ll_me_login_in)                  LinearLayout   llMeLoginIn;
	@BindView(R.id.me_my_order_open_vip_txt)        TextView       me_my_order_open_vip_txt;
	@BindView(R.id.me_my_order_rv)                  RecyclerView   mMeMyOrderRv;
	@BindView(R.id.rv_me_function_entrance)         RecyclerView   mRvMeFunctionEntrance;
	@BindView(R.id.me_my_order_open_vip)            LinearLayout   me_my_order_open_vip; //开通VIP
	@BindView(R.id.tv_me_login_out)                 TextView       tvMeLoginOut;
	@BindView(R.id.rv_me_business_recycler)         RecyclerView   mBusinessRecycler;
	@BindView(R.id.merchant_function)               TextView       merchant_function; //商户功能
	
	/**
	 * Labels of the general entrance grid; each label's index is the position its click handler
	 * switches on. mEntranceIcon must keep the same length and order because both arrays are read
	 * with one index. Merchant layouts take only the first 10, so the last entry (business
	 * cooperation) appears only for personal or logged-out users.
	 */
	private final String[] mEntranceName = {"我的优惠券", "我的消息",
			"收货地址", "我的收藏", "我的评价",
			"分享好友", "关于我们", "意见反馈", "达人保险", "达人信用卡", "商家合作"};
	
	/**
	 * Icon for the label at the same index in mEntranceName; 11 entries matching the 11 labels.
	 */
	private final int[] mEntranceIcon = {R.mipmap.my_home_coupons, R.mipmap.my_home_message,
			R.mipmap.my_home_address, R.mipmap.my_home_collection, R.mipmap.my_home_e_evaluation,
			R.mipmap.my_home_share, R.mipmap.my_home_about, R.mipmap.my_home_feedback,
			R.mipmap.my_home_insurance, R.mipmap.my_home_card, R.mipmap.me_icon_cooperation};

	/**
	 * Shop application state read by the business-cooperation entrance: "0" opens the
	 * pending-audit page, "1" the success page, "2" the failure page with the application info,
	 * and "3" the cooperation form. It is only replaced when the server sends a non-null value.
	 */
	private String             shop_apply_status;
	private int                isMember;            //是否会员，0 表示未开通
	/**
	 * A bond of 0 blocks every merchant tile except the deposit tile itself, and service_status 2
	 * or 3 additionally blocks goods management. Both are set only from non-null MeBean data and
	 * keep their old values after logout.
	 */
	private int bond,service_status;//保证金和服务费状态
	/**
	 * Gates the sign-in button: when true, a tap shows a toast instead of calling the server. Set
	 * from server data in updatePageByData and set locally in getSignSuc, so a second tap is
	 * refused without a refetch.
	 */
	private boolean            mHasSign;            //是否签到
	private List<MeEntranceBean> meEntranceBeans;
	private CommonAdapter<MeEntranceBean> meEntranceBeanCommonAdapter;
	private List<MeMyOrderBean>           meMyOrderBeans;
	private CommonAdapter<MeMyOrderBean>  orderBeanBaseCommonAdapter;
	/**
	 * Last non-null MeBean painted; case "2" of the business-cooperation entrance serializes its
	 * shop_apply_info with Gson.
	 */
	private MeBean meBean;
	/**
	 * Ten merchant tiles rebuilt on every repaint. Their order must match the position cases in
	 * the merchant click listener: 0 shop, 1 wallet, 2 evaluation, 3 goods, 4 orders, 5 reports, 6
	 * coupons, 7 freight, 8 deposit, 9 service fee.
	 */
	private List<MeSntranceBean> mBusinessList;
	private CommonAdapter<MeSntranceBean> mBusinessAdapter;

	@Override
	public MePresenter initPresenter() {
		return new MePresenter(this);
	}
	
	@Override
	public void initView() {
		// Only pull-to-refresh is used; this page has no paging.
		mRefreshLayout.setEnableLoadMore(false);
		// Lists and adapters start empty and are filled by updatePageByData, which dereferences
		// the adapters, so they must exist before any repaint.
		meMyOrderBeans = new ArrayList<>();
		meEntranceBeans = new ArrayList<>();
		mBusinessList = new ArrayList<>();
		initAdapter();
		initStoreAdapter();
	}

	private void initStoreAdapter() {
		// Each tile shows an icon and name, a count badge capped at 99+, a deposit badge and a
		// service-fee badge.
		mBusinessAdapter = new CommonAdapter<MeSntranceBean>(mContext, R.layout.rv_me_entrance_item_layout_merchant) {
			@Override
			protected void convert(ViewHolder holder, MeSntranceBean bean, int position) {
				holder.setImageResource(R.id.iv_mine_entrance_item_icon_merchant,bean.getIcon());
				holder.setText(R.id.tv_mine_entrance_item_name_merchant, bean.getName());
				// Count badge: a string rejected by StringUtil.isNotEmpty counts as 0, and 0 or
				// less hides the badge. Values 1 to 98 show as digits and 99 or more show "99+";
				// for example "5" shows 5 and "120" shows 99+. A non-numeric string makes
				// Integer.valueOf throw NumberFormatException.
				int ordernumber ;
				if (StringUtil.isNotEmpty(bean.getOrdernumber())) {
					ordernumber=Integer.valueOf(bean.getOrdernumber());
				}else {
					ordernumber=0;
				}
				if (ordernumber<=0){
					holder.setVisible(R.id.iv_mine_entrance_item_number_tv,false);
				}else {
					holder.setVisible(R.id.iv_mine_entrance_item_number_tv,true);
					if (ordernumber<99){
						holder.setText(R.id.iv_mine_entrance_item_number_tv,ordernumber + "");
					}else {
						holder.setText(R.id.iv_mine_entrance_item_number_tv,"99+");
					}
				}
				TextView withdraw = holder.getView(R.id.iv_mine_entrance_item_number_margin);

				// A margin of 0 means no deposit is paid, so the badge reads "not paid"; any other
				// value hides it. Only the deposit tile is built with the user's bond; the other
				// tiles pass 3, so their badge stays hidden.
				if (bean.getMargin() == 0) {
					withdraw.setVisibility(View.VISIBLE);
					withdraw.setText("未缴纳");
				} else {
					withdraw.setVisibility(View.GONE);
				}


				TextView service_fee = holder.getView(R.id.iv_mine_entrance_item_number_service);

				// Service codes: 1 and 5 hide the badge, 2 shows "not paid", 3 shows "expired" on
				// the number_bg1 background, and 4 shows "expiring soon". Any other code changes
				// nothing. Only the service-fee tile gets the real status; the other tiles pass 5.
				switch (bean.getService()) {
					case 1:
						service_fee.setVisibility(View.GONE);
						break;
					case 2:
						service_fee.setVisibility(View.VISIBLE);
						service_fee.setText("未缴纳");
						service_fee.setBackgroundResource(R.drawable.number_bg);
						break;
					case 3:  //已过期
						service_fee.setVisibility(View.VISIBLE);
						service_fee.setText("已过期");
						service_fee.setBackgroundResource(R.drawable.number_bg1);
						break;
					case 4:
						service_fee.setVisibility(View.VISIBLE);
						service_fee.setText("快到期");
						service_fee.setBackgroundResource(R.drawable.number_bg);
						break;
					case 5:
						service_fee.setVisibility(View.GONE);
						break;
				}


			}

		};
		//设置商家功能
		mBusinessRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
		// Four columns, so the ten tiles fall into rows of 4, 4 and 2.
		mBusinessRecycler.setAdapter(mBusinessAdapter);
		mBusinessAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// Every merchant tile needs a login; when isNotLogin returns true it has already
				// opened the login screen.
				if (isNotLogin()) return;
				switch (position) {
					case 0://店铺管理
						// Each management tile first checks the deposit: with bond 0 the deposit
						// prompt opens and navigation stops.
						if (bond  == 0) {
							initPay(0);
							return;
						}
						ShopManageActivity.show(mContext);

						break;
					case 1:
						if (bond  == 0) {
							initPay(0);
							return;
						}
					    gotoActivity(MyWalletActivity.class);
						break;
					case 2: //评价
						if (bond  == 0) {
							initPay(0);
							return;
						}
						EvaluateManageActivity.show(mContext);

						break;
					case 3: //商品管理
						if (bond  == 0) {
							initPay(0);
							return;
						}
						// Goods management also needs the service fee: status 2 (not paid) or 3
						// (expired) opens the fee prompt instead, while 4 (expiring soon) still
						// lets the user in.
						if (service_status ==2 ||service_status == 3 ){
							initPay(1);
							return;
						}
						GoodsManageActivity.show(mContext);

						break;
					case 4:
						if (bond  == 0) {
							initPay(0);
							return;
						}
						OrderManageActivity.show(mContext);

						break;
					case 5: //报表管理
						if (bond  == 0) {
							initPay(0);
							return;
						}
						ReportManageActivity.show(mContext);
						break;
					case 6:
						if (bond  == 0) {
							initPay(0);
							return;
						}
						CouponManageActivity.show(mContext);

						break;
					case 7:
						if (bond  == 0) {
							initPay(0);
							return;
						}
						FreightManageActivity.show(mContext);

						break;
					case 8: //保证金
						Log.e("牛逼", String.valueOf(bond));

						// The deposit tile is never blocked; it passes ReceiveBut "0" when bond is
						// 0 and "1" otherwise, so BondActivity is told which of the two states the
						// user is in.
						if (bond == 0) {
							Bundle bundle0 = new Bundle();
							bundle0.putString("ReceiveBut", "0");
							gotoActivity(BondActivity.class, bundle0);
						} else {
							Bundle bundle1 = new Bundle();
							bundle1.putString("ReceiveBut", "1");
							gotoActivity(BondActivity.class, bundle1);
						}
						break;
					case 9://服务费
						if (bond  == 0) {
							initPay(0);
							return;
						}
						gotoActivity(ServiceChargeActivity.class);
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * Shows a two-button prompt. An i of 0 gives the missing-deposit prompt, whose confirm opens
	 * BondActivity without extras; any other value gives the missing-service-fee prompt, whose
	 * confirm opens ServiceChargeActivity. Cancel does nothing in this class.
	 */
	private void initPay(int i) {
		if (i == 0){
			PromptDialog dialog = new PromptDialog(mContext,"还未缴纳保证金，前去缴纳");
			dialog.show();
			dialog.setBtnText("我在想想","缴纳保证金");
			dialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
				@Override
				public void onConfirm() {
					gotoActivity(BondActivity.class);
				}

				@Override
				public void onCancel() {

				}
			});

		}else {
			PromptDialog dialog = new PromptDialog(mContext,"还未加纳服务费");
			dialog.setBtnText("我在想想","缴纳服务费");
			dialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
				@Override
				public void onConfirm() {
					gotoActivity(ServiceChargeActivity.class);
				}

				@Override
				public void onCancel() {

				}
			});
			dialog.show();
		}

	}

	private void initAdapter() {
		// Order cells: before binding, the icon height is set to a fifteenth of the screen width,
		// so a 1080 px wide screen gives a 72 px icon. The count badge follows the same rule as
		// the merchant tiles: hidden at 0 or less, digits from 1 to 98, then 99+.
		orderBeanBaseCommonAdapter = new CommonAdapter<MeMyOrderBean>(mContext, R.layout.rv_item_me_my_order) {
			@Override
			protected void convert(ViewHolder holder, MeMyOrderBean bean, int position) {
				ImageView imageView = holder.getView(R.id.personal_my_order_gvs_item_img);
				FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) imageView.getLayoutParams();
				para.height = SystemUtil.getScreenWidth() / 15;
				imageView.setLayoutParams(para);


				holder.setBackgroundResource(R.id.personal_my_order_gvs_item_img, bean.getOrderIcon());
				holder.setText(R.id.personal_my_order_gvs_item_tv, bean.getOrderName());
				int orderNumber;
				if (StringUtil.isNotEmpty(bean.getOrderNumber())) {
					orderNumber=Integer.valueOf(bean.getOrderNumber());
				}else {
					orderNumber=0;
				}

				if (orderNumber<=0){
					holder.setVisible(R.id.personal_my_order_gvs_item_number_tv,false);
				}else {
					holder.setVisible(R.id.personal_my_order_gvs_item_number_tv,true);
					if (orderNumber<99) {
						holder.setText(R.id.personal_my_order_gvs_item_number_tv,orderNumber+"");
					}else {
						holder.setText(R.id.personal_my_order_gvs_item_number_tv,"99+");
					}
				}
			}
		};
		// Five columns put the five order states in one row.
		mMeMyOrderRv.setLayoutManager(new GridLayoutManager(mContext, 5));
		mMeMyOrderRv.setAdapter(orderBeanBaseCommonAdapter);
		RvUtil.solveNestQuestion(mMeMyOrderRv);
		orderBeanBaseCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// Positions follow the order in which updatePageByData adds the cells: pending
				// payment, pending delivery, to receive, to evaluate, refund. The first four open
				// the order list filtered by the order_zt value; the last opens the refund page.
				if (isNotLogin()) return;
				switch (position) {
					case 0:
						Bundle bundle1 = new Bundle();
						bundle1.putString("order_zt", "pending_payment");
						gotoActivity(CommodityOrderActivity.class, bundle1);
						break;
					case 1:
						Bundle bundle2 = new Bundle();
						bundle2.putString("order_zt", "pending_delivery");
						gotoActivity(CommodityOrderActivity.class, bundle2);
						break;
					case 2:
						Bundle bundle3 = new Bundle();
						bundle3.putString("order_zt", "goods_received");
						gotoActivity(CommodityOrderActivity.class, bundle3);
						break;
					case 3:
						Bundle bundle4 = new Bundle();
						bundle4.putString("order_zt", "to_evaluated");
						gotoActivity(CommodityOrderActivity.class, bundle4);
						break;
					case 4:
						gotoActivity(RefundAfterSaleActivity.class);
						break;
					
					default:
						break;
				}
			}
		});
		
		// Entrance icons are sized to 1/22 of the screen height; a 1920 px screen gives 87 px
		// after integer division. Each icon is loaded through Glide from its mipmap resource id.
		meEntranceBeanCommonAdapter = new CommonAdapter<MeEntranceBean>(mContext, R.layout.rv_me_entrance_item_layout) {
			@Override
			protected void convert(ViewHolder holder, MeEntranceBean bean, int position) {
				ImageView imageView = holder.getView(R.id.iv_mine_entrance_item_icon);
				LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) imageView.getLayoutParams();
				para.height = SystemUtil.getScreenHeight() / 22;
				imageView.setLayoutParams(para);

				GlideApp.with(mContext)
						.load(bean.getIcon())
						.into(imageView);
				holder.setText(R.id.tv_mine_entrance_item_name, bean.getName());
			}
		};
		mRvMeFunctionEntrance.setLayoutManager(new GridLayoutManager(mContext, 4));
		mRvMeFunctionEntrance.setAdapter(meEntranceBeanCommonAdapter);
		meEntranceBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// Positions match the indexes of mEntranceName. Most entries require login, but
				// about us (6) and the insurance entry (8), which only shows an under-development
				// toast, do not. The credit card entry (9) opens the web page whose URL comes from
				// the cached user data, and does nothing when that URL is empty.
				Bundle bundle = new Bundle();
				switch (position) {
					case 0:
						if (isNotLogin()) return;
						gotoActivity(MeCouponActivity.class);
						break;
					case 1:
						if (isNotLogin()) return;
						gotoActivity(MyNewsActivity.class);
						break;
					case 2:
						if (isNotLogin()) return;
						bundle.putString("type", "check");
						gotoActivity(ReceivingAddressActivity.class, bundle);
						break;
					case 3:
						if (isNotLogin()) return;
						gotoActivity(MyCollectionActivity.class);
						break;
					case 4:
						if (isNotLogin()) return;
						gotoActivity(MyEvaluationActivity.class);
						break;
					case 5:
						if (isNotLogin()) return;
						gotoActivity(InviteFriendsActivity.class);
						break;
					case 6:
						gotoActivity(AboutUsActivity.class);
						break;
					case 7:
						if (isNotLogin()) return;
						gotoActivity(FeedBackActivity.class);
						break;
					case 9:
						if (isNotLogin()) return;
						if (StringUtil.isNotEmpty(SPConfig.getUserData().getCredit_card())){
						bundle.putString("url", SPConfig.getUserData().getCredit_card());
						bundle.putString("title", "达人信用卡");
						gotoActivity(PlatformBulletinDetailsActivity.class, bundle);
					}
						break;
					case 8:
						showToast("正在开发中");
						break;
					// Position 10 exists only in the 11-entry layouts. Its target depends on
					// shop_apply_status; an empty status, or a value other than "0" to "3", leaves
					// the tap without effect.
					case 10:
						if (isNotLogin()) return;
						if (StringUtil.isNotEmpty(shop_apply_status)) {
							switch (shop_apply_status) {
								case "0":
									gotoActivity(AuditActivity.class);
									break;
								case "1":
									gotoActivity(AuditSuccessActivity.class);
									break;
								case "2":
									// The failure page receives the last painted application info
									// as a JSON string.
									Bundle bundle1 = AuditFailActivity.getBundle(new Gson().toJson(meBean.getShop_apply_info()));
									gotoActivity(AuditFailActivity.class, bundle1);
									break;
								case "3":
									gotoActivity(BusinessCooperationActivity.class);
									break;
							}
						}
						break;
				}
			}
		});
	}
	
	/**
	 * Paints at once from the cached user data, which is null before any login and yields the
	 * logged-out layout. When logged in, the fresh request follows and user_indexSuccess repaints;
	 * otherwise failureAfter(1) is reported to the refresh base class.
	 */
	@Override
	public void requestData() {
		if (SPConfig.isLogin()) {
			getUserData();
		} else {
			failureAfter(1);
		}
		updatePageByData(SPConfig.getUserData());
	}
	
	/**
	 * Sends the stored key to MePresenter.user_index; user_indexSuccess and showErrorMsg are the
	 * View callbacks for its outcome. Called from requestData and from the login, profile and
	 * order events.
	 */
	private void getUserData() {
		Map<String, Object> map = new HashMap<>();
		map.put("key", SPConfig.isKey());
		getPresenter().user_index(map);
	}
	
	/**
	 * Returns true and opens the login screen when no user is logged in, so each caller can begin
	 * with "if (isNotLogin()) return;".
	 */
	private boolean isNotLogin() {
		if (SPConfig.isLogin()) {
			return false;
		}
		gotoActivity(LoginActivity.class);
		return true;
	}
	
	@OnClick({R.id.iv_me_setting, R.id.ll_mine_personal, R.id.rcl_mine_head_sign,
			R.id.me_my_order_open_vip, R.id.my_order_all_ll, R.id.tv_me_login_out})
	public void onViewClicked(View view) {
		
		// Every handled view requires login first. The sign button calls the server only when
		// mHasSign is false, and the VIP button opens the upgrade page only when isMember is 0.
		switch (view.getId()) {
			
			case R.id.iv_me_setting:
				if (isNotLogin()) return;
				gotoActivity(SettingActivity.class);
				break;
			case R.id.ll_mine_personal:
				if (isNotLogin()) return;
				gotoActivity(PersonalDataActivity.class);
				break;
			case R.id.rcl_mine_head_sign:
				if (isNotLogin()) return;
				if (mHasSign){
					showToast("您已经签到过了");
				}else {
					Map<String,Object> map = new HashMap<>();
					map.put("key",SPConfig.isKey());
					getPresenter().getSign(map);
				}
				break;
			case R.id.me_my_order_open_vip:
				if (isNotLogin()) return;
				if (isMember == 0) {
					gotoActivity(BecomeVIPActivity.class);
				} else {
					showToast("已经是会员");
				}
				break;
			case R.id.my_order_all_ll:
				if (isNotLogin()) return;
				gotoActivity(CommodityOrderActivity.class);
				break;
		}
	}
	
	/**
	 * Stores the fresh data in SPConfig first, so the next requestData paints from it. It then
	 * caches the nickname and avatar under the chat library's preference keys; the avatar is only
	 * written when non-empty, so an empty value keeps the previous one. Finally the page is
	 * rebuilt and the refresh is reported with successAfter(1).
	 */
	@Override
	public void user_indexSuccess(MeBean bean) {
		super.showSuccessView();
		SPConfig.updateUserData(bean);
		//缓存环信昵称和头像
		if (StringUtil.isObjectNotNull(bean.getUser_info())) {
			SPUtil.put(mContext,"HUANXIN_USERNAME",bean.getUser_info().getNickname());
			if (!TextUtils.isEmpty(bean.getUser_info().getHead())){
				SPUtil.put(mContext,"HUANXIN_HEADPORTRAIT",bean.getUser_info().getHead());
			}
		}
		updatePageByData(bean);
		successAfter(1);
	}

	@Override
	public void getSignSuc(SignBean bean) {
		// A null result changes nothing. Otherwise the flag and the button switch to signed at
		// once, without a refetch, and a dialog shows the integral from the response; the dialog's
		// button only dismisses it.
		if (bean!=null){
			mHasSign = true;
			BaseDialog dialog = new BaseDialog(mContext) {
				@Override
				public int getLayoutResId() {
					return R.layout.dialog_mine_sign;
				}
			};
			dialog.show();
			dialog.findViewById(R.id.dialog_mine_know_tv).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			((TextView)dialog.findViewById(R.id.dialog_day_integral_tv)).setText(bean.getIntegral());
			rcl_mine_head_sign.setBackgroundResource(R.drawable.shape_sign_alreadly);
			rcl_mine_head_sign.setText("已签到");
		}
	}

	/**
	 * Rebuilds the whole page. Non-null data clears all three lists and adapters before refilling
	 * them, so repeated calls never duplicate cells; null paints the logged-out layout with zero
	 * counts. The fields read by the click handlers (bond, service_status, isMember, mHasSign,
	 * shop_apply_status, meBean) change only in the non-null branch.
	 */
	private void updatePageByData(@Nullable MeBean meBean) {
		if (meBean != null) {
			this.meBean = meBean;
			meEntranceBeans.clear();
			meEntranceBeanCommonAdapter.clearData();
			mBusinessList.clear();
			mBusinessAdapter.clearData();
			orderBeanBaseCommonAdapter.clearData();
			meMyOrderBeans.clear();
			// getUser_info() is dereferenced without a check here and below, and getOrder_info()
			// further down, so a non-null MeBean must carry both.
			GlideUtil.loadImg(mContext, this.meBean.getUser_info().getHead(), iv_mine_head_icon);
			tv_me_username.setText(this.meBean.getUser_info().getNickname());
			tv_me_mobile.setText(this.meBean.getUser_info().getMobile());
			me_my_order_open_vip_txt.setText(meBean.getUser_info().getDesc());
			me_my_order_open_vip_txt.setTextColor(ContextCompat.getColor(mContext, R.color.gray1));
			if (meBean.getShop_apply_status() != null) {
				shop_apply_status = meBean.getShop_apply_status();
			}
			isMember = meBean.getUser_info().getIsMember();
			bond = meBean.getUser_info().getBond();
			service_status = meBean.getUser_info().getService_status();
			mHasSign = meBean.hasSign();
			rcl_mine_head_sign.setVisibility(View.VISIBLE);
			if(mHasSign){
				rcl_mine_head_sign.setBackgroundResource(R.drawable.shape_sign_alreadly);
				rcl_mine_head_sign.setText("已签到");
			}else {
				rcl_mine_head_sign.setBackgroundResource(R.drawable.fra_my_sign_bg);
				rcl_mine_head_sign.setText("签到");
			}
			// The merchant tiles take the constants 3 and 5 in their last two slots, except the
			// deposit tile, which carries the user's bond, and the service-fee tile, which carries
			// service_status. Only the order tile shows the server's order count.
			MeSntranceBean meSntranceBean  = new MeSntranceBean("店铺管理", R.mipmap.my_merchants_store,	"0", 3,5);
			mBusinessList.add(meSntranceBean);
			meSntranceBean  = new MeSntranceBean("我的钱包", R.mipmap.my_merchants_wallet,	"0", 3,5);
			mBusinessList.add(meSntranceBean);
			meSntranceBean  = new MeSntranceBean("评价管理", R.mipmap.my_merchants_evaluation,	"0", 3,5);
			mBusinessList.add(meSntranceBean);
			meSntranceBean  = new MeSntranceBean("商品管理", R.mipmap.my_merchants_goods,	"0", 3,5);
			mBusinessList.add(meSntranceBean);
			meSntranceBean  = new MeSntranceBean("订单管理", R.mipmap.my_merchants_order,	meBean.getOrdernumber(), 3,5);
			mBusinessList.add(meSntranceBean);
			meSntranceBean  = new MeSntranceBean("报表管理", R.mipmap.my_merchants_report,	"0", 3,5);
			mBusinessList.add(meSntranceBean);
			meSntranceBean  = new MeSntranceBean("优惠劵管理", R.mipmap.my_merchants_coupons,	"0", 3,5);
			mBusinessList.add(meSntranceBean);
			meSntranceBean  = new MeSntranceBean("运费管理", R.mipmap.my_merchants_freight,	"0", 3,5);
			mBusinessList.add(meSntranceBean);
			meSntranceBean  = new MeSntranceBean("保证金", R.mipmap.baozhengjin,	"0", meBean.getUser_info().getBond(),5);
			mBusinessList.add(meSntranceBean);
			meSntranceBean  = new MeSntranceBean("服务费", R.mipmap.fuwufei,	"0", 3,meBean.getUser_info().getService_status());
			mBusinessList.add(meSntranceBean);
			mBusinessAdapter.addAllData(mBusinessList);
			
			// Order counts come from order_info and are turned into strings for the badge; for
			// example, a getPay() of 3 gives "3".
			MeMyOrderBean meMyOrderBean = new MeMyOrderBean("待付款", R.mipmap.my_home_pay,
					String.valueOf(this.meBean.getOrder_info().getPay()));
			meMyOrderBeans.add(meMyOrderBean);
			
			meMyOrderBean = new MeMyOrderBean("待发货", R.mipmap.my_home_delivery,
					String.valueOf(this.meBean.getOrder_info().getSend()));
			meMyOrderBeans.add(meMyOrderBean);
			meMyOrderBean = new MeMyOrderBean("待收货", R.mipmap.my_home_receiving,
					String.valueOf(this.meBean.getOrder_info().getReceiver()));
			meMyOrderBeans.add(meMyOrderBean);
			meMyOrderBean = new MeMyOrderBean("待评价", R.mipmap.my_home_evaluation,
					String.valueOf(this.meBean.getOrder_info().getEvaluate()));
			meMyOrderBeans.add(meMyOrderBean);
			meMyOrderBean = new MeMyOrderBean("退款/售后", R.mipmap.my_home_refund,
					String.valueOf(this.meBean.getOrder_info().getAfter_sale()));
			meMyOrderBeans.add(meMyOrderBean);
			orderBeanBaseCommonAdapter.addAllData(meMyOrderBeans);
			llMeLoginIn.setVisibility(View.VISIBLE);
			tv_me_no_login.setVisibility(View.GONE);
			//判断是否是商家，是商家展示商家功能
			if (SPConfig.meIsPerson(this.meBean)) {
				mBusinessRecycler.setVisibility(View.GONE);
				merchant_function.setVisibility(View.GONE);
				me_my_order_open_vip.setVisibility(View.VISIBLE);

				for (int i = 0; i < mEntranceName.length; i++) {
					meEntranceBeans.add(new MeEntranceBean(mEntranceName[i], mEntranceIcon[i]));
				}
				meEntranceBeanCommonAdapter.addAllData(meEntranceBeans);
			} else if (SPConfig.meIsMerchant(this.meBean)) {
				mBusinessRecycler.setVisibility(View.VISIBLE);
				merchant_function.setVisibility(View.VISIBLE);
				me_my_order_open_vip.setVisibility(View.GONE);
				for (int i = 0; i < 10; i++) {
					meEntranceBeans.add(new MeEntranceBean(mEntranceName[i], mEntranceIcon[i]));
				}
				meEntranceBeanCommonAdapter.addAllData(meEntranceBeans);

			} else {
				mBusinessRecycler.setVisibility(View.VISIBLE);
				merchant_function.setVisibility(View.VISIBLE);
				me_my_order_open_vip.setVisibility(View.GONE);
				for (int i = 0; i < 10; i++) {
					meEntranceBeans.add(new MeEntranceBean(mEntranceName[i], mEntranceIcon[i]));
				}
				meEntranceBeanCommonAdapter.addAllData(meEntranceBeans);
			}
		} else {
			// Logged-out layout: all 11 entrances, a default avatar, the VIP prompt text in
			// orange, the sign button hidden and every count at 0. The merchant list is also
			// rebuilt with constants, although its grid is hidden.
			mBusinessRecycler.setVisibility(View.GONE);
			merchant_function.setVisibility(View.GONE);
			me_my_order_open_vip.setVisibility(View.VISIBLE);
			this.meEntranceBeans.clear();
			meEntranceBeanCommonAdapter.clearData();
			for (int i = 0; i < mEntranceName.length; i++) {
				meEntranceBeans.add(new MeEntranceBean(mEntranceName[i], mEntranceIcon[i]));
			}
			meEntranceBeanCommonAdapter.addAllData(meEntranceBeans);

			orderBeanBaseCommonAdapter.clearData();
			meMyOrderBeans.clear();
			GlideUtil.loadImg(mContext, R.mipmap.goods_default, iv_mine_head_icon);
			me_my_order_open_vip_txt.setText("登录VIP，查看更多精彩");
			rcl_mine_head_sign.setVisibility(View.GONE);
			me_my_order_open_vip_txt.setTextColor(ContextCompat.getColor(mContext, R.color.orange_bg));
			llMeLoginIn.setVisibility(View.GONE);
			tv_me_no_login.setVisibility(View.VISIBLE);
			MeMyOrderBean meMyOrderBean = new MeMyOrderBean("待付款", R.mipmap.my_home_pay, "0");
			meMyOrderBeans.add(meMyOrderBean);
			meMyOrderBean = new MeMyOrderBean("待发货", R.mipmap.my_home_delivery, "0");
			meMyOrderBeans.add(meMyOrderBean);
			meMyOrderBean = new MeMyOrderBean("待收货", R.mipmap.my_home_receiving, "0");
			meMyOrderBeans.add(meMyOrderBean);
			meMyOrderBean = new MeMyOrderBean("待评价", R.mipmap.my_home_evaluation, "0");
			meMyOrderBeans.add(meMyOrderBean);
			meMyOrderBean = new MeMyOrderBean("退款/售后", R.mipmap.my_home_refund, "0");
			meMyOrderBeans.add(meMyOrderBean);
			orderBeanBaseCommonAdapter.addAllData(meMyOrderBeans);
			//商家功能
			mBusinessList.clear();
			mBusinessAdapter.clearData();
			MeSntranceBean meSntranceBean  = new MeSntranceBean("店铺管理", R.mipmap.my_merchants_store,	"0", 3,5);
			mBusinessList.add(meSntranceBean);
			meSntranceBean  = new MeSntranceBean("我的钱包", R.mipmap.my_merchants_wallet,	"0", 3,5);
			mBusinessList.add(meSntranceBean);
			meSntranceBean  = new MeSntranceBean("评价管理", R.mipmap.my_merchants_evaluation,	"0", 3,5);
			mBusinessList.add(meSntranceBean);
			meSntranceBean  = new MeSntranceBean("商品管理", R.mipmap.my_merchants_goods,	"0", 3,5);
			mBusinessList.add(meSntranceBean);
			meSntranceBean  = new MeSntranceBean("订单管理", R.mipmap.my_merchants_order,	"0", 3,5);
			mBusinessList.add(meSntranceBean);
			meSntranceBean  = new MeSntranceBean("报表管理", R.mipmap.my_merchants_report,	"0", 3,5);
			mBusinessList.add(meSntranceBean);
			meSntranceBean  = new MeSntranceBean("优惠劵管理", R.mipmap.my_merchants_coupons,	"0", 3,5);
			mBusinessList.add(meSntranceBean);
			meSntranceBean  = new MeSntranceBean("运费管理", R.mipmap.my_merchants_freight,	"0", 3,5);
			mBusinessList.add(meSntranceBean);
			meSntranceBean  = new MeSntranceBean("保证金", R.mipmap.baozhengjin,	"0", 3,5);
			mBusinessList.add(meSntranceBean);
			meSntranceBean  = new MeSntranceBean("服务费", R.mipmap.fuwufei,	"0", 3,5);
			mBusinessList.add(meSntranceBean);
			mBusinessAdapter.addAllData(mBusinessList);
		}
	}
	
	/**
	 * The server's please-log-in message sends the user through LoginDownlineUtil.downline; that
	 * path shows no toast and does not call failureAfter. Any other message is shown as a toast
	 * and the refresh is reported as failed.
	 */
	@Override
	public void showErrorMsg(String msg) {
		if ("请登录".equals(msg)) {
			LoginDownlineUtil.downline(getActivity());
		} else {
			showToast(msg);
			failureAfter(1);
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvenBusMessage(MessageEvent event) {
		// Saving the profile, setting the login password and setting the payment password each
		// trigger a refetch of the user data; any other title is ignored.
		switch (event.getTitle()) {
			case "修改资料成功":
			case "设置登录密码成功":
				getUserData();
				break;
			case "设置支付密码成功":
				getUserData();
				break;
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginSucEvent(LoginSucEvent loginSucEvent) {
		// Refetches after login so that fresh server data replaces the cached state.
		getUserData();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onExitLoginEvent(ExitLoginEvent exitLoginEvent) {
		// Logout repaints with null, which gives the logged-out layout, without sending any
		// request.
		updatePageByData(null);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onConfirmOrderEvent(ConfirmOrderEvent confirmOrderEvent) {
		// Confirming an order changes the counts in the order grid, so the data is refetched.
		getUserData();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOrderOperationEvent(OrderOperationEvent orderOperationEvent) {
		// Order operations also change the order counts, so the data is refetched.
		getUserData();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBusinessCooperationEvent(BusinessCooperationEvent businessCooperationEvent) {
		// Unlike the other events, this one goes through startRefresh on the refresh layout
		// instead of calling getUserData directly.
		startRefresh();
	}

	@Override
	public void showErrorView() {
		super.showErrorView();
	}
	
	@Override
	public int getLayoutId() {
		// Layout that holds every view bound at the top of the class.
		return R.layout.frg_me;
	}
	
}
