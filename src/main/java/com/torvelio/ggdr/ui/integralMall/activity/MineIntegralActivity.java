/*
 * Screen that shows the user's points balance above a paged list of points entries. requestData
 * sends the auth key, page and page size to the presenter. The presenter answers through
 * getMineIntegralSuccess, or through showErrorMsg on failure. A refresh clears the list and sets
 * the balance, while later pages only append rows. Each outcome ends with successAfter, which
 * receives the resulting item count.
 */
package com.torvelio.ggdr.ui.integralMall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.integralMall.bean.MineIntegralBean;
import com.torvelio.ggdr.ui.integralMall.contract.MineIntegralContract;
import com.torvelio.ggdr.ui.integralMall.presenter.MineIntegralPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivityRefresh;
import com.yang.base.utils.date.DateUtil;

import java.util.HashMap;
import java.util.Map;

public class MineIntegralActivity extends BaseActivityRefresh<MineIntegralContract.Presenter, RecyclerView> implements MineIntegralContract.View {

	@BindView(R.id.txt_integral)
	TextView mIntegral;
	private CommonAdapter<MineIntegralBean.ListBean> mAdapter;

	/**
	 * Launches the screen with no extras; all data is fetched later through requestData.
	 */
	public static void show(Context context) {
		context.startActivity(new Intent(context, MineIntegralActivity.class));
	}

	@Override
	public MineIntegralContract.Presenter initPresenter() {
		return new MineIntegralPresenter(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_mine_integral;
	}

	@Override
	public void initView() {
		// Sets the image and message shown in the base class's empty layout when there are no
		// entries.
		super.setEmptyLayoutImgText(R.mipmap.integral_icon_no,"还没有积分明细，快去消费吧～");
		setTitleBar("我的积分");
		mAdapter = new CommonAdapter<MineIntegralBean.ListBean>(mContext, R.layout.cell_mine_integral) {
			@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
			@Override
			protected void convert(ViewHolder holder, MineIntegralBean.ListBean bean, int position) {
				holder.setText(R.id.txt_name, bean.getRemark());
				holder.setText(R.id.txt_date, DateUtil.timeStampStrtimeType(bean.getAdd_time(), true));
				// Entries of type "1" are drawn in font_black with a plus sign, and every other
				// type, including null, in tab_color_true with a minus sign. For example, integral
				// "20" shows "+20" for type "1" and "-20" for type "2". Calling "1".equals keeps a
				// null type from throwing.
				holder.setTextColor(R.id.txt_store,getResources().getColor("1".equals(bean.getType()) ? R.color.font_black : R.color.tab_color_true));
				holder.setText(R.id.txt_store, "1".equals(bean.getType()) ? "+" + bean.getIntegral() : "-" + bean.getIntegral());
			}
		};
		// The list must have a layout manager before the adapter can lay out rows; the decoration
		// draws a 0.5 divider in gray2 between them.
		mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
		mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 0.5f, R.color.gray2));
		mRefreshView.setAdapter(mAdapter);
	}

	@Override
	public void requestData() {
		// Page and page size come from the refresh base class, so the same method serves both
		// refresh and load-more.
		Map<String, Object> map = new HashMap<>();
		map.put("key", SPConfig.isKey());
		map.put("page", getPage());
		map.put("pagesize", getPageSize());
		getPresenter().getMineIntegral(map);
	}

	@Override
	public void showErrorMsg(String msg) {
		// Only the exact message "请登录" triggers the logout flow. Any other error closes the
		// loading state with a count of 0 and is shown as a toast.
		if ("请登录".equals(msg)) {
			LoginDownlineUtil.downline(this);
		} else {
			successAfter(0);
			showToast(msg);
		}
	}


	@Override
	public void getMineIntegralSuccess(MineIntegralBean bean) {
		super.showSuccessView();
		// The balance is taken only from the refresh response, so later pages keep the first
		// value. Clearing before adding stops a refresh from duplicating old rows.
		if(isRefresh()){
			mAdapter.clearData();
			mIntegral.setText(bean.getIntegral());
		}
		// A null list adds nothing, but successAfter still runs with the current item count.
		if(bean.getList() != null){
			mAdapter.addAllData(bean.getList());
		}
		successAfter(mAdapter.getItemCount());
	}

	@Override
	public void showErrorView() {
		super.showErrorView();
	}

}
