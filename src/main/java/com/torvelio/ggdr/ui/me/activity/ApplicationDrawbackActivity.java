/*
 * Collects an after-sale request for one order. It loads the order's goods lines and the refund
 * reasons through the presenter, lets the user tick goods, pick a goods state and a reason from
 * bottom dialogs, and attach up to nine images before submitting. The intent's status extra
 * chooses between refund-only and return-and-refund: it sets the title, whether the goods-state
 * row shows, the reason type requested and the aftersale_type sent. On submit the choices are
 * checked and the ticked lines gathered into subList; selected images are then uploaded one at a
 * time, with bannerI and bannerSb carrying progress across callbacks, and refund() runs after the
 * last upload, or at once when there are no images. On success it opens the refund list, closes
 * the service-type screen, posts an OrderOperationEvent and finishes.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.OrderOperationEvent;
import com.torvelio.ggdr.ui.business.bean.ConfirmOrderCouponBean;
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
 * description:申请退款/申请退货退款
 */
public class ApplicationDrawbackActivity extends BaseActivity<ApplicationDrawbackContract.Presenter> implements ApplicationDrawbackContract.View {
    /**
     * Shows the sum of the money of all ticked goods lines; refund() sends this displayed text as
     * the request's money.
     */
    @BindView(R.id.txt_price)
    TextView mPrice;
    @BindView(R.id.txt_freight)
    TextView mFreight;
    @BindView(R.id.txt_max_price)
    TextView mMaxPrice;
    @BindView(R.id.edit_desc)
    EditText mDesc;
    @BindView(R.id.application_drawback_goods_rc)
    RecyclerView application_drawback_goods_rc;
    @BindView(R.id.application_drawback_rc)
    RecyclerView application_drawback_rc;
    /**
     * Goods-state row, made visible for refund-only requests and hidden for return-and-refund.
     */
    @BindView(R.id.application_drawback_have_liner)
    LinearLayout application_drawback_have_liner;
    /**
     * Holds the chosen goods-state label, or the "请选择" (please select) placeholder while nothing
     * has been picked; submit and refund() both compare against that placeholder.
     */
    @BindView(R.id.application_drawback_goods_state)
    TextView application_drawback_goods_state;
    @BindView(R.id.application_drawback_refund_reason)
    TextView application_drawback_refund_reason;
    /**
     * Both dialogs are rebuilt on every tap of their row, but they reuse the long-lived adapters,
     * so a previous pick stays checked.
     */
    BaseDialog goods_stateDialog;
    BaseDialog refund_reasonDialog;
    /**
     * Two fixed goods states with ids "1" and "2"; the label is stored in the bean's money field
     * and read back through getMoney().
     */
    List<ConfirmOrderCouponBean> goods_state_data = new ArrayList<>();
    BaseCommonAdapter<ConfirmOrderCouponBean> goods_state_Adapter;
    BaseCommonAdapter<RefundReasonBean.ListBean> refund_reason_Adapter;
    List<ApplicationDrawbackGoodsBean> mdata;
    CommonAdapter<ApplicationDrawbackBean.ListBean> commonAdapter;
    /**
     * Intent extra key for the order id, sent as order_id both when loading goods lines and when
     * submitting.
     */
    public static final String ORDER_ID = "ORDER_ID";
    private String orderId;
    /**
     * Bundle key whose value is STATUS_TUIKUAN (refund only) or STATUS_TUIHUO (return and refund).
     */
    public static final String REFUND_STATUS = "status";
    public static final String STATUS_TUIKUAN = "tuikuan";
    public static final String STATUS_TUIHUO = "tuihuo";
    private GridImageAdapter adapter;
    /**
     * Images picked in the gallery; onActivityResult replaces this list with the returned one and
     * uploadPic() walks it by index.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    String status;
    /**
     * Ticked goods lines, rebuilt on each submit press and attached to the request by refund().
     */
    List<ApplicationDrawbackBean.ListBean> subList;

    @Override
    public ApplicationDrawbackContract.Presenter initPresenter() {
        return new ApplicationDrawbackPresenter(this);
    }

    @Override
    public void initView() {
        // Pans the window instead of resizing it when the keyboard opens, so the description field
        // stays in view.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        orderId = getIntent().getStringExtra(ORDER_ID);
        Bundle bundle = getIntent().getExtras();
        //注意这里有可能会报空指针异常，即返回bundle为空
        if (bundle != null) {
            status = bundle.getString(REFUND_STATUS);
            // Any status value other than the two constants leaves the default title and row
            // visibility untouched.
            switch (status) {
                case STATUS_TUIKUAN:
                    setTitleBar("申请退款");
                    application_drawback_have_liner.setVisibility(View.VISIBLE);
                    break;
                case STATUS_TUIHUO:
                    setTitleBar("申请退货退款");
                    application_drawback_have_liner.setVisibility(View.GONE);
                    break;
            }
        }

        // Submit runs three checks in order (goods state, only for refund-only; refund reason; at
        // least one ticked line) and shows a toast and stops at the first one that fails.
        findViewById(R.id.act_apply_sale_submit).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // The placeholder comparison relies on the layout's initial text being exactly
                // "请选择"; the goods state is not required for return-and-refund because its row is
                // hidden.
                if (STATUS_TUIKUAN.equals(status) && "请选择".equals(application_drawback_goods_state.getText().toString())) {
                    showToast("请选择货物状态");
                    return;
                }
                if ("请选择".equals(application_drawback_refund_reason.getText().toString())) {
                    showToast("请选择退款原因");
                    return;
                }
                // A fresh list on every press keeps repeated presses from adding the same lines
                // twice.
                subList = new ArrayList<>();
                List<ApplicationDrawbackBean.ListBean> allData = commonAdapter.getAllData();
                for (ApplicationDrawbackBean.ListBean bean : allData) {
                    if (bean.isSelect()) {
                        subList.add(bean);
                    }
                    // Strips the image host prefix from every line, ticked or not, so relative
                    // paths go to the server; convert() adds the prefix back for display, and
                    // replacing an absent prefix changes nothing on a second press.
                    bean.setItem_img(bean.getItem_img().replace("http://img.shop.example/", ""));
                }
                if (StringUtil.isListEmpty(subList)) {
                    showToast("请选择要操作的商品");
                    return;
                }
                // Upload progress is reset before each attempt, so a retry starts from the first
                // image with an empty URL list.
                bannerSb = new StringBuilder();
                bannerI = 0;
                if (StringUtil.isListNotEmpty(selectList)) {
                    uploadPic();
                } else {
                    refund();
                }
            }
        });

        mdata = new ArrayList<>();
        // Relative image paths are turned into full URLs by prefixing the image host; values that
        // already start with http are used unchanged.
        commonAdapter = new CommonAdapter<ApplicationDrawbackBean.ListBean>(this, R.layout.act_application_drawback_goods_item) {
            @Override
            protected void convert(ViewHolder holder, ApplicationDrawbackBean.ListBean data, int position) {
                String img = data.getItem_img();
                if (!TextUtils.isEmpty(img) && !img.startsWith("http")) {
                    img = "http://img.shop.example/" + img;
                }
                GlideUtil.loadImg(ApplicationDrawbackActivity.this, img, (ImageView) holder.getView(R.id.application_drawback_goods_item_img));
                holder.setText(R.id.application_drawback_goods_item_sku, data.getSku_name());
                holder.setText(R.id.application_drawback_goods_item_title, data.getItem_name());
                // The checkbox only mirrors the bean's isSelect flag; ticking is handled by the
                // item click listener below.
                if (data.isSelect()) {
                    holder.setChecked(R.id.application_drawback_goods_item_cb, true);
                } else {
                    holder.setChecked(R.id.application_drawback_goods_item_cb, false);
                }
            }
        };
        application_drawback_goods_rc.setLayoutManager(new LinearLayoutManager(mContext));
        application_drawback_goods_rc.setAdapter(commonAdapter);
        // Toggles the clicked line and recomputes the total. Example: two lines with item_id "7",
        // both unticked; clicking either sets both to ticked, because every line sharing the id is
        // set to the opposite of the clicked line's old state.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                List<ApplicationDrawbackBean.ListBean> allData = commonAdapter.getAllData();
                double totalMoney = 0;
                ApplicationDrawbackBean.ListBean bean = allData.get(position);
                String item_id = bean.getItem_id();
                boolean select = bean.isSelect();
                // 同一商品的条目一起选中或取消
                if (StringUtil.isNotEmpty(item_id)) {
                    for (ApplicationDrawbackBean.ListBean bea : allData) {
                        if (item_id.equals(bea.getItem_id())) {
                            bea.setSelect(!select);
                        }
                    }
                } else {
                    bean.setSelect(!select);
                }
                // The total is recomputed over all lines rather than adjusted by the clicked one.
                // Example: ticked lines with money 12.5 and 3 give 15.5, which is then formatted
                // by doubleToString.
                for (ApplicationDrawbackBean.ListBean listBean : allData) {
                    if (listBean.isSelect()) {
                        totalMoney += StringUtil.getDouble(listBean.getMoney());
                    }
                }
                mPrice.setText(StringUtil.doubleToString(totalMoney));
                // A full refresh is needed because one click can change several rows that share an
                // item_id.
                commonAdapter.notifyDataSetChanged();
            }
        });
        initChoosePhoto();

        //货物状态
        ConfirmOrderCouponBean bean1 = new ConfirmOrderCouponBean("1", "未收到货");
        goods_state_data.add(bean1);
        ConfirmOrderCouponBean bean2 = new ConfirmOrderCouponBean("2", "已收到货");
        goods_state_data.add(bean2);
        goods_state_Adapter = new BaseCommonAdapter<ConfirmOrderCouponBean>(ApplicationDrawbackActivity.this, R.layout.act_confirm_order_coupon_item) {
            @Override
            protected void convert(BaseViewHolder holder, ConfirmOrderCouponBean data, int position) {
                holder.setText(R.id.confirm_order_coupon_item_name, data.getMoney());
                // The checked row is whichever index the adapter holds as its current position,
                // set by the dialog's item click.
                if (goods_state_Adapter.getCurPosition() == position) {
                    holder.setChecked(R.id.confirm_order_coupon_item_check, true);
                } else {
                    holder.setChecked(R.id.confirm_order_coupon_item_check, false);
                }
            }
        };
        goods_state_Adapter.addAllData(goods_state_data);
        //退款原因
        refund_reason_Adapter = new BaseCommonAdapter<RefundReasonBean.ListBean>(ApplicationDrawbackActivity.this, R.layout.act_confirm_order_coupon_item) {
            @Override
            protected void convert(BaseViewHolder holder, RefundReasonBean.ListBean data, int position) {
                holder.setText(R.id.confirm_order_coupon_item_name, data.getName());
                if (refund_reason_Adapter.getCurPosition() == position) {
                    holder.setChecked(R.id.confirm_order_coupon_item_check, true);
                } else {
                    holder.setChecked(R.id.confirm_order_coupon_item_check, false);
                }
            }
        };
        findViewById(R.id.application_drawback_goods_state_liner).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                initGoodsStateDialog();
            }
        });
        findViewById(R.id.application_drawback_refund_reason_liner).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                initRefundReasonDialog();
            }
        });
    }

    /**
     * Shared by the submit handler, the upload callbacks and refund(): bannerSb collects uploaded
     * URLs, each followed by a comma, and bannerI is the index of the next image to upload.
     */
    StringBuilder bannerSb;
    int bannerI = 0;

    /**
     * Builds the request from what the screen shows: the total text as money, the typed
     * description, aftersale_type "1" for refund-only and "2" otherwise, the reason label, and the
     * goods-state label only when one was picked (the label is sent, not its id).
     */
    void refund() {
        ApplicationDrawbackReqBean bean = new ApplicationDrawbackReqBean();
        bean.setKey(SPConfig.isKey());
        bean.setMoney(mPrice.getText().toString());
        bean.setOrder_id(orderId);
        bean.setDesc(mDesc.getText().toString());
        bean.setAftersale_type(status.equals(STATUS_TUIKUAN) ? "1" : "2");
        if (!"请选择".equals(application_drawback_goods_state.getText().toString())) {
            bean.setGoods_status(application_drawback_goods_state.getText().toString());
        }
        bean.setAservice_reason(application_drawback_refund_reason.getText().toString());
        // 去掉图片地址末尾的逗号
        if (TextUtils.isEmpty(bannerSb)) {
            bean.setAservice_img(bannerSb.toString());
        } else {
            // Drops the final comma, e.g. "a.jpg,b.jpg," becomes "a.jpg,b.jpg".
            bean.setAservice_img(bannerSb.deleteCharAt(bannerSb.length() - 1).toString());
        }
        // The lines already have their image paths stripped by the submit handler.
        bean.setSub(subList);
        getPresenter().applicationDrawback(bean);
    }

    /**
     * Uploads selectList[bannerI] under a name built from a random topName entry, the current
     * millis, the index and ".jpg", and chains itself through the success callback. Example: with
     * three images the uploads run at indices 0, 1 and 2 in turn, and refund() is called after the
     * third success.
     */
    void uploadPic() {
        String name = ConstantUtil.topName[new Random().nextInt(ConstantUtil.topName.length)];
        UploadUtil.uploadPic(selectList.get(bannerI).getPath(), name + System.currentTimeMillis() + bannerI + ".jpg", new UploadUtil.UploadCallBack() {
            @Override
            public void success(String Url) {
                // The index is advanced before the comparison, so after the n-th success bannerI
                // equals the list size and the request is sent.
                bannerI++;
                bannerSb.append(Url + ",");
                LogUtil.getInstance().e("上传成功" + Url);
                LogUtil.getInstance().e("上传成功" + bannerI);
                if (bannerI == selectList.size()) {
                    refund();
                } else {
                    uploadPic();
                }
            }

            @Override
            public void fail(String key, ResponseInfo responseInfo) {
                // On failure it shows a toast and neither starts the next upload nor calls
                // refund().
                bannerI++;
                LogUtil.getInstance().e("上传失败" + responseInfo.error);
                showToast("上传失败");
            }
        });
    }

    /**
     * Sends two requests: the goods lines of this order, and the refund reasons filtered by type
     * "1" or "2" to match status.
     */
    @Override
    public void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", SPConfig.isKey());
        params.put("order_id", orderId);
        (getPresenter()).getApplicationDrawback(params);

        Map<String, Object> params1 = new HashMap<>();
        params1.put("key", SPConfig.isKey());
        switch (status) {
            case STATUS_TUIKUAN:
                params1.put("type", "1");
                break;
            case STATUS_TUIHUO:
                params1.put("type", "2");
                break;
        }
        (getPresenter()).getRefundReason(params1);
    }

    /**
     * Sets up a four-column image grid capped at nine, with tap-to-preview, and asks for storage
     * permission. When permission is granted it clears the picture library's cache directory; when
     * it is denied it shows a toast.
     */
    private void initChoosePhoto() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        application_drawback_rc.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The grid starts on the same list object as selectList; onActivityResult hands the
        // adapter the new list whenever the field is replaced.
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        application_drawback_rc.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against a tap before any image is chosen; the preview branch is picked
                // from the media type code 1, 2 or 3.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ApplicationDrawbackActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ApplicationDrawbackActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ApplicationDrawbackActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(ApplicationDrawbackActivity.this);
                } else {
                    Toast.makeText(ApplicationDrawbackActivity.this,
                            getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Opens the gallery for images only, allowing up to nine and passing in the current selection
     * so that it stays ticked; the result arrives in onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ApplicationDrawbackActivity.this)
                    .openGallery(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(9)// 最大图片选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .compress(true)// 是否压缩 true or false
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    /**
     * Only a successful CHOOSE_REQUEST result is handled. It replaces the whole selection with the
     * returned list, so images removed in the gallery drop out as well, and uploadPic() then reads
     * each item's getPath() value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    Log.e("onActivityResult:", selectList.size() + "");
                    break;
            }
        }
    }

    /**
     * Builds a bottom dialog at half the screen height; tapping a row only marks it as current,
     * and the confirm button copies the current row's label into the goods-state row and closes
     * the dialog.
     */
    private void initGoodsStateDialog() {
        goods_stateDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_coupon_layout;
            }
        };

        ((TextView) goods_stateDialog.findViewById(R.id.coupon_title)).setText("货物状态");

        ListView listView = (ListView) goods_stateDialog.findViewById(R.id.coupon_list);
        listView.setAdapter(goods_state_Adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goods_state_Adapter.setCurPosition(position);
                goods_state_Adapter.notifyDataSetChanged();
            }
        });

        TextView tv_ok = goods_stateDialog.findViewById(R.id.coupon_ok);
        tv_ok.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
        tv_ok.setTextColor(ContextCompat.getColor(this, R.color.white));
        tv_ok.setText("确定");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the label through getMoney() because that is the field in which the
                // goods-state beans store it.
                application_drawback_goods_state.setText(goods_state_Adapter.getAllData().get(goods_state_Adapter.getCurPosition()).getMoney());
                goods_stateDialog.dismiss();
            }
        });
        goods_stateDialog.setHeightPercent(0.5f);
        goods_stateDialog.setGravity(Gravity.BOTTOM);
        goods_stateDialog.setAnimation(R.style.DialogBottomAnim);
        goods_stateDialog.show();
    }

    /**
     * Same bottom dialog as the goods-state one, filled with the server's reasons; confirm writes
     * the chosen reason's name, and refund() later sends that text as the reason.
     */
    private void initRefundReasonDialog() {
        refund_reasonDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_coupon_layout;
            }
        };

        ((TextView) refund_reasonDialog.findViewById(R.id.coupon_title)).setText("退款原因");

        ListView listView = (ListView) refund_reasonDialog.findViewById(R.id.coupon_list);
        listView.setAdapter(refund_reason_Adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                refund_reason_Adapter.setCurPosition(position);
                refund_reason_Adapter.notifyDataSetChanged();
            }
        });

        TextView tv_ok = refund_reasonDialog.findViewById(R.id.coupon_ok);
        tv_ok.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
        tv_ok.setTextColor(ContextCompat.getColor(this, R.color.white));
        tv_ok.setText("确定");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                application_drawback_refund_reason.setText(refund_reason_Adapter.getAllData().get(refund_reason_Adapter.getCurPosition()).getName());
                refund_reasonDialog.dismiss();
            }
        });
        refund_reasonDialog.setHeightPercent(0.5f);
        refund_reasonDialog.setGravity(Gravity.BOTTOM);
        refund_reasonDialog.setAnimation(R.style.DialogBottomAnim);
        refund_reasonDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_application_drawback;
    }

    /**
     * Appends the order's goods lines, each starting ticked or unticked as its bean arrived; the
     * total only updates after a line is clicked.
     */
    @Override
    public void getApplicationDrawbackSuccess(ApplicationDrawbackBean bean) {
        commonAdapter.addAllData(bean.getList());
    }

    /**
     * After a successful request it opens the refund list, closes any open
     * SelectServiceTypeActivity, posts an OrderOperationEvent, then finishes this screen.
     */
    @Override
    public void applicationDrawbackSuccess(ResultBean bean) {
        showToast("申请成功");
        gotoActivity(RefundAfterSaleActivity.class);
        ActivityLifecycleManage.getInstance().finishActivity(SelectServiceTypeActivity.class);
        EventBus.getDefault().post(new OrderOperationEvent());
        finish();
    }

    /**
     * showSuccessView is called here, on the reasons response, and not on the goods-lines
     * response.
     */
    @Override
    public void getRefundReasonSuccess(RefundReasonBean bean) {
        showSuccessView();
        refund_reason_Adapter.addAllData(bean.getList());
    }

    /**
     * The "请登录" (please log in) message goes to LoginDownlineUtil.downline instead of a toast;
     * every other message is shown as a toast.
     */
    @Override
    public void showErrorMsg(String msg) {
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
