/*
 * Shows one shop's page: a header with banner, rating, opening hours, collection and coupon state,
 * then a two-column grid of the shop's goods that can be filtered by category and sorted by sales
 * or price. The shop id arrives in the launch extras under KEY_ID, and requestData sends it with
 * the current filter fields to the presenter, whose callbacks (getShopSuccess, getItemCateSuccess,
 * getShopCouponSuccess and the collect and coupon results) fill the views. The sort and filter bar
 * exists twice, once inside the scrolling page and once pinned under the title; onScrollChange
 * shows the pinned copy once the in-page bar reaches the title bottom, and setScreenTextColor
 * keeps both copies' colours and icons in step. A three-level category panel slides down over a
 * dimming mask, coupons are listed in a bottom dialog, and a login success event reloads the page.
 */
package com.torvelio.ggdr.ui.business.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.LoginSucEvent;
import com.torvelio.ggdr.ui.business.bean.BusinessCouponBean;
import com.torvelio.ggdr.ui.business.bean.BusinessDetailsBean;
import com.torvelio.ggdr.ui.business.contract.BusinessDetailsContract;
import com.torvelio.ggdr.ui.business.presenter.BusinessDetailsPresenter;
import com.torvelio.ggdr.ui.ease.ChatActivity;
import com.torvelio.ggdr.ui.home.bean.ClassificationBean;
import com.torvelio.ggdr.ui.login.activity.LoginActivity;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.widget.RatingBar;
import com.yang.base.adapter.baseadapter.BaseCommonAdapter;
import com.yang.base.adapter.baseadapter.BaseViewHolder;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.GridItemDecoration;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseActivityRefresh;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.DisplayUtil;
import com.yang.base.utils.date.DateUtil;
import com.yang.base.utils.image.BannerImageLoader;
import com.yang.base.utils.log.LogUtil;
import com.yang.base.utils.system.DensityUtil;
import com.yang.base.utils.system.SystemUtil;
import com.yang.base.widgets.StatusBarView;
import com.yang.base.widgets.dialog.BaseDialog;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家详情页
 */
@BindEventBus
public class BusinessDetailsActivity extends BaseActivityRefresh<BusinessDetailsPresenter, NestedScrollView> implements NestedScrollView.OnScrollChangeListener, BusinessDetailsContract.View {

    /**
     * Shop id read from the extras in initView; it is sent as shop_id, collect_id or cid in every
     * request and stays null when the activity is started without extras.
     */
    private String id;

    /**
     * Recomputed in onWindowFocusChanged as the in-page bar's screen Y minus titleScreenY; here it
     * is only read for logging.
     */
    private int headerHeight;//筛选栏距标题栏底部的高度
    public static final String KEY_ID = "id";
    @BindView(R.id.sbv_business_details)
    StatusBarView sbvBusinessDetails;
    @BindView(R.id.rl_goods_details_title)
    RelativeLayout rlGoodsDetailsTitle;
    @BindView(R.id.iv_goods_details_return)
    ImageView ivGoodsDetailsReturn;
    @BindView(R.id.banner_business_details)
    Banner bannerBusinessDetails;
    @BindView(R.id.tv_business_details_name)
    TextView tvBusinessDetailsName;
    @BindView(R.id.rb_business_details)
    RatingBar rbBusinessDetails;
    @BindView(R.id.tv_score_business_details)
    TextView tvScoreBusinessDetails;
    @BindView(R.id.tv_business_details_time)
    TextView tvBusinessDetailsTime;
    @BindView(R.id.tv_business_details_coupons)
    TextView tv_business_details_coupons;
    @BindView(R.id.rv_business_details)
    RecyclerView rvBusinessDetails;
    /**
     * Pinned copy of the sort and filter bar; onScrollChange toggles it, and setScreenTextColor
     * uses its GONE state to tell whether the page still needs scrolling up to the bar.
     */
    @BindView(R.id.ll_business_details_screen_title)
    LinearLayout llBusinessDetailsScreenTitle;
    /**
     * In-page sort and filter bar; its on-screen Y is what decides when the pinned copy appears.
     */
    @BindView(R.id.ll_business_details_screen)
    LinearLayout llBusinessDetailsScreen;
    /**
     * Dimming layer behind the category panel; it fades in with show, fades out and goes GONE with
     * hide, and a tap on it closes the panel.
     */
    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.ll_business_details_coupons)
    LinearLayout ll_business_details_coupons;
    /**
     * Spacer below the goods grid whose height fillHeight sets after the grid's first layout.
     */
    @BindView(R.id.fill_view)
    View fillView;
    /**
     * Category panel holding the three lists; initView fixes its height to half the screen, and
     * show and hide slide it by that measured height.
     */
    @BindView(R.id.ll_pw_class_layout)
    LinearLayout ll_pw_class_layout;
    @BindView(R.id.txt_bd_collection)
    TextView txt_bd_collection;

    /**
     * 是否分类开关，ID
     */
    @BindView(R.id.iv_business_details_class)
    ImageView iv_business_details_class;
    @BindView(R.id.txt_business_details_class)
    TextView txt_business_details_class;
    /**
     * 销量开关，ID
     */
    @BindView(R.id.txt_business_details_sales_volume)
    TextView txt_business_details_sales_volume;
    /**
     * 价格开关，ID
     */
    @BindView(R.id.txt_business_details_price)
    TextView txt_business_details_price;

    @BindView(R.id.iv_business_details_price)
    ImageView iv_business_details_price;
    /**
     * 全部 标题
     */
    @BindView(R.id.iv_business_details_price_title)
    ImageView iv_business_details_price_title;
    @BindView(R.id.iv_business_details_class_title)
    ImageView iv_business_details_class_title;
    @BindView(R.id.txt_business_details_class_title)
    TextView txt_business_details_class_title;
    @BindView(R.id.txt_business_details_sales_volume_title)
    TextView txt_business_details_sales_volume_title;
    @BindView(R.id.txt_business_details_price_title)
    TextView txt_business_details_price_title;
    @BindView(R.id.pull_empty_img)
    ImageView pullEmptyImg;
    @BindView(R.id.pull_empty_tv)
    TextView pullEmptyTv;
    /**
     * Built once in initDialog and reused; its list is refilled on every coupon request.
     */
    private BaseDialog couponsDialog;
    private BaseCommonAdapter<BusinessCouponBean.ListBean> couponsAdapter;

    /**
     * 一级分类适配器
     */
    @BindView(R.id.lvs_pw_class_one)
    ListView lvsPwClassOne;
    /**
     * First-level categories; the second level always shows the getSub list of the item at
     * indexOne.
     */
    private BaseCommonAdapter<ClassificationBean.ListBean> oneAdapter;
    /**
     * 二级分类适配器
     */
    @BindView(R.id.lvs_pw_class_two)
    ListView lvsPwClassTwo;
    private BaseCommonAdapter<ClassificationBean.ListBean.SubBean> twoAdapter;
    /**
     * 三级分类适配器
     */
    @BindView(R.id.lvs_pw_class_three)
    ListView lvsPwClassThree;
    private BaseCommonAdapter<ClassificationBean.ListBean.SubBean> threeAdapter;

    /**
     * Goods grid adapter; its item count is what successAfter and failureAfter receive after each
     * load.
     */
    CommonAdapter<BusinessDetailsBean.ListBean> commonAdapter;

    /**
     * 标题栏底部在屏幕中的Y坐标
     */
    private int titleScreenY;

    /**
     * 筛选是否弹起
     */
    private boolean isShowing = false;

    /**
     * Measured on the first layout after show makes the panel visible; hide slides the panel up by
     * this amount, so it stays 0 until the panel has been shown once.
     */
    private int panelHeight;
    /**
     * Shop type values from getShopSuccess, handed to the chat screen as "my_type" and "type"
     * respectively.
     */
    private String type;
    private String ourtype;
    private String userName; // 厂商名称
    /**
     * Holds the shop's mobile field from getShopSuccess; while empty (shop not loaded yet) the
     * contact button only shows a network error toast.
     */
    private String userId; // 厂商聊天账号
    private String userPortrait; // 厂商头像
    private String user_logo;//用户头像

    /**
     * 1 blocks opening a chat with this shop.
     */
    private int isOurSelfShop;//是否是自己的店铺

    // 已收藏：1，未收藏：2
    int is_collection;

    /**
     * Set in fillHeight; a result of zero or below leaves the spacer as it is.
     */
    private int fillViewHeight = 0;//填充布局的高度
    //分类默认选中第一个
    private int indexOne = 0;
    /**
     * -1 means no row is highlighted in that list; each higher-level click resets the level below
     * to -1.
     */
    private int indexTwo = -1;
    private int indexThree = -1;

    /**
     * isPrice starts true, so the first price tap sorts descending ("2") and the next one
     * ascending ("1"); isSales is flipped on each sales tap but is not sent anywhere.
     */
    private boolean isSales = false; // 销量
    private boolean isPrice = true; // 价格

    /**
     * Empty means all categories; only a leaf click in the second or third list sets it, and
     * setScreenTextColor colours the category control from it.
     */
    private String item_cate_id = "";
    /**
     * "2" while sorting by sales, otherwise empty; a sales tap clears shop_price and a price tap
     * clears shop_sales, so at most one sort is sent per request.
     */
    private String shop_sales = "";// 销量
    private String shop_price = ""; // 价格 1为升序、 2为降序

    /**
     * Request map shared by both branches of the collection button; the other requests build a
     * fresh map each time.
     */
    Map<String, Object> data = new HashMap<>();

    @Override
    public BusinessDetailsPresenter initPresenter() {
        // The presenter calls back into this activity through the BusinessDetailsContract.View
        // methods below.
        return new BusinessDetailsPresenter(this);
    }

    @Override
    public void initView() {
        // Without extras id stays null, and every request then carries a null shop id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString(KEY_ID);
        }
        // Computed before any scroll or layout callback runs, since onScrollChange and fillHeight
        // read it.
        titleScreenY = SystemUtil.getStatusBarHeight() + DensityUtil.dp2px(51);

        LogUtil.e("titleScreenY = " + titleScreenY);
        ViewGroup.LayoutParams params = ll_pw_class_layout.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
        // The category panel takes half the screen, for example 960px on a 1920px-high screen; the
        // cast assumes its parent is a RelativeLayout.
        layoutParams.height = SystemUtil.getScreenHeight() / 2;
        ll_pw_class_layout.setLayoutParams(layoutParams);
        // Builds the grid and the three category lists and fires the category request; the
        // listeners set below rely on these adapters already existing.
        initAdapter();
        mRefreshView.setOnScrollChangeListener(this);
        initDialog();

        //筛选栏点击
        findViewById(R.id.ll_business_details_class).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                setScreenTextColor(0);
            }
        });
        // Sales sort: always sends "2", clears any price sort, recolours both bars, closes the
        // panel and reloads from the first page.
        findViewById(R.id.txt_business_details_sales_volume).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                if (isSales) {
                    isSales = false;
                } else {
                    isSales = true;
                }
                shop_sales = "2";
                shop_price = "";
                setScreenTextColor(1);
                initScreen();
            }
        });
        // Price sort: each tap alternates between descending and ascending and clears the sales
        // sort before reloading.
        findViewById(R.id.ll_business_details_price).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                if (isPrice) {
                    //价格降序
                    isPrice = false;
                    shop_price = "2";

                } else {
                    //价格升序
                    isPrice = true;
                    shop_price = "1";
                }
                shop_sales = "";
                setScreenTextColor(2);
                initScreen();
            }
        });
        //筛选栏 标题点击
        findViewById(R.id.ll_business_details_class_title).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                setScreenTextColor(0);
            }
        });
        findViewById(R.id.txt_business_details_sales_volume_title).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                if (isSales) {
                    isSales = false;
                } else {
                    isSales = true;
                }
                shop_sales = "2";
                shop_price = "";
                setScreenTextColor(1);
                initScreen();
            }
        });
        findViewById(R.id.ll_business_details_price_title).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                if (isPrice) {
                    //价格降序
                    isPrice = false;
                    shop_price = "2";

                } else {
                    //价格升序
                    isPrice = true;
                    shop_price = "1";

                }
                shop_sales = "";
                setScreenTextColor(2);
                initScreen();
            }
        });

        //优惠卷筛选
        findViewById(R.id.ll_business_details_coupons).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                initCoupon();
                couponsDialog.show();
            }
        });
        findViewById(R.id.iv_goods_details_return).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                finish();
            }
        });
        //联系商家
        findViewById(R.id.ll_bd_contact_the_merchant).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // Checks run in order: shop data loaded, user logged in, shop not the user's own;
                // only then is the chat opened with chatType 1 and the shop's name, portrait and
                // types.
                if (TextUtils.isEmpty(userId)) {
                    showToast("网络异常");
                    return;
                }
                if (!SPConfig.isLogin()) { //未登录
                    gotoActivity(LoginActivity.class);
                } else {  //已登录
                    if (isOurSelfShop == 1) {
                        showToast("不能和自己聊天哦");
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 1);
                    bundle.putString("userId", userId);
                    bundle.putString("name", userName);
                    bundle.putString("portrait", userPortrait);
                    bundle.putString("my_type", type);
                    bundle.putString("type", ourtype);
                    bundle.putString("user_log", user_logo);
                    gotoActivity(ChatActivity.class, bundle);
                }
            }
        });

        //收藏
        findViewById(R.id.ll_bd_collection).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // isNotLogin also opens the login screen, so a logged-out tap never reaches the
                // requests.
                if (isNotLogin()) return;
                // 1 means already collected, so the tap cancels; 2 means not collected, so it
                // collects. The success callbacks flip is_collection and the button's look.
                switch (is_collection) {
                    case 1://取消收藏
                        data.put("key", SPConfig.isKey());
                        data.put("collect_id", id);
                        data.put("type", "2");
                        getPresenter().cancelCollects(data);
                        break;
                    case 2://收藏
                        data.put("key", SPConfig.isKey());
                        data.put("cid", id);
                        data.put("type", "2");
                        getPresenter().createCollect(data);
                        break;
                }
            }
        });
        //商家信息
        findViewById(R.id.ll_business_info).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", id);
                gotoActivity(BusinessInformationActivity.class, bundle);
            }
        });
        // Tapping the dimmed area closes the category panel.
        findViewById(R.id.mask_view).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                hide();
            }
        });
    }

    /**
     * Creates the bottom coupon dialog at 70% height, cancellable and bottom-anchored, and binds
     * its list adapter; the button only dismisses it.
     */
    private void initDialog() {
        couponsDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_business_details_layout;
            }
        };
        ListView lvt_dialog_cbd = couponsDialog.findViewById(R.id.lv_dialog_cbd);
        Button btn_dialog_cbd = couponsDialog.findViewById(R.id.btn_dialog_cbd);
        btn_dialog_cbd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                couponsDialog.dismiss();
            }
        });
        couponsDialog.setHeightPercent(0.7f);
        couponsDialog.setCanCancel(true);
        couponsDialog.setGravity(Gravity.BOTTOM);
        couponsDialog.setAnimation(R.style.DialogBottomAnim);
        couponsAdapter = new BaseCommonAdapter<BusinessCouponBean.ListBean>(mContext, R.layout.lv_item_business_details_coupons_layout) {
            @Override
            protected void convert(final BaseViewHolder holder, final BusinessCouponBean.ListBean item, final int position) {
                // 金额
                holder.setText(R.id.tv_lv_item_bdc_money, item.getMoney());
                // 名称
                holder.setText(R.id.tv_lv_item_bdc_name, item.getName());
                // 满多少使用
                holder.setText(R.id.tv_lv_item_bdc_condition, "满" + item.getThreshold_price() + "元使用");
                //使用期限
                holder.setText(R.id.tv_lv_item_bdc_term_validity,
                        "有效期 " + DateUtil.timeStamp2Strtime(item.getStart_time(), "yyyy-MM-dd") +
                                "-" + DateUtil.timeStamp2Strtime(item.getEnd_time(), "yyyy-MM-dd"));
                final TextView textView = holder.getView(R.id.tv_lv_item_bdc_state);
                // Status "1" shows an enabled claim label, "2" a greyed disabled one; any other
                // status leaves the recycled row as it was last drawn.
                switch (item.getStatus()) {//1未领取 2已领取
                    case "1"://立即领取
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.orange_bg));
                        textView.setText("立即领取");
                        holder.getConvertView().setBackgroundResource(R.mipmap.merchants_coupons_unclaimed);
                        textView.setEnabled(true);
                        break;

                    case "2": //已领取
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.gray1));
                        textView.setText("已领取");
                        holder.getConvertView().setBackgroundResource(R.mipmap.merchants_coupons_brought);
                        textView.setEnabled(false);
                        break;
                }
                // 领取
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isNotLogin()) return;
                        Map<String, Object> data = new HashMap<>();
                        data.put("key", SPConfig.isKey());
                        data.put("coupon_id", item.getId());
                        getPresenter().createCoupon(data);
                    }
                });
            }
        };
        lvt_dialog_cbd.setAdapter(couponsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner autoplay runs only while the activity is visible and is stopped again in onStop.
        bannerBusinessDetails.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bannerBusinessDetails.stopAutoPlay();
    }

    /**
     * Sets up the goods grid and the three category lists with their click rules, then requests
     * the categories; getItemCateSuccess fills the lists later.
     */
    private void initAdapter() {
        commonAdapter = new CommonAdapter<BusinessDetailsBean.ListBean>(mContext, R.layout.rv_item_goods_) {

            @Override
            protected void convert(ViewHolder holder, BusinessDetailsBean.ListBean listBean, int position) {
                GlideUtil.loadImg(mContext, listBean.getPoster(), (ImageView) holder.getView(R.id.iv_rv_item_goods_icon));
                // 商品名称
                holder.setText(R.id.tv_rv_item_goods_name, listBean.getTitle());
                // 商品价格
                holder.setText(R.id.tv_rv_item_goods_price, listBean.getMin_price());
                // 商品销量
                holder.setText(R.id.tv_rv_item_goods_number_of_people, listBean.getSales() + "人已购买");
            }
        };
        // Two columns with a 5-unit transparent gap from the decoration.
        rvBusinessDetails.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvBusinessDetails.addItemDecoration(new GridItemDecoration(mContext, 5, R.color.trans));
        rvBusinessDetails.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("Entrance", "business");//商户
                // Looks the item up by adapter position and opens the goods page with the
                // "business" entrance tag.
                bundle.putString("item_id", ((BusinessDetailsBean.ListBean) commonAdapter.getAllData().get(position)).getId());
                gotoActivity(CommodityDetailsActivity.class, bundle);
            }
        });


        // 一级适配器传值，并绑定
        oneAdapter = new BaseCommonAdapter<ClassificationBean.ListBean>(mContext, R.layout.lv_itme_screen_layout) {
            @Override
            protected void convert(BaseViewHolder holder, ClassificationBean.ListBean anEnum, int position) {
                final TextView txt = holder.getView(R.id.tv_lv_item_screen_name);
                // Highlights the row whose position equals the level's selected index; the other
                // two levels use the same rule with indexTwo and indexThree.
                if (indexOne == position) {
                    //选中
                    txt.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                    holder.getConvertView().setBackgroundResource(R.color.app_gray_bg);
                } else {
                    txt.setTextColor(ContextCompat.getColor(mContext, R.color.font_black));
                    holder.getConvertView().setBackgroundResource(R.color.white);
                }
                txt.setText(anEnum.getName());
            }
        };
        lvsPwClassOne.setAdapter(oneAdapter);
        // 二级适配器传值，并绑定
        twoAdapter = new BaseCommonAdapter<ClassificationBean.ListBean.SubBean>(mContext, R.layout.lv_itme_screen_layout) {
            @Override
            protected void convert(BaseViewHolder holder, ClassificationBean.ListBean.SubBean anEnum, int position) {
                TextView txt = holder.getView(R.id.tv_lv_item_screen_name);
                if (indexTwo == position) {
                    //选中
                    txt.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                    holder.getConvertView().setBackgroundResource(R.color.app_gray_bg);
                } else {
                    txt.setTextColor(ContextCompat.getColor(mContext, R.color.font_black));
                    holder.getConvertView().setBackgroundResource(R.color.white);
                }
                txt.setText(anEnum.getName());
            }
        };
        lvsPwClassTwo.setAdapter(twoAdapter);
        // 三级适配器传值，并绑定
        threeAdapter = new BaseCommonAdapter<ClassificationBean.ListBean.SubBean>(mContext, R.layout.lv_itme_screen_layout) {
            @Override
            protected void convert(BaseViewHolder holder, ClassificationBean.ListBean.SubBean anEnum, int position) {
                TextView txt = holder.getView(R.id.tv_lv_item_screen_name);
                if (indexThree == position) {
                    //选中
                    txt.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                    holder.getConvertView().setBackgroundResource(R.color.app_gray_bg);
                } else {
                    txt.setTextColor(ContextCompat.getColor(mContext, R.color.font_black));
                    holder.getConvertView().setBackgroundResource(R.color.white);
                }
                txt.setText(anEnum.getName());
            }
        };
        lvsPwClassThree.setAdapter(threeAdapter);
        // 设置一级其他点击事件
        lvsPwClassOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Choosing a first-level category resets the second-level highlight, loads that
                // category's children into the second list and empties the third; nothing is
                // reloaded until a leaf is chosen.
                indexOne = position;
                //重置二级分类点击
                indexTwo = -1;
                twoAdapter.clearData();
                twoAdapter.addAllData(oneAdapter.getAllData().get(position).getSub());
                threeAdapter.clearData();
                oneAdapter.notifyDataSetChanged();
                twoAdapter.notifyDataSetChanged();
                threeAdapter.notifyDataSetChanged();
            }
        });
        // 设置二级其他点击事件
        lvsPwClassTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //为当前点击二级分类赋值，选中效果使用
                indexTwo = position;
                //每次重置三级分类点击
                indexThree = -1;
                // The children are read through oneAdapter at indexOne, which always matches the
                // list shown in the second level.
                if (StringUtil.isListNotEmpty(oneAdapter.getAllData().get(indexOne).getSub().get(position).getSub())) {
                    //如果有下级分类,则显示下级
                    twoAdapter.notifyDataSetChanged();
                    threeAdapter.clearData();
                    com.torvelio.ggdr.util.LogUtil.getInstance().e(oneAdapter.getAllData().get(indexOne).getSub().get(position).getSub().toString());
                    threeAdapter.addAllData(oneAdapter.getAllData().get(indexOne).getSub().get(position).getSub());
                } else {
                    //没有下级分类，则更新信息
                    twoAdapter.notifyDataSetChanged();
                    //放回参数
                    txt_business_details_class.setText(twoAdapter.getAllData().get(position).getName());
                    txt_business_details_class_title.setText(twoAdapter.getAllData().get(position).getName());
                    item_cate_id = twoAdapter.getAllData().get(position).getId();
                    hide();
                    startRefresh();
                }
            }
        });

        // 设置三级其他点击事件
        lvsPwClassThree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //为当前点击三级分类赋值，选中效果使用
                indexThree = position;
                threeAdapter.notifyDataSetChanged();
                //放回参数
                txt_business_details_class.setText(threeAdapter.getAllData().get(position).getName());
                txt_business_details_class_title.setText(threeAdapter.getAllData().get(position).getName());
                item_cate_id = threeAdapter.getAllData().get(position).getId();
                hide();
                startRefresh();
            }
        });
        //获取分类
        Map<String, Object> data = new HashMap<>();
        data.put("key", SPConfig.isKey());
        getPresenter().getItemCate(data);
    }

    //挖坑set填充高度
    private void fillHeight() {
        // Runs once, after the grid's next layout, when its real height is known; the listener
        // removes itself at the end.
        rvBusinessDetails.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Screen height minus the title, 40dp, 50dp and the grid height. For example 1920
                // - 216 - 120 - 150 - 600 = 834px of spacer at a density of 3.
                fillViewHeight = SystemUtil.getScreenHeight() - titleScreenY - DensityUtil.dp2px(40) - DensityUtil.dp2px(50) - rvBusinessDetails.getHeight();
                LogUtil.e("rvHeight = " + rvBusinessDetails.getHeight());
                // With an empty grid a further 500dp (1500px at density 3) is subtracted, which in
                // the example gives a negative value, so the spacer keeps its previous height.
                if (rvBusinessDetails.getHeight() <= DensityUtil.dp2px(10)) {//没有数据，getHeight()为0
                    fillViewHeight = fillViewHeight - DensityUtil.dp2px(500);
                }
                LogUtil.e("fillViewHeight = " + fillViewHeight);
                if (fillViewHeight > 0) {//可以添加参数，控制填充太小问题
                    LinearLayout.LayoutParams fillViewParams = (LinearLayout.LayoutParams) fillView.getLayoutParams();
                    fillViewParams.height = fillViewHeight;
                    fillView.setLayoutParams(fillViewParams);
                }
                //只需要在第一次计算是全屏高度时触发一次，就需要移除监听
                rvBusinessDetails.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void requestData() {
        // Called by the refresh base for each page; empty filter strings mean no category or no
        // sort, and results arrive in getShopSuccess or showErrorMsg.
        Map<String, Object> data = new HashMap<>();
        data.put("key", SPConfig.isKey());
        data.put("shop_id", id);
        data.put("page", getPage());
        data.put("pagesize", getPageSize());
        data.put("item_cate_id", item_cate_id);
        data.put("sales", shop_sales);
        data.put("price", shop_price);
        getPresenter().getShop(data);
    }

    /**
     * Reloads the list from the first page through requestData with the active category, sales
     * and price filters.
     */
    private void initScreen() {
        startRefresh();
    }

    /**
     * 判断是否已经登录
     */
    private boolean isNotLogin() {
        // Also opens the login screen when it returns true, so callers only need to return.
        if (!SPConfig.isLogin()) {
            gotoActivity(LoginActivity.class);
            return true;
        }
        return false;
    }

    /**
     * Works as a toggle: a call while the panel is open closes it instead.
     */
    public void show() {
        if (isShowing()) {
            hide();
            return;
        }
        if (!isShowing()) {
            ll_pw_class_layout.setVisibility(View.VISIBLE);
            // The panel's height is unknown until it has been laid out as VISIBLE, so the slide
            // from -panelHeight to 0 starts inside a one-shot layout listener.
            ll_pw_class_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ll_pw_class_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    panelHeight = ll_pw_class_layout.getHeight();//获取高度之后直接执行动画
                    ObjectAnimator.ofFloat(ll_pw_class_layout, "translationY", -panelHeight, 0f)
                            .setDuration(200)
                            .start();
                }
            });
            maskView.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f)//渐变
                    .setDuration(200)
                    .start();
            rotateArrowUpAnimation(iv_business_details_class);
            rotateArrowUpAnimation(iv_business_details_class_title);
        }
        // The page is stopped from scrolling while the panel is open; hide turns it back on.
        mRefreshView.setNestedScrollingEnabled(false);
        isShowing = true;
    }

    public void hide() {
        // Only an open panel animates; the panel and mask switch to GONE when their 200ms
        // animations end, not at once.
        if (isShowing()) {
            isShowing = false;
            ObjectAnimator pannelAnim = ObjectAnimator.ofFloat(ll_pw_class_layout, "translationY", 0, -panelHeight)
                    .setDuration(200);
            pannelAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    ll_pw_class_layout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }

            });
            pannelAnim.start();
            ObjectAnimator maskAnim = ObjectAnimator.ofFloat(maskView, "alpha", 1.0f, 0.0f)
                    .setDuration(200);
            maskAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    maskView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            maskAnim.start();
            rotateArrowDownAnimation(iv_business_details_class);
            rotateArrowDownAnimation(iv_business_details_class_title);
        }
        // Runs even when the panel was already closed, so the sales and price taps also re-enable
        // page scrolling.
        mRefreshView.setNestedScrollingEnabled(true);
    }

    /**
     * 箭头向上动画
     */
    public void rotateArrowUpAnimation(ImageView imageView) {
        if (imageView == null) return;
        // Turns the arrow 180 degrees about its centre and keeps the end state, so up and down
        // animations must be paired with show and hide.
        RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
    }

    /**
     * 箭头向下动画
     */
    public void rotateArrowDownAnimation(ImageView imageView) {
        if (imageView == null) return;
        RotateAnimation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
    }

    /**
     * Backed by the flag set at the end of show and cleared at the start of hide.
     */
    public boolean isShowing() {
        return isShowing;
    }


    /**
     * 设置文字颜色，主要是进行滑动时，筛选其他选项的文字颜色错乱问题
     */
    private void setScreenTextColor(int index) {
        // First scrolls the page so the pinned bar appears if it is not showing, then colours
        // every control from the filter fields, then highlights the tapped control and opens or
        // closes the panel.
        LogUtil.e("onClickHeight = " + headerHeight);
        // Asks to scroll by a full screen height; NestedScrollView stops at its maximum scroll,
        // which moves the in-page bar up to the title.
        if (llBusinessDetailsScreenTitle.getVisibility() == View.GONE) {
            //第一屏携带搜索
            mRefreshView.smoothScrollTo(0, DisplayUtil.getScreenHeight(this));
        }
        //判断是否为全部,修改状态
        if (StringUtil.isEmpty(item_cate_id)) {
            //未选择过分类
            iv_business_details_class.setImageResource(R.mipmap.merchants_screening_uncheck);
            txt_business_details_class.setTextColor(ContextCompat.getColor(this, R.color.gray));
            iv_business_details_class_title.setImageResource(R.mipmap.merchants_screening_uncheck);
            txt_business_details_class_title.setTextColor(ContextCompat.getColor(this, R.color.gray));
        } else {
            iv_business_details_class.setImageResource(R.mipmap.merchants_screening_downward);
            txt_business_details_class.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
            iv_business_details_class_title.setImageResource(R.mipmap.merchants_screening_downward);
            txt_business_details_class_title.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        }

        if (StringUtil.isEmpty(shop_sales)) {
            //未选择过销量排序
            txt_business_details_sales_volume.setTextColor(ContextCompat.getColor(this, R.color.gray));
            txt_business_details_sales_volume_title.setTextColor(ContextCompat.getColor(this, R.color.gray));
        } else {
            txt_business_details_sales_volume.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
            txt_business_details_sales_volume_title.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        }
        if (StringUtil.isEmpty(shop_price)) {
            //未选择过价格排序
            txt_business_details_price.setTextColor(ContextCompat.getColor(this, R.color.gray));
            iv_business_details_price.setImageResource(R.mipmap.commodity_price);
            txt_business_details_price_title.setTextColor(ContextCompat.getColor(this, R.color.gray));
            iv_business_details_price_title.setImageResource(R.mipmap.commodity_price);
        } else {
            // Only "2" and "1" change the price icon; any other non-empty value keeps the icon
            // from before.
            if (shop_price.equals("2")) {
                // 降序
                iv_business_details_price.setImageResource(R.mipmap.commodity_price_desc);
                iv_business_details_price_title.setImageResource(R.mipmap.commodity_price_desc);
            } else if (shop_price.equals("1")) {
                // 升序
                iv_business_details_price.setImageResource(R.mipmap.commodity_price_asc);
                iv_business_details_price_title.setImageResource(R.mipmap.commodity_price_asc);
            }
        }
        //根据导航来修改状态
        switch (index) {
            case 0:
                iv_business_details_class.setImageResource(R.mipmap.merchants_screening_downward);
                txt_business_details_class.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                iv_business_details_class_title.setImageResource(R.mipmap.merchants_screening_downward);
                txt_business_details_class_title.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                show();
                break;
            case 1:
                txt_business_details_sales_volume.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                txt_business_details_sales_volume_title.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                hide();
                break;
            case 2:
                txt_business_details_price.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                txt_business_details_price_title.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                hide();
                break;
        }
    }

    private void initCoupon() {
        // Always asks for page 1 with the list's page size; the dialog shows just that one page.
        Map<String, Object> data = new HashMap<>();
        data.put("key", SPConfig.isKey());
        data.put("shop_id", id);
        data.put("page", "1");
        data.put("pagesize", getPageSize());
        getPresenter().getShopCoupon(data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-measured on every focus change, since the bar's position depends on the finished
        // layout and the current scroll.
        int[] location = new int[2];
        llBusinessDetailsScreen.getLocationOnScreen(location);
        //减掉状态栏和标题栏的高度
        headerHeight = location[1] - titleScreenY;
        LogUtil.e("headerHeight = " + headerHeight);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int[] location = new int[2];
        llBusinessDetailsScreen.getLocationOnScreen(location);
        int screenY = location[1];
        //筛选header到头显示Title
        com.torvelio.ggdr.util.LogUtil.getInstance().e("screenY:" + screenY + "titleScreenY:" + titleScreenY);
        // Once the in-page bar's top reaches the title bottom, e.g. screenY 210 against
        // titleScreenY 216, the pinned copy is shown; below that line it is hidden.
        if (screenY <= titleScreenY) {
            com.torvelio.ggdr.util.LogUtil.getInstance().e("显示:");
            llBusinessDetailsScreenTitle.setVisibility(View.VISIBLE);
        } else {
            com.torvelio.ggdr.util.LogUtil.getInstance().e("隐藏:");
            llBusinessDetailsScreenTitle.setVisibility(View.GONE);
        }
        // The title background fades from clear to opaque white over the first 400px of scroll.
        // For example scrollY 200 gives scale 0.5 and alpha 127.5, cast to 127; beyond 400 it
        // stays fully opaque.
        if (Math.abs(scrollY) <= 0) {
            rlGoodsDetailsTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            sbvBusinessDetails.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else if (Math.abs(scrollY) <= 400) {
            float scale = (float) Math.abs(scrollY) / 400;
            float alpha = 255 * scale;
            rlGoodsDetailsTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            sbvBusinessDetails.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            rlGoodsDetailsTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
            sbvBusinessDetails.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }

    @Override
    public void getShopSuccess(BusinessDetailsBean bean) {
        super.showSuccessView();
        // Shop type "2" adds a label icon after the name, "1" removes it; other values leave the
        // icon unchanged.
        switch (bean.getShop().getShop_type()) {
            case "1":
                tvBusinessDetailsName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case "2":
                tvBusinessDetailsName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.merchants_label), null);
                break;
        }
        type = bean.getShop().getType();
        ourtype = bean.getShop().getOurtype();
        //商家名称
        tvBusinessDetailsName.setText(bean.getShop().getName());
        //总星星显示
        rbBusinessDetails.setStar(Float.parseFloat(bean.getShop().getPraise_rate()));
        //商家评分
        tvScoreBusinessDetails.setText(String.valueOf(bean.getShop().getPraise_rate() + "分"));
        //商家时间
        tvBusinessDetailsTime.setText("营业时间：" + bean.getShop().getBusiness_time());
        userName = bean.getShop().getName();
        // The shop's mobile field is used as the chat account; it being non-empty is what the
        // contact button checks.
        userId = bean.getShop().getShop_mobile();
        user_logo = bean.getShop().getUser_logo();
        userPortrait = bean.getShop().getShop_logo();
        is_collection = bean.getShop().getIs_collection();//收藏

        switch (bean.getShop().getIs_collection()) {
            case 1:
                txt_bd_collection.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.merchants_icon_collection_fill), null, null, null);
                txt_bd_collection.setText("已收藏商家");
                txt_bd_collection.setTextColor(ContextCompat.getColor(this, R.color.orange_bg));
                break;
            case 2:
                txt_bd_collection.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.merchants_icon_collection), null, null, null);
                txt_bd_collection.setText("收藏商家");
                txt_bd_collection.setTextColor(ContextCompat.getColor(this, R.color.font_black));
                break;
        }
        //banner
        bannerBusinessDetails.setLayoutParams(new ConstraintLayout.LayoutParams(SystemUtil.getScreenWidth(), SystemUtil.getScreenWidth() / 2 * 1));
        bannerBusinessDetails.setBannerStyle(1);
        bannerBusinessDetails.setImageLoader(new BannerImageLoader());
        bannerBusinessDetails.setImages(bean.getShop().getImg());
        bannerBusinessDetails.setBannerAnimation(Transformer.Default);
        bannerBusinessDetails.isAutoPlay(true);//自动轮播
        bannerBusinessDetails.setDelayTime(3000);
        bannerBusinessDetails.setIndicatorGravity(6);
        bannerBusinessDetails.start();
        // 列表显示
        if (isRefresh()) {
            commonAdapter.clearData();
        }
        if (bean.getList() != null) {
            // The layout listener is registered before the new items are added, so it measures the
            // grid after they are laid out.
            fillHeight();
            commonAdapter.addAllData(bean.getList());
        }
        // Passes the total item count, not just this page's count, to the refresh base.
        successAfter(commonAdapter.getItemCount());

        // 1 shows an arrow and keeps the coupon row tappable; 2 shows "暂无" and disables the row so
        // the dialog cannot open.
        switch (bean.getShop().getIs_coupon()) {
            case 1:
                tv_business_details_coupons.setText("");
                tv_business_details_coupons.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.wallet_arrow), null);
                ll_business_details_coupons.setEnabled(true);
                break;
            case 2:
                tv_business_details_coupons.setText("暂无");
                tv_business_details_coupons.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ll_business_details_coupons.setEnabled(false);
                break;
        }
        isOurSelfShop = bean.getShop().getIsOurSelfShop(); // 1为自己的店铺
    }

    @Override
    public void getShopCouponSuccess(BusinessCouponBean bean) {
        // Replaces the dialog's list, since initCoupon always asks for page 1.
        couponsAdapter.clearData();
        couponsAdapter.addAllData(bean.getList());
    }

    @Override
    public void createCouponSuccess(UseBean dataBeans) {
        showToast("领取成功");
        // Reloads the coupons so the claimed one is drawn greyed and disabled.
        initCoupon();
    }

    @Override
    public void createCollectSuccess(UseBean dataBeans) {
        showToast("收藏成功");
        // Updates state locally without reloading the shop, so the next tap sends a cancel.
        is_collection = 1;
        txt_bd_collection.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.merchants_icon_collection_fill), null, null, null);
        txt_bd_collection.setText("已收藏商家");
        txt_bd_collection.setTextColor(ContextCompat.getColor(this, R.color.orange_bg));
    }

    @Override
    public void cancelCollectsSuccess(UseBean dataBeans) {
        showToast("取消成功");
        // Back to 2, so the next tap sends a collect request again.
        is_collection = 2;
        txt_bd_collection.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.merchants_icon_collection), null, null, null);
        txt_bd_collection.setText("收藏商家");
        txt_bd_collection.setTextColor(ContextCompat.getColor(this, R.color.font_black));
    }

    @Override
    public void getItemCateSuccess(ClassificationBean bean) {
        // Clears all three levels first, then preselects the first chain: the first category's
        // children in level two and, when the tree is three levels deep, the first child's
        // children in level three.
        oneAdapter.clearData();
        twoAdapter.clearData();
        threeAdapter.clearData();

        oneAdapter.addAllData(bean.getList());
        if (StringUtil.isListNotEmpty(bean.getList())) {
            twoAdapter.addAllData(bean.getList().get(0).getSub());
        }

        // num "3" shows the third list; any other value hides it, so only two levels can be
        // picked.
        if ("3".equals(bean.getNum())) {
            threeAdapter.clearData();
            lvsPwClassThree.setVisibility(View.VISIBLE);
            if (StringUtil.isListNotEmpty(bean.getList()) && StringUtil.isListNotEmpty(bean.getList().get(0).getSub())) {
                threeAdapter.addAllData(bean.getList().get(0).getSub().get(0).getSub());
            }
        } else {
            lvsPwClassThree.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // This exact message means the login is no longer valid and hands off to
        // LoginDownlineUtil; any other error ends the refresh with the current count and shows a
        // toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            failureAfter(commonAdapter.getItemCount());
            showToast(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSucEvent(LoginSucEvent event) {
        // Reloads from the first page so login-dependent fields such as collection state are
        // fetched again.
        startRefresh();
    }

    @Override
    public void showErrorView() {
        // Keeps the base class error view unchanged.
        super.showErrorView();
    }

    @Override
    public int getLayoutId() {
        // Layout holding all the views bound above, including both copies of the filter bar, the
        // mask and the category panel.
        return R.layout.activity_business_details;
    }

}
