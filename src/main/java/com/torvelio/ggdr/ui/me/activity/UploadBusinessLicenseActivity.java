/*
 * Collects business licence details and a photo of the licence. Tapping the image opens a bottom
 * dialog whose buttons start the gallery picker or the camera, or simply close it. Both pickers
 * use REQUEST_ICON. onActivityResult loads the compressed file of the first returned item into the
 * image view. The radio group sets mTermValidity to "0" for long-term validity or "1" for a fixed
 * term.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.ggdr.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yang.base.base.BaseActivity;
import com.yang.base.glide.GlideUtil;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.List;

/**
 * 营业执照上传页面
 */
public class UploadBusinessLicenseActivity extends BaseActivity {

    @BindView(R.id.iv_upload_business_lic_icon)
    ImageView ivUploadBusinessLicIcon;
    @BindView(R.id.et_upload_business_lic_name)
    EditText  etUploadBusinessLicName;
    @BindView(R.id.et_upload_business_lic_lp_name)
    EditText  etUploadBusinessLicLpName;
    @BindView(R.id.et_upload_business_lic_register_number)
    EditText  etUploadBusinessLicRegisterNumber;
    @BindView(R.id.et_upload_business_lic_address)
    EditText  etUploadBusinessLicAddress;
    @BindView(R.id.rb_ubl_long)
    RadioButton rbUblLong;
    @BindView(R.id.rb_ubl_fixed)
    RadioButton rbUblFixed;
    @BindView(R.id.rg_ubl)
    RadioGroup  rgUbl;

    /**
     * Created once by initDialog during initView, and shown when the licence image is tapped.
     */
    private BaseDialog mIconDialog;

    /**
     * Validity code. It starts at "0", the same code as the long-term option, until a radio button
     * is checked.
     */
    private String mTermValidity = "0";
    /**
     * One request code for both gallery and camera, so onActivityResult handles both results the
     * same way.
     */
    private static final int REQUEST_ICON = 1;


    @Override
    public void requestData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_business_license;
    }

    @Override
    public void initView() {
        setTitleBar("营业执照上传");
        initDialog();
        rgUbl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button. An id that matches neither button
                // leaves the code unchanged.
                if (rbUblLong.getId() == i) {
                    mTermValidity = "0";
                    showToast("长期有效期");
                }else if (rbUblFixed.getId() == i) {
                    mTermValidity = "1";
                    showToast("固定有效期");

                }
            }
        });
    }

    private void initDialog() {
        // Anonymous subclass whose only job is to supply the dialog's layout.
        mIconDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_photo_choose_zhao;
            }
        };
        mIconDialog.setGravity(Gravity.BOTTOM);
        mIconDialog.setAnimation(R.style.DialogBottomAnim);
        // These lookups use the dialog's own layout, so the three ids must exist in
        // dialog_photo_choose_zhao for the listeners below to attach.
        LinearLayout mTvmPaizhao = (LinearLayout) mIconDialog.findViewById(R.id.zhao_paizhao);
        LinearLayout mTvmXiangce = (LinearLayout) mIconDialog.findViewById(R.id.zhao_xiangce);
        Button mTvmQuxiao = (Button) mIconDialog.findViewById(R.id.zhao_mTvmQuxiao);

        mTvmQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIconDialog.dismiss();
            }
        });
        mTvmXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the picker, then dismisses the dialog; the chosen image arrives later in
                // onActivityResult.
                SingleSelectImg();
                mIconDialog.dismiss();
            }
        });
        mTvmPaizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                mIconDialog.dismiss();
            }
        });
    }

    /**
     * The view binding routes both ids here. A tap on the licence image opens the photo source
     * dialog.
     */
    @OnClick({R.id.iv_upload_business_lic_icon, R.id.btn_ubl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_business_lic_icon:
                mIconDialog.show();
                break;
            case R.id.btn_ubl:
                break;
        }
    }

    /**
     * Single-choice gallery picker with the in-picker camera off, cropping off and compression on.
     * Compression is what fills the compressed path read in onActivityResult.
     */
    private void SingleSelectImg() {
        PictureSelector.create(UploadBusinessLicenseActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .selectionMode(1)// 单选
                .enableCrop(false)// 是否裁剪 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)    // 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .compress(true)
                .forResult(REQUEST_ICON);
    }

    /**
     * Captures a new photo with the same compression and crop settings as the gallery path, and
     * ends in the same REQUEST_ICON result.
     */
    private void openCamera() {
        PictureSelector.create(UploadBusinessLicenseActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .enableCrop(false)// 是否裁剪 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)    // 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .forResult(REQUEST_ICON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns another result code and leaves the image unchanged.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_ICON) {
                // Reads the picked items from the result intent. Only the first entry is used, and
                // its compressed path is loaded because both pickers turn on compression.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                GlideUtil.loadImg(mContext,result.get(0).getCompressPath(),ivUploadBusinessLicIcon);
            }
        }
    }
}
