/*
 * Shows one mall item: an image banner, stock, points price, title and an HTML description in a
 * web view. The header bar fades in as the page scrolls. initView reads the item id, makes the
 * banner square and starts it with placeholder images. It also sets up the exchange button and the
 * scroll listener. requestData fetches the details, and the success callback updates stock, texts
 * and banner images and loads the description. The stock field is shared between the response and
 * the button, which opens the order form only when the stock parses above zero.
 */
package com.torvelio.ggdr.ui.integralMall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.integralMall.bean.IntegralDetailsBean;
import com.torvelio.ggdr.ui.integralMall.contract.IntegralDetailsContract;
import com.torvelio.ggdr.ui.integralMall.presenter.IntegralDetailsPresenter;
import com.torvelio.ggdr.util.LogUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.ProgressWebView;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.base.BaseActivity;
import com.yang.base.utils.DisplayUtil;
import com.yang.base.utils.html.HtmlUtil;
import com.yang.base.utils.image.BannerImageLoader;
import com.yang.base.utils.system.SystemUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分详情
 */
public class IntegralDetailsActivity extends BaseActivity<IntegralDetailsContract.Presenter> implements IntegralDetailsContract.View, NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.banner_home)
    Banner mBanner;
    @BindView(R.id.txt_stock)
    TextView mStock;
    @BindView(R.id.txt_name)
    TextView mName;
    @BindView(R.id.txt_store)
    TextView mStore;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.lay_header)
    LinearLayout mHeader;
    @BindView(R.id.webview)
    ProgressWebView mWebView;


    /**
     * Holds the local placeholder images shown until the response brings real banner images.
     */
    private List<Integer> banners = new ArrayList<>();
    private static final String ITEM_ID = "ITEM_ID";
    String itemId;

    /**
     * Defaults to "0", so tapping exchange before the details arrive shows the out-of-stock toast.
     */
    String stock = "0";

    public static void show(Context context, String itemId) {
        Intent intent = new Intent(context, IntegralDetailsActivity.class);
        intent.putExtra(ITEM_ID, itemId);
        context.startActivity(intent);
    }


    @Override
    public IntegralDetailsContract.Presenter initPresenter() {
        return new IntegralDetailsPresenter(this);
    }

    @Override
    public void initView() {
        setStatusBarDarkFont(false);
        setTitleBar("积分详情");
        itemId = getIntent().getStringExtra(ITEM_ID);
        // Width and height are both the screen width, so the banner is square. onScrollChange
        // relies on this to know the banner height.
        int width = SystemUtil.getScreenWidth();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        mBanner.setLayoutParams(layoutParams);

        banners.add(R.mipmap.home_banner_test);
        banners.add(R.mipmap.home_banner_test);
        banners.add(R.mipmap.home_banner_test);
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new BannerImageLoader());
        //设置图片网址或地址的集合
        mBanner.setImages(banners);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(2000);
        //设置指示器位置
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();

        findViewById(R.id.txt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stock string is parsed to an int. At zero or below, for example the default
                // "0", the user only sees 库存不足 and the order form does not open.
                if (StringUtil.getInteger(stock) <= 0) {
                    showToast("库存不足");
                } else {
                    FillOrderActivity.show(IntegralDetailsActivity.this, itemId);
                }
            }
        });

        mScrollView.setOnScrollChangeListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_details;
    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("item_id", itemId);
        getPresenter().getIntegralDetails(map);
    }

    @Override
    public void getIntegralDetailsSuccess(IntegralDetailsBean data) {
        showSuccessView();
        // Stores the raw stock string for the exchange button's check.
        stock = data.getStock();
        mStock.setText("库存" + data.getStock() + "件");
        mStore.setText(data.getIntegrals());
        mName.setText(data.getTitle());
        // The banner is only restarted when the server sends images. Otherwise the placeholders
        // keep playing.
        if (StringUtil.isListNotEmpty(data.getSowing_map())) {
            mBanner.setImages(data.getSowing_map())
                    .setImageLoader(new BannerImageLoader())
                    .start();
        }

        // Wraps the unescaped description in a page with mobile viewport settings and a style rule
        // that caps images at full width, so large images scale to the screen.
        String html = "<head><meta charset='utf-8'/><meta http-equiv='X-UA-Compatible' content='IE=edge'/><title>HTML</title><meta name='keywords' content=''/><meta name='description' content=''/><meta name='full-screen' content='yes'/><meta name='x5-fullscreen' content='true'/>" +
                "<!--禁止苹果手机将数字转换为手机号码--><meta name='format-detection' content='telephone=no'/><!--禁止显示苹果手机默认样式--><meta name='apple-mobile-web-app-capable' content='yes'/>" +
                "<!--禁止用户在手机上屏幕页面缩放--><meta content='width=device-width,initial-scale=1.0" + "                  ,maximum-scale=1.0,user-scalable=0;' name='viewport'/>" +
                "</head><style type='text/css'>img{max-width:100% !important; height:auto !important;}body,div,td,th{font-size:1em; line-height:1.2em;}body,p{padding:0px; margin:0px;}</style><body>" + HtmlUtil.escapeCharsToString(data.getInfo()) + "</body></html>";

        LogUtil.getInstance().e(HtmlUtil.escapeCharsToString(data.getInfo()));
        // The base URL is the document's base for resolving relative links and image paths in the
        // description.
        mWebView.loadDataWithBaseURL("http://mall.example/", html, "text/html", "utf-8", null);


    }

    @Override
    public void showErrorMsg(String msg) {
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }


    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        //滚动高度
        LogUtil.getInstance().e("scrollY：" + scrollY);
        // The screen width is used as the banner height, because the banner is square.
        int height = DisplayUtil.getScreenWidth(this);
        LogUtil.getInstance().e("height：" + height);
        //滚动到banner高度（屏幕宽度）前，标题栏背景由透明渐变为不透明
        if (Math.abs(scrollY) <= 0) {
            //toolbar的背景颜色渐变
            mHeader.setBackgroundColor(Color.argb(0, 0x00, 137, 225));
        } else if (Math.abs(scrollY) <= height) {
            //toolbar的背景颜色渐变
            float scale = (float) Math.abs(scrollY) / height;
            // The alpha grows linearly with scroll. For example, with a width of 1080 and scrollY
            // 540, scale is 0.5 and alpha is 127, so the header is half opaque.
            int alpha = (int) (255 * scale);
            mHeader.setBackgroundColor(Color.argb(alpha, 0x00, 137, 225));
        } else {
            // Past the banner height the header stays fully opaque in the same blue.
            mHeader.setBackgroundColor(Color.argb(255, 0x00, 137, 225));
        }
    }

    /**
     * Only delegates to the base class's error view.
     */
    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
