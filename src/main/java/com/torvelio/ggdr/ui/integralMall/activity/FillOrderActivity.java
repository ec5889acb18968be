/*
 * Builds the order form for exchanging one mall item for points and submits it. initView reads the
 * item id from the intent and sets up three click targets. requestData asks the presenter for the
 * order preview, and getFillOrderSuccess fills the views and the address id aid. The add-address
 * and choose-address screens report back through onActivityResult. A choice there overwrites aid
 * and the shown contact details, while a new address reloads the preview. On submit, the item id
 * and the current aid go to the presenter. On success the screen opens the confirmation screen and
 * closes itself.
 */
package com.torvelio.ggdr.ui.integralMall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.integralMall.bean.FillOrderBean;
import com.torvelio.ggdr.ui.integralMall.contract.FillOrderContract;
import com.torvelio.ggdr.ui.integralMall.presenter.FillOrderPresenter;
import com.torvelio.ggdr.ui.me.activity.EditAddressActivity;
import com.torvelio.ggdr.ui.me.activity.ReceivingAddressActivity;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.base.BaseActivity;
import com.yang.base.glide.GlideUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 填写订单
 */
public class FillOrderActivity extends BaseActivity<FillOrderContract.Presenter> implements FillOrderContract.View {

    @BindView(R.id.txt_total_count)
    TextView mTotalCount;
    @BindView(R.id.txt_mine_count)
    TextView mMineCount;
    @BindView(R.id.txt_integral)
    TextView mIntegral;
    @BindView(R.id.txt_count)
    TextView mCount;
    @BindView(R.id.txt_name)
    TextView mName;
    @BindView(R.id.roundImage)
    ImageView mRoundImage;
    @BindView(R.id.txt_address)
    TextView mAddress;
    @BindView(R.id.txt_company)
    TextView mCompany;
    @BindView(R.id.txt_mobile)
    TextView mMobile;
    @BindView(R.id.tv_fill_order_add_address)
    TextView tv_fill_order_add_address;
    @BindView(R.id.ll_fill_order_have_address)
    LinearLayout ll_fill_order_have_address;

    private static final String ITEM_ID = "ITEM_ID";
    String itemId;
    /**
     * The address id is empty until the preview or an address choice sets it, and it is sent as is
     * on submit.
     */
    private String aid = "";

    /**
     * 请求code
     */
    private static final int REQUEST_CODE_CHOOSE_ADDRESS = 0X00001;//选择收货地址
    private static final int REQUEST_CODE_ADD_ADDRESS = 0X00002;//添加收货地址


    /**
     * The item id goes in the ITEM_ID extra, which initView reads.
     */
    public static void show(Context context, String itemId) {
        Intent intent = new Intent(context, FillOrderActivity.class);
        intent.putExtra(ITEM_ID, itemId);
        context.startActivity(intent);
    }


    @Override
    public FillOrderContract.Presenter initPresenter() {
        return new FillOrderPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_order;
    }

    @Override
    public void initView() {
        setTitleBar("填写订单");
        // requestData and the submit handler both use itemId, so it must be read here before any
        // request is made.
        itemId = getIntent().getStringExtra(ITEM_ID);
        findViewById(R.id.txt_submit).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // The submit body holds the stored key, the item id and the current aid. aid is ""
                // when no address exists yet.
                Map<String, Object> map = new HashMap<>();
                map.put("key", SPConfig.isKey());
                map.put("item_id", itemId);
                map.put("aid", aid);
                getPresenter().fillOrder(map);
            }
        });

        tv_fill_order_add_address.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // The "add" type opens the address editor. Its result is handled under
                // REQUEST_CODE_ADD_ADDRESS.
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                gotoActivity(EditAddressActivity.class, bundle, REQUEST_CODE_ADD_ADDRESS);
            }
        });

        ll_fill_order_have_address.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "choose");
                // Choose mode. The result is expected to carry name, mobile, province, city,
                // district, address and id extras.
                gotoActivity(ReceivingAddressActivity.class, bundle, REQUEST_CODE_CHOOSE_ADDRESS);
            }
        });

    }

    /**
     * Fetches the order preview for itemId. The presenter answers through getFillOrderSuccess or
     * showErrorMsg.
     */
    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("item_id", itemId);
        getPresenter().getFillOrder(map);
    }

    @Override
    public void getFillOrderSuccess(FillOrderBean data) {
        // The success view is shown even when data is null. In that case the fields keep their
        // layout defaults.
        showSuccessView();
        if (data != null) {
            //总积分
            mTotalCount.setText(data.getIntegrals() + "积分");
            //我的积分数
            mMineCount.setText(data.getUser_integral() + "积分");
            //所需积分
            mIntegral.setText(data.getIntegrals() + "积分");
            //地址ID
            aid = data.getAid();
            //商品数量
            mCount.setText("X " + data.getNumber());
            //商品名称
            mName.setText(data.getTitle());
            //申请公司
            mCompany.setText(data.getName());
            //领取地址
            mAddress.setText(data.getAddress());
            //联系手机
            mMobile.setText(data.getMobile());
            // An empty aid means the user has no address, so the add prompt replaces the address
            // block. For example, aid "" hides ll_fill_order_have_address and shows
            // tv_fill_order_add_address.
            if (TextUtils.isEmpty(aid)) {
                ll_fill_order_have_address.setVisibility(View.GONE);
                tv_fill_order_add_address.setVisibility(View.VISIBLE);
            } else {
                ll_fill_order_have_address.setVisibility(View.VISIBLE);
                tv_fill_order_add_address.setVisibility(View.GONE);
            }

            GlideUtil.loadImg(this, data.getMain_pic(), mRoundImage, R.mipmap.goods_default);
        }
    }

    /**
     * The confirmation screen is started before finish, so back from it skips this form.
     */
    @Override
    public void fillOrderSuccess(ResultBean data) {
        ExchangeSuccessActivity.show(this);
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        // The exact message 请登录 is treated as an expired login and sends the user through
        // LoginDownlineUtil. Any other message is only shown as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the shown address and aid stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_ADDRESS:
                    // The chosen address replaces the shown contact, the address text and aid. The
                    // address text joins province, city, district and street in that order.
                    if (data != null) {
                        //申请公司
                        mCompany.setText(data.getStringExtra("name"));
                        //联系手机
                        mMobile.setText(data.getStringExtra("mobile"));
                        //领取地址
                        mAddress.setText(String.valueOf(data.getStringExtra("province") + data.getStringExtra("city")
                                        + data.getStringExtra("district") + data.getStringExtra("address")));
                        //地址ID
                        aid = data.getStringExtra("id");
                    }
                    break;
                // After adding an address, the whole preview is fetched again, so that aid and the
                // shown address come from the server response.
                case REQUEST_CODE_ADD_ADDRESS:
                    if (data != null) {
                        requestData();
                    }
                    break;
                default:
                    break;
            }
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
