/*
 * Sets up a logistics-tracking screen with a title bar, a vertical RecyclerView of
 * SeeLogisticsBean rows, and text and image fields for the shipment. It has no presenter,
 * requestData does nothing, and nothing in this class adds items to the adapter.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.businessManage.bean.SeeLogisticsBean;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

public class MeOrderCheckLogisticsActivity extends BaseActivity {

	@BindView(R.id.check_logistics_recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.check_logistics_type)
	TextView tv_type;
	@BindView(R.id.check_logistics_name)
	TextView tv_name;
	@BindView(R.id.check_logistics_code)
	TextView tv_code;
	@BindView(R.id.check_logistics_image)
	ImageView iv_image;

	private static final String ORDER_ID = "ORDER_ID";

	private CommonAdapter<SeeLogisticsBean> commonAdapter;

	private String orderId = "";

	@Override
	public void initView() {
		setTitleBar("查看物流");
		commonAdapter = new CommonAdapter<SeeLogisticsBean>(mContext, R.layout.item_list_seelogistics) {
			@Override
			protected void convert(ViewHolder holder, SeeLogisticsBean seeLogisticsBean, int position) {

			}
		};
		// A LinearLayoutManager with default settings lays rows out vertically from top to bottom.
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		// Rows are separated by a 10f gap drawn by ListItemDecoration in the trans color.
		mRecyclerView.addItemDecoration(new ListItemDecoration(mContext, 10f, R.color.trans));
		mRecyclerView.setAdapter(commonAdapter);


	}

	@Override
	public void requestData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.act_me_order_check_logistics;
	}

	@Override
	public BasePresenter initPresenter() {
		return null;
	}


}
