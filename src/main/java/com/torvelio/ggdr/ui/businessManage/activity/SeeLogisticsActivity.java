/*
 * Shows the shipment tracking for one order: a header with status, carrier, tracking number and
 * goods image, above a vertical timeline of trace entries. show stores the order id and an
 * optional type in the intent, and initView reads them and sets up the timeline adapter.
 * requestData sends them to SeeLogisticsPresenter, and getSeeLogisticsSuccess fills the header and
 * adds the traces.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.businessManage.bean.SeeLogisticsBean;
import com.torvelio.ggdr.ui.businessManage.contract.SeeLogisticsContract;
import com.torvelio.ggdr.ui.businessManage.presenter.SeeLogisticsPresenter;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.base.BaseActivity;
import com.yang.base.glide.GlideUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看物流
 */

public class SeeLogisticsActivity extends BaseActivity<SeeLogisticsContract.Presenter> implements SeeLogisticsContract.View {
    private static final String ORDER_ID = "ORDER_ID";
    private static final String TYPE = "TYPE";

    /**
     * These package-private fields are assigned by SeeLogisticsActivity_ViewBinding, which is why
     * they are not private.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.seelogis_type)
    TextView tv_type;
    @BindView(R.id.seelogis_name)
    TextView tv_name;
    @BindView(R.id.seelogis_code)
    TextView tv_code;
    @BindView(R.id.seelogis_image)
    ImageView iv_image;
    private String orderId = "";
    /**
     * Stays null when the one-argument show was used, and is then left out of the request.
     */
    private String type = "";
    /**
     * 列表适配器
     */
    private CommonAdapter<SeeLogisticsBean.TracesBean> commonAdapter;

    /**
     * Variant without a type, so the request carries only key and id.
     */
    public static void show(Context mContext, String orderId) {
        Intent intent = new Intent(mContext, SeeLogisticsActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        mContext.startActivity(intent);
    }

    public static void show(Context mContext, String orderId, String type) {
        Intent intent = new Intent(mContext, SeeLogisticsActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(TYPE, type);
        mContext.startActivity(intent);
    }

    @Override
    public SeeLogisticsContract.Presenter initPresenter() {
        return new SeeLogisticsPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("查看物流");
        // Both show overloads put extras, so getExtras is non-null when the activity is launched
        // through them; a missing TYPE yields null here.
        orderId = getIntent().getExtras().getString(ORDER_ID);
        type = getIntent().getExtras().getString(TYPE);
        setAdapterList();
    }

    /**
     * 初始化列表适配器
     */
    private void setAdapterList() {
        // Each trace row is one timeline step: a connector above, a dot icon, a connector below,
        // and the time and station text.
        commonAdapter = new CommonAdapter<SeeLogisticsBean.TracesBean>(mContext, R.layout.item_list_seelogistics) {
            @Override
            protected void convert(ViewHolder holder, SeeLogisticsBean.TracesBean item, int position) {
                TextView line_one = holder.getView(R.id.item_list_see_line_one);
                TextView line_two = holder.getView(R.id.item_list_see_line_two);
                TextView line_name = holder.getView(R.id.item_list_see_line_name);
                ImageView line_image = holder.getView(R.id.item_list_see_line_image);
                holder.setText(R.id.item_list_see_line_time, item.getAcceptTime());
                line_name.setText(item.getAcceptStation());
                // The first trace gets the arrived icon and no upper connector. With three traces,
                // row 0 has no top line, row 1 has both lines, and row 2 has no bottom line.
                if (position == 0) {
                    line_one.setVisibility(View.GONE);
                    line_image.setImageResource(R.mipmap.logistics_arrive);
                } else {
                    line_one.setVisibility(View.VISIBLE);
                    line_image.setImageResource(R.mipmap.logistics_before);
                }
                // The last row's lower connector is INVISIBLE rather than GONE, so its space is
                // kept. With a single trace, both rules apply to row 0.
                if (commonAdapter.getDatas().size() - 1 == position) {
                    line_two.setVisibility(View.INVISIBLE);
                } else {
                    line_two.setVisibility(View.VISIBLE);
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(commonAdapter);
    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        // TextUtils.isEmpty covers both null and "", so type is sent only when a non-empty one was
        // passed.
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        map.put("id", orderId);
        getPresenter().getSeeLogistics(map);
    }


    @Override
    public void getSeeLogisticsSuccess(SeeLogisticsBean bean) {
        showSuccessView();
        tv_type.setText("物流状态：  " + bean.getState());
        tv_name.setText("物流公司：  " + bean.getName());
        tv_code.setText("运输单号：  " + bean.getLogisticCode());
        GlideUtil.loadImg(mContext, bean.getItem_img(), iv_image);
        // Traces are appended without clearing, and a null trace list leaves the timeline
        // unchanged.
        if (bean.getTraces() != null) {
            commonAdapter.addAllData(bean.getTraces());
        }

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_see_logistics;
    }

}
