/*
 * Collects three images for a merchant cooperation application (ID card front, ID card back and
 * business license) and submits them with the form data passed in from the previous screen.
 * Tapping an image opens a bottom dialog offering gallery or camera. recordFlag remembers which
 * slot was tapped, and onActivityResult stores the cropped, compressed local path in that slot. On
 * submit, newly picked images are uploaded one after another through UploadUtil, each URL stored
 * in StringArrayImag at the shared position index, and the presenter request is sent once the last
 * upload succeeds. When an earlier application is passed in, its image URLs are shown and reused
 * for every slot left unchanged.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torvelio.ggdr.BeanNull;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.BusinessCooperationEvent;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsClassBean;
import com.torvelio.ggdr.ui.me.bean.BusinessCooperationBean;
import com.torvelio.ggdr.ui.me.bean.CitysBean;
import com.torvelio.ggdr.ui.me.bean.MeBean;
import com.torvelio.ggdr.ui.me.contract.BusinessCooperationContract;
import com.torvelio.ggdr.ui.me.presenter.BusinessCooperationPresenter;
import com.torvelio.ggdr.util.EventBusUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.UploadUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.yang.base.base.BaseActivity;
import com.yang.base.swipeBack.ActivityLifecycleManage;
import com.yang.base.utils.constant.ConstantUtil;
import com.yang.base.utils.log.LogUtil;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.utils.system.SystemUtil;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BusinessCooperationActivity1 extends BaseActivity<BusinessCooperationPresenter> implements BusinessCooperationContract.View {

    /**
     * Request code shared by the gallery and camera pickers; onActivityResult ignores results
     * carrying any other code.
     */
    private static final int REQUEST_HEAD_ICON = 1;
    @BindView(R.id.act_apply_merchant_sfzzm)
    ImageView act_apply_merchant_sfzzm;
    @BindView(R.id.act_apply_merchant_sfzfm)
    ImageView act_apply_merchant_sfzfm;
    @BindView(R.id.act_apply_merchant_yyzz)
    ImageView act_apply_merchant_yyzz;
    /**
     * Local path of a newly picked image per slot (0 ID front, 1 ID back, 2 business license); ""
     * means nothing new was picked for that slot.
     */
    String[] SelectAddPic;
    /**
     * Remote URL of each slot's image from the earlier application, filled only by showOldData and
     * otherwise left null.
     */
    String[] SelectHttpPic;
    /**
     * Set to 1 once a new image is picked for a slot; the request then sends the uploaded URL for
     * that slot instead of the old one.
     */
    int[] SelectPicPosition;
    /**
     * URL returned by the upload for each slot, written at index position by the upload callback.
     */
    String[] StringArrayImag;
    /**
     * Intent extra keys; this class reads BEAN, MTYPE1 and INFOBEAN.
     */
    public static final String BEAN = "bean";
    public static final String OLD_DATA = "OLD_DATA";
    public static final String MTYPE = "mType";
    public static final String INFOBEAN = "infoBean";
    public static final String MTYPE1 = "mType1";
    private String mType;
    /**
     * Slot index of the image view last tapped, read when the picker result comes back.
     */
    private int recordFlag;
    private BaseDialog mHeadIconDialog;
    /**
     * Earlier application; when non-null, submission sends its id as apply_shop_id and can reuse
     * its image URLs.
     */
    private MeBean.ShopApplyInfoBean infoBean;
    private String mImgIdCardFront;
    private String mImgIdCardReverse;
    private String mImgIdBusinessLicense;
    /**
     * Form data from the previous step, copied into every request; submission dereferences it, so
     * the BEAN extra must be present.
     */
    private BusinessCooperationBean mBean;
    private StringBuffer delete_img_ids;

    @Override
    public BusinessCooperationPresenter initPresenter() {
        return new BusinessCooperationPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("商家合作");
        // One entry per slot. The "" values are what the empty checks and the skip in setListImag
        // test for.
        SelectAddPic = new String[3];
        //网上传递下来的图片的路径
        SelectHttpPic = new String[3];
        SelectPicPosition = new int[3];
        StringArrayImag = new String[3];
        SelectPicPosition[0] = 0;
        SelectPicPosition[1] = 0;
        SelectPicPosition[2] = 0;
        SelectAddPic[0] = "";
        SelectAddPic[1] = "";
        SelectAddPic[2] = "";


        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            mBean = extras.getParcelable(BusinessCooperationActivity1.BEAN);
            mType = extras.getString(BusinessCooperationActivity1.MTYPE1);
            String infoJson = extras.getString(BusinessCooperationActivity1.INFOBEAN);
            Gson gson = new Gson();
            // Gson returns null for a null string, so a missing INFOBEAN extra just leaves
            // infoBean null and nothing is prefilled.
            infoBean = gson.fromJson(infoJson, MeBean.ShopApplyInfoBean.class);
            if (null != infoBean) {
                showOldData(infoBean);
            }
        }

        // Runs after the views are bound, since it sets layout params on all three image views.
        imageAdaptive();

    }

    /**
     * For each non-empty URL, records it as that slot's existing image and displays it; a slot
     * without one keeps a null SelectHttpPic and needs a new pick before submit.
     */
    private void showOldData(MeBean.ShopApplyInfoBean infoBean) {
        if (null != infoBean) {
            if (StringUtil.isNotEmpty(infoBean.getFront_card())) {
                SelectHttpPic[0] = infoBean.getFront_card();
                showImage(infoBean.getFront_card(), act_apply_merchant_sfzzm);
            }
            if (StringUtil.isNotEmpty(infoBean.getBack_card())) {
                SelectHttpPic[1] = infoBean.getBack_card();
                showImage(infoBean.getBack_card(), act_apply_merchant_sfzfm);
            }

            if (StringUtil.isNotEmpty(infoBean.getBusiness_img())) {
                SelectHttpPic[2] = infoBean.getBusiness_img();
                showImage(infoBean.getBusiness_img(), act_apply_merchant_yyzz);
            }
        }

    }

    /**
     * Builds and shows a fresh bottom dialog on every tap; both pick options close the dialog
     * after launching their picker, and cancel only closes it.
     */
    private void selectImage(int recordFlag) {
        mHeadIconDialog = new BaseDialog(mContext) {

            @Override
            public int getLayoutResId() {
                return R.layout.dialog_photo_choose_zhao;
            }


        };
        mHeadIconDialog.setGravity(Gravity.BOTTOM);
        mHeadIconDialog.setAnimation(R.style.DialogBottomAnim);
        mHeadIconDialog.show();
        LinearLayout mTvmZhaoPaizhaoLayout = (LinearLayout) mHeadIconDialog.findViewById(R.id.zhao_paizhao);
        LinearLayout mTvmZhaoXiangceLayout = (LinearLayout) mHeadIconDialog.findViewById(R.id.zhao_xiangce);
        Button mTvmZhaoQuxiao = (Button) mHeadIconDialog.findViewById(R.id.zhao_mTvmQuxiao);

        mTvmZhaoQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHeadIconDialog.dismiss();
            }
        });
        mTvmZhaoXiangceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleSelectImg();
                mHeadIconDialog.dismiss();
            }
        });
        mTvmZhaoPaizhaoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                mHeadIconDialog.dismiss();
            }
        });
        // Set synchronously before any dialog button can be tapped, so the slot is known by the
        // time the picker result arrives.
        this.recordFlag = recordFlag;
    }

    /**
     * 单选图片
     */
    private void SingleSelectImg() {
        // Cropped to 1:1 and compressed, so handleImageResult can read the compressed path; the
        // result returns through onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)// 不显示拍照按钮
                .selectionMode(1)// 单选
                .enableCrop(true) //是否进入裁剪页面
                .withAspectRatio(1, 1)// 1：1  图片裁剪的大小
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true) // 是否显示裁剪矩阵网格
                .compress(true)// 要不要压缩
                .forResult(REQUEST_HEAD_ICON);
    }

    /**
     * Same crop and compression as the gallery path, returning under the same request code, so
     * both sources fill the slot the same way.
     */
    private void openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)// 要不要压缩
                .enableCrop(true) //是否进入裁剪页面
                .withAspectRatio(1, 1)// 1：1  图片裁剪的大小
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true) // 是否显示裁剪矩阵网格
                .forResult(REQUEST_HEAD_ICON);//结果回调onActivityResult code
    }

    @OnClick({R.id.act_apply_merchant_sfzfm, R.id.act_apply_merchant_sfzzm, R.id.act_apply_merchant_yyzz, R.id.activity_apply_store_step_two, R.id.act_apply_merchant_submit})
    public void onClick(View v) {
        // The three image views map to slots 0, 1 and 2; the step-two view is bound too but falls
        // to the default branch.
        switch (v.getId()) {

            case R.id.act_apply_merchant_sfzzm:
                selectImage(0);
                break;
            case R.id.act_apply_merchant_sfzfm:
                selectImage(1);
                break;
            case R.id.act_apply_merchant_yyzz:
                selectImage(2);
                break;
            case R.id.act_apply_merchant_submit:
                submitApply();
                break;
            default:
                break;

        }


    }


    /**
     * Checks that every slot has an image, then either resubmits the earlier application as is or
     * uploads the new picks before submitting.
     */
    private void submitApply() {
        delete_img_ids = new StringBuffer();
        // 初始化数据

        if (StringUtil.isEmpty(SelectAddPic[0]) && StringUtil.isEmpty(SelectHttpPic[0])) {
            showToast("身份证正面未设置");
            return;
        }
        if (StringUtil.isEmpty(SelectAddPic[1]) && StringUtil.isEmpty(SelectHttpPic[1])) {
            showToast("身份证反面未设置");
            return;
        }
        if (StringUtil.isEmpty(SelectAddPic[2]) && StringUtil.isEmpty(SelectHttpPic[2])) {
            showToast("营业执照未设置");
            return;
        }


        // Reset on each submission so URLs from an earlier attempt are not reused, and position
        // restarts at slot 0 because setListImag treats it as the slot of the list's head.
        StringArrayImag[0] = "";
        StringArrayImag[1] = "";
        StringArrayImag[2] = "";
        position = 0;
        //首先要把string类型的数组转换成list类型的数组
        List<String> arr = new ArrayList<>();
        for (int i = 0; i < SelectAddPic.length; i++) {
            arr.add(SelectAddPic[i]);
        }
        LogUtil.e("有无图片" + new Gson().toJson(arr));
        if (infoBean != null) {
            // Old application with no new pick: resend its stored URLs without uploading anything.
            if (SelectPicPosition[0] == 0 && SelectPicPosition[1] == 0 && SelectPicPosition[2] == 0) {

                Map<String, Object> params = new HashMap<>();
                params.put("key", SPConfig.isKey());
                params.put("shop_name", mBean.getShop_name());
                params.put("contract_name", mBean.getContract_name());
                params.put("contract_mobile", mBean.getContract_mobile());
                params.put("address", mBean.getAddress());
                params.put("city", mBean.getCity());
                params.put("classify", mBean.getClassify());
                params.put("type", mBean.getType());
                params.put("province_id", mBean.getProvince_id());
                params.put("city_id", mBean.getCity_id());
                params.put("area_id", mBean.getArea_id());
                params.put("apply_shop_id", infoBean.getId());
                params.put("front_card", infoBean.getFront_card());
                params.put("back_card", infoBean.getBack_card());
                params.put("business_img", infoBean.getBusiness_img());

                ((BusinessCooperationPresenter) getPresenter()).getBusiness(params);

                return;
            } else {

                setListImag(arr, infoBean.getId());
            }
        } else {
            // New application: apply_shop_id is sent empty.
            setListImag(arr, "");
        }


    }

    //当前上传图片在三张图片中的下标
    int position = 0;
/**
 * Counts successful responses; it is only written to the log.
 */
int successCount=0;

    /**
     * Walks the list head first, with position as the slot of the head. Empty entries are dropped;
     * a path is uploaded and the callback continues with the rest. Example for ["a", "", "c"]: "a"
     * uploads to slot 0, the callback skips "" (position 1), then recurses at position 2 to upload
     * "c"; the list is now empty, so the request is sent.
     */
    public void setListImag(List<String> img, String id) {

        List<String> PicImg = new ArrayList<>();

        LogUtil.e("进来了" + position);

        // An empty list ends the chain without sending a request; a request goes out only from the
        // success callback.
        if (StringUtil.isListEmpty(img)) {
            return;
        }

        for (String item : img) {
            PicImg.add(item);
        }
        // Drops an empty head and moves position to the next slot before recursing.
        if (PicImg.get(0).equals("")) {
            img.remove(0);
            position++;
            setListImag(img, id);
            return;
        }


        // 上传图片
        UploadUtil.uploadPic(img.get(0), ConstantUtil.bottomName[new Random().nextInt(ConstantUtil.bottomName.length)] + System.currentTimeMillis() + new Random().nextInt(100) + ".jpg",
                new UploadUtil.UploadCallBack() {

                    @Override
                    public void success(String url) {

                        // Removes the uploaded head from both lists so their next elements line
                        // up, then stores the URL under the current slot.
                        img.remove(0);
                        PicImg.remove(0);
                        //传进来的数组
                        StringArrayImag[position] = url;
                        if (img.size() != 0) {
                            // 跳过紧随其后的空位
                            Iterator<String> iterator = PicImg.iterator();
                            while (iterator.hasNext() && iterator.next().equals("") && img.size() != 0) {
                                position = position + 1;
                                img.remove(0);
                            }
                        }

                        // Everything is consumed: each slot sends its uploaded URL if a new image
                        // was picked, otherwise its old URL.
                        if (img.size() == 0) {

                            Map<String, Object> params = new HashMap<>();
                            params.put("key", SPConfig.isKey());
                            params.put("shop_name", mBean.getShop_name());
                            params.put("contract_name", mBean.getContract_name());
                            params.put("contract_mobile", mBean.getContract_mobile());
                            params.put("address", mBean.getAddress());
                            params.put("city", mBean.getCity());
                            params.put("classify", mBean.getClassify());
                            params.put("type", mBean.getType());
                            params.put("province_id", mBean.getProvince_id());
                            params.put("city_id", mBean.getCity_id());
                            params.put("area_id", mBean.getArea_id());
                            params.put("apply_shop_id", id);
                            params.put("front_card", SelectPicPosition[0] != 0 ? StringArrayImag[0] : SelectHttpPic[0]);
                            params.put("back_card", SelectPicPosition[1] != 0 ? StringArrayImag[1] : SelectHttpPic[1]);
                            params.put("business_img", SelectPicPosition[2] != 0 ? StringArrayImag[2] : SelectHttpPic[2]);
                            ((BusinessCooperationPresenter) getPresenter()).getBusiness(params);

                        } else {
                            // The next head belongs to the following slot, so position moves on
                            // before the next upload.
                            position = position + 1;
                            setListImag(img, id);
                        }


                    }

                    @Override
                    public void fail(String path, ResponseInfo info) {
                        dismissLoadingDialog();
                        showToast("上传失败");
                        LogUtil.e("上传失败" + info.error);
                    }
                });
    }

    @Override
    public void getmCitysSuc(CitysBean bean) {

    }

    @Override
    public void getGoodsClassSuccess(GoodsClassBean bean) {

    }

    @Override
    public void getBusinessSuccess(BeanNull bean) {
        // Announces the submission through EventBus, opens the waiting-for-review screen, and
        // closes the previous form screen and this one.
        successCount ++;
        showToast("申请成为商家成功");
        Log.e("王明","走了这里"+successCount+"次");
        //进入等待审核界面
        EventBusUtil.post(new BusinessCooperationEvent());
        gotoActivity(AuditActivity.class);
        //关闭activity
        ActivityLifecycleManage.getInstance().finishActivity(BusinessCooperationActivity.class);
        // A non-empty mType also closes AuditFailActivity.
        if (StringUtil.isNotEmpty(mType)) {
            ActivityLifecycleManage.getInstance().finishActivity(AuditFailActivity.class);
        }
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);

    }

    /**
     * Glide loads both the remote URLs of the old application and the local paths of new picks.
     */
    private void showImage(String url, ImageView imageView) {
        Glide.with(mContext).load(url)
                .into(imageView);
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_businesscooperation1;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void showErrorView() {

    }

    /***
     *  方法描述：   适配图片大小 宽为屏幕宽度的一半减50，高为屏幕宽度的三分之一
     **/
    private void imageAdaptive() {
        // On a 1080 px wide screen: width 1080 / 2 - 50 = 490, height 1080 / 3 = 360.
        int width = (SystemUtil.getScreenWidth() / 2) - 50;
        int high = SystemUtil.getScreenWidth() / 3;
        // One params object is shared by all three image views, so they stay the same size.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(width, high);
        llp.setMargins(10, 10, 10, 10);
        act_apply_merchant_sfzzm.setLayoutParams(llp);
        act_apply_merchant_sfzfm.setLayoutParams(llp);
        act_apply_merchant_yyzz.setLayoutParams(llp);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results from this activity's picker; cancelled or unrelated
        // results are ignored.
        if (null != data && Activity.RESULT_OK == resultCode && requestCode == REQUEST_HEAD_ICON) {

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            handleImageResult(selectList);
        }

    }

    /**
     * Takes the first selected item's compressed path and stores it in the slot named by
     * recordFlag, showing it and marking the slot as newly picked; a flag outside 0 to 2 changes
     * nothing.
     */
    private void handleImageResult(List<LocalMedia> paths) {
        if (StringUtil.isListNotEmpty(paths)) {
            LogUtil.eSuper(paths);
            String path = paths.get(0).getCompressPath();
            switch (this.recordFlag) {
                case 0:
                    SelectAddPic[0] = path;
                    showImage(path, act_apply_merchant_sfzzm);
                    SelectPicPosition[0] = 1;
                    // 身份证正面
                    break;
                case 1:
                    SelectAddPic[1] = path;
                    showImage(path, act_apply_merchant_sfzfm);
                    SelectPicPosition[1] = 1;
                    // 身份证反面
                    break;
                case 2:
                    SelectAddPic[2] = path;
                    showImage(path, act_apply_merchant_yyzz);
                    SelectPicPosition[2] = 1;
                    // 营业执照

                    break;
            }
        }

    }

}
