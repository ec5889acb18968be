/*
 * Shows a bottom sheet with three text buttons and turns a tap into a PictureSelector launch: one
 * opens the camera, one opens the image gallery, and one only closes the sheet. The host is an
 * Activity or a Fragment, chosen by the constructor. Every launch, preview and cache clear builds
 * a new PictureSelector from whichever host is set, checking the Activity first. The public option
 * fields and the list filled by setSelectList are read only when a button is tapped, so they must
 * be set before then. The picker reports back to the host's onActivityResult, and handleResult
 * unpacks that result using the same CHOOSE_REQUEST code the launches use.
 */
package com.torvelio.ggdr.ui.me.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torvelio.ggdr.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片选取器
 */

public class PhotoPickerDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Views from R.layout.dialog_photo_picker, looked up by id in initView, which also routes all
     * three clicks to this dialog's onClick.
     */
    private TextView dialog_photo_picker_album;
    private TextView dialog_photo_picker_photograph;
    private TextView dialog_photo_picker_cancel;

    /**
     * Only one of mActivity and mFragment is set, depending on which constructor ran, and the
     * other stays null. Each method that needs a host tests mActivity first.
     */
    private Activity mActivity;
    private Fragment mFragment;
    /**
     * Rebuilt on every launch or preview instead of being reused from the last one, so it is null
     * until the first such call.
     */
    private PictureSelector mPictureSelector;

    //图片保存的文件夹名称
    private static final String mFileName = "/guangaodaren";
    //最大图片选择数量
    public int maxSelectNum = 9;
    //最小选择数量
    public int minSelectNum = 1;
    //图片选择模式
    public int selectionMode = PictureConfig.MULTIPLE;
    //是否显示拍照按钮
    public boolean isCamera = false;
    //是否启动裁剪模式
    public boolean enableCrop = false;
    //图片裁剪X的比例
    public int aspectRatioX = 1;
    //图片裁剪Y的比例
    public int aspectRatioY = 1;
    //是否自由裁剪
    public boolean freeStyleCropEnabled = false;
    //选择的数据
    private List<LocalMedia> selectionMedia;

    /**
     * Binds the views and bottom placement at once, so the dialog is ready to show as soon as it
     * is constructed.
     */
    public PhotoPickerDialog(@NonNull Activity activity) {
        super(activity);
        this.mActivity = activity;
        initDialog();
    }

    /**
     * Uses the fragment's Activity as the dialog context, so the fragment must already be attached
     * or getActivity() returns null. Launches are then made through the fragment itself.
     */
    public PhotoPickerDialog(@NonNull Fragment fragment) {
        super(fragment.getActivity());
        this.mFragment = fragment;
        initDialog();
    }

    /**
     * Anchors the window to the bottom and applies the slide style before the views are bound.
     */
    private void initDialog() {
        setGravity(Gravity.BOTTOM);
        setAnimation(R.style.DialogBottomAnim);
        initView();
    }

    /**
     * 视图初始化
     */
    private void initView() {
        dialog_photo_picker_photograph = (TextView) findViewById(R.id.dialog_photo_picker_photograph);
        dialog_photo_picker_album = (TextView) findViewById(R.id.dialog_photo_picker_album);
        dialog_photo_picker_cancel = (TextView) findViewById(R.id.dialog_photo_picker_cancel);
        dialog_photo_picker_photograph.setOnClickListener(this);
        dialog_photo_picker_album.setOnClickListener(this);
        dialog_photo_picker_cancel.setOnClickListener(this);

        // The list is created once here and afterwards only cleared and refilled, so the reference
        // handed to the picker stays the same object.
        selectionMedia = new ArrayList<>();
    }

    /**
     * 设置之前选择过的图片
     */
    public void setSelectList(List<LocalMedia> selectionMedia) {
        // Copies into the dialog's own list rather than keeping the caller's list, so later
        // changes to the caller's list do not reach the picker. A null argument makes addAll throw
        // a NullPointerException.
        this.selectionMedia.clear();
        this.selectionMedia.addAll(selectionMedia);
    }

    /**
     * 设置最多能选择多少张图片，默认为9张
     */
    public void setMaxSelectNum(int maxSelectNum) {
        // Read when a button is tapped. For example, setting 3 caps the picker at three images,
        // while minSelectNum stays 1.
        this.maxSelectNum = maxSelectNum;
    }

    /**
     * 设置是否启动图片裁剪功能 默认不开启裁剪功能
     */
    public void setEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
    }

    /**
     * 拍照、相册或取消
     */
    @Override
    public void onClick(View view) {
        // Each picker button closes the sheet before launching, so the sheet is gone when the
        // picker opens. The cancel button only closes it.
        switch (view.getId()) {
            case R.id.dialog_photo_picker_photograph:
                super.dismiss();
                // With no host set there is nothing to launch from, so a NullPointerException with
                // a message is thrown instead.
                if (mActivity == null && mFragment == null) {
                    throw new NullPointerException("Activity或Fragment不能为空");
                } else {
                    if (mActivity != null) {
                        mPictureSelector = PictureSelector.create(mActivity);
                    } else if (mFragment != null) {
                        mPictureSelector = PictureSelector.create(mFragment);
                    }

                    // Camera capture limited to images. The photo is saved under the mFileName
                    // folder, and the result is tagged with CHOOSE_REQUEST so handleResult
                    // recognises it.
                    mPictureSelector.openCamera(PictureMimeType.ofImage())
                            .maxSelectNum(maxSelectNum)
                            .minSelectNum(minSelectNum)
                            .selectionMode(selectionMode)
                            .isCamera(isCamera)
                            .enableCrop(enableCrop)
                            .compress(true)//是否压缩图片
                            .withAspectRatio(aspectRatioX, aspectRatioY)//裁剪比例
                            .freeStyleCropEnabled(freeStyleCropEnabled)//是否自由裁剪
                            .rotateEnabled(false)//是否旋转图片
                            .selectionMedia(selectionMedia)
                            .compress(true)
                            .setOutputCameraPath(mFileName)//自定义拍照保存路径
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.dialog_photo_picker_album:
                super.dismiss();
                if (mActivity == null && mFragment == null) {
                    throw new NullPointerException("Activity或Fragment不能为空");
                } else {
                    if (mActivity != null) {
                        mPictureSelector = PictureSelector.create(mActivity);
                    } else if (mFragment != null) {
                        mPictureSelector = PictureSelector.create(mFragment);
                    }
                    // Gallery launch limited to images. It reads the public option fields at tap
                    // time and returns under CHOOSE_REQUEST.
                    mPictureSelector.openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(maxSelectNum)
                            .minSelectNum(minSelectNum)
                            .selectionMode(selectionMode)
                            .isCamera(isCamera)
                            .enableCrop(enableCrop)
                            .compress(true)//是否压缩图片
                            .withAspectRatio(aspectRatioX, aspectRatioY)//裁剪比例
                            .rotateEnabled(false)//是否旋转图片
                            .selectionMedia(selectionMedia)
                            .compress(true)
                            .setOutputCameraPath(mFileName)//自定义拍照保存路径
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.dialog_photo_picker_cancel:
                super.dismiss();
                break;
        }
    }

    /**
     * 返回选择结果
     */
    public List<LocalMedia> handleResult(int requestCode, int resultCode, Intent data) {
        // Returns null for a cancelled picker (resultCode RESULT_CANCELED) and for any requestCode
        // other than CHOOSE_REQUEST, so callers must check for null.
        if (resultCode == Activity.RESULT_OK) {
            if (PictureConfig.CHOOSE_REQUEST == requestCode) {
                return PictureSelector.obtainMultipleResult(data);
            }
        }

        return null;
    }

    /**
     * 清除缓存
     */
    public void clearCacheFile() {
        // Deletes both the internal and external cache directories through PictureFileUtils, using
        // the host's context. With no host set it does nothing.
        if (mActivity != null) {
            PictureFileUtils.deleteCacheDirFile(mActivity);
            PictureFileUtils.deleteExternalCacheDirFile(mActivity);
        } else if (mFragment != null) {
            PictureFileUtils.deleteCacheDirFile(mFragment.getContext());
            PictureFileUtils.deleteExternalCacheDirFile(mFragment.getContext());
        }
    }

    /**
     * 预览图片
     *
     * @param themeStyle    主题颜色
     * @param position      指定位置
     * @param selectionMedia 图片资源集合
     */
    public void previewImage(int themeStyle, int position, List<LocalMedia> selectionMedia) {
        // Builds a fresh selector from the host, applies themeStyle, then opens the preview on the
        // given list at the given position.
        if (mActivity != null) {
            mPictureSelector = PictureSelector.create(mActivity);
        } else if (mFragment != null) {
            mPictureSelector = PictureSelector.create(mFragment);
        }
        //预览图片
        mPictureSelector.themeStyle(themeStyle).openExternalPreview(position, selectionMedia);
    }

    /**
     * 预览视频
     *
     * @param path 播放的视频地址
     */
    public void previewVideo(String path) {
        // Hands the path directly to the selector's external video player; the path is not checked
        // here.
        if (mActivity != null) {
            mPictureSelector = PictureSelector.create(mActivity);
        } else if (mFragment != null) {
            mPictureSelector = PictureSelector.create(mFragment);
        }
        mPictureSelector.externalPictureVideo(path);
    }

    /**
     * The layout in which initView looks up the three button ids.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.dialog_photo_picker;
    }
}
