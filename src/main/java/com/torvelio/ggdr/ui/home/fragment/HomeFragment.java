package com.torvelio.ggdr.ui.home.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.hyphenate.chat.EMMessage;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.badgenumberlibrary.BadgeNumberManager;
import com.torvelio.ggdr.event.ConfirmOrderEvent;
import com.torvelio.ggdr.event.EMMessageListenerEvent;
import com.torvelio.ggdr.event.EMMessageUserId;
import com.torvelio.ggdr.event.ExitLoginEvent;
import com.torvelio.ggdr.event.ImMessageSizeEvent;
import com.torvelio.ggdr.event.LoginSucEvent;
import com.torvelio.ggdr.event.MyNewsEvent;
import com.torvelio.ggdr.event.SelectCityEvent;
import com.torvelio.ggdr.event.ShoppingCartEvent;
import com.torvelio.ggdr.ui.business.activity.BusinessDetailsActivity;
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
import com.torvelio.ggdr.ui.ease.address.AMapLocUtils;
import com.torvelio.ggdr.ui.home.activity.CommodityClassificationActivity;
import com.torvelio.ggdr.ui.home.activity.PlatformBulletinActivity;
import com.torvelio.ggdr.ui.home.activity.SearchAllActivity;
import com.torvelio.ggdr.ui.home.activity.SelectAddressActivity;
import com.torvelio.ggdr.ui.home.activity.VoucherCenterActivity;
import com.torvelio.ggdr.ui.home.bean.HomeBean;
import com.torvelio.ggdr.ui.home.contract.HomeContract;
import com.torvelio.ggdr.ui.home.presenter.HomePresenter;
import com.torvelio.ggdr.ui.integralMall.activity.IntegralMallActivity;
import com.torvelio.ggdr.ui.login.activity.LoginActivity;
import com.torvelio.ggdr.ui.me.activity.MyNewsActivity;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.RvUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.util.UpDateData;
import com.torvelio.ggdr.widget.CommonDialog;
import com.torvelio.ggdr.widget.XMarqueeView;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.GridItemDecoration;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseApp;
import com.yang.base.base.BaseFragmentRefresh;
import com.yang.base.glide.GlideApp;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.date.DateUtil;
import com.yang.base.utils.image.BannerImageLoader;
import com.yang.base.utils.log.LogUtil;
import com.yang.base.utils.request.NetWorkUtil;
import com.yang.base.utils.system.SPUtil;
import com.yang.base.utils.system.SystemUtil;
import com.yang.base.versionUpdate.AppUpdate;
import com.yang.base.widgets.RoundImageView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class HomeFragment extends BaseFragmentRefresh<HomeContract.Presenter,RecyclerView> implements HomeContract.View {
    //选择城市
    public static final int REQUEST_SELECT_CITY_COED = 1;

    @BindView(R.id.banner_home)
    Banner mBannerHome;
    @BindView(R.id.rv_home_entrance)
    RecyclerView mRvHomeEntrance;
    @BindView(R.id.rv_home_hot_business)
    RecyclerView mRvHomeHotBusiness;
    @BindView(R.id.tv_home_title_location_city)
    TextView tvHomeTitleLocationCity;
    @BindView(R.id.xv_home_notice)
    XMarqueeView mXvHomeNotice;
    @BindView(R.id.im_home_notice)
    ImageButton im_home_notice;
    @BindView(R.id.tv_home_title_news_number)
    TextView tv_home_title_news_number;
    @BindView(R.id.im_home_mall)
    ImageView im_home_mall;
    @BindView(R.id.iv_voucher_center)
    ImageView iv_voucher_center;

    private CommonAdapter<HomeBean.ItemcateBean> mHomeClassEnAdapter;
    private CommonAdapter<HomeBean.ListBean> mHomeHotBusinessAdapter;

    private List<String> banners = new ArrayList<>();
    private static final int MSG_SET_ALIAS = 1001;

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter(this);
    }

    private int messageSize;

    @Override
    public void initView() {
        initRefresh();
        RvUtil.solveNestQuestion(mRvHomeEntrance);
        RvUtil.solveNestQuestion(mRvHomeHotBusiness);
        tv_home_title_news_number.setText(String.valueOf(SPUtil.get(mContext,"messageSize","")));
        initAdapter();
        findViewById(R.id.im_home_mall).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                if (isNotLogin()) return;
                IntegralMallActivity.show(mContext);
            }
        });
        tvHomeTitleLocationCity.setText(String.valueOf(SPUtil.get(getActivity(),"city","")));
        String  s= String.valueOf(SPUtil.get(getActivity(),"Mobile",""));
        if (StringUtil.isNotEmpty(s)){
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, s));
        }else {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));
        }


        //辅助首次打开空白
        banners.add("123");
        //设置Banner
        mBannerHome.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBannerHome.setImageLoader(new BannerImageLoader());
        mBannerHome.setImages(banners);
        mBannerHome.setBannerAnimation(Transformer.Default);
        mBannerHome.isAutoPlay(true);
        mBannerHome.setDelayTime(3000);//轮播间隔
        mBannerHome.setIndicatorGravity(BannerConfig.CENTER);
        //开始
        mBannerHome.start();

        initboo = false;
    }
    private void setUpdate(UpDateData updateData,int type) {
        CommonDialog cd = new CommonDialog(mContext, "新版本\n发现新的版本是否进行更新！", new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean cb) {
                if (cb) {
                    if (updateData==null){
                        showToast("下载失败");
                    }else {
                        AppUpdate appUpdate = new AppUpdate(mContext, updateData.version, updateData.time, updateData.content, updateData.size);
                        Log.e("返回的路径",updateData.uploadurl);
                        appUpdate.updateApp(updateData.uploadurl);
                    }
                    dialog.dismiss();
                } else {
                    if (type == 1){
                        setTui();
                        dialog.dismiss();
                    }else {
                        dialog.dismiss();
                    }
                }
            }
        });
        cd.setCanFinish(false).show();
    }
    private void setTui(){
        getActivity().finish();
    }
    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("city", tvHomeTitleLocationCity.getText().toString());
        map.put("page", getPage());
        map.put("pagesize", getPageSize());
        getPresenter().getHome(map);
    }

    private boolean initboo = false;
    private void initlocation() {
        AMapLocUtils aMapLocUtils = new AMapLocUtils();
        aMapLocUtils.getLonLat(getActivity(), new AMapLocUtils.LonLatListener() {
            @Override
            public void getLonLat(AMapLocation aMapLocation) {
            }
        });
    }

    private void initAdapter() {
        //首页分类入口
        mHomeClassEnAdapter = new CommonAdapter<HomeBean.ItemcateBean>(mContext, R.layout.rv_item_home_class_entrance) {
            @Override
            protected void convert(ViewHolder holder, HomeBean.ItemcateBean itemcateBean, int position) {
                RoundImageView roundImageView = holder.getView(R.id.riv_rv_item_home_class_entrance);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) roundImageView.getLayoutParams();
                lp.width = SystemUtil.getScreenHeight() / 16;
                lp.height = SystemUtil.getScreenHeight() / 16;
                roundImageView.setLayoutParams(lp);
                GlideUtil.loadImg(mContext, itemcateBean.getImg(), roundImageView);
                holder.setText(R.id.tv_rv_item_home_class_entrance, itemcateBean.getName());
            }
        };
        mRvHomeEntrance.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvHomeEntrance.setAdapter(mHomeClassEnAdapter);
        mHomeClassEnAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("item_cate_id",mHomeClassEnAdapter.getAllData().get(position).getId());
                gotoActivity(CommodityClassificationActivity.class,bundle);
            }
        });
        //主页分类推荐展示
        mHomeHotBusinessAdapter = new CommonAdapter<HomeBean.ListBean>(mContext, R.layout.rv_item_goods_) {
            @Override
            protected void convert(ViewHolder holder, HomeBean.ListBean listBean, int position) {
                holder.loadImage(mContext, listBean.getPoster(), R.id.iv_rv_item_goods_icon);
                holder.setText(R.id.tv_rv_item_goods_name, listBean.getTitle());
                holder.setText(R.id.tv_rv_item_goods_price, listBean.getMin_price());
                holder.setText(R.id.tv_rv_item_goods_number_of_people, listBean.getSales() + "人已购买");
            }
        };
        //热门推荐
        mRvHomeHotBusiness.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvHomeHotBusiness.addItemDecoration(new GridItemDecoration(mContext,5,R.color.trans));
        mRvHomeHotBusiness.setAdapter(mHomeHotBusinessAdapter);
        mHomeHotBusinessAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("item_id",mHomeHotBusinessAdapter.getAllData().get(position).getId());
                gotoActivity(CommodityDetailsActivity.class,bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mBannerHome.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBannerHome.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        mHandler.removeMessages(MSG_SET_ALIAS);
        super.onDestroy();
    }

    /**
     * selectCity、search、message_center
     */
    @OnClick({R.id.tv_home_title_location_city, R.id.ll_home_title_search, R.id.fl_home_title_news, R.id.ll_latest_supply_and_demand, R.id.iv_voucher_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home_title_location_city:
                gotoActivity(SelectAddressActivity.class);
                break;
            case R.id.ll_home_title_search:
                //搜索
                gotoActivity(SearchAllActivity.class);
                break;
            case R.id.fl_home_title_news:
                //点击导员右侧的信件按钮时
                if (isNotLogin())
                    return;
                gotoActivity(MyNewsActivity.class);
                if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                    BadgeNumberManager.from(mContext).setBadgeNumber(0);
                }
                break;
            case R.id.ll_latest_supply_and_demand:
                //最新供求
                gotoActivity(PlatformBulletinActivity.class);
                break;
            case R.id.iv_voucher_center:
                //优惠券中心
                if (isNotLogin())
                    return;
                gotoActivity(VoucherCenterActivity.class);
                break;
        }
    }

    private boolean isNotLogin() {
        if (!SPConfig.isLogin()) {
            gotoActivity(LoginActivity.class);
            return true;
        }
        return false;
    }


    @Override
    public void getHomeSuccess(HomeBean homeBean) {
        showSuccessView();
        if (isRefresh()) {
            mHomeClassEnAdapter.clearData();
            mHomeHotBusinessAdapter.clearData();
            if (!NetWorkUtil.isNetConnected(BaseApp.getAppContext())) initlocation();
            String s = String.valueOf(SPUtil.get(mContext,"messageSize",""));
            messageSize = 0;
            if (StringUtil.isNotEmpty(s)){
                messageSize = Integer.parseInt(s);
            }
            messageSize+=homeBean.getNews_count();
            mHomeClassEnAdapter.addAllData(homeBean.getItemcate());

            mXvHomeNotice.setData(homeBean.getNotice(), mContext);
            mXvHomeNotice.setOnItemClickListener(new XMarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View textView) {
                    //切换到最新供求页面
                    gotoActivity(PlatformBulletinActivity.class);
                }
            });
            List<String> list = new ArrayList<>();
            for (int i = 0; i <homeBean.getAd().size() ; i++) {
                list.add(homeBean.getAd().get(i).getImg());
            }
            if (StringUtil.isListNotEmpty(list)) {
                //开始设置
                mBannerHome.setImages(list).setImageLoader(new BannerImageLoader()).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Bundle bundle = new Bundle();
                        if (!StringUtil.isEmpty(homeBean.getAd().get(position).getLink_id())) {
                            switch (homeBean.getAd().get(position).getLink_type()) {
                                case "1":
                                    bundle.putString("id",homeBean.getAd().get(position).getLink_id());
                                    gotoActivity(BusinessDetailsActivity.class,bundle);
                                    break;
                                case "2":
                                    bundle.putString("item_id",homeBean.getAd().get(position).getLink_id());
                                    gotoActivity(CommodityDetailsActivity.class,bundle);
                                    break;
                            }
                        }
                    }
                }).start();
            } else {
                //辅助首次打开空白
                List<String> list1 = new ArrayList<>();
                list1.add("123");
                mBannerHome.setImages(list1).setImageLoader(new BannerImageLoader()).start();
            }



            GlideApp.with(mContext).load(homeBean.getNotice_img()).into(im_home_notice);
            GlideApp.with(mContext).load(homeBean.getIntegral_mall_img()).into(im_home_mall);
            GlideApp.with(mContext).load(homeBean.getCoupon_img()).into(iv_voucher_center);
            if (messageSize>0){
                tv_home_title_news_number.setText(String.valueOf(messageSize));
                tv_home_title_news_number.setVisibility(View.VISIBLE);
            }else {
                tv_home_title_news_number.setVisibility(View.GONE);
            }
            Log.e("1111111111111111", String.valueOf(messageSize));
            EventBus.getDefault().post(new ShoppingCartEvent("显示购物车数量", StringUtil.getInteger(homeBean.getShopping_cart_count())));//购物车
            if (StringUtil.isObjectNotNull(homeBean.getVersion())){
                if ("1".equals(homeBean.getVersion().getForced_updating())){
                    if (!BaseApp.getVersionCode(getContext()).equals(homeBean.getVersion().getVersion())){
                        LogUtil.e(BaseApp.getVersionCode(getContext())+"====="+homeBean.getVersion().getVersion());
                        UpDateData upDateData = new UpDateData();
                        upDateData.version=homeBean.getVersion().getVersion();
                        LogUtil.e("下载地址："+homeBean.getVersion().getUrl());
                        upDateData.uploadurl=homeBean.getVersion().getUrl();
                        upDateData.time= DateUtil.timeStampStrtimeType(homeBean.getVersion().getAdd_time(),true);
                        upDateData.content=homeBean.getVersion().getUpdateinfo();
                        upDateData.size=homeBean.getVersion().getSize();
                        setUpdate(upDateData,1);
                    }
                }else if ("0".equals(homeBean.getVersion().getForced_updating())){
                    if (!BaseApp.getVersionCode(getContext()).equals(homeBean.getVersion().getVersion())){
                        LogUtil.e(BaseApp.getVersionCode(getContext())+"====="+homeBean.getVersion().getVersion());
                        UpDateData upDateData = new UpDateData();
                        upDateData.version=homeBean.getVersion().getVersion();
                        LogUtil.e("下载地址："+homeBean.getVersion().getUrl());
                        upDateData.uploadurl=homeBean.getVersion().getUrl();
                        upDateData.time= DateUtil.timeStampStrtimeType(homeBean.getVersion().getAdd_time(),true);
                        upDateData.content=homeBean.getVersion().getUpdateinfo();
                        upDateData.size=homeBean.getVersion().getSize();
                        setUpdate(upDateData,2);
                    }
                }
                //保存本地
                SPConfig.saveHomeData(homeBean);
            }
            initboo = true;
        }
        if (homeBean.getList() != null) {
            mHomeHotBusinessAdapter.addAllData(homeBean.getList());
        }
        successAfter(mHomeHotBusinessAdapter.getItemCount());//表示加载完成,参数是List的数量
    }

    @Override
    public void showErrorMsg(String msg) {
        if ("请登录".equals(msg)){
            LoginDownlineUtil.downline(getActivity());
        }else {
            showToast(msg);
            failureAfter(1);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)//新登录SUC事件
    public void onLoginSucEvent(LoginSucEvent event) {
        //刷新列表
        startRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//退出SUC事件
    public void onExitLoginEvent(ExitLoginEvent event) {
        //退出刷新列表
        startRefresh();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)//推送通知信息删除
    public void onImMessageSizeEvent(ImMessageSizeEvent event) {
        LogUtil.e("极光通知");
        String s = String.valueOf(SPUtil.get(mContext,"messageSize",""));
        if (StringUtil.isNotEmpty(s)){
            messageSize = Integer.parseInt(s);
        }
        messageSize-=event.getCont();
        if (messageSize<0){
            messageSize = 0;
        }
        if (messageSize>0){
            tv_home_title_news_number.setVisibility(View.VISIBLE);
            tv_home_title_news_number.setText(String.valueOf(messageSize));
        }else {
            tv_home_title_news_number.setVisibility(View.GONE);
        }
        SPUtil.put(mContext,"messageSize",""+messageSize);
        BadgeNumberManager.from(mContext).setBadgeNumber(messageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//删除购物车
    public void onDelShoppingCartEvent(ShoppingCartEvent event) {
        if (event.getTitle().equals("删除购物车成功")) {
            startRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//下单成功
    public void onConfirmOrderEvent(ConfirmOrderEvent event) {
        startRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//选择城市
    public void onSelectCityEvent(SelectCityEvent event) {
        tvHomeTitleLocationCity.setText(event.getCity());
        startRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//查看消息
    public void onMyNewsEvent(MyNewsEvent event) {
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_home;
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.e("111", "Set tag and alias success");
                    break;
                case 6002:
                    Log.e("222", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    Log.e("333", "Failed with errorCode = " + code);
            }
        }
    };
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.e("MSG_SET_ALIAS","Set alias in handler.");
                    JPushInterface.setAliasAndTags(getContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    Log.e("", "Unhandled msg - " + msg.what);
            }
            return false;
        }
    });
    String ImMessageUserId="0";

    @Subscribe(threadMode = ThreadMode.MAIN)//环信通知
    public void onMessageReceived(EMMessageListenerEvent event) {
        LogUtil.e("环信通知"+event.getMessages().get(0).getFrom()+":::::"+ImMessageUserId);

        if (event.getMessages().get(0).getFrom().equals(ImMessageUserId)){//这个人在聊天

        }else {//这个人没在聊天
            LogUtil.e("环信通知 没有进入聊天界面"+event.getMessages().get(0).getFrom());
            String str = String.valueOf(SPUtil.get(mContext,"messageSize",""));
            if (StringUtil.isNotEmpty(str)){
                messageSize = Integer.parseInt(str);
            }
            messageSize++;
            SPUtil.put(mContext,"messageSize",""+messageSize);
            BadgeNumberManager.from(mContext).setBadgeNumber(messageSize);
            tv_home_title_news_number.setText(String.valueOf(messageSize));
            tv_home_title_news_number.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//当前聊天 的人
    public void onEMMessageUserId(EMMessageUserId event) {
        ImMessageUserId = event.getUserid();
    }



}
