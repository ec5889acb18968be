/*
 * Shows the user's bank cards in a list and returns the chosen card to the caller. The caller may
 * pass KEY_SELECT_INDEX to mark one row as selected. Tapping a row finishes the screen with
 * RESULT_OK and extras for that row's index, bank name, id and account number. The list is fetched
 * through the presenter in every onResume, getBankCardSuccess fills the adapter, and the title
 * bar's right icon opens AddBankCardActivity.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.BankCardBean;
import com.torvelio.ggdr.ui.me.contract.BankCardContract;
import com.torvelio.ggdr.ui.me.presenter.BankCardPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivityRefresh;

import java.util.HashMap;
import java.util.Map;

public class ChooseBankCardActivity extends BaseActivityRefresh<BankCardContract.Presenter, RecyclerView> implements BankCardContract.View
{
    /**
     * Request code matched in onActivityResult for the add-card screen.
     */
    private static final int REQUEST_CODE_ADD_CARD = 1;//添加银行卡
    public static final String KEY_SELECT_INDEX = "index";//跳转所需的key
    public static final String BANK_ID = "BANK_ID";//跳转所需的key
    public static final String BANK_NAME = "BANK_NAME";//跳转所需的key
    public static final String BANK_NUMBER = "BANK_NUMBER";//跳转所需的key
    /**
     * -1 marks no card. If extras exist but lack KEY_SELECT_INDEX, index stays -1 and no card
     * shows as selected.
     */
    private int index = -1;//选中的下标
    /**
     * Filled only by getBankCardSuccess. convert reads each ListBean's openbank and account fields
     * for display.
     */
    private CommonAdapter<BankCardBean.ListBean> commonAdapter;

    @Override
    public BankCardContract.Presenter initPresenter()
    {
        return new BankCardPresenter(this);
    }

    @Override
    public void initView()
    {
        // Pull-to-refresh and load-more are both off, so the list changes only through the fetch
        // in onResume.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        setTitleBar("选择银行卡");
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // For example, index 2 marks the third row. A missing key leaves -1, which matches no
            // position.
            index = extras.getInt(KEY_SELECT_INDEX, -1);
        }
        //添加银行卡
        title_bar_right_img.setVisibility(View.VISIBLE);
        title_bar_right_img.setImageResource(R.mipmap.bank_add);
        title_bar_right_img.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                gotoActivity(AddBankCardActivity.class, REQUEST_CODE_ADD_CARD);
            }
        });
        initAdapter();
    }

    private void initAdapter()
    {
        commonAdapter = new CommonAdapter<BankCardBean.ListBean>(mContext, R.layout.rv_choose_bank_card_item_layout)
        {
            @Override
            protected void convert(ViewHolder holder, BankCardBean.ListBean listBean, int position)
            {
                // The check compares against the index passed in by the caller, not a row tapped
                // here, because tapping a row finishes the screen at once.
                if (index == position)
                {
                    holder.setVisible(R.id.iv_choose_bank_card_item_select, true);
                }
                else
                {
                    holder.setVisible(R.id.iv_choose_bank_card_item_select, false);
                }
                holder.setText(R.id.tv_choose_bank_card_item_name, listBean.getOpenbank());
                holder.setText(R.id.tv_choose_bank_card_item_number, listBean.getAccount());
            }
        };
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 1.0F, R.color.trans));
        mRefreshView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                // Positions at or past the data size are ignored; with 3 cards, only positions 0
                // to 2 pass.
                if (commonAdapter.getDatas().size() > position)
                {
                    //返回前一页移动的下标index
                    Intent intent = new Intent();
                    // The caller reads these four extras by the public keys above, and can send
                    // index back later so the same card shows as selected.
                    intent.putExtra(ChooseBankCardActivity.KEY_SELECT_INDEX, position);
                    intent.putExtra(ChooseBankCardActivity.BANK_NAME, commonAdapter.getDataByPosition(position).getOpenbank());
                    intent.putExtra(ChooseBankCardActivity.BANK_ID, commonAdapter.getDataByPosition(position).getId());
                    intent.putExtra(ChooseBankCardActivity.BANK_NUMBER, commonAdapter.getDataByPosition(position).getAccount());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void requestData()
    {

    }

    @Override
    protected void onResume()
    {
        // Fetching here reloads the list every time the screen comes to the front, including on
        // return from AddBankCardActivity. The page and count values come from the base class's
        // paging state, and key comes from SPConfig.
        Map<String, Object> params = new HashMap<>();
        params.put("key", SPConfig.isKey());
        params.put("page", getPage());
        params.put("count", getPageSize());
        getPresenter().getBankCard(params);
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode)
        {
            switch (requestCode)
            {
                case REQUEST_CODE_ADD_CARD://添加成功刷新页面
                    // Only a successful add-card result reaches requestData; the list itself is
                    // fetched again by onResume, which runs when this screen returns to the front.
                    requestData();
                    break;
            }
        }
    }

    @Override
    public void getBankCardSuccess(BankCardBean bean)
    {
        super.showSuccessView();
        // When isRefresh reports a refresh, the old rows are dropped first; otherwise the new rows
        // are appended.
        if (isRefresh())
        {
            commonAdapter.clearData();
        }
        // A null list leaves the adapter as it is, and successAfter still receives the current
        // item count.
        if (bean.getList() != null)
        {
            commonAdapter.addAllData(bean.getList());
        }
        successAfter(commonAdapter.getItemCount());
    }

    @Override
    public void showErrorMsg(String msg)
    {
        // Only the exact message '请登录' calls LoginDownlineUtil.downline. Any other message is
        // shown as a toast, and successAfter(0) then reports that no items arrived.
        if ("请登录".equals(msg))
        {
            LoginDownlineUtil.downline(this);
        }
        else
        {
            showToast(msg);
            successAfter(0);
        }
    }
    @Override
    public void showErrorView()
    {
        super.showErrorView();
    }

    @Override
    public void deleteBankCardSuccess(ResultBean bean)
    {

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_choose_bank_card;
    }
}
