/*
 * Lets a user pick goods from an order, choose an exchange reason, add optional photos and submit
 * an exchange request. requestData loads the order's goods and the list of reasons through the
 * presenter, and the success callbacks fill the two adapters. Clicking goods toggles their
 * selection and rebuilds the running total in price. The reason dialog writes its choice into a
 * TextView that the submit handler checks. Submitting collects the selected goods into subList,
 * then either uploads the chosen pictures one at a time, gathering their URLs in bannerSb, or goes
 * straight to refund, which builds the request and passes it to the presenter.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.OrderOperationEvent;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.ApplicationDrawbackBean;
import com.torvelio.ggdr.ui.me.bean.ApplicationDrawbackGoodsBean;
import com.torvelio.ggdr.ui.me.bean.ApplicationDrawbackReqBean;
import com.torvelio.ggdr.ui.me.bean.RefundReasonBean;
import com.torvelio.ggdr.ui.me.contract.ApplicationDrawbackContract;
import com.torvelio.ggdr.ui.me.presenter.ApplicationDrawbackPresenter;
import com.torvelio.ggdr.util.LogUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.util.UploadUtil;
import com.torvelio.ggdr.widget.picture.FullyGridLayoutManager;
import com.torvelio.ggdr.widget.picture.GridImageAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.qiniu.android.http.ResponseInfo;
import com.yang.base.adapter.baseadapter.BaseCommonAdapter;
import com.yang.base.adapter.baseadapter.BaseViewHolder;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.base.BaseActivity;
import com.yang.base.glide.GlideUtil;
import com.yang.base.swipeBack.ActivityLifecycleManage;
import com.yang.base.utils.constant.ConstantUtil;
import com.yang.base.widgets.dialog.BaseDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the View of ApplicationDrawbackContract, so the refund contract's presenter also serves
 * this exchange screen; its callbacks are the three Success methods and showErrorMsg.
 */
public class ApplicationReplacementActivity extends BaseActivity<ApplicationDrawbackContract.Presenter> implements ApplicationDrawbackContract.View {

    @BindView(R.id.application_replacement_goods_rc)
    RecyclerView application_replacement_goods_rc;
    @BindView(R.id.application_replacement_exchange_reason)
    TextView application_replacement_exchange_reason;
    @BindView(R.id.application_replacement_rc)
    RecyclerView application_replacement_rc;

    @Override
    public int getLayoutId() {
        return R.layout.act_application_replacement;
    }

    @Override
    public ApplicationDrawbackContract.Presenter initPresenter() {
        return new ApplicationDrawbackPresenter(this);
    }

    /**
     * Shows the order's goods with a checkbox each. The selection flag lives on each ListBean, so
     * the click handler, the price total and the submit loop all read the same objects.
     */
    CommonAdapter<ApplicationDrawbackBean.ListBean> commonAdapter;

    @Override
    public void initView() {
        setTitleBar("申请换货");

        // orderId comes from the ORDER_ID extra and is sent by both requestData and refund;
        // without the extra it stays null.
        orderId = getIntent().getStringExtra("ORDER_ID");
        mdata = new ArrayList<>();
        commonAdapter = new CommonAdapter<ApplicationDrawbackBean.ListBean>(this, R.layout.act_application_drawback_goods_item) {

            @Override
            protected void convert(ViewHolder holder, ApplicationDrawbackBean.ListBean dataBean, int position) {
                GlideUtil.loadImg(ApplicationReplacementActivity.this, dataBean.getItem_img(), (ImageView) holder.getView(R.id.application_drawback_goods_item_img));
                holder.setText(R.id.application_drawback_goods_item_sku, dataBean.getSku_name());
                holder.setText(R.id.application_drawback_goods_item_title, dataBean.getItem_name());
                // The checkbox is set in both branches because rows are recycled and would
                // otherwise keep an earlier row's state.
                if (dataBean.isSelect()) {
                    holder.setChecked(R.id.application_drawback_goods_item_cb, true);
                } else {
                    holder.setChecked(R.id.application_drawback_goods_item_cb, false);

                }
            }
        };

        application_replacement_goods_rc.setLayoutManager(new LinearLayoutManager(mContext));
        application_replacement_goods_rc.setAdapter(commonAdapter);

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                List<ApplicationDrawbackBean.ListBean> data = commonAdapter.getAllData();
                ApplicationDrawbackBean.ListBean dataBean = data.get(position);
                String itemId = dataBean.getItem_id();
                boolean isSelect = dataBean.isSelect();
                // goods sharing an item id are selected or deselected together
                if (StringUtil.isNotEmpty(itemId)) {
                    for (ApplicationDrawbackBean.ListBean bean : data) {
                        if (itemId.equals(bean.getItem_id())) {
                            bean.setSelect(!isSelect);
                        }
                    }
                } else {
                    dataBean.setSelect(!isSelect);
                }
                // The total is rebuilt from zero over every selected row rather than adjusted, so
                // grouped toggles stay consistent. For example, rows with money "30.00" and
                // "15.50" give 45.5; unselecting the second later gives 30.0.
                price = 0.00;
                for (ApplicationDrawbackBean.ListBean bean : data) {
                    if (bean.isSelect()) {
                        price = price + StringUtil.getDouble(bean.getMoney());
                    }
                }
                // A full refresh redraws every checkbox, since one click can flip several rows
                // that share its item id.
                commonAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.application_replacement_submit).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // Submission is blocked while the reason view still reads "请选择"; only the dialog's
                // OK button changes that text.
                if ("请选择".equals(application_replacement_exchange_reason.getText().toString())) {
                    showToast("请选择换货原因");
                    return;
                }

                // subList is rebuilt on each press, so it holds just the goods selected at that
                // moment.
                subList = new ArrayList<>();
                for (ApplicationDrawbackBean.ListBean bean : commonAdapter.getAllData()) {
                    if (bean.isSelect()) {
                        subList.add(bean);
                    }
                    // Every listed item, selected or not, has this fixed host prefix stripped from
                    // its image URL; the beans are changed in place.
                    bean.setItem_img(bean.getItem_img().replace("http://data.example/", ""));
                }

                if (StringUtil.isListEmpty(subList)) {
                    showToast("请选择要操作的商品");
                    return;
                }

                // Upload state is reset for each submission, so a second press starts again from
                // the first picture with an empty URL list.
                bannerI = 0;
                bannerSb = new StringBuilder();

                // With pictures chosen, the request is sent only after the upload chain finishes.
                // Otherwise it is sent at once with an empty image string.
                if (StringUtil.isListNotEmpty(selectList)) {
                    uploadPic();
                } else {
                    refund();
                }
            }
        });


        initChoosePhoto();


        // The reasons adapter is created once and reused by every dialog, so its current position,
        // and with it the checked reason, survives closing and reopening the dialog.
        exchange_reason_Adapter = new BaseCommonAdapter<RefundReasonBean.ListBean>(this, R.layout.act_confirm_order_coupon_item) {

            @Override
            protected void convert(BaseViewHolder holder, RefundReasonBean.ListBean dataBean, int position) {
                holder.setText(R.id.confirm_order_coupon_item_name, dataBean.getName());

                // A row is checked only when its position equals the adapter's current position,
                // which gives single-choice behaviour.
                if (exchange_reason_Adapter.getCurPosition() == position) {
                    holder.setChecked(R.id.confirm_order_coupon_item_check, true);
                } else {
                    holder.setChecked(R.id.confirm_order_coupon_item_check, false);
                }
            }
        };


        findViewById(R.id.application_replacement_exchange_reason_liner).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                initExchangeReasonDialog();
            }
        });

    }

    /**
     * Sum of the money of the selected goods, kept up to date by the goods click handler and sent
     * by refund.
     */
    double price = 0.00;
    /**
     * Index in selectList of the next picture to upload; it also counts the uploads already
     * finished.
     */
    int bannerI = 0;
    /**
     * Comma-terminated list of uploaded URLs, such as "u1,u2,", which refund trims.
     */
    StringBuilder bannerSb;
    List<ApplicationDrawbackBean.ListBean> subList;

    // uploads the selected pictures one after another, then submits the request
    void uploadPic() {
        Random random = new Random();
        // Each file name joins a random entry of ConstantUtil.topName, the current time in
        // milliseconds, the picture index and ".jpg", so pictures from one submission get distinct
        // names.
        String key = ConstantUtil.topName[random.nextInt(ConstantUtil.topName.length)];
        UploadUtil.uploadPic(selectList.get(bannerI).getPath(), key + System.currentTimeMillis() + bannerI + ".jpg", new UploadUtil.UploadCallBack() {

            @Override
            public void success(String url) {
                // Each success advances the index and starts the next upload from inside the
                // callback, so uploads run strictly one after another. With three pictures, the
                // third success sees bannerI == 3 and calls refund.
                bannerI++;
                bannerSb.append(url + ",");
                LogUtil.getInstance().e("上传成功" + url);
                LogUtil.getInstance().e("上传成功" + bannerI);
                if (bannerI == selectList.size()) {
                    refund();
                } else {
                    uploadPic();
                }

            }

            @Override
            public void fail(String key, ResponseInfo info) {
                // A failure advances the index and shows a toast but starts no further upload and
                // no refund, so the chain stops here.
                bannerI++;
                LogUtil.getInstance().e("上传失败" + info.error);
                showToast("上传失败");
            }
        });
    }

    void refund() {
        // Relies on price, subList and bannerSb as left by the click handler, the submit handler
        // and the upload chain.
        ApplicationDrawbackReqBean req = new ApplicationDrawbackReqBean();
        req.setKey(SPConfig.isKey());
        req.setMoney(StringUtil.doubleToString(price));
        req.setOrder_id(orderId);
        req.setDesc(mRefuseReason.getText().toString());
        // Both fixed values are sent unchanged with every request; the same "3" is the type used
        // for the reasons request in requestData.
        req.setAftersale_type("3");
        req.setGoods_status("0");
        req.setAservice_reason(application_replacement_exchange_reason.getText().toString());
        // An empty builder is sent as an empty string. Otherwise the trailing comma is dropped, so
        // "u1,u2," becomes "u1,u2"; deleteCharAt changes bannerSb itself.
        if (TextUtils.isEmpty(bannerSb)) {
            req.setAservice_img(bannerSb.toString());
        } else {
            req.setAservice_img(bannerSb.deleteCharAt(bannerSb.length() - 1).toString());
        }
        req.setSub(subList);
        getPresenter().applicationDrawback(req);
    }


    BaseCommonAdapter<RefundReasonBean.ListBean> exchange_reason_Adapter;


    @Override
    public void requestData() {
        // Makes two independent presenter requests, both carrying the stored key: the goods of
        // this order and the list of reasons for type "3".
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("order_id", orderId);
        getPresenter().getApplicationDrawback(map);

        Map<String, Object> rMap = new HashMap<>();
        rMap.put("key", SPConfig.isKey());
        rMap.put("type", "3");
        getPresenter().getRefundReason(rMap);
    }

    private GridImageAdapter adapter;
    /**
     * Holds the pictures chosen so far, shared with the grid adapter, the picker's preselection
     * and uploadPic. onActivityResult replaces this list object, so the adapter has to be given
     * the new one.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private void initChoosePhoto() {
        // Shows four columns and at most nine pictures, matching maxSelectNum in the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        application_replacement_rc.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        application_replacement_rc.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The size check keeps a click from indexing into an empty list.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ApplicationReplacementActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ApplicationReplacementActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ApplicationReplacementActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        // 清空缓存包括裁剪、压缩后的图片
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // When storage permission is granted, the picker's cache directory is
                        // deleted; a refusal only shows a toast.
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(ApplicationReplacementActivity.this);
                        } else {
                            Toast.makeText(ApplicationReplacementActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // The picker opens with the current selection preselected, so its result is the whole
            // new selection and not just the added pictures.
            PictureSelector.create(ApplicationReplacementActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)// 最大图片选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                    .compress(true)// 是否压缩
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code


        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the selection untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    // The adapter gets the new list object because selectList was reassigned, not
                    // modified.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    Log.e("onActivityResult:", selectList.size() + "");


                    break;
            }
        }
    }


    BaseDialog exchange_reasonDialog;

    private void initExchangeReasonDialog() {

        // A new dialog is built each time it opens, while the reason adapter and its chosen
        // position carry over between openings.
        exchange_reasonDialog = new BaseDialog(mContext) {

            @Override
            public int getLayoutResId() {
                return R.layout.dialog_coupon_layout;
            }
        };
        TextView title = exchange_reasonDialog.findViewById(R.id.coupon_title);
        title.setText("换货原因");

        ListView list = exchange_reasonDialog.findViewById(R.id.coupon_list);
        list.setAdapter(exchange_reason_Adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a reason only moves the check mark; the reason view changes only when OK
                // is pressed.
                exchange_reason_Adapter.setCurPosition(position);
                exchange_reason_Adapter.notifyDataSetChanged();
            }
        });

        TextView ok = exchange_reasonDialog.findViewById(R.id.coupon_ok);
        ok.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
        ok.setTextColor(ContextCompat.getColor(this, R.color.white));
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the name at the adapter's current position into the reason view, which is
                // the text the submit check reads.
                application_replacement_exchange_reason.setText(exchange_reason_Adapter.getAllData().get(exchange_reason_Adapter.getCurPosition()).getName());
                exchange_reasonDialog.dismiss();
            }
        });
        //设置dialog高度为屏幕的一半
        exchange_reasonDialog.setHeightPercent(0.5f);
        exchange_reasonDialog.setGravity(Gravity.BOTTOM);
        exchange_reasonDialog.setAnimation(R.style.DialogBottomAnim);
        exchange_reasonDialog.show();

    }


    List<ApplicationDrawbackGoodsBean> mdata;

    @BindView(R.id.edit_refuse_reason)
    EditText mRefuseReason;


    private String orderId;

    @Override
    public void getApplicationDrawbackSuccess(ApplicationDrawbackBean bean) {
        showSuccessView();
        // Goods are appended to the adapter's data, where the click handler and the submit loop
        // read them.
        commonAdapter.addAllData(bean.getList());
    }

    @Override
    public void applicationDrawbackSuccess(ResultBean bean) {
        showToast("申请成功");
        // On success the screen opens the after-sale list, closes any open
        // SelectServiceTypeActivity through ActivityLifecycleManage and finishes itself, then
        // posts an OrderOperationEvent to EventBus subscribers.
        gotoActivity(RefundAfterSaleActivity.class);
        //finish掉选择售后类型界面
        ActivityLifecycleManage.getInstance().finishActivity(SelectServiceTypeActivity.class);
        finish();
        EventBus.getDefault().post(new OrderOperationEvent());
    }

    @Override
    public void getRefundReasonSuccess(RefundReasonBean bean) {

        // Reasons are appended, which fills the list that the reason dialog shows.
        exchange_reason_Adapter.addAllData(bean.getList());

    }


    @Override
    public void showErrorMsg(String msg) {
        // The "请登录" message goes to LoginDownlineUtil.downline instead of a toast; any other
        // message is shown as a toast.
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
