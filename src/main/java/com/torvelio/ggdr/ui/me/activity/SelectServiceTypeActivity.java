/*
 * Shows a three-row list of after-sale service choices for one order and opens the matching
 * application screen when a row is tapped. The order id arrives as the ORDER_ID extra set by show,
 * is read in initView and is put into every outgoing bundle. initView builds the adapter and click
 * handling, and requestData fills the rows, so the row order in requestData must match the
 * positions in the click switch.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.me.bean.SelectServiceTypeBean;
import com.yang.base.adapter.baseadapter.BaseCommonAdapter;
import com.yang.base.adapter.baseadapter.BaseViewHolder;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 选择服务类型
 */
public class SelectServiceTypeActivity extends BaseActivity {

    @BindView(R.id.select_service_type_list)
    ListView select_service_type_list;


    /**
     * commonAdapter draws rows from SelectServiceTypeBean through convert, and mdata holds the
     * entries that requestData hands to it.
     */
    BaseCommonAdapter<SelectServiceTypeBean> commonAdapter;
    List<SelectServiceTypeBean> mdata;

    //订单id
    private String orderId;

    /**
     * Puts orderId under ORDER_ID, the key initView reads back, so the two must stay the same.
     */
    public static void show(Context context, String orderId) {
        Intent intent = new Intent(context, SelectServiceTypeActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_select_service_type;
    }

    @Override
    public void initView() {
        setTitleBar("选择服务类型");

        Intent intent = getIntent();
        orderId = intent.getStringExtra("ORDER_ID");
        mdata = new ArrayList<>();
        // Each row puts the bean's image resource, title and content into the three views of the
        // item layout.
        commonAdapter = new BaseCommonAdapter<SelectServiceTypeBean>(this, R.layout.act_select_service_type_item) {
            @Override
            protected void convert(BaseViewHolder holder, SelectServiceTypeBean item, int position) {
                holder.setImageResource(R.id.select_service_type_item_img, item.getImg());
                holder.setText(R.id.select_service_type_item_title, item.getTitle());
                holder.setText(R.id.select_service_type_item_content, item.getContent());
            }
        };

        select_service_type_list.setAdapter(commonAdapter);

        select_service_type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("ORDER_ID", orderId);


                // Positions follow the insertion order in requestData. Rows 0 (refund only) and 1
                // (return and refund) both open ApplicationDrawbackActivity and differ only by
                // status "tuikuan" or "tuihuo". Row 2 (exchange) is sent with ORDER_ID alone. Any
                // other position does nothing.
                switch (position) {
                    case 0:
                        bundle.putString("status", "tuikuan");
                        gotoActivity(ApplicationDrawbackActivity.class, bundle);
                        break;
                    case 1:
                        bundle.putString("status", "tuihuo");
                        gotoActivity(ApplicationDrawbackActivity.class, bundle);
                        break;
                    case 2:
                        gotoActivity(ApplicationReplacementActivity.class, bundle);
                        break;
                }

            }
        });

    }

    /**
     * Needs mdata and commonAdapter from initView. Each call appends the three fixed entries to
     * mdata and passes the whole list to addAllData.
     */
    @Override
    public void requestData() {
        SelectServiceTypeBean bean = new SelectServiceTypeBean(R.mipmap.after_order_refund, "仅退款", "未收到货(包含未签收)，或卖家协商同意前提下");
        mdata.add(bean);
        SelectServiceTypeBean bean1 = new SelectServiceTypeBean(R.mipmap.after_order_refund_goods, "退货退款", "已收到货，需要退换已收到的货物");
        mdata.add(bean1);
        SelectServiceTypeBean bean2 = new SelectServiceTypeBean(R.mipmap.after_order_goods, "换货", "已收到货，需要更换已收到的货");
        mdata.add(bean2);
        commonAdapter.addAllData(mdata);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
