/*
 * Collects a goods listing (title, category, model, spec SKUs, parameters, unit, intro text,
 * banner and intro images) and submits it through the presenter as a new item or an edit of an
 * existing one. `show` passes a type and an id; initView reads them, builds the category dialog
 * and image grids, and requestData asks the presenter for units, the category tree, models and,
 * for type "2", the stored item, whose *Success callbacks fill the lists and widgets. Submitting
 * validates the form, then runs a chained upload: uploadBanner/uploadPic walk selectBannerImgs
 * with bannerI into bannerSb, then uploadDetails/uploadDetailsPic walk selectDetailsImgs with
 * bannerJ into bannerJSb. The last upload step calls addGoods when id is empty and editGoods
 * otherwise. Each image grid's adapter mirrors its LocalMedia list in order, plus one trailing
 * empty-string placeholder cell.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.AddGoodsEvent;
import com.torvelio.ggdr.ui.businessManage.bean.AddProductParameterReqBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsClassBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsDetailsBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsModelBean;
import com.torvelio.ggdr.ui.businessManage.bean.MeasurementBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.AddGoodsContract;
import com.torvelio.ggdr.ui.businessManage.presenter.AddGoodsPresenter;
import com.torvelio.ggdr.util.CollectionUtil;
import com.torvelio.ggdr.util.EventBusUtil;
import com.torvelio.ggdr.util.LogUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.util.UploadUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.yang.base.adapter.baseadapter.BaseCommonAdapter;
import com.yang.base.adapter.baseadapter.BaseViewHolder;
import com.yang.base.base.BaseActivity;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.constant.ConstantUtil;
import com.yang.base.utils.system.DensityUtil;
import com.yang.base.utils.system.InputUtil;
import com.yang.base.utils.system.SystemUtil;
import com.yang.base.widgets.GridViewScroll;
import com.yang.base.widgets.dialog.BaseDialog;
import com.yang.base.widgets.photopicker.ShowLargerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Acts as the View side of AddGoodsContract: the presenter answers each request through the
 * overridden *Success methods and reports problems through showErrorMsg.
 */
public class AddGoodsActivity extends BaseActivity<AddGoodsContract.Presenter> implements AddGoodsContract.View {
    /**
     * Intent extra keys read back in initView; TYPE chooses the title bar text and whether details
     * are fetched, ID names the item to load.
     */
    public static final String ID = "ID";
    public static final String TYPE = "TYPE";
    /**
     * Request codes for the parameter and spec screens; onActivityResult switches on them, so they
     * must stay distinct from REQUEST_BANNER and REQUEST_DETAILS.
     */
    private static final int PARAM_CODE = 100;
    private static final int SPEC_CODE = 101;
    /**
     * Extra keys under which the parameter and spec screens return their ArrayLists, read in
     * onActivityResult.
     */
    public static final String PARAM = "PARAM";
    public static final String SPEC = "SPEC";

    /**
     * Static entry point; type "1" gives the add title, and type "2" makes requestData fetch the
     * item identified by id.
     */
    public static void show(Context context, String type, String id) {
        Intent intent = new Intent(context, AddGoodsActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(ID, id);
        context.startActivity(intent);

    }

    /**
     * Replaced in initView by the intent extras, which are null when the caller set none; id is
     * also replaced by the loaded item's id, and its emptiness alone decides between addGoods and
     * editGoods.
     */
    private String type = "";
    private String id = "";

    @Override
    public AddGoodsContract.Presenter initPresenter() {
        return new AddGoodsPresenter(this);
    }

    @BindView(R.id.edit_title)
    EditText mEdTitle;
    @BindView(R.id.txt_goods_class)
    TextView mGoodsClassName;
    @BindView(R.id.lay_goods_class)
    LinearLayout mGoodsClass;
    /**
     * Bottom dialog holding the three category lists; created once in initPopupWindow and reshown
     * on each tap of the category row.
     */
    private BaseDialog mClassPw;
    /**
     * Kept as a field, unlike the other two lists, because getGoodsClassSuccess shows or hides it
     * depending on how many levels the category tree has.
     */
    ListView lvsPwClassThree;
    private BaseCommonAdapter<GoodsClassBean.ListBean> oneAdapter;
    private BaseCommonAdapter<GoodsClassBean.ListBean.SonBean> twoAdapter;
    private BaseCommonAdapter<GoodsClassBean.ListBean.SonBean> threeAdapter;

    /**
     * Selected row per category level, read by each adapter to highlight its row and by the affirm
     * button; -1 means nothing chosen at that level, and indexOne starts at 0 because
     * getGoodsClassSuccess fills level two from the first top-level entry.
     */
    private int indexOne = 0;
    private int indexTwo = -1;
    private int indexThree = -1;
    @BindView(R.id.edit_details)
    EditText mEdDetails;
    /**
     * Upper bounds handed to the image picker as its maximum selection for the banner and intro
     * grids.
     */
    private final int bannerNumMax = 6;
    private final int detailsNumMax = 9;
    private static final int REQUEST_LOGO = 1;
    private static final int REQUEST_BANNER = 2;
    private static final int REQUEST_DETAILS = 3;
    /**
     * Banner grid; its adapter mirrors selectBannerImgs plus a trailing placeholder, and
     * mStoreSettingImgAdapter does the same for the intro grid.
     */
    @BindView(R.id.store_setting_banner_img_gvs)
    GridViewScroll mStoreSettingBannerImgGvs;
    BaseCommonAdapter<String> mStoreSettingBannerAdapter;
    BaseCommonAdapter<String> mStoreSettingImgAdapter;
    @BindView(R.id.store_setting_img_details_gvs)
    GridViewScroll mStoreSettingImgDetailsGvs;
    /**
     * Chosen images in display order; a path containing "http" marks an image already on the
     * server (loaded from the item's details), any other path is a local file that the upload
     * chain sends before submitting.
     */
    private List<LocalMedia> selectBannerImgs;
    private List<LocalMedia> selectDetailsImgs;
    /**
     * SKU rows from the spec screen or the loaded item; cleared whenever a different model is
     * picked, since the spec screen is opened per modelId.
     */
    private ArrayList<AddProductParameterReqBean.ItemSkuBean> mItemSkuBeanList = new ArrayList<>();
    private List<AddProductParameterReqBean.ParamsBean> mParamsList = new ArrayList<>();
    /**
     * Picker sources refilled by getMeasurementUnitSuccess and getGoodsModelSuccess; they stay
     * empty until those callbacks arrive.
     */
    List<MeasurementBean.ListBean> mCalculationUnitList = new ArrayList<>();
    List<GoodsModelBean.ListBean> mGoodsModelList = new ArrayList<>();
    /**
     * classId is set by the category dialog's affirm button or the loaded details; modelId by the
     * model picker or the loaded details, and the spec row refuses to open while it is empty.
     */
    private String classId;
    private String modelId;
    @BindView(R.id.txt_goods_model)
    TextView mGoodsModel;
    @BindView(R.id.txt_product_parameter)
    TextView mProductParameter;
    @BindView(R.id.txt_goods_spec)
    TextView mGoodsSpec;
    @BindView(R.id.switch_shelves)
    Switch mShelves;
    @BindView(R.id.switch_custom)
    Switch mCustom;
    @BindView(R.id.lay_calculation_unit)
    LinearLayout lay_calculation_unit;
    @BindView(R.id.txt_calculation_unit)
    TextView mCalculationUnit;

    /**
     * One click handler for the five clickable rows, dispatching on the view id; the rows are
     * registered with it in initView.
     */
    private SafeClickListener listener = new SafeClickListener() {
        @Override
        public void safeClick(View v) {
            switch (v.getId()) {
                case R.id.txt_calculation_unit:
                    // A new picker is built on every tap from the current mCalculationUnitList, so
                    // units that arrive later still appear; the chosen index options1 reads the
                    // name straight from that list.
                    OptionsPickerView builder1 = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            mCalculationUnit.setText(mCalculationUnitList.get(options1).getName());
                        }
                    }).setDividerColor(0xffe3e3e3)
                            .setTextColorCenter(0xff888888)
                            .setSubmitColor(0xff0089e1)
                            .setCancelColor(0xff999999)
                            .setTitleBgColor(0xffe3e3e3)
                            .setTitleText("请选择计算单位")
                            .setTitleColor(0xff333333)
                            .setContentTextSize(18)
                            .setOutSideCancelable(false)
                            .build();
                    builder1.setPicker(mCalculationUnitList);
                    builder1.show();
                    break;
                case R.id.lay_goods_class:
                    // Returning early keeps a second tap from reopening a dialog that is already
                    // on screen.
                    if (mClassPw.isShowing()) {
                        return;
                    }
                    // Shown as a bottom sheet covering 80% of the screen height with the bottom
                    // slide animation.
                    mClassPw.setHeightPercent(0.8f);
                    mClassPw.setGravity(Gravity.BOTTOM);
                    mClassPw.setAnimation(R.style.DialogBottomAnim);
                    mClassPw.show();
                    break;
                case R.id.lay_goods_model:
                    // Both text fields lose the keyboard first so it does not cover the picker.
                    InputUtil.hideKeyboard(mEdTitle);
                    InputUtil.hideKeyboard(mEdDetails);
                    OptionsPickerView builder = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // With no models loaded the picker still reports index 0, so the size
                            // check routes that case to a toast and the add-model screen; for
                            // example size 0 and options1 0 fails 0 > 0 and takes the else branch.
                            if (mGoodsModelList.size() > options1) {
                                mGoodsModel.setText(mGoodsModelList.get(options1).getName());
                                modelId = mGoodsModelList.get(options1).getId();
                                // A new model invalidates earlier SKUs, so the spec label and list
                                // are cleared; the empty label then blocks submission until a spec
                                // is chosen again.
                                mGoodsSpec.setText("");
                                mItemSkuBeanList.clear();
                            } else {
                                showToast("你还没有添加商品模型");
                                AddGoodsModelActivity.show(AddGoodsActivity.this);
                            }

                        }
                    }).setDividerColor(0xffe3e3e3)
                            .setTextColorCenter(0xff888888)
                            .setSubmitColor(0xff0089e1)
                            .setCancelColor(0xff999999)
                            .setTitleBgColor(0xffe3e3e3)
                            .setTitleText("请选择商品模型")
                            .setTitleColor(0xff333333)
                            .setContentTextSize(18)
                            .setOutSideCancelable(false)
                            .build();
                    builder.setPicker(mGoodsModelList);
                    builder.show();
                    break;
                case R.id.lay_goods_spec:
                    // The spec screen is opened per model, with the current SKU list and SPEC_CODE
                    // so its result returns to onActivityResult.
                    if (TextUtils.isEmpty(modelId)) {
                        showToast("请选择商品模型");
                        return;
                    }
                    SelectGoodsParameterActivity.show(AddGoodsActivity.this, modelId, mItemSkuBeanList, SPEC_CODE);
                    break;
                case R.id.lay_product_parameter:
                    // Opens the parameter screen with the current parameter list as an ArrayList;
                    // the edited list comes back under PARAM_CODE.
                    AddProductParameterActivity.show(AddGoodsActivity.this, PARAM_CODE, CollectionUtil.toArrayList(mParamsList));
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_goods;
    }

    @Override
    public void initView() {
        // Pan mode moves the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        type = getIntent().getStringExtra(TYPE);
        id = getIntent().getStringExtra(ID);
        // Only type "1" gets the add title; any other value, including null, gets the edit title.
        setTitleBar("1".equals(type) ? "添加商品" : "编辑商品");
        // The title bar's right text is turned into the submit button.
        title_bar_right_tv.setVisibility(View.VISIBLE);
        title_bar_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
        title_bar_right_tv.setText("提交");
        title_bar_right_tv.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // Checks run top to bottom and stop at the first failure with a toast. The spec
                // and parameter checks look at label text, which is set only when a non-empty list
                // comes back or the loaded item has one.
                if (TextUtils.isEmpty(mEdTitle.getText().toString())) {
                    showToast("请输入商品标题");
                    return;
                }
                if (TextUtils.isEmpty(classId)) {
                    showToast("请选择商品分类");
                    return;
                }
                if (TextUtils.isEmpty(mGoodsModel.getText().toString())) {
                    showToast("请选择商品模型");
                    return;
                }
                if (TextUtils.isEmpty(mGoodsSpec.getText().toString())) {
                    showToast("请选择商品规格");
                    return;
                }
                if (TextUtils.isEmpty(mProductParameter.getText().toString())) {
                    showToast("请选择产品参数");
                    return;
                }
                // A calculation unit is required only while the custom switch is on, because only
                // then is its row visible.
                if (mCustom.isChecked() && TextUtils.isEmpty(mCalculationUnit.getText().toString())) {
                    showToast("请选择计算单位");
                    return;
                }
                if (TextUtils.isEmpty(mEdDetails.getText().toString())) {
                    showToast("请输入商品详情");
                    return;
                }
                // These test the LocalMedia lists rather than the adapter data, which always holds
                // at least the placeholder.
                if (StringUtil.isListEmpty(selectBannerImgs)) {
                    showToast("请添加商品图片");
                    return;
                }
                if (StringUtil.isListEmpty(selectDetailsImgs)) {
                    showToast("请添加商品详情图片");
                    return;
                }
                // Resetting the accumulator and index before each submit makes a retry after a
                // failed upload start again from the first banner image.
                bannerSb = new StringBuilder();
                bannerI = 0;
                uploadBanner();
            }
        });
        findViewById(R.id.txt_calculation_unit).setOnClickListener(listener);
        findViewById(R.id.lay_goods_class).setOnClickListener(listener);
        findViewById(R.id.lay_goods_model).setOnClickListener(listener);
        findViewById(R.id.lay_goods_spec).setOnClickListener(listener);
        findViewById(R.id.lay_product_parameter).setOnClickListener(listener);
        // Both create the adapters that getGoodsClassSuccess and getGoodsDetailsSuccess write
        // into, so they must exist before those callbacks run.
        initPopupWindow();
        initAdapter();
        // Keeps the unit row visible exactly while custom is on; getGoodsDetailsSuccess sets the
        // same visibility directly for loaded items.
        mCustom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lay_calculation_unit.setVisibility(View.VISIBLE);
                } else {
                    lay_calculation_unit.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Index of the banner image being processed and the comma-terminated list of image keys
     * gathered so far; both are reset by the submit button.
     */
    int bannerI;
    StringBuilder bannerSb;

    /**
     * Walks the banner list from bannerI. A remote path is reduced to its key, appended with a
     * comma and skipped over; the first local path shows the loading dialog and hands the rest of
     * the walk to uploadPic. Example: [remote a, local b] gives "a," and then uploadPic sends b.
     * Requires a non-empty list, which submit's validation guarantees.
     */
    private synchronized void uploadBanner() {
        if (selectBannerImgs.get(bannerI).getPath().contains("http")) {
            String data = selectBannerImgs.get(bannerI).getPath();
            // Stripping the fixed CDN prefix leaves only the key that the request stores; a path
            // with any other prefix is appended unchanged.
            data = data.replace("http://data.goods-cdn.example/", "");
            bannerSb.append(data + ",");
            bannerI++;
            // After the last banner entry, the intro image state is reset and the second stage
            // starts.
            if (bannerI == selectBannerImgs.size()) {
                bannerJSb = new StringBuilder();
                bannerJ = 0;
                uploadDetails();
            } else {
                uploadBanner();
            }
        } else {
            LogUtil.getInstance().e("chulkajd2");
            showLoadingDialog("正在上传图片");
            if (bannerI < selectBannerImgs.size()) {
                LogUtil.getInstance().e("ban1");
                uploadPic();
            }
        }

    }

    /**
     * Uploads the image at bannerI and, on success, continues with the next index, so once it
     * takes over it sends every remaining entry without the remote check. The file name joins a
     * random ConstantUtil.topName entry, the current millis and bannerI; prefix "p", millis 123
     * and index 2 give "p1232.jpg".
     */
    void uploadPic() {
        final String avator = ConstantUtil.topName[new Random().nextInt(ConstantUtil.topName.length)];
        UploadUtil.uploadPic(selectBannerImgs.get(bannerI).getPath(), avator + System.currentTimeMillis() + bannerI + ".jpg", new UploadUtil.UploadCallBack() {
            @Override
            public void success(String id) {
                // The key returned by the upload is appended in list order, so bannerSb stays
                // aligned with selectBannerImgs.
                bannerI++;
                bannerSb.append(id + ",");
                LogUtil.getInstance().e("上传成功" + id);
                LogUtil.getInstance().e("上传成功" + bannerI);
                if (bannerI == selectBannerImgs.size()) {
                    bannerJSb = new StringBuilder();
                    bannerJ = 0;
                    uploadDetails();
                } else {
                    uploadPic();
                }
            }

            @Override
            public void fail(String error, ResponseInfo info) {
                // A failure ends the chain here: nothing is submitted and the loading dialog
                // closes, leaving the user to tap submit again.
                bannerI++;
                LogUtil.getInstance().e("上传失败" + info.error);
                dismissLoadingDialog();
                showToast("上传失败");
            }
        });
    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        getPresenter().getMeasurementUnit(map);
        getPresenter().getGoodsClass(map);
        getPresenter().getGoodsModel(map);
        if ("2".equals(type)) {
            map.put("id",id);
            getPresenter().getGoodsDetails(map);
        }

    }

    /**
     * Sets up both image grids. Each adapter's data is the selected image paths followed by "" as
     * an add tile, and cell clicks either open the picker (the add tile) or a full-screen preview.
     */
    private void initAdapter() {
        // The constructor arguments are only initial capacities; the real limits are bannerNumMax
        // and detailsNumMax passed to the picker.
        selectBannerImgs = new ArrayList<>(4);
        selectDetailsImgs = new ArrayList<>(9);
        mStoreSettingBannerAdapter = new BaseCommonAdapter<String>(mContext, R.layout.store_setting_img_item_layout) {
            @Override
            protected void convert(BaseViewHolder holder, final String baseBean, final int position) {
                ImageView superiorCoverImg = holder.getView(R.id.adapter_gridview_image);
                LinearLayout superiorCoverImgDel = holder.getView(R.id.adapter_gridview_delete);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) superiorCoverImg.getLayoutParams();
                // Square cells sized for three columns: (screen width − 60dp) / 3; a 1080 px
                // screen at density 3 gives (1080 − 180) / 3 = 300 px.
                params.height = (SystemUtil.getScreenWidth() - DensityUtil.dp2px(60f)) / 3;
                params.width = (SystemUtil.getScreenWidth() - DensityUtil.dp2px(60f)) / 3;
                superiorCoverImg.setLayoutParams(params);
                // the last cell is the "add picture" placeholder
                if (position == mStoreSettingBannerAdapter.getAllData().size() - 1) {
                    superiorCoverImgDel.setVisibility(View.GONE);
                    GlideUtil.loadImg(mContext, R.mipmap.goods_add_data_picture2, superiorCoverImg);
                } else {
                    superiorCoverImgDel.setVisibility(View.VISIBLE);
                    GlideUtil.loadImg(mContext, baseBean, superiorCoverImg);
                }
                // The delete button is hidden on the placeholder, so only real images reach this;
                // removing the same position from both lists keeps them aligned.
                superiorCoverImgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectBannerImgs.remove(position);
                        getAllData().remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mStoreSettingBannerImgGvs.setAdapter(mStoreSettingBannerAdapter);
        // Seeds the placeholder so the empty grid shows just the add tile.
        mStoreSettingBannerAdapter.addData("");
        mStoreSettingImgAdapter = new BaseCommonAdapter<String>(mContext, R.layout.store_setting_img_item_layout) {
            @Override
            protected void convert(BaseViewHolder holder, final String baseBean, final int position) {
                ImageView superiorCoverImg = holder.getView(R.id.adapter_gridview_image);
                LinearLayout superiorCoverImgDel = holder.getView(R.id.adapter_gridview_delete);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) superiorCoverImg.getLayoutParams();
                params.height = (SystemUtil.getScreenWidth() - DensityUtil.dp2px(60f)) / 3;
                params.width = (SystemUtil.getScreenWidth() - DensityUtil.dp2px(60f)) / 3;
                superiorCoverImg.setLayoutParams(params);
                // the last cell is the "add picture" placeholder
                if (position == mStoreSettingImgAdapter.getAllData().size() - 1) {
                    superiorCoverImgDel.setVisibility(View.GONE);
                    GlideUtil.loadImg(mContext, R.mipmap.goods_add_data_picture2, superiorCoverImg);
                } else {
                    superiorCoverImgDel.setVisibility(View.VISIBLE);
                    GlideUtil.loadImg(mContext, baseBean, superiorCoverImg);
                }
                superiorCoverImgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDetailsImgs.remove(position);
                        getAllData().remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mStoreSettingImgDetailsGvs.setAdapter(mStoreSettingImgAdapter);
        mStoreSettingImgAdapter.addData("");
        mStoreSettingBannerImgGvs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the placeholder opens the picker unless six images are already shown;
                // six images plus the placeholder give size 7, which exceeds 6 and triggers the
                // toast.
                if (position == mStoreSettingBannerAdapter.getAllData().size() - 1) {
                    if (mStoreSettingBannerAdapter.getAllData().size() > 6) {
                        showToast("轮播图最多选择六张");
                        return;
                    }
                    MultipleSelectImg(bannerNumMax, selectBannerImgs, REQUEST_BANNER);
                } else {
                    // Other cells open the preview with the tapped position and the paths minus
                    // the trailing placeholder.
                    Bundle bundle = new Bundle();
                    ArrayList<String> arrayList = new ArrayList<>(mStoreSettingBannerAdapter.getAllData());
                    arrayList.remove(arrayList.size() - 1);
                    bundle.putInt("TouchImagePosition", position);
                    bundle.putStringArrayList("TouchImageList", arrayList);
                    gotoActivity(ShowLargerActivity.class, bundle);
                }
            }
        });
        mStoreSettingImgDetailsGvs.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No pre-check here; the picker's maximum of detailsNumMax is the only cap on
                // intro images.
                if (position == mStoreSettingImgAdapter.getAllData().size() - 1) {
                    MultipleSelectImg(detailsNumMax, selectDetailsImgs, REQUEST_DETAILS);
                } else {
                    Bundle bundle = new Bundle();
                    ArrayList<String> arrayList = new ArrayList<>(mStoreSettingImgAdapter.getAllData());
                    arrayList.remove(arrayList.size() - 1);
                    bundle.putInt("TouchImagePosition", position);
                    bundle.putStringArrayList("TouchImageList", arrayList);
                    gotoActivity(ShowLargerActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Opens the image gallery with camera and compression enabled, pre-selecting selectList; the
     * picked media arrive in onActivityResult under requestCode.
     */
    private void MultipleSelectImg(int maxNum, List<LocalMedia> selectList, int requestCode) {
        PictureSelector.create(AddGoodsActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .compress(true)
                .maxSelectNum(maxNum)
                .selectionMedia(selectList)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_BANNER:

                    // Local entries are dropped and remote ones kept; iterating backwards keeps
                    // the remaining indices valid while removing.
                    if (StringUtil.isListNotEmpty(selectBannerImgs)) {
                        for (int i = selectBannerImgs.size() - 1; i >= 0; i--) {
                            if (!selectBannerImgs.get(i).getPath().contains("http")) {
                                selectBannerImgs.remove(i);
                            }
                        }
                    }
                    // Picked item i is added only when the list holds no more than i entries. With
                    // two remote images kept and three picked, items 0 and 1 are skipped and item
                    // 2 is added, leaving three.
                    for (int i = 0; i < PictureSelector.obtainMultipleResult(data).size(); i++) {
                        if (selectBannerImgs.size() - 1 < i) {
                            selectBannerImgs.add(PictureSelector.obtainMultipleResult(data).get(i));
                        }
                    }
                    // The adapter is rebuilt from the merged list and the placeholder is re-added
                    // at the end.
                    mStoreSettingBannerAdapter.clearData();
                    for (int i = 0; i < selectBannerImgs.size(); i++) {
                        mStoreSettingBannerAdapter.getAllData().add(selectBannerImgs.get(i).getPath());
                    }
                    mStoreSettingBannerAdapter.getAllData().add("");
                    mStoreSettingBannerAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_DETAILS:

                    if (StringUtil.isListNotEmpty(selectDetailsImgs)) {
                        for (int i = selectDetailsImgs.size() - 1; i >= 0; i--) {
                            if (!selectDetailsImgs.get(i).getPath().contains("http")) {
                                selectDetailsImgs.remove(i);
                            }
                        }
                    }

                    for (int i = 0; i < PictureSelector.obtainMultipleResult(data).size(); i++) {
                        if (selectDetailsImgs.size() - 1 < i) {
                            selectDetailsImgs.add(PictureSelector.obtainMultipleResult(data).get(i));

                        }
                    }

                    mStoreSettingImgAdapter.clearData();
                    for (int i = 0; i < selectDetailsImgs.size(); i++) {
                        mStoreSettingImgAdapter.getAllData().add(selectDetailsImgs.get(i).getPath());
                    }
                    mStoreSettingImgAdapter.getAllData().add("");
                    mStoreSettingImgAdapter.notifyDataSetChanged();
                    break;
                case PARAM_CODE:
                    // An empty or missing result keeps the earlier parameters and label; only a
                    // non-empty list replaces them.
                    if (data != null) {
                        ArrayList<AddProductParameterReqBean.ParamsBean> param = data.getParcelableArrayListExtra(PARAM);
                        if (StringUtil.isListNotEmpty(param)) {
                            mParamsList.clear();
                            mParamsList.addAll(param);
                            mProductParameter.setText("已选择");
                        }
                    }
                    break;
                case SPEC_CODE:
                    // Like the parameter case, only a non-empty SKU list replaces the current one
                    // and marks the spec label.
                    ArrayList<AddProductParameterReqBean.ItemSkuBean> spec = data.getParcelableArrayListExtra(SPEC);
                    if (StringUtil.isListNotEmpty(spec)) {
                        mItemSkuBeanList.clear();
                        mItemSkuBeanList.addAll(spec);
                        mGoodsSpec.setText("已选择");
                    }
                    break;
            }
        }
    }

    /**
     * Builds the category dialog with three linked lists. A click records the row in indexOne,
     * indexTwo or indexThree and refills the level below; each adapter highlights the row matching
     * its index, and affirm copies the deepest selected name and id into the form.
     */
    private void initPopupWindow() {
        //选择分类
        mClassPw = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.pw_class_add_goods;
            }
        };
        ListView lvsPwClassOne = (ListView) mClassPw.findViewById(R.id.lvs_pw_class_one);
        ListView lvsPwClassTwo = (ListView) mClassPw.findViewById(R.id.lvs_pw_class_two);
        lvsPwClassThree = (ListView) mClassPw.findViewById(R.id.lvs_pw_class_three);
        TextView cancel = (TextView) mClassPw.findViewById(R.id.txt_cancel);
        TextView affirm = (TextView) mClassPw.findViewById(R.id.txt_affirm);
        oneAdapter = new BaseCommonAdapter<GoodsClassBean.ListBean>(mContext, R.layout.lv_itme_screen_layout) {
            @Override
            protected void convert(BaseViewHolder holder, GoodsClassBean.ListBean item, int position) {
                TextView tvLvItemScreenName = holder.getView(R.id.tv_lv_item_screen_name);

                // The selected row gets the theme text color on a gray background; all others get
                // black text on white.
                if (indexOne == position) {
                    tvLvItemScreenName.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                    holder.getConvertView().setBackgroundResource(R.color.app_gray_bg);
                } else {
                    tvLvItemScreenName.setTextColor(ContextCompat.getColor(mContext, R.color.font_black));
                    holder.getConvertView().setBackgroundResource(R.color.white);
                }


                tvLvItemScreenName.setText(item.getName());
            }
        };
        lvsPwClassOne.setAdapter(oneAdapter);
        twoAdapter = new BaseCommonAdapter<GoodsClassBean.ListBean.SonBean>(mContext, R.layout.lv_itme_screen_layout) {
            @Override
            protected void convert(BaseViewHolder holder, GoodsClassBean.ListBean.SonBean item, int position) {
                TextView tvLvItemScreenName = holder.getView(R.id.tv_lv_item_screen_name);
                if (indexTwo == position) {
                    tvLvItemScreenName.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                    holder.getConvertView().setBackgroundResource(R.color.app_gray_bg);
                } else {
                    tvLvItemScreenName.setTextColor(ContextCompat.getColor(mContext, R.color.font_black));
                    holder.getConvertView().setBackgroundResource(R.color.white);
                }

                tvLvItemScreenName.setText(item.getName());
            }
        };
        lvsPwClassTwo.setAdapter(twoAdapter);
        threeAdapter = new BaseCommonAdapter<GoodsClassBean.ListBean.SonBean>(mContext, R.layout.lv_itme_screen_layout) {
            @Override
            protected void convert(BaseViewHolder holder, GoodsClassBean.ListBean.SonBean item, int position) {
                TextView tvLvItemScreenName = holder.getView(R.id.tv_lv_item_screen_name);
                if (indexThree == position) {
                    tvLvItemScreenName.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                    holder.getConvertView().setBackgroundResource(R.color.app_gray_bg);
                } else {
                    tvLvItemScreenName.setTextColor(ContextCompat.getColor(mContext, R.color.font_black));
                    holder.getConvertView().setBackgroundResource(R.color.white);
                }


                tvLvItemScreenName.setText(item.getName());
            }
        };
        lvsPwClassThree.setAdapter(threeAdapter);
        lvsPwClassOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a top-level entry clears the second-level choice, refills level two
                // with that entry's children and empties level three.
                indexOne = position;
                indexTwo = -1;
                twoAdapter.clearData();
                threeAdapter.clearData();
                twoAdapter.addAllData(oneAdapter.getAllData().get(position).getSon());

                oneAdapter.notifyDataSetChanged();
                twoAdapter.notifyDataSetChanged();
            }
        });
        lvsPwClassTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a second-level entry clears the third-level choice and fills level
                // three with its children when it has any; otherwise level three stays empty.
                indexTwo = position;
                indexThree = -1;
                twoAdapter.notifyDataSetChanged();
                threeAdapter.clearData();
                if (StringUtil.isListNotEmpty(oneAdapter.getAllData().get(indexOne).getSon().get(position).getSon())) {
                    threeAdapter.clearData();
                    LogUtil.getInstance().e(oneAdapter.getAllData().get(indexOne).getSon().get(position).getSon() + "");

                    threeAdapter.addAllData(oneAdapter.getAllData().get(indexOne).getSon().get(position).getSon());
                } else {
                    twoAdapter.notifyDataSetChanged();
                }
            }
        });

        lvsPwClassThree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                indexThree = position;
                threeAdapter.notifyDataSetChanged();
            }
        });

        affirm.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {

                // With level three populated, a level-three choice wins, otherwise the level-two
                // choice is used; with level three empty, only a level-two choice counts. A
                // top-level choice alone never sets classId, and with no choice the label and
                // classId stay as they were.
                if (StringUtil.isListNotEmpty(threeAdapter.getAllData())) {
                    if (indexThree != -1) {
                        mGoodsClassName.setText(threeAdapter.getDataByPosition(indexThree).getName());
                        classId = threeAdapter.getDataByPosition(indexThree).getId();
                    } else if (indexTwo != -1) {
                        mGoodsClassName.setText(twoAdapter.getDataByPosition(indexTwo).getName());
                        classId = twoAdapter.getDataByPosition(indexTwo).getId();
                    }
                } else {
                    if (StringUtil.isListNotEmpty(twoAdapter.getAllData())) {
                        if (indexTwo != -1) {
                            mGoodsClassName.setText(twoAdapter.getDataByPosition(indexTwo).getName());
                            classId = twoAdapter.getDataByPosition(indexTwo).getId();
                        }
                    }
                }

                // The dialog closes whether or not a category was applied.
                mClassPw.dismiss();
            }
        });
        cancel.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                mClassPw.dismiss();
            }
        });
    }


    @Override
    public void addGoodsSuccess(ResultBean bean) {
        dismissLoadingDialog();
        EventBusUtil.post(new AddGoodsEvent());
        showToast("添加成功");
        finish();
    }

    @Override
    public void editGoodsSuccess(ResultBean bean) {
        EventBusUtil.post(new AddGoodsEvent());
        showToast("编辑成功");
        finish();
    }

    @Override
    public void getGoodsClassSuccess(GoodsClassBean bean) {
        oneAdapter.clearData();
        twoAdapter.clearData();
        threeAdapter.clearData();
        oneAdapter.addAllData(bean.getList());
        twoAdapter.addAllData(bean.getList().get(0).getSon());
        if ("3".equals(bean.getNum())) {
            threeAdapter.clearData();
            lvsPwClassThree.setVisibility(View.VISIBLE);
            threeAdapter.addAllData(bean.getList().get(0).getSon().get(0).getSon());
        } else {
            lvsPwClassThree.setVisibility(View.GONE);
        }

    }

    @Override
    public void getGoodsDetailsSuccess(GoodsDetailsBean bean) {
        id=bean.getList().getId();
        modelId = bean.getList().getModel_id();
        classId = bean.getList().getClass_id();
        mGoodsModel.setText(bean.getList().getModel_name());
        mEdTitle.setText(bean.getList().getTitle());
        mEdDetails.setText(bean.getList().getIntro());
        // A value of "1" turns a switch on; any other value turns it off.
        mShelves.setChecked(bean.getList().getIs_show().equals("1"));
        mCustom.setChecked(bean.getList().getCustomization().equals("1"));
        if (bean.getList().getCustomization().equals("1")) {
            lay_calculation_unit.setVisibility(View.VISIBLE);
        } else {
            lay_calculation_unit.setVisibility(View.GONE);
        }
        mCalculationUnit.setText(bean.getList().getUnits());
        mGoodsClassName.setText(bean.getList().getClass_name());
        mStoreSettingBannerAdapter.clearData();
        mStoreSettingImgAdapter.clearData();
        // Stored image URLs go into the grid and into selectBannerImgs as LocalMedia; paths
        // containing "http" are passed through as keys by the upload chain instead of being
        // uploaded again.
        if(StringUtil.isListNotEmpty(bean.getList().getImg())){

            for (int i = 0; i < bean.getList().getImg().size(); i++) {
                mStoreSettingBannerAdapter.getAllData().add(bean.getList().getImg().get(i));
                LocalMedia media=new LocalMedia();
                media.setPath(bean.getList().getImg().get(i));
                selectBannerImgs.add(media);
            }

        }
        // The placeholder is appended after the loaded images, keeping it the last cell.
        mStoreSettingBannerAdapter.getAllData().add("");
        mStoreSettingBannerAdapter.notifyDataSetChanged();

        if(StringUtil.isListNotEmpty(bean.getList().getIntro_img())){
            for (int i = 0; i < bean.getList().getIntro_img().size(); i++) {
                mStoreSettingImgAdapter.getAllData().add(bean.getList().getIntro_img().get(i));
                LocalMedia media=new LocalMedia();
                media.setPath(bean.getList().getIntro_img().get(i));
                selectDetailsImgs.add(media);
            }

        }
        mStoreSettingImgAdapter.getAllData().add("");
        mStoreSettingImgAdapter.notifyDataSetChanged();
        // Existing SKUs and parameters mark their labels as chosen, so submit's checks pass
        // without reopening those screens.
        if(StringUtil.isListNotEmpty(bean.getList().getItem_sku())){
            mGoodsSpec.setText("已选择");
            mItemSkuBeanList.addAll(bean.getList().getItem_sku());
        }
        if(StringUtil.isListNotEmpty(bean.getList().getParams())){
            mParamsList.clear();
            mProductParameter.setText("已选择");
            mParamsList.addAll(bean.getList().getParams());
        }
        mGoodsModel.setText(bean.getList().getModel_name());
        if(StringUtil.isListNotEmpty(bean.getList().getProperty_list())){

        }

    }

    /**
     * Index and comma-terminated key list for the intro images, reset each time the banner stage
     * finishes.
     */
    int bannerJ;
    StringBuilder bannerJSb;

    /**
     * Mirrors uploadBanner for the intro images: remote paths pass through as keys, and the first
     * local one hands the rest to uploadDetailsPic. After the last entry it submits, using
     * addGoods when id is empty and editGoods otherwise. Does nothing when the list is empty,
     * which submit's validation rules out.
     */
    void uploadDetails() {
        if (StringUtil.isListNotEmpty(selectDetailsImgs)) {
            if (selectDetailsImgs.get(bannerJ).getPath().contains("http")) {

                String data = selectDetailsImgs.get(bannerJ).getPath();
                data = data.replace("http://data.goods-cdn.example/", "");
                bannerJSb.append(data + ",");
                bannerJ++;
                if (bannerJ == selectDetailsImgs.size()) {
                    if (TextUtils.isEmpty(id)) {
                        addGoods();
                    } else {
                        editGoods();
                    }
                } else {
                    uploadDetails();
                }
            } else {
                // Replaces any loading dialog left over from the banner stage before the intro
                // uploads begin.
                dismissLoadingDialog();
                showLoadingDialog("正在上传图片");
                if (bannerJ < selectDetailsImgs.size()) {
                    LogUtil.getInstance().e("ban2");
                    uploadDetailsPic();
                }
            }


        }
    }

    /**
     * Same sequence as uploadPic, but for selectDetailsImgs and bannerJ, with the name prefix
     * drawn from ConstantUtil.bottomName.
     */
    void uploadDetailsPic() {
        final String avator = ConstantUtil.bottomName[new Random().nextInt(ConstantUtil.bottomName.length)];
        UploadUtil.uploadPic(selectDetailsImgs.get(bannerJ).getPath(), avator + System.currentTimeMillis() + bannerJ + ".jpg", new UploadUtil.UploadCallBack() {
            @Override
            public void success(String id) {
                bannerJ++;
                bannerJSb.append(id + ",");
                LogUtil.getInstance().e("上传成功" + id);
                if (bannerJ == selectDetailsImgs.size()) {
                    // The callback parameter named id hides the field, so the qualified name is
                    // needed to test the item id.
                    if (TextUtils.isEmpty(AddGoodsActivity.this.id)) {
                        addGoods();
                    } else {
                        editGoods();
                    }
                } else {
                    uploadDetailsPic();
                }
            }

            @Override
            public void fail(String error, ResponseInfo info) {
                LogUtil.getInstance().e("上传失败1" + info.error);
                dismissLoadingDialog();
                showToast("上传失败");
            }
        });
    }

    /**
     * Builds the update request from the form and the gathered keys; lists are sent as they stand
     * and units are sent even while custom is off.
     */
    void editGoods() {
        AddProductParameterReqBean reqBean = new AddProductParameterReqBean();
        reqBean.setKey(SPConfig.isKey());
        reqBean.setId(id);
        reqBean.setModel_id(modelId);
        reqBean.setTitle(mEdTitle.getText().toString());
        reqBean.setClass_id(classId);
        reqBean.setIntro(mEdDetails.getText().toString());
        // An empty builder sends "" and a filled one drops its trailing comma, so "a,b," becomes
        // "a,b".
        if (TextUtils.isEmpty(bannerJSb)) {
            reqBean.setIntro_img("");
        } else {
            reqBean.setIntro_img(bannerJSb.deleteCharAt(bannerJSb.length() - 1).toString());
        }
        if (TextUtils.isEmpty(bannerSb)) {
            reqBean.setImg(bannerSb.toString());
        } else {
            reqBean.setImg(bannerSb.deleteCharAt(bannerSb.length() - 1).toString());
        }
        reqBean.setClass_name(mGoodsClassName.getText().toString());
        // Switch states are sent as "1" for on and "0" for off.
        reqBean.setCustomization(mCustom.isChecked() ? "1" : "0");
        reqBean.setIs_show(mShelves.isChecked() ? "1" : "0");
        reqBean.setUnits(mCalculationUnit.getText().toString());
        reqBean.setItem_sku(mItemSkuBeanList);
        reqBean.setParams(mParamsList);

        getPresenter().editGoods(reqBean);
    }

    /**
     * Same request as editGoods except that the id is sent empty, marking a new item.
     */
    void addGoods() {
        AddProductParameterReqBean reqBean = new AddProductParameterReqBean();
        reqBean.setKey(SPConfig.isKey());
        reqBean.setId("");
        reqBean.setModel_id(modelId);
        reqBean.setTitle(mEdTitle.getText().toString());
        reqBean.setClass_id(classId);
        reqBean.setIntro(mEdDetails.getText().toString());
        if (TextUtils.isEmpty(bannerJSb)) {
            reqBean.setIntro_img("");
        } else {
            reqBean.setIntro_img(bannerJSb.deleteCharAt(bannerJSb.length() - 1).toString());
        }
        if (TextUtils.isEmpty(bannerSb)) {
            reqBean.setImg(bannerSb.toString());
        } else {
            reqBean.setImg(bannerSb.deleteCharAt(bannerSb.length() - 1).toString());
        }
        reqBean.setClass_name(mGoodsClassName.getText().toString());
        reqBean.setCustomization(mCustom.isChecked() ? "1" : "0");
        reqBean.setIs_show(mShelves.isChecked() ? "1" : "0");
        reqBean.setUnits(mCalculationUnit.getText().toString());
        reqBean.setItem_sku(mItemSkuBeanList);
        reqBean.setParams(mParamsList);
        getPresenter().addGoods(reqBean);
    }

    @Override
    public void getGoodsModelSuccess(GoodsModelBean bean) {
        mGoodsModelList.clear();
        if (StringUtil.isListNotEmpty(bean.getList())) {
            mGoodsModelList.addAll(bean.getList());
        }
    }

    @Override
    public void getMeasurementUnitSuccess(MeasurementBean bean) {
        mCalculationUnitList.clear();
        mCalculationUnitList.addAll(bean.getList());
    }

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
