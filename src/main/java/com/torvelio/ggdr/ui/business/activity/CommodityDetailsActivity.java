/*
 * Shows one product's detail screen. It reads the item id from the launching intent and asks
 * CommodityDetailsPresenter for the item; itemDetailSuccess then fills the header, image banner,
 * tab pager and the three bottom dialogs that initDialog built once. The specification dialog is
 * the core: each category row gets its own child adapter in ArrayAdapter, and taps record the
 * chosen index in PositionArray. SelectOnclick turns those indexes into the parameter map and,
 * once every category has a choice, requests the SKU whose price, stock and id arrive in
 * getItemCatesSuccess. The confirm button either adds that SKU to the cart or opens
 * ConfirmOrderActivity, custom sizes come back through onActivityResult, and a login event reloads
 * everything.
 */
package com.torvelio.ggdr.ui.business.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.LoginSucEvent;
import com.torvelio.ggdr.event.ShoppingCartEvent;
import com.torvelio.ggdr.ui.business.bean.CommodityDetailsBean;
import com.torvelio.ggdr.ui.business.bean.CommodityDetailsCateBean;
import com.torvelio.ggdr.ui.business.bean.CommodityDetailsServiceBean;
import com.torvelio.ggdr.ui.business.bean.ImageBean;
import com.torvelio.ggdr.ui.business.bean.ShoppingCartNumberBean;
import com.torvelio.ggdr.ui.business.contract.CommodityDetailsContract;
import com.torvelio.ggdr.ui.business.fragment.CommodityReviewsFragment;
import com.torvelio.ggdr.ui.business.fragment.DetailsMerchandiseFragment;
import com.torvelio.ggdr.ui.business.presenter.CommodityDetailsPresenter;
import com.torvelio.ggdr.ui.ease.ChatActivity;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.ui.login.activity.LoginActivity;
import com.torvelio.ggdr.ui.me.activity.MyNewsActivity;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.AutoLineFeedLayoutManager;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.util.TextViewUtils;
import com.stx.xhb.xbanner.XBanner;
import com.yang.base.adapter.BaseFragmentPagerAdapter;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseActivity;
import com.yang.base.glide.GlideUtil;
import com.yang.base.swipeBack.ActivityLifecycleManage;
import com.yang.base.tablayout.SlidingTabLayout;
import com.yang.base.utils.check.CheckUtil;
import com.yang.base.utils.log.LogUtil;
import com.yang.base.utils.number.NumberUtil;
import com.yang.base.utils.system.DensityUtil;
import com.yang.base.widgets.StatusBarView;
import com.yang.base.widgets.dialog.BaseDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：商品详情
 */
@BindEventBus
public class CommodityDetailsActivity extends BaseActivity<CommodityDetailsPresenter> implements
        CommodityDetailsContract.View, AppBarLayout.OnOffsetChangedListener {

    /**
     * Scrolling this app bar drives onOffsetChanged, which sets the alpha of the title bar, the
     * status bar view and the title text.
     */
    @BindView(R.id.abl_commodity_details)
    AppBarLayout ablCommodityDetails;
    @BindView(R.id.sbv_commodity_details)
    StatusBarView sbvCommodityDetails;
    @BindView(R.id.commodity_details_title_ll)
    RelativeLayout commodityDetailsTitleLl;
    @BindView(R.id.commodity_details_title_tv)
    TextView commodity_details_title_tv;
    @BindView(R.id.tv_commodity_details_shopping_card_number_dian)
    TextView tv_commodity_details_shopping_card_number_dian;
    @BindView(R.id.tv_commodity_details_name)
    TextView tvCommodityDetailsName;
    @BindView(R.id.tv_commodity_details_number)
    TextView tvCommodityDetailsNumber;
    @BindView(R.id.txt_commodity_details_collect)
    TextView txtCommodityDetailsCollect;
    /**
     * Cart badge. It is shown with the count when the item detail or an add-to-cart response
     * reports a nonzero count, and hidden otherwise.
     */
    @BindView(R.id.tv_commodity_details_shopping_card_number)
    TextView tvCommodityDetailsShoppingCardNumber;
    @BindView(R.id.tv_commodity_details_money)
    TextView tvCommodityDetailsMoney;
    /**
     * Row that opens the product-parameters dialog. itemDetailSuccess disables it when the item
     * has no params, so taps do not open an empty dialog.
     */
    @BindView(R.id.ll_commodity_details_parameter)
    LinearLayout ll_commodity_details_parameter;
    @BindView(R.id.tv_commodity_details_parameter)
    TextView tv_commodity_details_parameter;
    @BindView(R.id.tab_layout_commodity_details)
    SlidingTabLayout tabLayoutCommodityDetails;
    @BindView(R.id.view_pager_commodity_details)
    ViewPager viewPagerCommodityDetails;
    @BindView(R.id.banner_commodity_details)
    XBanner bannerCommodityDetails;
    /**
     * Anchor for the popup menu; showMenu reads its on-screen position and measured height to
     * place the popup.
     */
    @BindView(R.id.lt_main_title_right)
    ImageView lt_main_title_right;
    @BindView(R.id.tv_commodity_details_vipPrice)
    TextView tv_commodity_details_vipPrice;
    /**
     * Holds the VIP price and is visible only when the item detail carries a non-null VIP price.
     */
    @BindView(R.id.tv_commodity_details_vipPrice_lay)
    LinearLayout tv_commodity_details_vipPrice_lay;

    /**
     * Y position in pixels for the popup menu, recomputed on every showMenu call from the icon's
     * screen position.
     */
    private int mAxlEy;

    /**
     * Value a caller can put under KEY_ENTRANCE. When it matches, the go-to-shop button finishes
     * this screen instead of opening BusinessDetailsActivity.
     */
    public static final String ENTRANCE_BUSINESS = "business";
    public static final String KEY_ENTRANCE = "Entrance";
    //店铺id
    String shop_id;
    //入口类型
    private String mEntrance;

    /**
     * Adapter for the service dialog. Its three rows are fixed text added once in initDialog, not
     * item data.
     */
    private CommonAdapter<CommodityDetailsServiceBean> serviceBeanCommonAdapter;

    /**
     * All three bottom dialogs are created once in initDialog and reused for the activity's
     * lifetime; the handlers only call show and dismiss on them.
     */
    private BaseDialog mCommodityServiceDialog, mProductParametersDialog, mSpecificationsDialog;
    /**
     * Each itemDetailSuccess with a non-empty params list replaces all of its rows with that list.
     */
    private CommonAdapter<CommodityDetailsBean.ParamsBean> serviceBeanCommonProductParametersAdapter;
    /**
     * Stock label in the specification dialog. Its text "暂无库存", set by getItemCatesSuccess, is
     * what the plus, minus and confirm handlers compare against to block quantity changes and
     * orders.
     */
    private TextView dialogCommodityDetailsSpecificationStockTv;
    private TextView dialogCommodityDetailsSpecificationPriceTv;
    /**
     * Editable quantity field. It is reset to "1" on each dismiss, moved by the plus and minus
     * buttons within 1..Stock, and read by the confirm button as the order quantity.
     */
    private EditText dialogCommodityDetailsSpecificationNumberTv;

    /**
     * Row that opens ExclusiveCustomizationActivity; itemDetailSuccess makes it visible only when
     * the item's customization value is "1".
     */
    private LinearLayout llDialogSpeCustomized;

    private ImageView dialogCommodityDetailsSpecificationImgIv;

    /**
     * Extra key for the item id. The id goes into every presenter request and into the reviews
     * fragment.
     */
    public static final String ITEM_ID = "item_id";
    /**
     * Request code that onActivityResult matches before it accepts a custom length and width.
     */
    public static final int REQUEST_CODE_EXCLUSIVE_CUSTOMIZATION = 1;

    /**
     * Stays null when the intent has no extras, and requests then carry a null item_id.
     */
    String item_id;

    /**
     * 适配器数组
     */
    CommonAdapter<CommodityDetailsBean.CateBean.SonBeanX>[] ArrayAdapter;
    //库存
    private int Stock;
    //是否为自己的店铺，1 为是
    private int isOurSelfShop;

    //库存；
    String inventory;
    //价格；
    String mine_price;
    /**
     * Titles for the two pager tabs, in the same order as the fragments added in initTabAdapter.
     */
    String[] tblTitle = {"图文详情", "商品评论"};

    /**
     * Its length always equals the CateList size set in itemDetailSuccess, and -1 means no value
     * is chosen in that row. Both open buttons reset every entry to -1 before they show the
     * dialog.
     */
    int[] PositionArray;//存放Adapter每行选中哪个value的下标

    /* 选择商品的参数 */
    private Map<String, String> parameter = new HashMap<>();
    /**
     * Outer adapter of the specification dialog, one row per category. The size of its data is
     * what parameter.size() is compared with to decide that every category has a choice.
     */
    private CommonAdapter<CommodityDetailsBean.CateBean> commonAdapter;
    /**
     * Comma-joined ids of the chosen values, appended by SelectOnclick in category order; for
     * example, chosen ids 12 and 34 append "12,34". onDismiss empties it only after a full
     * selection.
     */
    private StringBuffer property;
    /* 商品规格中得售价 */
    private String price, allInventory;

    /**
     * Price unit label, hidden together with the price when getItemCatesSuccess gets neither a
     * price nor an inventory.
     */
    private TextView dialog_commodity_details_specification_price_unit_tv;
    /**
     * Selection label. It shows the prompt after each dismiss, and "已选:" plus the SKU name once a
     * SKU has been resolved.
     */
    private TextView dialog_commodity_details_specification_tv;
    /* 商品名字 */
    String sku_name;
    /**
     * Id of the SKU resolved in getItemCatesSuccess. It goes into the cart request or is passed to
     * ConfirmOrderActivity.
     */
    String item_sku_id;
    /**
     * units comes from the item detail and labels the custom size text; poster is the item's
     * poster image, which is also loaded into the specification dialog.
     */
    String units, poster;

    /**
     * Shows the custom length and width after onActivityResult, and the prompt again after each
     * dismiss.
     */
    private TextView tvDialogSpeCustomized;
    /**
     * "0" means add-to-cart opened the specification dialog, so confirm sends a cart request. "1"
     * means purchase opened it, so confirm opens ConfirmOrderActivity.
     */
    private String flag = "0";
    //商品是否有尺寸
    String customization;
    //宽度
    String width = "";
    //长度
    String length = "";

    /**
     * Request map for collect and cancel-collect. It is a field shared by both taps and never
     * cleared, so keys put in by one tap are still present on the next.
     */
    Map<String, Object> data = new HashMap<String, Object>();
    //是否被收藏
    int is_collection;
    //客服
    private String mobile;
    /**
     * Shop and user fields copied from the item detail and handed to ChatActivity when the
     * customer-service button is tapped.
     */
    private String name;
    private String photo;
    private String type;
    private String ourtype;
    private String user_logo;

    /**
     * Last custom price computed in onActivityResult as length times width times the SKU price.
     */
    private double sum;
    /**
     * Categories of the current item, replaced by itemDetailSuccess. It starts empty, so the reset
     * loops in the open buttons do nothing before the first load.
     */
    List<CommodityDetailsBean.CateBean> CateList = new ArrayList<>();

    /**
     * Supplies the presenter that serves the detail, collect, cart and SKU requests for this view.
     */
    @Override
    public CommodityDetailsPresenter initPresenter() {
        return new CommodityDetailsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_details;
    }

    /**
     * Rebuilt on each itemDetailSuccess, so a reload after login creates new fragment instances.
     */
    List<Fragment> fragmentList;
    BaseFragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Reads the entrance and item id, builds the dialogs, then wires the click handlers.
     * initDialog has to run here because itemDetailSuccess later writes into the adapters and
     * dialog views it creates.
     */
    @Override
    public void initView() {

        // The extras are optional; without them mEntrance and item_id stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mEntrance = bundle.getString(KEY_ENTRANCE);
            item_id = bundle.getString(ITEM_ID);
        }

        // The buffer exists before the dialogs are built, so the dismiss listener and
        // SelectOnclick always have a buffer to work on.
        property = new StringBuffer();
        initDialog();

        // The activity is its own offset listener, so every app bar scroll step calls
        // onOffsetChanged.
        ablCommodityDetails.addOnOffsetChangedListener(this);
        findViewById(R.id.ll_commodity_details_service).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                mCommodityServiceDialog.show();
            }
        });
        findViewById(R.id.ll_commodity_details_parameter).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                mProductParametersDialog.show();
            }
        });
        findViewById(R.id.commodity_details_title_back_iv).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_commodity_details_go_shopping_card).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // When not logged in, isNotLogin has already opened LoginActivity, so the handler
                // simply stops.
                if (isNotLogin()) return;
                Bundle shoppingCart = new Bundle();
                shoppingCart.putString("type", "shoppingCart");
                gotoActivity(MainActivity.class, shoppingCart);
            }
        });

        findViewById(R.id.tv_commodity_details_go_business).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // With the business entrance, finishing returns to the caller rather than opening
                // BusinessDetailsActivity again. Otherwise the shop is opened by shop_id, which
                // stays null until the item detail has loaded.
                if (ENTRANCE_BUSINESS.equals(mEntrance)) {
                    finish();
                    return;
                }
                Bundle businessDetails = new Bundle();
                businessDetails.putString("id", shop_id);
                gotoActivity(BusinessDetailsActivity.class, businessDetails);
            }
        });

        findViewById(R.id.tv_commodity_details_customer_service).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                if (!SPConfig.isLogin()) {
                    gotoActivity(LoginActivity.class);
                } else {
                    // isOurSelfShop comes from the item detail. The value 1 blocks chatting with
                    // your own shop; any other value opens ChatActivity with the shop mobile as
                    // userId.
                    if (isOurSelfShop == 1) {
                        showToast("不能和自己聊天哦");
                    } else {
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("chatType", 1);
                        bundle1.putString("userId", mobile);
                        bundle1.putString("name", name);
                        bundle1.putString("portrait", photo);
                        bundle1.putString("my_type", type);
                        bundle1.putString("type", ourtype);
                        bundle1.putString("user_log", user_logo);
                        gotoActivity(ChatActivity.class, bundle1);
                    }
                }
            }
        });
        findViewById(R.id.tv_commodity_details_shopping_cart_add).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                if (isNotLogin()) return;
                // Clears every row's choice so each opening starts unselected. Setting flag to "0"
                // makes the confirm button add to the cart.
                flag = "0";
                for (int i = 0; i < CateList.size(); i++) {
                    PositionArray[i] = -1;
                }
                mSpecificationsDialog.show();
            }
        });
        findViewById(R.id.tv_commodity_details_purchase).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                if (isNotLogin()) return;
                // Same reset as add-to-cart, but flag "1" makes the confirm button go to
                // ConfirmOrderActivity instead.
                flag = "1";
                for (int i = 0; i < CateList.size(); i++) {
                    PositionArray[i] = -1;
                }
                mSpecificationsDialog.show();
            }
        });

        findViewById(R.id.txt_commodity_details_collect).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                if (isNotLogin()) return;
                // is_collection 1 means collected, so the tap cancels by collect_id; 2 means not
                // collected, so it creates by cid. Any other value does nothing, and the success
                // callbacks flip the state.
                switch (is_collection) {
                    case 1:
                        data.put("key", SPConfig.isKey());
                        data.put("collect_id", item_id);
                        data.put("type", "1");
                        getPresenter().cancelCollects(data);
                        break;
                    case 2:
                        data.put("key", SPConfig.isKey());
                        data.put("cid", item_id);
                        data.put("type", "1");
                        getPresenter().createCollect(data);
                        break;
                }
            }
        });
        findViewById(R.id.lt_main_title_right).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                showMenu();
            }
        });
    }

    private void showMenu() {
        int[] location = new int[2];
        lt_main_title_right.getLocationOnScreen(location);
        // Bottom edge of the icon minus 7dp. Worked: icon top at 200 px, height 96 px and dp2px(7)
        // at 21 px give 200 + 96 - 21 = 275, so the popup overlaps the icon's lower edge.
        mAxlEy = (location[1] + lt_main_title_right.getMeasuredHeight()) - DensityUtil.dp2px(7);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_commodity_menu, null, false);
        // Focusable with outside touches enabled, so a tap outside the popup closes it; the
        // transparent background leaves only the inflated layout visible.
        final PopupWindow window = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        // END|TOP gravity with x 0 pins the popup to the window's end edge at height mAxlEy.
        window.showAtLocation(lt_main_title_right, Gravity.END | Gravity.TOP, 0, mAxlEy);
        ImageView menuArrowIv = contentView.findViewById(R.id.menu_arrow_iv);
        TextView menuHomeTv = contentView.findViewById(R.id.menu_home_tv);
        menuHomeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each menu item dismisses the window after starting its action. The home item
                // goes through ActivityLifecycleManage.returnToActivity with MainActivity rather
                // than through gotoActivity.
                ActivityLifecycleManage.getInstance().returnToActivity(MainActivity.class);
                window.dismiss();
            }
        });
        TextView menuMessageTv = contentView.findViewById(R.id.menu_message_tv);
        menuMessageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(MyNewsActivity.class);
                window.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-play starts here and stops in onStop, so the banner cycles only between resume and
        // stop.
        bannerCommodityDetails.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bannerCommodityDetails.stopAutoPlay();
    }

    /**
     * Builds the service, parameter and specification dialogs once. Only the specification dialog
     * keeps state: its outer adapter makes one child adapter per category, its buttons check that
     * every category is chosen, and its dismiss listener restores the product-level price and
     * stock.
     */
    private void initDialog() {
        /* 服务弹窗dialog*/
        mCommodityServiceDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_commodity_details_service_layout;
            }
        };
        // The service and parameter dialogs take half the screen height from the bottom; the
        // specification dialog below takes 0.8.
        mCommodityServiceDialog.setHeightPercent(0.5f);
        mCommodityServiceDialog.setGravity(Gravity.BOTTOM);
        mCommodityServiceDialog.setAnimation(R.style.DialogBottomAnim);
        TextView commodityDetailsServiceBtn = mCommodityServiceDialog.findViewById(R.id.dialog_commodity_details_service_btn);
        RecyclerView commodityDetailsServiceRv = mCommodityServiceDialog.findViewById(R.id.dialog_commodity_details_service_rv);
        serviceBeanCommonAdapter = new CommonAdapter<CommodityDetailsServiceBean>(mContext, R.layout.dialog_commodity_details_service_rv_item_layout) {
            @Override
            protected void convert(ViewHolder holder, CommodityDetailsServiceBean serviceBean, int position) {
                holder.setText(R.id.dialog_commodity_details_service_rv_item_title_tv, serviceBean.getTitlee());
                holder.setText(R.id.dialog_commodity_details_service_rv_item_content_tv, serviceBean.getContent());
            }
        };
        commodityDetailsServiceRv.setLayoutManager(new LinearLayoutManager(mContext));
        commodityDetailsServiceRv.addItemDecoration(new ListItemDecoration(mContext, 10, R.color.trans));
        commodityDetailsServiceRv.setAdapter(serviceBeanCommonAdapter);
        commodityDetailsServiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommodityServiceDialog.dismiss();
            }
        });

        //设置数据商品服务
        serviceBeanCommonAdapter.addData(new CommodityDetailsServiceBean("金牌服务", "24小时贴心管家服务，让您买的放心"));
        serviceBeanCommonAdapter.addData(new CommodityDetailsServiceBean("闪电配送", "该商品闪电配送"));
        serviceBeanCommonAdapter.addData(new CommodityDetailsServiceBean("正品保障", "该商品由某某人保承保正品保障"));


        /* 商品参数*/
        mProductParametersDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_commodity_details_product_parameters_layout;
            }
        };
        mProductParametersDialog.setHeightPercent(0.5f);
        mProductParametersDialog.setGravity(Gravity.BOTTOM);
        mProductParametersDialog.setAnimation(R.style.DialogBottomAnim);
        TextView dialogCommodityDetailsProductParametersBtn = mProductParametersDialog.findViewById(R.id.dialog_commodity_details_product_parameters_btn);
        RecyclerView dialogProductParametersRV = mProductParametersDialog.findViewById(R.id.dialog_commodity_details_product_parameters_rv);
        serviceBeanCommonProductParametersAdapter = new CommonAdapter<CommodityDetailsBean.ParamsBean>(mContext, R.layout.dialog_commodity_details_product_parameters_rv_item_layout) {
            @Override
            protected void convert(ViewHolder holder, CommodityDetailsBean.ParamsBean ceShangGoodsAttr, int position) {
                holder.setText(R.id.dialog_commodity_details_product_parameters_rv_item_title_tv, ceShangGoodsAttr.getName());
                holder.setText(R.id.dialog_commodity_details_product_parameters_rv_item_content_tv, ceShangGoodsAttr.getValue());
            }
        };
        dialogProductParametersRV.setLayoutManager(new LinearLayoutManager(mContext));
        dialogProductParametersRV.addItemDecoration(new ListItemDecoration(mContext, 1, R.color.line_gray));
        dialogProductParametersRV.setAdapter(serviceBeanCommonProductParametersAdapter);
        dialogCommodityDetailsProductParametersBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProductParametersDialog.dismiss();
            }
        });

        /* 商品规格*/
        mSpecificationsDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_specification_layout;
            }
        };
        mSpecificationsDialog.setHeightPercent(0.8f);
        mSpecificationsDialog.setGravity(Gravity.BOTTOM);
        mSpecificationsDialog.setAnimation(R.style.DialogBottomAnim);
        llDialogSpeCustomized = mSpecificationsDialog.findViewById(R.id.ll_dialog_spe_customized);
        llDialogSpeCustomized.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Custom size needs a full selection first, because onActivityResult multiplies
                // the size by the SKU price, which only arrives after every category is chosen.
                // The current width, length and units are passed on as starting values.
                if (parameter.size() == commonAdapter.getAllData().size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("width", width);
                    bundle.putString("length", length);
                    bundle.putString("units", units);
                    gotoActivity(ExclusiveCustomizationActivity.class, bundle, REQUEST_CODE_EXCLUSIVE_CUSTOMIZATION);
                } else {
                    showToast("请选择商品规格");
                }
            }
        });


        TextView dialogCommoditySpecificationDecrease = mSpecificationsDialog.findViewById(R.id.dialog_commodity_details_specification_number_reduce_tv);
        TextView dialogCommoditySpecificationAdd = mSpecificationsDialog.findViewById(R.id.dialog_commodity_details_specification_number_add_tv);
        ImageView dialogCommoditySpecificationCancel = mSpecificationsDialog.findViewById(R.id.dialog_commodity_details_specification_cancel_iv);
        tvDialogSpeCustomized = mSpecificationsDialog.findViewById(R.id.tv_dialog_spe_customized);
        dialog_commodity_details_specification_tv = mSpecificationsDialog.findViewById(R.id.dialog_commodity_details_specification_tv);

        RecyclerView dialogCommodityDetailsSpecificationRv = mSpecificationsDialog.findViewById(R.id.lv_dialog_spe);
        dialog_commodity_details_specification_price_unit_tv = mSpecificationsDialog.findViewById(R.id.dialog_commodity_details_specification_price_unit_tv);
        // Each time a category row is bound, a new child adapter is created, stored at that row's
        // index in ArrayAdapter and filled with the category's own values. Rebinding a row
        // therefore restores its original value list.
        commonAdapter = new CommonAdapter<CommodityDetailsBean.CateBean>(mContext, R.layout.lv_item_specification_layout) {
            @Override
            protected void convert(ViewHolder holder, CommodityDetailsBean.CateBean dialogSpecificationListViewBean, final int ClassPosition) {
                holder.setText(R.id.tv_lv_item_spc_title, dialogSpecificationListViewBean.getName());

                RecyclerView tvLvItemSpcContent = holder.getView(R.id.tv_lv_item_spc_content);

                // ArrayAdapter must already have CateList's length here; itemDetailSuccess
                // allocates it before it loads commonAdapter.
                ArrayAdapter[ClassPosition] = new CommonAdapter<CommodityDetailsBean.CateBean.SonBeanX>(mContext, R.layout.lv_item_specification_son_layout) {
                    @Override
                    protected void convert(ViewHolder holder, CommodityDetailsBean.CateBean.SonBeanX dialogSpecificationSonListViewBean, int P) {
                        TextView tv_lv_item_son = holder.getView(R.id.tv_lv_item_spc_son_text);
                        holder.setText(R.id.tv_lv_item_spc_son_text, dialogSpecificationSonListViewBean.getName());
                        // The inventory string is parsed as an integer. A value with 0 or less is
                        // drawn grey and gets no listener; an in-stock value gets the theme frame
                        // when its index equals the row's entry in PositionArray.
                        if (Integer.valueOf(dialogSpecificationSonListViewBean.getInventory()) > 0) {
                            if (PositionArray[ClassPosition] == P) {
                                tv_lv_item_son.setBackgroundResource(R.drawable.bg_theme_5dp_frame);
                                tv_lv_item_son.setTextColor(ContextCompat.getColor(CommodityDetailsActivity.this, R.color.theme_color));
                            } else {
                                tv_lv_item_son.setBackgroundResource(R.drawable.common_bg_gray_app_5dp);
                                tv_lv_item_son.setTextColor(ContextCompat.getColor(CommodityDetailsActivity.this, R.color.font_black));
                            }

                            holder.setOnClickListener(R.id.tv_lv_item_spc_son_text, P, new CommonOnClickListener() {
                                @Override
                                public void clickListener(View view, int position) {
                                    // With exactly two categories the rows are linked: choosing a
                                    // value in one row refills the other row with that value's
                                    // nested list. Example: row 0 value Red has nested S (id 5)
                                    // and M (id 6); tapping Red refills row 1 with copies of S and
                                    // M.
                                    if (CateList.size() == 2) {
                                        if (PositionArray[ClassPosition] != position) {
                                            List<CommodityDetailsBean.CateBean.SonBeanX> templist = new ArrayList<>();
                                            for (CommodityDetailsBean.CateBean.SonBeanX.SonBean sonBean : ArrayAdapter[ClassPosition].getAllData().get(position).getSon()) {
                                                CommodityDetailsBean.CateBean.SonBeanX parent = new CommodityDetailsBean.CateBean.SonBeanX();
                                                parent.setId(sonBean.getId());
                                                parent.setInventory(sonBean.getInventory());
                                                parent.setModel_name(sonBean.getModel_name());
                                                parent.setName(sonBean.getName());
                                                // Row 0 takes its nested lists from row 1, and row 1
                                                // takes them from row 0. Each copy gets the son list
                                                // of the other row's value with the same id.
                                                if (ClassPosition != 0) {
                                                    for (CommodityDetailsBean.CateBean.SonBeanX otherRowValue : CateList.get(ClassPosition - 1).getSon()) {
                                                        if (otherRowValue.getId().equals(sonBean.getId())) {
                                                            parent.setSon(otherRowValue.getSon());
                                                        }
                                                    }
                                                } else {
                                                    for (CommodityDetailsBean.CateBean.SonBeanX otherRowValue : CateList.get(ClassPosition + 1).getSon()) {
                                                        if (otherRowValue.getId().equals(sonBean.getId())) {
                                                            parent.setSon(otherRowValue.getSon());
                                                        }
                                                    }
                                                }
                                                templist.add(parent);
                                            }
                                            // ArrayAdapter[1] stays null until row 1 has been
                                            // bound once, hence the check before refilling it.
                                            if (ClassPosition == 0) {
                                                if (ArrayAdapter[ClassPosition + 1] != null) {
                                                    ArrayAdapter[ClassPosition + 1].clearData();
                                                    ArrayAdapter[ClassPosition + 1].addAllData(templist);
                                                }
                                            } else {
                                                ArrayAdapter[ClassPosition - 1].clearData();
                                                ArrayAdapter[ClassPosition - 1].addAllData(templist);
                                            }
                                            // The index is stored before SelectOnclick so the
                                            // rebuilt parameter map includes this choice; the
                                            // redraw then moves the highlight.
                                            PositionArray[ClassPosition] = position;
                                            SelectOnclick();
                                            ArrayAdapter[ClassPosition].notifyDataSetChanged();
                                        } else {
                                            // Tapping the already selected value deselects it and
                                            // drops its category from parameter.
                                            parameter.remove(CateList.get(ClassPosition).getName());
                                            PositionArray[ClassPosition] = -1;
                                            ArrayAdapter[ClassPosition].notifyDataSetChanged();
                                            // Counts rows without a choice. When all rows are
                                            // empty (for example PositionArray {-1,-1} gives count
                                            // 2), parameter is cleared and commonAdapter is
                                            // reloaded from CateList. That rebinds both rows with
                                            // fresh child adapters holding their original values,
                                            // which undoes the linking.
                                            int count = 0;
                                            for (int a = 0; a < PositionArray.length; a++) {
                                                if (PositionArray[a] == -1) {
                                                    count++;
                                                    if (count == PositionArray.length) {
                                                        parameter.clear();
                                                        commonAdapter.clearData();
                                                        commonAdapter.addAllData(CateList);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // With one category, or three or more, the rows are
                                        // independent: a tap only records or clears that row's
                                        // index.
                                        if (PositionArray[ClassPosition] != position) {
                                            PositionArray[ClassPosition] = position;
                                            SelectOnclick();
                                            ArrayAdapter[ClassPosition].notifyDataSetChanged();
                                        } else {
                                            parameter.remove(CateList.get(ClassPosition).getName());
                                            PositionArray[ClassPosition] = -1;
                                            ArrayAdapter[ClassPosition].notifyDataSetChanged();
                                        }
                                    }
                                }
                            });
                        } else {
                            // The listener is removed because the holder may be a recycled view
                            // that still carries a click handler from an in-stock value.
                            tv_lv_item_son.setBackgroundResource(R.drawable.common_bg_gray_app_5dp);
                            tv_lv_item_son.setTextColor(ContextCompat.getColor(mContext, R.color.gray2));
                            tv_lv_item_son.setOnClickListener(null);
                        }
                    }
                };
                tvLvItemSpcContent.setLayoutManager(new AutoLineFeedLayoutManager(mContext, true));
                tvLvItemSpcContent.setAdapter(ArrayAdapter[ClassPosition]);
                ArrayAdapter[ClassPosition].addAllData(dialogSpecificationListViewBean.getSon());
            }
        };
        dialogCommodityDetailsSpecificationRv.setLayoutManager(new LinearLayoutManager(mContext));
        dialogCommodityDetailsSpecificationRv.setAdapter(commonAdapter);


        //默认设置；
        dialogCommodityDetailsSpecificationStockTv = mSpecificationsDialog.findViewById(R.id.dialog_commodity_details_specification_stock_tv);
        dialogCommodityDetailsSpecificationPriceTv = mSpecificationsDialog.findViewById(R.id.dialog_commodity_details_specification_price_tv);
        dialogCommodityDetailsSpecificationNumberTv = mSpecificationsDialog.findViewById(R.id.dialog_commodity_details_specification_number_tv);
        dialogCommodityDetailsSpecificationImgIv = mSpecificationsDialog.findViewById(R.id.dialog_commodity_details_specification_img_iv);
        Button button = mSpecificationsDialog.findViewById(R.id.btn_dialog_spe);

        dialogCommoditySpecificationCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpecificationsDialog.dismiss();
            }
        });
        // Every dismissal, including after a cart add or a purchase, returns the dialog to the
        // product level: minimum price, total stock, quantity 1 and no custom size. Stock is reset
        // from inventory, so the plus button's limit no longer reflects the last SKU.
        mSpecificationsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogCommodityDetailsSpecificationStockTv.setText("库存" + inventory);
                if (StringUtil.isNotEmpty(inventory)) {
                    Stock = Integer.parseInt(inventory);
                }
                dialog_commodity_details_specification_tv.setText("请选择商品规格");
                dialogCommodityDetailsSpecificationPriceTv.setText(mine_price);
                dialogCommodityDetailsSpecificationNumberTv.setText("1");
                dialogCommodityDetailsSpecificationNumberTv.setSelection(dialogCommodityDetailsSpecificationNumberTv.getText().toString().length());
                dialogCommodityDetailsSpecificationPriceTv.setVisibility(View.VISIBLE);
                dialogCommodityDetailsSpecificationStockTv.setVisibility(View.VISIBLE);
                dialog_commodity_details_specification_tv.setVisibility(View.VISIBLE);
                // parameter and property are emptied only after a full selection; a partial
                // selection stays in parameter until the next SelectOnclick rebuilds it.
                if (parameter.size() == commonAdapter.getAllData().size()) {
                    int len = property.length();
                    property.delete(0, len);
                    parameter.clear();
                }
                width = "";
                length = "";
                tvDialogSpeCustomized.setText("找不到尺寸，点专属定制");
            }
        });
        dialogCommoditySpecificationAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus button needs a full selection and a stock label other than "暂无库存".
                // Worked: with Stock 3 and field "3", 4 > 3, so a toast shows and the field stays
                // 3.
                if (parameter.size() == commonAdapter.getAllData().size()) {
                    if (dialogCommodityDetailsSpecificationStockTv.getText().toString().equals("暂无库存")) {
                        showToast("暂无库存");
                    } else {
                        int number = NumberUtil.getInteger(dialogCommodityDetailsSpecificationNumberTv.getText().toString()) + 1;
                        if (number > Stock) {
                            showToast("用户商品库存不足");
                        } else {
                            LogUtil.e("number =" + number);
                            dialogCommodityDetailsSpecificationNumberTv.setText(String.valueOf(number));
                        }
                    }
                } else {
                    showToast("请选择商品规格");
                }
            }
        });
        dialogCommoditySpecificationDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parameter.size() == commonAdapter.getAllData().size()) {
                    if (dialogCommodityDetailsSpecificationStockTv.getText().toString().equals("暂无库存")) {
                        showToast("暂无库存");
                    } else {
                        // The minus button stops at 1: field "1" gives 0 < 1, so a toast shows and
                        // the field keeps 1.
                        int number = NumberUtil.getInteger(dialogCommodityDetailsSpecificationNumberTv.getText().toString()) - 1;
                        if (number < 1) {
                            showToast("亲，至少需要选取一件商品哟");
                        } else {
                            LogUtil.e("number =" + number);
                            dialogCommodityDetailsSpecificationNumberTv.setText(String.valueOf(number));
                        }
                    }
                } else {
                    showToast("请选择商品规格");
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: quantity text non-empty and at least 1, every category
                // chosen, SKU not marked "暂无库存", quantity within Stock. Only then is the order
                // path chosen by customization and flag.
                if (CheckUtil.isNotEmpty(dialogCommodityDetailsSpecificationNumberTv.getText().toString()) && NumberUtil.getInteger(dialogCommodityDetailsSpecificationNumberTv.getText().toString()) >= 1) {
                    if (parameter.size() == commonAdapter.getAllData().size()) {
                        if (dialogCommodityDetailsSpecificationStockTv.getText().toString().equals("暂无库存")) {
                            showToast("暂无库存");
                        } else {
                            int number = Integer.valueOf(dialogCommodityDetailsSpecificationNumberTv.getText().toString());
                            // Over stock, the field is set to allInventory, the resolved SKU's
                            // inventory string, and the cursor moves to its end.
                            if (number > Stock) {
                                showToast("用户商品库存不足");
                                dialogCommodityDetailsSpecificationNumberTv.setText(allInventory);
                                dialogCommodityDetailsSpecificationNumberTv.setSelection(dialogCommodityDetailsSpecificationNumberTv.getText().toString().length());
                            } else {
                                // With customization "0" the order needs no size. Any other value
                                // needs a width and length that are non-empty and not "0", which
                                // only onActivityResult sets.
                                if ("0".equals(customization)) {
                                    if ("0".equals(flag)) {
                                        Map<String, Object> dataaa = new HashMap<>();
                                        dataaa.put("key", SPConfig.isKey());
                                        dataaa.put("item_id", item_id);
                                        dataaa.put("sku_name", sku_name);
                                        dataaa.put("item_sku_id", item_sku_id);
                                        dataaa.put("num", dialogCommodityDetailsSpecificationNumberTv.getText().toString());
                                        // The cart request leaves the dialog open and
                                        // addShopingCartSuccess dismisses it; the purchase path
                                        // dismisses right after starting ConfirmOrderActivity.
                                        getPresenter().addShopingCart(dataaa);
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("ids", item_id);
                                        bundle.putString("itemSkuId", item_sku_id);
                                        bundle.putString("num", dialogCommodityDetailsSpecificationNumberTv.getText().toString());
                                        bundle.putString("skuName", sku_name);
                                        // Purchase hands ConfirmOrderActivity type "2" and the
                                        // size strings, which are "" whenever no custom size was
                                        // chosen since the last dismiss.
                                        bundle.putString("type", "2");
                                        bundle.putString("width", width);
                                        bundle.putString("length", length);
                                        gotoActivity(ConfirmOrderActivity.class, bundle);
                                        mSpecificationsDialog.dismiss();
                                    }
                                } else {
                                    if (StringUtil.isNotEmpty(width) && StringUtil.isNotEmpty(length) && !"0".equals(width) && !"0".equals(length)) {
                                        if ("0".equals(flag)) {
                                            Map<String, Object> dataaa = new HashMap<>();
                                            dataaa.put("key", SPConfig.isKey());
                                            dataaa.put("item_id", item_id);
                                            dataaa.put("sku_name", sku_name);
                                            dataaa.put("item_sku_id", item_sku_id);
                                            dataaa.put("num", dialogCommodityDetailsSpecificationNumberTv.getText().toString());
                                            dataaa.put("with", width);
                                            dataaa.put("length", length);
                                            getPresenter().addShopingCart(dataaa);
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("ids", item_id);
                                            bundle.putString("itemSkuId", item_sku_id);
                                            bundle.putString("num", dialogCommodityDetailsSpecificationNumberTv.getText().toString());
                                            bundle.putString("skuName", sku_name);
                                            bundle.putString("type", "2");
                                            bundle.putString("width", width);
                                            bundle.putString("length", length);
                                            gotoActivity(ConfirmOrderActivity.class, bundle);
                                            mSpecificationsDialog.dismiss();
                                        }
                                    } else {
                                        showToast("请选择您的专属定制");
                                    }
                                }
                            }
                        }
                    } else {
                        showToast("请选择商品规格");
                    }
                } else {
                    showToast("商品数量错误");
                }
            }
        });
    }

    //选择
    public void SelectOnclick() {
        // Rebuilds parameter from PositionArray, keyed by the category's name with the chosen
        // value's id as the value.
        parameter.clear();
        // integers gets one entry per chosen row, and only its count is used: it equals the
        // category count once every row has a choice.
        List<String> integers = new ArrayList<>();
        for (int i = 0; i < PositionArray.length; i++) {
            if (PositionArray[i] != -1) {
                parameter.put(CateList.get(i).getName(), ArrayAdapter[i].getAllData().get(PositionArray[i]).getId());
                integers.add("1");
            }
        }

        // Joins the chosen ids in commonAdapter order, with a comma between them. The map is keyed
        // by category name, so each id is looked up through the name of the category at that
        // position.
        for (int i = 0; i < parameter.size(); i++) {
            if (i == parameter.size() - 1) {
                property.append(parameter.get(commonAdapter.getAllData().get(i).getName()));
            } else {
                property.append(parameter.get(commonAdapter.getAllData().get(i).getName()) + ",");
            }
        }
        // On a full selection, the first row's chosen id goes out as style1 and, with exactly two
        // selections, the second row's as style2. Worked: PositionArray {1,0} sends style1 = id of
        // row 0's value 1 and style2 = id of row 1's value 0.
        if (integers.size() == commonAdapter.getAllData().size()) {
            Map<String, Object> data = new HashMap<>();
            data.put("key", SPConfig.isKey());
            data.put("item_id", item_id);
            data.put("style1", ArrayAdapter[0].getAllData().get(PositionArray[0]).getId());
            if (integers.size() == 2) {
                data.put("style2", ArrayAdapter[1].getAllData().get(PositionArray[1]).getId());
            }
            getPresenter().getItemCates(data);
        }
    }

    /**
     * Pairs the two fragments with tblTitle. The offscreen limit equals the fragment count, so
     * both pages stay alive while switching tabs.
     */
    private void initTabAdapter() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new DetailsMerchandiseFragment());
        fragmentList.add(CommodityReviewsFragment.newInstance(item_id));
        fragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), tblTitle, fragmentList);
        viewPagerCommodityDetails.setAdapter(fragmentPagerAdapter);
        viewPagerCommodityDetails.setOffscreenPageLimit(fragmentList.size());
        tabLayoutCommodityDetails.setViewPager(viewPagerCommodityDetails);

    }

    /**
     * Loads the item detail with the stored key. onLoginSucEvent calls it again, so a login made
     * elsewhere is followed by a fresh detail request.
     */
    @Override
    public void requestData() {
        Map<String, Object> data = new HashMap<>();
        data.put("key", SPConfig.isKey());
        data.put("item_id", item_id);
        getPresenter().itemDetail(data);
    }

    /**
     * 判断是否登录
     */
    private boolean isNotLogin() {
        // Returns true after opening LoginActivity so callers can return at once; false lets them
        // continue.
        if (SPConfig.isLogin()) {
            //登录
            return false;
        } else {
            //未登录去登录
            gotoActivity(LoginActivity.class);
            return true;
        }
    }

    /**
     * Set from the item detail just before initTabAdapter builds the fragments.
     */
    public List<String> intro_img;
    public String intro;

    /**
     * verticalOffset is 0 when the bar is fully expanded and negative while it collapses. From 1
     * to 400 px the alpha grows linearly: offset -200 gives 200/400 times 255 = 127.5, truncated
     * to 127. Beyond 400 px the bar is opaque white and the title is drawn in 68,68,68.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (Math.abs(verticalOffset) <= 0) {
            commodityDetailsTitleLl.setBackgroundColor(Color.argb(0, 255, 255, 255));
            sbvCommodityDetails.setBackgroundColor(Color.argb(0, 255, 255, 255));
            commodity_details_title_tv.setTextColor(Color.argb(0, 255, 255, 255));
        } else if (Math.abs(verticalOffset) <= 400) {
            int argb = (int) ((Math.abs(verticalOffset) / 400f) * 255);
            commodityDetailsTitleLl.setBackgroundColor(Color.argb(argb, 255, 255, 255));
            sbvCommodityDetails.setBackgroundColor(Color.argb(argb, 255, 255, 255));
            commodity_details_title_tv.setTextColor(Color.argb(argb, 68, 68, 68));//0XFF444444
        } else {
            commodityDetailsTitleLl.setBackgroundColor(Color.argb(255, 255, 255, 255));
            sbvCommodityDetails.setBackgroundColor(Color.argb(255, 255, 255, 255));
            commodity_details_title_tv.setTextColor(Color.argb(255, 68, 68, 68));//0XFF444444
        }
    }

    /**
     * Accepts the size only for an OK result from the customization request that carries data.
     * Once a SKU price exists, the shown price becomes length times width times price with two
     * decimals. Worked: 2, 1.5 and 30 give 90.00, while 0.001, 0.001 and 10 format to 0.00 and
     * show 0.01.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_EXCLUSIVE_CUSTOMIZATION && data != null) {
            length = data.getStringExtra("length");
            width = data.getStringExtra("width");
            tvDialogSpeCustomized.setText(String.format("长：%s%s　　宽：%s%s", length, units, width, units));
            if (StringUtil.isNotEmpty(dialogCommodityDetailsSpecificationPriceTv.getText().toString()) && StringUtil.isNotEmpty(price)) {
                sum = Double.parseDouble(length) * Double.parseDouble(width) * Double.parseDouble(price);
                String priceText = new DecimalFormat("0.00").format(sum);
                if (NumberUtil.getDouble(priceText) <= 0) {
                    dialogCommodityDetailsSpecificationPriceTv.setText(String.valueOf(0.01));
                } else {
                    dialogCommodityDetailsSpecificationPriceTv.setText(priceText);
                }
            }
        }
    }

    /**
     * The # integer digits are optional, so 0.5 formats as ".50" and 1234.5 as "1234.50". Zero
     * returns "0.00" directly because the pattern alone would give ".00".
     */
    public static String formatFloatNumber(double value) {
        if (value != 0.00) {
            java.text.DecimalFormat df = new java.text.DecimalFormat("########.00");
            return df.format(value);
        } else
            return "0.00";
    }

    /**
     * Fills the whole screen from one item detail and resets the specification state. It also
     * stores the shop, chat, customization, price and stock fields that the click handlers and the
     * dismiss listener read later.
     */
    @Override
    public void itemDetailSuccess(CommodityDetailsBean bean) {
        showSuccessView();
        tvCommodityDetailsName.setText(bean.getTitle());
        mobile = bean.getShop_mobile();
        name = bean.getShop_name();
        photo = bean.getShop_logo();
        user_logo = bean.getUser_logo();
        tvCommodityDetailsNumber.setText(bean.getSales() + "人已购买");
        is_collection = bean.getIs_collection();
        // The values 1 and 2 each set the text, color and top icon; any other value leaves the
        // collect button unchanged.
        switch (bean.getIs_collection()) {
            case 1:
                txtCommodityDetailsCollect.setText("已收藏");
                txtCommodityDetailsCollect.setTextColor(ContextCompat.getColor(this, R.color.orange_bg));
                txtCommodityDetailsCollect.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(this, R.mipmap.goods_collection_fill), null, null);
                break;

            case 2:
                txtCommodityDetailsCollect.setText("收藏");
                txtCommodityDetailsCollect.setTextColor(ContextCompat.getColor(this, R.color.gray));
                txtCommodityDetailsCollect.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(this, R.mipmap.goods_collection), null, null);
                break;
        }
        // The badge shows only for a count above zero.
        if (NumberUtil.getInteger(bean.getShopping_Cart()) > 0) {
            tvCommodityDetailsShoppingCardNumber.setVisibility(View.VISIBLE);
            tvCommodityDetailsShoppingCardNumber.setText(String.valueOf(bean.getShopping_Cart()));
        } else {
            tvCommodityDetailsShoppingCardNumber.setVisibility(View.GONE);
        }
        tvCommodityDetailsMoney.setText(bean.getMin_price());
        // With no params the row shows "暂无", loses its arrow and is disabled. Otherwise the arrow
        // returns, the row is enabled and the dialog's rows are replaced.
        if (StringUtil.isListEmpty(bean.getParams())) {
            tv_commodity_details_parameter.setText("暂无");
            tv_commodity_details_parameter.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, null, null);
            ll_commodity_details_parameter.setEnabled(false);
        } else {
            tv_commodity_details_parameter.setText("");
            tv_commodity_details_parameter.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, getResources().getDrawable(R.mipmap.wallet_arrow), null);
            ll_commodity_details_parameter.setEnabled(true);
            serviceBeanCommonProductParametersAdapter.clearData();
            serviceBeanCommonProductParametersAdapter.addAllData(bean.getParams());
        }
        intro_img = bean.getIntro_img();
        intro = bean.getIntro();
        initTabAdapter();
        // The banner models wrap the image strings, and the loader reads the same final list by
        // position.
        final List<ImageBean> imageBeans = new ArrayList<>();
        for (int i = 0; i < bean.getImg().size(); i++) {
            imageBeans.add(new ImageBean(bean.getImg().get(i)));
        }
        bannerCommodityDetails.setBannerData(imageBeans);
        bannerCommodityDetails.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Glide.with((Context) mContext)
                        .load(imageBeans.get(position).getImageUri())
                        .into((ImageView) view);
            }
        });
        // Order matters: PositionArray and ArrayAdapter are sized to the new categories before
        // commonAdapter gets them, because binding a category row reads PositionArray and writes
        // into ArrayAdapter.
        CateList = bean.getCate();
        PositionArray = new int[CateList.size()];
        for (int i = 0; i < CateList.size(); i++) {
            PositionArray[i] = -1;
        }
        ArrayAdapter = new CommonAdapter[bean.getCate().size()];
        commonAdapter.clearData();
        commonAdapter.addAllData(bean.getCate());
        customization = bean.getCustomization();
        // "0" hides the custom-size row and "1" shows it; other values keep the previous
        // visibility.
        switch (bean.getCustomization()) {
            case "0":
                llDialogSpeCustomized.setVisibility(View.GONE);
                break;
            case "1":
                llDialogSpeCustomized.setVisibility(View.VISIBLE);
                break;
        }
        units = bean.getUnits();
        GlideUtil.loadImg(this, bean.getPoster(), dialogCommodityDetailsSpecificationImgIv);
        poster = bean.getPoster();
        // The minimum price and total inventory are also saved in mine_price and inventory, so
        // onDismiss can restore them after a SKU's values have been shown.
        dialogCommodityDetailsSpecificationPriceTv.setText(bean.getMin_price());
        mine_price = bean.getMin_price();
        dialogCommodityDetailsSpecificationStockTv.setText("库存" + bean.getInventory());
        inventory = String.valueOf(bean.getInventory());
        shop_id = bean.getShop_id();
        // When isflagship is "2", a drawable is placed after the title text through TextViewUtils.
        if ("2".equals(bean.getIsflagship())) {
            Drawable drawable = getResources().getDrawable(R.mipmap.jianjiandian);
            TextViewUtils.addDrawableInEnd(tvCommodityDetailsName, this, drawable, bean.getTitle());
        }
        type = bean.getType();
        ourtype = bean.getOurtype();
        isOurSelfShop = bean.getIsOurSelfShop();
        // A null VIP price hides the block; any non-null string shows it.
        if (bean.getVipPrice() != null) {
            tv_commodity_details_vipPrice.setText(bean.getVipPrice());
            tv_commodity_details_vipPrice_lay.setVisibility(View.VISIBLE);
        } else {
            tv_commodity_details_vipPrice_lay.setVisibility(View.GONE);
        }
    }

    /**
     * Sets is_collection to 1 so the next tap cancels, and draws the button as in case 1 of
     * itemDetailSuccess.
     */
    @Override
    public void createCollectSuccess(UseBean bean) {
        showToast("收藏成功");
        is_collection = 1;
        txtCommodityDetailsCollect.setText("已收藏");
        txtCommodityDetailsCollect.setTextColor(ContextCompat.getColor(this, R.color.orange_bg));
        txtCommodityDetailsCollect.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this, R.mipmap.goods_collection_fill), null, null);
    }

    /**
     * Sets is_collection to 2 so the next tap collects again.
     */
    @Override
    public void cancelCollectsSuccess(UseBean bean) {
        showToast("取消成功");
        is_collection = 2;
        txtCommodityDetailsCollect.setText("收藏");
        txtCommodityDetailsCollect.setTextColor(ContextCompat.getColor(this, R.color.gray));
        txtCommodityDetailsCollect.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this, R.mipmap.goods_collection), null, null);
    }

    /**
     * When both price and inventory are empty, the price is hidden and the stock label reads
     * "暂无库存", the text the dialog's buttons check; sku_name and item_sku_id keep their earlier
     * values. Otherwise the price, inventory, SKU name and SKU id come from the response, and
     * Stock changes only when the inventory is non-empty.
     */
    @Override
    public void getItemCatesSuccess(CommodityDetailsCateBean bean) {
        if (StringUtil.isEmpty(bean.getPrice()) && StringUtil.isEmpty(bean.getInventory())) {
            dialog_commodity_details_specification_price_unit_tv.setVisibility(View.INVISIBLE);
            dialogCommodityDetailsSpecificationPriceTv.setVisibility(View.INVISIBLE);
            dialogCommodityDetailsSpecificationStockTv.setVisibility(View.VISIBLE);
            dialogCommodityDetailsSpecificationStockTv.setText("暂无库存");
            dialog_commodity_details_specification_tv.setVisibility(View.INVISIBLE);
        } else {
            dialog_commodity_details_specification_price_unit_tv.setVisibility(View.VISIBLE);
            dialogCommodityDetailsSpecificationPriceTv.setVisibility(View.VISIBLE);
            dialogCommodityDetailsSpecificationStockTv.setVisibility(View.VISIBLE);
            dialog_commodity_details_specification_tv.setVisibility(View.VISIBLE);
            dialogCommodityDetailsSpecificationPriceTv.setText(bean.getPrice());
            price = bean.getPrice();
            allInventory = bean.getInventory();
            dialogCommodityDetailsSpecificationStockTv.setText("库存" + bean.getInventory());
            if (StringUtil.isNotEmpty(bean.getInventory())) {
                Stock = Integer.parseInt(bean.getInventory());
            }
            dialog_commodity_details_specification_tv.setText("已选:" + bean.getSku_name());
            sku_name = bean.getSku_name();
            item_sku_id = bean.getItem_sku_id();
        }
    }

    /**
     * Updates the badge from the returned count and dismisses the dialog, which runs the onDismiss
     * reset. It then posts a ShoppingCartEvent with the count parsed as an int for EventBus
     * subscribers.
     */
    @Override
    public void addShopingCartSuccess(ShoppingCartNumberBean bean) {
        showToast("加入购物车成功");
        if (!bean.getShopping_cart_count().equals("0")) {
            tvCommodityDetailsShoppingCardNumber.setVisibility(View.VISIBLE);
            tvCommodityDetailsShoppingCardNumber.setText(bean.getShopping_cart_count());
        } else {
            tvCommodityDetailsShoppingCardNumber.setVisibility(View.GONE);
        }
        mSpecificationsDialog.dismiss();
        EventBus.getDefault().post(new ShoppingCartEvent("加入购物车成功", Integer.parseInt(bean.getShopping_cart_count())));
    }

    /**
     * The message "请登录" is passed to LoginDownlineUtil.downline; any other message is shown as a
     * toast.
     */
    @Override
    public void showErrorMsg(String msg) {
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }

    /**
     * Delivered on the main thread after a login event and re-requests the item detail with the
     * new key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSucEvent(LoginSucEvent event) {
        requestData();
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
