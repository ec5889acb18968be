/*
 * Shows a list of logistics companies and returns the one the user taps to the screen that opened
 * it. The caller starts it with show and a request code; initView builds the list adapter,
 * requestData asks the presenter for companies, and getChooseLogisticsSuccess fills the list. A
 * tap marks only that row as checked, puts its ID and NAME into the result intent with RESULT_OK,
 * and closes the screen.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.businessManage.bean.ChooseLogisticsBean;
import com.torvelio.ggdr.ui.businessManage.contract.ChooseLogisticsContract;
import com.torvelio.ggdr.ui.businessManage.presenter.ChooseLogisticsPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivity;

import java.util.HashMap;

public class ChooseLogisticsCompanyActivity extends BaseActivity<ChooseLogisticsContract.Presenter> implements ChooseLogisticsContract.View {

    @BindView(R.id.mRefreshView)
    RecyclerView mRecyclerView;

    /**
     * Holds the company rows; it is created in initAdapter, so initView must run before any data
     * arrives.
     */
    private CommonAdapter<ChooseLogisticsBean.ListBean> mAdapter;

    /**
     * Uses startActivityForResult so the caller gets the chosen company in onActivityResult under
     * the given request code.
     */
    public static void show(Activity context, int code) {
        Intent intent = new Intent(context, ChooseLogisticsCompanyActivity.class);
        context.startActivityForResult(intent, code);
    }


    @Override
    public ChooseLogisticsContract.Presenter initPresenter() {
        return new ChooseLogisticsPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("选择物流公司");
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<ChooseLogisticsBean.ListBean>(mContext, R.layout.cell_choose_logisitics) {
            @Override
            protected void convert(ViewHolder holder, ChooseLogisticsBean.ListBean item, int position) {
                // The last row never shows the check mark, whatever its checked flag; every other
                // row shows the mark only when its bean is checked.
                if (mAdapter.getDatas().size() - 1 == position) {
                    holder.setVisible(R.id.im_check, false);
                } else {
                    holder.setVisible(R.id.im_check, item.isCheck());
                }
                holder.setText(R.id.txt_name, item.getName());
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new ListItemDecoration(mContext, 1, R.color.trans));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clears every other row's flag and sets only the tapped one, so exactly one row
                // is checked. For example, tapping position 2 of 4 leaves only index 2 true.
                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                    mAdapter.getDataByPosition(i).setCheck(i == position);
                }
                mAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller reads the result extras under the keys ID and NAME.
                bundle.putString("ID", mAdapter.getDataByPosition(position).getId());
                bundle.putString("NAME", mAdapter.getDataByPosition(position).getName());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_logistics_company;
    }

    @Override
    public void requestData() {
        // The request is sent with an empty parameter map.
        HashMap<String, Object> params = new HashMap<>();
        getPresenter().getChooseLogistics(params);
    }

    @Override
    public void getChooseLogisticsSuccess(ChooseLogisticsBean data) {
        showSuccessView();
        // A null bean or an empty list still shows the success view but adds no rows; otherwise
        // the rows are appended to whatever the adapter already holds.
        if (data != null && StringUtil.isListNotEmpty(data.getList())) {
            mAdapter.addAllData(data.getList());
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Only a message exactly equal to this login string sends the user through the logout
        // flow; any other message is shown as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
