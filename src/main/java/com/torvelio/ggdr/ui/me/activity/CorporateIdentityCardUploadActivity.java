/*
 * Lets the user pick front and back images of an ID card from the gallery or the camera, and shows
 * each chosen image in its own ImageView. Tapping either image records which side is meant in
 * SelectType and opens a bottom dialog. The dialog's gallery or camera button launches
 * PictureSelector with SelectType as the request code. onActivityResult then uses that request
 * code to choose which ImageView receives the compressed image.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.ggdr.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yang.base.base.BaseActivity;
import com.yang.base.glide.GlideUtil;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.List;

/**
 * 法人身份证上传
 */
public class CorporateIdentityCardUploadActivity extends BaseActivity
{
    @BindView(R.id.et_cicu_real_name)
    EditText etCicuRealName;
    @BindView(R.id.et_cicu_id_number)
    EditText etCicuIdNumber;
    @BindView(R.id.iv_id_card_img_z)
    ImageView ivIdCardImgZ;
    @BindView(R.id.iv_id_card_img_f)
    ImageView ivIdCardImgF;
    /**
     * These two codes serve both as side markers in SelectType and as request codes for
     * PictureSelector, so they must stay distinct from each other.
     */
    private static final int REQUEST_ICON_Z = 1;
    private static final int REQUEST_ICON_F = 2;
    private BaseDialog mIconDialog;
    /**
     * Holds REQUEST_ICON_Z or REQUEST_ICON_F once an image has been tapped, and -1 before any tap.
     */
    private int SelectType = -1;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_corporate_identity_card_upload;
    }

    @Override
    public BasePresenter initPresenter()
    {
        return null;
    }

    @Override
    public void initView()
    {
        setTitleBar("法人身份证上传");
        // The dialog is built once here and reused for both sides; only SelectType changes between
        // uses.
        initDialog();
    }

    @Override
    public void requestData()
    {

    }

    @OnClick({R.id.iv_id_card_img_z, R.id.iv_id_card_img_f, R.id.btn_publish_upload})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_id_card_img_f://反面
                // SelectType must be set before the dialog shows, because the dialog's buttons
                // read it when they are tapped.
                SelectType = REQUEST_ICON_F;
                mIconDialog.show();
                break;
            case R.id.iv_id_card_img_z://正面
                SelectType = REQUEST_ICON_Z;
                mIconDialog.show();
                break;
            case R.id.btn_publish_upload://提交

                break;
        }
    }

    private void initDialog()
    {
        mIconDialog = new BaseDialog(mContext)
        {
            @Override
            public int getLayoutResId()
            {
                return R.layout.dialog_photo_choose_zhao;
            }
        };
        mIconDialog.setGravity(Gravity.BOTTOM);
        mIconDialog.setAnimation(R.style.DialogBottomAnim);

        // These buttons are looked up in the dialog's own layout, dialog_photo_choose_zhao, not in
        // the activity's layout.
        LinearLayout paiZhao = mIconDialog.findViewById(R.id.zhao_paizhao);
        LinearLayout xiangCe = mIconDialog.findViewById(R.id.zhao_xiangce);
        Button mTvmQuxiao = mIconDialog.findViewById(R.id.zhao_mTvmQuxiao);

        mTvmQuxiao.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancelling only closes the dialog; SelectType keeps its value until the next
                // image tap.
                mIconDialog.dismiss();
            }
        });

        xiangCe.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //相册
                SingleSelectImg(SelectType);
                mIconDialog.dismiss();
            }
        });

        /*
         * 拍照
         */
        paiZhao.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //拍照
                openCamera(SelectType);
                mIconDialog.dismiss();
            }
        });
    }

    /**
     * 单选相册图片
     */
    private void SingleSelectImg(int requestCode)
    {
        // Opens a single-selection gallery with no camera tile and no cropping. Compression is on,
        // and onActivityResult reads the compressed path.
        PictureSelector.create(this)
                       .openGallery(PictureMimeType.ofImage())
                       .isCamera(false)
                       .selectionMode(PictureConfig.SINGLE)
                       .enableCrop(false)
                       .freeStyleCropEnabled(false)
                       .circleDimmedLayer(false)
                       .showCropFrame(true)
                       .showCropGrid(true)
                       .compress(true)
                       .forResult(requestCode);
    }

    /**
     * 单选拍照
     */
    private void openCamera(int requestCode)
    {
        // Uses the same settings as the gallery picker but goes straight to the camera, again with
        // compression on.
        PictureSelector.create(this)
                       .openCamera(PictureMimeType.ofImage())
                       .compress(true)
                       .enableCrop(false)
                       .freeStyleCropEnabled(false)
                       .circleDimmedLayer(false)
                       .showCropFrame(true)
                       .showCropGrid(true)
                       .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a code other than RESULT_OK and leaves both images unchanged.
        if (RESULT_OK == resultCode)
        {
            switch (requestCode)
            {
                case REQUEST_ICON_Z:
                    // With SINGLE selection or a camera shot, the list holds one picked image, so
                    // index 0 is the choice.
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // Displays the compressed file rather than the original picture.
                    GlideUtil.loadImg(mContext, result.get(0)
                                                      .getCompressPath(), ivIdCardImgZ);//图片回显
                    break;
                case REQUEST_ICON_F:
                    List<LocalMedia> resultF = PictureSelector.obtainMultipleResult(data);
                    GlideUtil.loadImg(mContext, resultF.get(0)
                                                       .getCompressPath(), ivIdCardImgF);//图片回显
                    break;
            }
        }
    }

}
