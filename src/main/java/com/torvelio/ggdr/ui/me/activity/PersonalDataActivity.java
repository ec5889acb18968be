/*
 * Lets the user view and edit profile data: avatar, nickname, phone and sex. initView fills the
 * views from the cached user data in SPConfig, wires the rows and builds two bottom dialogs. The
 * avatar flow runs the picker or camera, then onActivityResult, then an upload through UploadUtil,
 * and finally a presenter set call with type 1. A sex choice calls set with type 2 directly, while
 * a nickname is changed in SetNicknameActivity and only displayed here. Each successful set posts
 * a MessageEvent on the default EventBus.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.MessageEvent;
import com.torvelio.ggdr.ui.me.contract.PersonalDataContract;
import com.torvelio.ggdr.ui.me.presenter.PersonalDataPresenter;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.LogUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.torvelio.ggdr.util.UploadUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.yang.base.base.BaseActivity;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.constant.ConstantUtil;
import com.yang.base.widgets.RoundImageView;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 个人资料
 */

public class PersonalDataActivity extends BaseActivity<PersonalDataPresenter> implements PersonalDataContract.View {
    /**
     * Request code shared by the gallery and camera, so onActivityResult handles both the same
     * way.
     */
    private static final int REQUEST_HEAD_ICON = 1;
    /**
     * Request code for the nickname screen, whose result carries the new name under nickname.
     */
    private static final int REQUEST_NICKNAME = 2;
    @BindView(R.id.personal_data_photo_biv)
    RoundImageView personalDataPhotoBiv;

    /**
     * Avatar source dialog, built in initDialog at the end of initView, so the row click that
     * shows it relies on initView having finished.
     */
    private BaseDialog mHeadIconDialog;
    @BindView(R.id.personal_data_nick_name_tv)
    TextView personalDataNickNameTv;
    @BindView(R.id.personal_data_phone_tv)
    TextView personal_data_phone_tv;
    @BindView(R.id.personal_data_sex_tv)
    TextView personalDataSexTv;
    /**
     * Sex choice dialog, built together with the avatar dialog.
     */
    private BaseDialog mSexDialog;
    /**
     * Holds the local compressed image path after picking and then the uploaded URL once the
     * upload succeeds; the URL is what gets sent to the server.
     */
    String head;

    @Override
    public PersonalDataPresenter initPresenter() {
        return new PersonalDataPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    /**
     * Nothing is loaded from the server here, because initView uses the cached user data instead.
     */
    @Override
    public void requestData() {
    }


    @Override
    public void showErrorView() {}


    @Override
    public void initView() {
        setTitleBar("个人资料");

        findViewById(R.id.personal_data_photo_ll).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                mHeadIconDialog.show();
            }
        });
        findViewById(R.id.personal_data_nick_name_ll).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                Bundle bundle = new Bundle();
                // The current nickname, trimmed, is handed over under nickname, and the screen is
                // started for a result with REQUEST_NICKNAME.
                bundle.putString("nickname", personalDataNickNameTv.getText().toString().trim());
                gotoActivity(SetNicknameActivity.class, bundle, REQUEST_NICKNAME);
            }
        });

        findViewById(R.id.personal_data_sex_ll).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                mSexDialog.show();
            }
        });





//点击审核未通过跳转到Activity
        findViewById(R.id.btn_set).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                gotoActivity(AuditFailActivity.class);
            }
        });
//点击评论已通过跳转到Activity
        findViewById(R.id.btn_set1).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                gotoActivity(EvaluateSuccessActivity.class);
            }
        });

        // Views are filled only when cached user data exists; otherwise they keep their layout
        // defaults.
        if (SPConfig.getUserData() != null) {
            GlideUtil.loadImg(this, SPConfig.getUserData().getUser_info().getHead(), personalDataPhotoBiv);
            personalDataNickNameTv.setText(SPConfig.getUserData().getUser_info().getNickname());
            personal_data_phone_tv.setText(SPConfig.getUserData().getUser_info().getMobile());
            // Sex code mapping: 0 shows a hint asking to set it, 1 shows male and 2 shows female;
            // any other value leaves the view as laid out.
            switch (SPConfig.getUserData().getUser_info().getSex()) {
                case "0":
                    personalDataSexTv.setHint("请设置");
                    break;
                case "1":
                    personalDataSexTv.setText("男");
                    break;
                case "2":
                    personalDataSexTv.setText("女");
                    break;
            }
        }

        initDialog();
    }

    private void initDialog() {
        // Each dialog subclass only supplies its layout, and child views are looked up right after
        // construction, so that layout must contain these ids.
        mHeadIconDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_photo_choose_zhao;
            }
        };
        mHeadIconDialog.setGravity(Gravity.BOTTOM);
        mHeadIconDialog.setAnimation(R.style.DialogBottomAnim);
        LinearLayout zhaoPaizhao = mHeadIconDialog.findViewById(R.id.zhao_paizhao);
        LinearLayout zhaoXiangce = mHeadIconDialog.findViewById(R.id.zhao_xiangce);
        Button zhaoMTvmQuxiao = mHeadIconDialog.findViewById(R.id.zhao_mTvmQuxiao);
        zhaoMTvmQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHeadIconDialog.dismiss();
            }
        });
        zhaoXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery and camera both start the picker before dismissing the dialog, and both
                // end in onActivityResult with REQUEST_HEAD_ICON.
                SingleSelectImg();
                mHeadIconDialog.dismiss();
            }
        });
        zhaoPaizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                mHeadIconDialog.dismiss();
            }
        });

        mSexDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_personal_data_sex;
            }
        };
        mSexDialog.setGravity(Gravity.BOTTOM);
        mSexDialog.setAnimation(R.style.DialogBottomAnim);
        LinearLayout dialogPsdMale = mSexDialog.findViewById(R.id.dialog_personal_data_sex_male_ll);
        LinearLayout dialogPsdFemale = mSexDialog.findViewById(R.id.dialog_personal_data_sex_female_ll);
        Button dialogCancelBtn = mSexDialog.findViewById(R.id.dialog_personal_data_sex_female_btn);
        dialogPsdMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label changes at once, before the server answers; type 2 with value 1 is the
                // same code that initView maps to male.
                personalDataSexTv.setText("男");
                Map<String, Object> map = new HashMap<>();
                map.put("key", SPConfig.isKey());
                map.put("type", "2");
                map.put("value", "1");
                getPresenter().set(map);
                mSexDialog.dismiss();
            }
        });

        dialogPsdFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same request with value 2, matching the female case in initView.
                personalDataSexTv.setText("女");
                Map<String, Object> map = new HashMap<>();
                map.put("key", SPConfig.isKey());
                map.put("type", "2");
                map.put("value", "2");
                getPresenter().set(map);
                mSexDialog.dismiss();
            }
        });

        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSexDialog.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or nickname screen returns without any change.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_HEAD_ICON:
                    // With single selection only the first entry is used, and its compressed path
                    // is what gets uploaded.
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    head = localMedia.get(0).getCompressPath();

                    showLoadingDialog("正在上传图片...");

                    // Upload name is a random prefix from ConstantUtil.bottomName, the current
                    // milliseconds, a number from 0 to 99 and .jpg; for example, prefix a, time
                    // 1000 and 42 give a100042.jpg.
                    String nm = ConstantUtil.bottomName[new Random().nextInt(ConstantUtil.bottomName.length)];
                    String name = nm
                            + System.currentTimeMillis() + new Random().nextInt(100) + ".jpg";

                    UploadUtil.uploadPic(head, name, new UploadUtil.UploadCallBack() {
                        @Override
                        public void success(String url) {
                            LogUtil.getInstance().e("上传成功" + url);
                            head = url;
                            dismissLoadingDialog();
                            // The preview uses the local compressed image rather than the remote
                            // URL.
                            GlideUtil.loadImg(mContext, localMedia.get(0).getCompressPath(), personalDataPhotoBiv);
                            Map<String, Object> map = new HashMap<>();
                            map.put("key", SPConfig.isKey());
                            map.put("type", "1");
                            map.put("value", head);
                            getPresenter().set(map);

                        }

                        @Override
                        public void fail(String key, ResponseInfo info) {
                            // On failure there is only a toast and a log entry; the avatar view
                            // and the server value stay as they were.
                            dismissLoadingDialog();
                            showToast("上传失败");

                            LogUtil.getInstance().e("上传失败" + info.error);

                        }
                    });
                    break;
                case REQUEST_NICKNAME:
                    // The new nickname is only displayed, and no set call is made here.
                    if (data != null) {
                        personalDataNickNameTv.setText(data.getStringExtra("nickname"));
                    }
                    break;
                default:
                    break;
            }
        }
    }


    private void SingleSelectImg() {
        // Gallery picker: images only, no camera button, single pick and a fixed 1:1 crop, then
        // compression, which gives the compressed path that onActivityResult reads.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isCamera(false) // 是否显示拍照按钮
                .selectionMode(PictureConfig.SINGLE) // 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .enableCrop(true) // 是否裁剪
                .withAspectRatio(1, 1) // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false) // 裁剪框是否可拖拽
                .circleDimmedLayer(false) // 是否圆形裁剪
                .showCropFrame(true) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .compress(true) // 是否压缩
                .forResult(REQUEST_HEAD_ICON);
    }


    private void openCamera() {
        // Camera path with the same crop and compression settings, reporting to the same request
        // code.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .compress(true) // 是否压缩
                .enableCrop(true) // 是否裁剪
                .withAspectRatio(1, 1) // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false) // 裁剪框是否可拖拽
                .circleDimmedLayer(false) // 是否圆形裁剪
                .showCropFrame(true) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .forResult(REQUEST_HEAD_ICON); //结果回调onActivityResult code
    }


    @Override
    public void setSuccess(UseBean bean) {
        // Posted after every successful set, whether avatar or sex, with fixed text; subscribers
        // decide what to refresh.
        EventBus.getDefault().post(new MessageEvent("修改资料成功"));

    }

    @Override
    public void showErrorMsg(String msg) {
        // The login-prompt text goes to LoginDownlineUtil.downline, and other errors only toast,
        // so a sex label already changed is not rolled back.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }
}
