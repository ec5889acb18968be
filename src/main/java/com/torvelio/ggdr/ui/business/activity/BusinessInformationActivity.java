/*
 * Shows a shop's business hours, address, introduction and a grid of honor images, and offers a
 * call prompt and a bottom sheet with two navigation options. initView reads the shop id from the
 * launching intent and the user's saved address and coordinates from preferences, then builds the
 * grid adapter and both dialogs. requestData sends the id to the presenter. getShopDetailSuccess
 * fills the text views and stores the phone number, coordinates and address that the dialog
 * handlers read when clicked. One specific error message is routed to LoginDownlineUtil.downline;
 * every other message is shown as a toast.
 */
package com.torvelio.ggdr.ui.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.business.bean.BusinessInformationBean;
import com.torvelio.ggdr.ui.business.contract.BusinessInformationContract;
import com.torvelio.ggdr.ui.business.presenter.BusinessInformationPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.PhoneUtil;
import com.torvelio.ggdr.util.PopupWindowUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.adapter.baseadapter.BaseCommonAdapter;
import com.yang.base.adapter.baseadapter.BaseViewHolder;
import com.yang.base.base.BaseActivity;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.system.SPUtil;
import com.yang.base.utils.system.SystemUtil;
import com.yang.base.widgets.GridViewScroll;
import com.yang.base.widgets.RCRelativeLayout;
import com.yang.base.widgets.dialog.BaseDialog;
import com.yang.base.widgets.dialog.PromptDialog;

import java.util.HashMap;
import java.util.Map;

public class BusinessInformationActivity extends BaseActivity<BusinessInformationPresenter> implements
        BusinessInformationContract.View {
    @BindView(R.id.tv_bi_business_hours)
    TextView tvBiBusinessHours;
    @BindView(R.id.tv_bi_address)
    TextView tvBiAddress;
    @BindView(R.id.tv_bi_brief_introduction)
    TextView tvBiBriefIntroduction;
    @BindView(R.id.gvs_bi_honor)
    GridViewScroll gvsBiHonor;
    private BaseCommonAdapter<String> commonAdapter;
    /**
     * Extra key a caller must use when putting the shop id into the launching intent's extras.
     */
    public static final String SHOP_ID = "shop_id";
    /**
     * Stays null when the intent has no extras, and is then sent as a null value in the request
     * map.
     */
    String shop_id;
    /**
     * Null until getShopDetailSuccess runs; the contact prompt reads it at click time and the dial
     * callback reads it on confirm.
     */
    String shop_mobile;
    private PromptDialog promptDialog;
    private BaseDialog mNavigationDialog;

    /**
     * Shop coordinates are kept as the strings the bean returns; only the second navigation option
     * parses them into numbers.
     */
    String shop_latitude;
    String shop_longitude;
    String shop_address;

    /**
     * Read from preferences in initView only, so values saved later are not picked up by this
     * activity.
     */
    String location_address;
    String location_latitude;
    /**
     * Despite its name, this field holds the saved "longitude" preference, and it is passed as the
     * first argument to both navigation calls.
     */
    String latitude_longitude;

    @Override
    public BusinessInformationPresenter initPresenter() {
        return new BusinessInformationPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("商家信息");
        // getExtras returns null when nothing was put in the intent, hence the check before
        // reading the id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shop_id = bundle.getString(SHOP_ID);
        }

        // String.valueOf turns the stored object into text; the third argument is the default that
        // SPUtil.get is given when nothing is stored.
        location_address = String.valueOf(SPUtil.get(this, "address", ""));
        location_latitude = String.valueOf(SPUtil.get(this, "latitude", ""));
        latitude_longitude = String.valueOf(SPUtil.get(this, "longitude", ""));

        // Both must run here: getShopDetailSuccess calls addAllData on the adapter, and the click
        // handler shows the dialogs, so neither may still be null at that point.
        initAdapter();
        initDialog();

    }

    private void initDialog() {
        // Created with empty content; onViewClicked sets the content to the current phone number
        // right before each show.
        promptDialog = new PromptDialog(mContext, "");
        promptDialog.setBtnText("取消", "拨打");
        promptDialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // Passes the shop number together with the standard dial action; cancel does
                // nothing, so the prompt is simply left without dialing.
                PhoneUtil.call(mContext, shop_mobile, Intent.ACTION_DIAL);
            }

            @Override
            public void onCancel() {
            }
        });

        // An anonymous BaseDialog whose only customisation is the layout it supplies.
        mNavigationDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_photo_choose_zhao;
            }
        };

        // The reused layout's two option rows, their labels and the cancel button are fetched and
        // relabeled below to present two map choices.
        LinearLayout paizhaoLayout = mNavigationDialog.findViewById(R.id.zhao_paizhao);
        TextView paizhaoTv = mNavigationDialog.findViewById(R.id.zhao_paizhao_tv);
        LinearLayout xiangceLayout = mNavigationDialog.findViewById(R.id.zhao_xiangce);
        TextView xiangceTv = mNavigationDialog.findViewById(R.id.zhao_xiangce_tv);
        Button cancelBtn = mNavigationDialog.findViewById(R.id.zhao_mTvmQuxiao);

        paizhaoTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_black));
        paizhaoTv.setText("百度地图");
        xiangceTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_black));
        xiangceTv.setText("高德地图");
        cancelBtn.setText("取消");
        cancelBtn.setTextColor(ContextCompat.getColor(mContext, R.color.gray1));
        // Shown anchored at the bottom of the screen with the DialogBottomAnim style.
        mNavigationDialog.setGravity(Gravity.BOTTOM);
        mNavigationDialog.setAnimation(R.style.DialogBottomAnim);
        // Only the cancel button dismisses the sheet; neither option handler dismisses it.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigationDialog.dismiss();
            }
        });
        paizhaoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Arguments go in this order: saved longitude, saved latitude, saved address, then
                // shop longitude, shop latitude and shop address.
                PopupWindowUtil.click(mContext,latitude_longitude,location_latitude,location_address,shop_longitude,shop_latitude,shop_address);
            }
        });

        xiangceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Same order as the first option, but the shop point is first converted with
                // bd_decrypt: element [1] fills the longitude slot and [0] the latitude slot.
                // Nothing happens if the shop details have not arrived yet (null) or a
                // coordinate is not numeric.
                double lat;
                double lng;
                try {
                    lat = Double.parseDouble(shop_latitude);
                    lng = Double.parseDouble(shop_longitude);
                } catch (NumberFormatException | NullPointerException e) {
                    return;
                }
                // bd_decrypt is called twice with the same inputs, once for each element, and
                // appending "" turns each double into its string form.
                PopupWindowUtil.gaodeClick(mContext,latitude_longitude,location_latitude,location_address,PopupWindowUtil.bd_decrypt(lat, lng)[1]+"",PopupWindowUtil.bd_decrypt(lat, lng)[0]+"",shop_address);



            }
        });
    }

    private void initAdapter() {
        commonAdapter = new BaseCommonAdapter<String>(mContext, R.layout.img_item_layout) {
            @Override
            protected void convert(BaseViewHolder holder, String s, int position) {
                RCRelativeLayout rllItem = holder.getView(R.id.img_item_rll);
                ImageView ivItem = holder.getView(R.id.img_item_iv);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rllItem.getLayoutParams();
                // Makes each tile's height half of the screen width less 30; for a width of 1080
                // that is (1080 - 30) / 2 = 525, using integer division.
                layoutParams.height = (SystemUtil.getScreenWidth() - 30) / 2;
                rllItem.setLayoutParams(layoutParams);
                GlideUtil.loadImg(mContext, s, ivItem, R.mipmap.goods_default);
            }
        };

        // The adapter starts empty; images appear only once the honor list is added on success.
        gvsBiHonor.setAdapter(commonAdapter);
    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        // The request carries the result of SPConfig.isKey() under "key" alongside the shop id.
        map.put("key", SPConfig.isKey());
        map.put("shop_id", shop_id);
        getPresenter().getShopDetail(map);
    }

    /**
     * Both ids are routed here by the binder; the dialogs they show were built in initView.
     */
    @OnClick({R.id.ll_bi_address, R.id.ll_bi_contact_merchant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bi_address:
                //导航
                mNavigationDialog.show();
                break;
            case R.id.ll_bi_contact_merchant:
                //联系商家
                promptDialog.setContent(shop_mobile);
                promptDialog.show();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_information;
    }

    @Override
    public void getShopDetailSuccess(BusinessInformationBean businessInformationBean) {
        // The success view is shown first, then the texts are filled and the fields the dialogs
        // depend on are stored.
        showSuccessView();
        tvBiBusinessHours.setText(businessInformationBean.getBusiness_time());
        tvBiAddress.setText(businessInformationBean.getAddress());
        tvBiBriefIntroduction.setText(businessInformationBean.getShop_detail());
        shop_mobile = businessInformationBean.getUser_mobile();
        shop_latitude = businessInformationBean.getLatitude();
        shop_longitude = businessInformationBean.getLongitude();
        shop_address = businessInformationBean.getAddress();
        // The honor image URLs feed the grid adapter, each one loaded by convert into a tile of
        // the computed height.
        commonAdapter.addAllData(businessInformationBean.getHonor());
    }

    @Override
    public void showErrorMsg(String msg) {
        // Calling equals on the literal keeps a null message from throwing; a null then falls
        // through to showToast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }

    /**
     * Adds no behaviour; it only delegates to BaseActivity.
     */
    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
