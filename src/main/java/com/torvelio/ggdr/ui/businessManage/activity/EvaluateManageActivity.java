/*
 * Shows the reviews returned by the presenter as a paged list and lets the user reply to one of
 * them from a bottom popup. requestData sends the page number and page size from the refresh base
 * class to the presenter. The presenter answers through getEvaluateSuccess, evaluateSuccess or
 * showErrorMsg. Each row gets its own image grid, a read-only star rating, avatar and item images,
 * and either the existing reply or a reply button. The reply button opens shopPopupwindow, whose
 * send button calls presenter.evaluate; a successful reply restarts the list from the first page
 * so the new reply appears.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.businessManage.bean.EvaluateManageBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.EvaluateManageContract;
import com.torvelio.ggdr.ui.businessManage.presenter.EvaluateManagePresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.PopupWindowUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.widget.RatingBar;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.baseadapter.BaseCommonAdapter;
import com.yang.base.adapter.baseadapter.BaseViewHolder;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivityRefresh;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.date.DateUtil;
import com.yang.base.utils.system.DensityUtil;
import com.yang.base.utils.system.SystemUtil;
import com.yang.base.widgets.GridViewScroll;
import com.yang.base.widgets.photopicker.ShowLargerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EvaluateManageActivity extends BaseActivityRefresh<EvaluateManageContract.Presenter, RecyclerView> implements EvaluateManageContract.View {

    /**
     * Created once in initAdapter, which runs from initView. getEvaluateSuccess fills it, so it
     * must exist before the first response arrives.
     */
    private com.yang.base.adapter.rvadapter.CommonAdapter<EvaluateManageBean.ListBean> mAdapter;

    public static void show(Context context) {
        context.startActivity(new Intent(context, EvaluateManageActivity.class));
    }

    @Override
    public EvaluateManageContract.Presenter initPresenter() {
        return new EvaluateManagePresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("评价管理");

        super.setEmptyLayoutImgText(R.mipmap.message_order_no, "还没有评论，快去逛逛吧~");

        initAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_manage;
    }

    @Override
    public void requestData() {
        // Page and count come from the refresh base class, so the same method serves both the
        // first load and later pages. The type is always "2", and the key is the stored value from
        // SPConfig.
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("page", getPage());
        map.put("count", getPageSize());
        map.put("type", "2");
        getPresenter().getEvaluate(map);
    }

    private void initAdapter() {
        mAdapter = new com.yang.base.adapter.rvadapter.CommonAdapter<EvaluateManageBean.ListBean>(mContext, R.layout.cell_evaluate_manage) {
            @Override
            protected void convert(ViewHolder holder, EvaluateManageBean.ListBean item, int position) {
                // A new grid adapter is built on every bind, so a recycled row never keeps the
                // previous review's images.
                GridViewScroll view = holder.getView(R.id.gv_cell_evaluate_manage);

                BaseCommonAdapter<String> baseCommonAdapter = new BaseCommonAdapter<String>(mContext, R.layout.img_item_layout) {
                    @Override
                    protected void convert(BaseViewHolder holder, String imgUrl, int position) {
                        ImageView view = holder.getView(R.id.img_item_iv);
                        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        // Splits the screen width, less 40dp, into three square-ish cells. For
                        // example, on a 1080px screen where 40dp converts to 120px, each image is
                        // (1080 - 120) / 3 = 320px tall.
                        layout.height = (SystemUtil.getScreenWidth() - DensityUtil.dp2px(40.0F)) / 3;
                        view.setLayoutParams(layout);
                        GlideUtil.loadImg(mContext, imgUrl, view, R.mipmap.goods_default);
                    }
                };
                view.setAdapter(baseCommonAdapter);

                baseCommonAdapter.addAllData(item.getImg());

                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle bundle = new Bundle();
                        // The grid's data is copied into an ArrayList because
                        // Bundle.putStringArrayList takes only that type. The tapped position
                        // tells ShowLargerActivity which image to open first.
                        ArrayList<String> viewList = new ArrayList<>(baseCommonAdapter.getAllData());
                        bundle.putInt("TouchImagePosition", position);
                        bundle.putStringArrayList("TouchImageList", viewList);
                        gotoActivity(ShowLargerActivity.class, bundle);
                    }
                });

                RatingBar ratingBar = holder.getView(R.id.rating_bar);
                // The star value is a string converted by StringUtil.getInteger. Turning clicks
                // off makes the bar display-only.
                ratingBar.setStar(StringUtil.getInteger(item.getStar()));
                ratingBar.setmClickable(false);

                // A null or empty head URL is passed on as "", and the logo resource serves as the
                // placeholder.
                GlideUtil.loadImg(EvaluateManageActivity.this,
                        TextUtils.isEmpty(item.getHead()) ? "" : item.getHead(),
                        (ImageView) holder.getView(R.id.im_portrait), R.mipmap.logo);

                GlideUtil.loadImg(EvaluateManageActivity.this,
                        TextUtils.isEmpty(item.getItem_img()) ? "" : item.getItem_img(),
                        (ImageView) holder.getView(R.id.roundImage), R.mipmap.logo);

                holder.setText(R.id.txt_name, item.getNickname());
                holder.setText(R.id.txt_title, item.getContent());
                holder.setText(R.id.txt_goods_name, item.getItem_name());
                holder.setText(R.id.txt_goods_spec, "规格：" + item.getItem_sku_name());

                // Exactly one of the two views is visible per row: with no reply the reply button
                // shows and the message is hidden; with a reply the "my reply" text shows and the
                // button is hidden.
                if (TextUtils.isEmpty(item.getReply())) {
                    holder.setText(R.id.txt_message, "我回复的：" + item.getReply());
                    holder.setVisible(R.id.txt_message,false);
                    holder.setVisible(R.id.txt_reply,true);
                } else {
                    holder.setText(R.id.txt_message, "我回复的：" + item.getReply());
                    holder.setVisible(R.id.txt_message,true);
                    holder.setVisible(R.id.txt_reply,false);
                }

                holder.setText(R.id.txt_date, DateUtil.timeStampStrtimeType(item.getAdd_time(), true));

                // The lambda captures this row's item, so the popup is tied to the review id that
                // was tapped, not to the adapter position.
                holder.setOnClickListener(R.id.txt_reply, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        shopPopupwindow(view, item.getId());
                    }
                });
            }
        };
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a 10.0F gap drawn in the transparent color between rows.
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10.0F, R.color.trans));
        mRefreshView.setAdapter(mAdapter);
    }

    //---------------------------------------获取评价列表成功的回调--------------------------------------------------

    @Override
    public void getEvaluateSuccess(EvaluateManageBean bean) {
        super.showSuccessView();

        // A refresh replaces the list, while loading a later page appends to it. A null list adds
        // nothing, but the base class is still told the current total.
        if (isRefresh()) {
            mAdapter.clearData();
        }
        if (bean.getList() != null) {
            mAdapter.addAllData(bean.getList());
        }

        // successAfter receives the total number of rows in the adapter, not just the count from
        // this page.
        successAfter(mAdapter.getItemCount());
    }

    @Override
    public void evaluateSuccess(ResultBean bean) {
        // After a reply succeeds, startRefresh reloads from the first page so the row changes from
        // the reply button to the reply text.
        showToast("回复成功");
        startRefresh();
    }

    //---------------------------------------失败的回调--------------------------------------------------

    @Override
    public void showErrorMsg(String msg) {
        // The login-required message logs the user out. Any other error is shown as a toast, and
        // successAfter(0) lets the base class end its loading state.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
            super.successAfter(0);
        }
    }


    /**
     * Opens a full-screen, focusable popup at the bottom right so its EditText can take the
     * keyboard. The popup closes when the field loses focus, when the keyboard hides, when the
     * entry view is tapped, or after sending.
     */
    private void shopPopupwindow(View view, String id) {
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(EvaluateManageActivity.this).inflate(R.layout.evaluate_manage_popup, null);
        final PopupWindow mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);//设置动画效果
        mPopupWindow.setFocusable(true);  //设置是否获取焦点
        mPopupWindow.setOutsideTouchable(false); //设置为true 点击范围为popupWindow之外才会关闭
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);// 设置PopupWindow显示的位置

        final EditText mEditText = (EditText) layout.findViewById(R.id.edit_evaluate);
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        // 软键盘收起时关闭弹窗
        final View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Zero bottoms come from the first layout pass and are skipped. The popup closes
                // when the decor view's bottom no longer extends below the visible frame, meaning
                // the keyboard has gone. For example, bottom 1920 with a visible bottom of 1100
                // keeps the popup open; once the visible bottom returns to 1920 the difference is
                // 0 and it closes.
                if (bottom != 0 && oldBottom != 0 && bottom - r.bottom <= 0) {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                }
            }
        };
        // A new listener is added for each popup opened. Removing it in onDismiss stops listeners
        // from piling up on the decor view and dismissing popups that are already closed.
        getWindow().getDecorView().addOnLayoutChangeListener(layoutListener);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getWindow().getDecorView().removeOnLayoutChangeListener(layoutListener);
            }
        });

        PopupWindowUtil.popupInputMethodWindow(mEditText,mEditText.getContext());

        layout.findViewById(R.id.entry).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                PopupWindowUtil.popupInputMethodWindow(mEditText,mEditText.getContext());
                if (null != mPopupWindow) {
                    mPopupWindow.dismiss();
                }
            }
        });

        layout.findViewById(R.id.txt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is only whitespace is rejected. Otherwise the text is sent exactly as
                // typed, with the review id and the stored key.
                if (StringUtil.isNotEmpty(mEditText.getText().toString().trim())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("key", SPConfig.isKey());
                    map.put("id", id);
                    map.put("content", mEditText.getText().toString());
                    getPresenter().evaluate(map);

                    // The popup closes as soon as the request is sent, without waiting for the
                    // result; a failure is reported through showErrorMsg.
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                } else {
                    showToast("你还没有输入回复内容");
                }
            }
        });
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
