/*
 * Lists the user's bank cards with paging and pull-to-refresh, and lets the user add or unbind a
 * card. requestData sends key, page and count to BankCardPresenter, which answers through
 * getBankCardSuccess or showErrorMsg. On a refresh the results replace the list; otherwise they
 * are appended. Tapping a row's unbind link stores its position in index and shows a confirm
 * dialog, whose confirm sends that card's id for deletion. deleteBankCardSuccess, and any
 * AddBankEvent received on the main thread, then start a refresh.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.AddBankEvent;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.BankCardBean;
import com.torvelio.ggdr.ui.me.contract.BankCardContract;
import com.torvelio.ggdr.ui.me.presenter.BankCardPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseActivityRefresh;
import com.yang.base.widgets.dialog.PromptDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class BankCardActivity extends BaseActivityRefresh<BankCardContract.Presenter, RecyclerView> implements BankCardContract.View {

    /**
     * Request code used when the title-bar button opens AddBankCardActivity.
     */
    private static final int REQUEST_CODE_ADD = 1;
    private CommonAdapter<BankCardBean.ListBean> commonAdapter;
    private PromptDialog mUnbindDialog;
    /**
     * Position of the card whose unbind link was tapped last; it is -1 before any tap and is read
     * only when the dialog is confirmed.
     */
    private int index = -1;
    private String id;

    @Override
    public BankCardContract.Presenter initPresenter() {
        return new BankCardPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("我的银行卡");
        title_bar_right_img.setVisibility(View.VISIBLE);
        title_bar_right_img.setImageResource(R.mipmap.bank_add);
        title_bar_right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(AddBankCardActivity.class,REQUEST_CODE_ADD);
            }
        });
        initDialog();
        initAdapter();
        // The empty-state add view opens AddBankCardActivity without a request code, unlike the
        // title-bar button.
        findViewById(R.id.pull_empty_add).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                gotoActivity(AddBankCardActivity.class);
            }
        });
    }

    private void initDialog() {
        mUnbindDialog = new PromptDialog(mContext, "确认解除该银行卡的绑定吗？");
        mUnbindDialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // Guards against a stale position after the list has been refreshed and shrunk.
                // For example, with 2 cards loaded, an index of 2 fails this check and no delete
                // is sent.
                if (commonAdapter.getDatas().size()> index) {
                    Map<String, Object> beanMap = new HashMap<>();
                    beanMap.put("key", SPConfig.isKey());
                    beanMap.put("id", commonAdapter.getDataByPosition(index).getId());
                    getPresenter().deleteBankCard(beanMap);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void initAdapter() {
        commonAdapter = new CommonAdapter<BankCardBean.ListBean>(mContext, R.layout.rv_bank_card_item_layout) {
            @Override
            protected void convert(ViewHolder holder, BankCardBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_bank_card_item_number, listBean.getAccount());
                holder.setText(R.id.tv_bank_card_item_title, listBean.getOpenbank());

                // The listener receives the row's position, and the dialog's confirm later uses
                // that position to look up the card.
                holder.setOnClickListener(R.id.tv_bank_card_unbind, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View v, int position) {
                        index = position;
                        mUnbindDialog.show();
                    }
                });
            }
        };
        mRefreshView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10, R.color.trans));
        mRefreshView.setAdapter(commonAdapter);
    }

    @Override
    public void requestData() {
        Map<String, Object> beanMap = new HashMap<>();
        beanMap.put("key", SPConfig.isKey());
        // The page and page-size values come from BaseActivityRefresh.
        beanMap.put("page", getPage());
        beanMap.put("count", getPageSize());
        getPresenter().getBankCard(beanMap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void getBankCardSuccess(BankCardBean data) {
        // On a refresh the old rows are cleared first, so the new page replaces them; on load-more
        // the new page is appended instead.
        if (isRefresh()) {
            commonAdapter.clearData();
        }
        // A null list leaves the adapter unchanged, but successAfter still receives the current
        // item count.
        if (data.getList() != null) {
            commonAdapter.addAllData(data.getList());
        }
        successAfter(commonAdapter.getItemCount());
    }

    @Override
    public void deleteBankCardSuccess(ResultBean data) {
        showToast("解绑成功");
        // Refreshing reloads the list, so the removed card drops out of it.
        startRefresh();
    }

    @Override
    public void showErrorMsg(String msg) {
        // The fixed login-prompt message sends the user to log in again through LoginDownlineUtil.
        // Any other error is shown as a toast, and successAfter(0) reports an empty result.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
            successAfter(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBankEvent(AddBankEvent event) {
        startRefresh();
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
