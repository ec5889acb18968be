/*
 * Screen for viewing and editing a shop's profile: on start it asks the presenter for the shop
 * data and fills the form, the banner list and the read-only honor list from getShopDataSuccess.
 * The user edits text fields, picks business hours in a bottom wheel dialog, picks an address in a
 * map screen (request 1000), a cropped logo (request 3) and up to three banner images
 * (REQUEST_BANNER). Saving validates the form, uploads the logo if it is local, then uploads
 * banners one by one through uploadDetailsPic, and only after the last one calls shopManage.
 * shopManage sends everything through saveShopData. The logo, selectBannerImgs, bannerIndex and
 * bannerPathBuilder fields carry state between these asynchronous steps.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.bean.ShopDataBean;
import com.torvelio.ggdr.ui.businessManage.contract.ShopManageContract;
import com.torvelio.ggdr.ui.businessManage.presenter.ShopManagePresenter;
import com.torvelio.ggdr.ui.ease.address.GaodeMap_SelectAddressActivity;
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
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivity;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.system.DensityUtil;
import com.yang.base.utils.system.SystemUtil;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 店铺管理
 */
public class ShopManageActivity extends BaseActivity<ShopManageContract.Presenter> implements ShopManageContract.View {
    /**
     * Shows the address text built from the picker's parts or loaded from the server; its text is
     * sent as "address".
     */
    @BindView(R.id.txt_address)
    TextView mAddress;
    /**
     * Request code for the banner picker; onActivityResult tells it apart from 1000 (address) and
     * 3 (logo).
     */
    private static final int REQUEST_BANNER = 2;//轮播图
    @BindView(R.id.txt_business_hours)
    TextView mBusinessHours;
    @BindView(R.id.im_logo)
    ImageView mLogo;
    @BindView(R.id.edit_shop_name)
    EditText mEditShopName;
    @BindView(R.id.edit_name)
    EditText mEditName;
    /**
     * Only displayed, filled from contract_mobile; shopManage does not send it.
     */
    @BindView(R.id.edit_phone)
    TextView mEditPhone;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView_ry)
    RecyclerView mRecyclerRy;
    /**
     * Holds the banners that will be saved: server URLs wrapped as LocalMedia after loading, plus
     * local picks. A path containing "http" counts as already uploaded. Its order and positions
     * must match mImageAdapter's data.
     */
    private List<LocalMedia> selectBannerImgs;
    private BaseDialog mDialog;
    private CommonAdapter<String> mImageAdapter;
    /**
     * Read-only list for the honor images from the server; its items have no delete button.
     */
    private CommonAdapter<String> mImageRvAdapter;
    private final int bannerNumMax = 3;
    @BindView(R.id.edit_shop_details)
    EditText mEditShopDetails;
    /**
     * Hold the values last chosen in the wheel dialog. They start at "00" and change only when a
     * wheel's selection changes.
     */
    private String StartTimeH = "00";
    private String StartTimeM = "00";
    private String EndTimeH = "00";
    private String EndTimeM = "00";
    private String img = "";
    /**
     * Either a remote URL from the server, a local compressed path after picking, or the uploaded
     * URL; empty blocks saving.
     */
    private String logo = "";
    String id = "";
    /**
     * Filled from the server or from the address picker result; the picker's province has its "省"
     * suffix removed.
     */
    private String province, city;
    String latitude, longitude;

    public static void show(Context context) {
        context.startActivity(new Intent(context, ShopManageActivity.class));
    }

    @Override
    public ShopManageContract.Presenter initPresenter() {
        return new ShopManagePresenter(this);
    }

    @Override
    public void initView() {
        // Pan mode moves the window instead of resizing it when the keyboard opens over the long
        // form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitleBar("店铺资料");
        selectBannerImgs = new ArrayList<>(4);
        title_bar_right_tv.setVisibility(View.VISIBLE);
        title_bar_title.setTextColor(getResources().getColor(R.color.black));
        title_bar_right_tv.setText("保存");
        title_bar_right_tv.setTextSize(14);
        title_bar_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
        title_bar_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order; the first failure shows a toast and returns before any
                // upload starts.
                if (TextUtils.isEmpty(mEditShopName.getText().toString())) {
                    showToast("请输入店铺名称");
                    return;
                }
                if (TextUtils.isEmpty(logo)) {
                    showToast("请选择店铺logo");
                    return;
                }
                if (TextUtils.isEmpty(mEditName.getText().toString())) {
                    showToast("请输入联系人");
                    return;
                }
                if (TextUtils.isEmpty(mBusinessHours.getText().toString())) {
                    showToast("请选择营业时间");
                    return;
                }

                // At least one banner is required, so the upload chain always has an item to
                // process.
                if (StringUtil.isListEmpty(selectBannerImgs)) {
                    showToast("请选择店铺轮播图");
                    return;
                }
                if (TextUtils.isEmpty(mEditShopDetails.getText().toString())) {
                    showToast("请选择店铺详情");
                    return;
                }
                // The dialog stays up until shopManage closes it or an upload fail callback does.
                showLoadingDialog("正在上传图片...");
                // A logo containing "http" is treated as remote and not uploaded again; the chain
                // goes straight to the banners.
                if (logo.contains("http")) {
                    uploadBanner();
                } else {
                    String fileName = bottomName[new Random().nextInt(bottomName.length)];
                    // The remote name is a random prefix, the current millis, a random 0–99 and
                    // ".jpg"; for example prefix "c3", time 1000 and 42 give "c3100042.jpg".
                    UploadUtil.uploadPic(logo, fileName + System.currentTimeMillis() + new Random().nextInt(100) + ".jpg", new UploadUtil.UploadCallBack() {
                        @Override
                        public void success(String url) {
                            LogUtil.getInstance().e("上传成功" + url);


                            // The field is replaced before the banner chain runs, so shopManage
                            // sends the uploaded URL.
                            logo = url;
                            uploadBanner();
                        }

                        @Override
                        public void fail(String key, ResponseInfo info) {
                            // Closes the loading dialog and shows a toast; nothing is saved.
                            dismissLoadingDialog();
                            showToast("上传失败");
                            LogUtil.getInstance().e("上传失败" + info.error);
                        }
                    });
                }


            }
        });
        mImageAdapter = new CommonAdapter<String>(this, R.layout.store_setting_img_item_layout) {
            @Override
            protected void convert(ViewHolder holder, final String item, final int position) {
                ImageView imageView = holder.getView(R.id.adapter_gridview_image);
                LinearLayout deleteView = holder.getView(R.id.adapter_gridview_delete);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // Each image is the screen width minus 20dp wide and half that high; for example,
                // on a 1080px screen at density 3, 1080 − 60 = 1020 wide and 510 high.
                layoutParams.height = (SystemUtil.getScreenWidth() - DensityUtil.dp2px(20)) / 2;
                layoutParams.width = SystemUtil.getScreenWidth() - DensityUtil.dp2px(20);
                imageView.setLayoutParams(layoutParams);
                GlideUtil.loadImg(mContext, item, imageView);
                deleteView.setVisibility(View.VISIBLE);
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the same index from the adapter and from selectBannerImgs so the
                        // two lists stay aligned.
                        mImageAdapter.removeData(position);
                        selectBannerImgs.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new ListItemDecoration(mContext, 10f, R.color.white));
        mRecyclerView.setAdapter(mImageAdapter);
        mImageRvAdapter = new CommonAdapter<String>(this, R.layout.store_setting_img_item_layout) {
            @Override
            protected void convert(ViewHolder holder, final String item, final int position) {
                ImageView imageView = holder.getView(R.id.adapter_gridview_image);
                LinearLayout deleteView = holder.getView(R.id.adapter_gridview_delete);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.height = (SystemUtil.getScreenWidth() - DensityUtil.dp2px(20)) / 2;
                layoutParams.width = SystemUtil.getScreenWidth() - DensityUtil.dp2px(20);
                imageView.setLayoutParams(layoutParams);
                GlideUtil.loadImg(mContext, item, imageView);
                deleteView.setVisibility(View.GONE);
            }
        };
        mRecyclerRy.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerRy.addItemDecoration(new ListItemDecoration(mContext, 10f, R.color.white));
        mRecyclerRy.setAdapter(mImageRvAdapter);
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        // Letting the scroll view take focus before its children, and asking for focus on each
        // touch, pulls focus off the edit texts when the user touches elsewhere. The listener
        // returns false so scrolling still works.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });

        // Must run before the hours row can be clicked, since that click shows mDialog.
        initDialog();
        findViewById(R.id.lay_business_hours).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                mDialog.show();
            }
        });

        findViewById(R.id.lay_address).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // Request 1000; the picker's extras are read in onActivityResult.
                gotoActivity(GaodeMap_SelectAddressActivity.class, 1000);
            }
        });
        findViewById(R.id.im_logo).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // Request code 3 is the logo case in onActivityResult.
                MultipleSelectLogo(3);
            }
        });
        findViewById(R.id.im_add).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // Passes the current list so the picker opens with those images selected, at most
                // three.
                MultipleSelectImg(3, selectBannerImgs, REQUEST_BANNER);
            }
        });
        // The response arrives in getShopDataSuccess, which fills the form.
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        getPresenter().getShopData(map);

    }

    @Override
    public void requestData() {

    }

    /**
     * Resets the builder and index on each save so a retry after a failure starts from the first
     * banner.
     */
    void uploadBanner() {
        bannerPathBuilder = new StringBuilder();
        bannerIndex = 0;
        uploadDetailsPic();
    }

    /**
     * Index of the next banner to process; the builder collects one comma-terminated entry per
     * banner, in list order.
     */
    int bannerIndex;
    StringBuilder bannerPathBuilder;

    /**
     * Handles one banner per call. A remote path is appended right away and the method recurses; a
     * local one is uploaded and the callback continues the chain. When the index reaches the list
     * size, shopManage runs. With an empty list nothing happens and the loading dialog stays open.
     */
    void uploadDetailsPic() {
        if (selectBannerImgs.size() > bannerIndex) {
            if (selectBannerImgs.get(bannerIndex).getPath().contains("http")) {
                String path = selectBannerImgs.get(bannerIndex).getPath();
                // Removes this fixed prefix from remote paths before appending them.
                path = path.replace("http://media.example/", "");
                bannerPathBuilder.append(path + ",");
                bannerIndex++;
                // For example, with two remote banners and then one local one, the index goes to 1
                // and 2 without waiting. The third is uploaded, and its success raises the index
                // to 3, which equals the size, so shopManage is called.
                if (bannerIndex == selectBannerImgs.size()) {
                    shopManage();
                } else {
                    uploadDetailsPic();
                }
            } else {
                String fileName = bottomName[new Random().nextInt(bottomName.length)];
                // The name uses a random prefix, the millis and the banner index, so banners
                // uploaded in the same millisecond get different names.
                UploadUtil.uploadPic(selectBannerImgs.get(bannerIndex).getPath(), fileName + System.currentTimeMillis() + bannerIndex + ".jpg", new UploadUtil.UploadCallBack() {
                    @Override
                    public void success(String url) {

                        bannerIndex++;
                        bannerPathBuilder.append(url + ",");
                        LogUtil.getInstance().e("上传成功" + url);
                        if (bannerIndex == selectBannerImgs.size()) {
                            shopManage();
                        } else {
                            uploadDetailsPic();
                        }
                    }

                    @Override
                    public void fail(String key, ResponseInfo info) {
                        // Stops the chain; no further banners are uploaded and nothing is saved.
                        dismissLoadingDialog();
                        showToast("上传失败");
                        LogUtil.getInstance().e("上传失败" + info.error);
                    }
                });
            }
        }
    }

    /**
     * Prefixes picked at random for uploaded file names.
     */
    private static final String[] bottomName = new String[]{"a1", "b2", "c3", "d4", "e5", "f6", "g7", "h8", "j9", "i10", "k11"};

    /**
     * Builds the save request from the current form and the upload results. It must run only after
     * the logo and all banners are resolved.
     */
    void shopManage() {
        dismissLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("name", mEditShopName.getText().toString());
        map.put("business_time", mBusinessHours.getText().toString());
        map.put("logo", logo);
        map.put("contract_name", mEditName.getText().toString());
        // Drops the trailing comma: "a,b," becomes "a,b"; an empty builder sends "". deleteCharAt
        // changes the builder itself.
        map.put("img", TextUtils.isEmpty(bannerPathBuilder) ? "" : bannerPathBuilder.deleteCharAt(bannerPathBuilder.length() - 1).toString());
        map.put("shop_detail", mEditShopDetails.getText().toString());
        map.put("address", mAddress.getText().toString());
        map.put("province", province);
        map.put("city", city);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        getPresenter().saveShopData(map);
    }

    /**
     * One loop fills both lists with two-digit strings: hours 00–23 (24 items) and minutes 00–59
     * (60 items).
     */
    private void initDialog() {
        final List<String> hour = new ArrayList<>();
        final List<String> minute = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                hour.add("0" + i);
                minute.add("0" + i);
            } else {
                // Hours stop at 23 while minutes go on to 59.
                if (i < 24) {
                    hour.add(i + "");
                }
                minute.add(i + "");
            }

        }
        mDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_business_app_time_layout;
            }
        };
        TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        TextView tv_finish = mDialog.findViewById(R.id.tv_finish);
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the four chosen values, e.g. "09:00~18:30". A wheel never moved keeps
                // "00".
                mBusinessHours.setText(String.format("%s:%s~%s:%s", StartTimeH, StartTimeM, EndTimeH, EndTimeM));
                mDialog.dismiss();
            }
        });

        WheelView wvStartHour = mDialog.findViewById(R.id.options1);
        WheelView wvStartMinute = mDialog.findViewById(R.id.options2);
        WheelView wvEndHour = mDialog.findViewById(R.id.options3);
        WheelView wvEndMinute = mDialog.findViewById(R.id.options4);
        wvStartHour.setTextColorCenter(ContextCompat.getColor(mContext, R.color.theme_color));
        wvStartMinute.setTextColorCenter(ContextCompat.getColor(mContext, R.color.theme_color));
        wvEndHour.setTextColorCenter(ContextCompat.getColor(mContext, R.color.theme_color));
        wvEndMinute.setTextColorCenter(ContextCompat.getColor(mContext, R.color.theme_color));
        wvStartHour.setTextColorCenter(ContextCompat.getColor(mContext, R.color.theme_color));
        wvStartHour.setTextSize(14);
        wvStartMinute.setTextSize(14);
        wvEndHour.setTextSize(14);
        wvEndMinute.setTextSize(14);
        // 默认选中第一项
        wvStartHour.setCurrentItem(0);
        wvStartMinute.setCurrentItem(0);
        wvEndHour.setCurrentItem(0);
        wvEndMinute.setCurrentItem(0);
        // 循环滚动
        wvStartHour.setCyclic(true);
        wvStartHour.setLabel("时");
        wvStartMinute.setCyclic(true);
        wvStartMinute.setLabel("分");
        wvEndHour.setCyclic(true);
        wvEndHour.setLabel("时");
        wvEndMinute.setCyclic(true);
        wvEndMinute.setLabel("分");

        wvStartHour.setAdapter(new ArrayWheelAdapter(hour));
        wvStartMinute.setAdapter(new ArrayWheelAdapter(minute));
        wvEndHour.setAdapter(new ArrayWheelAdapter(hour));
        wvEndMinute.setAdapter(new ArrayWheelAdapter(minute));
        // 设置条目选中监听
        wvStartHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                StartTimeH = hour.get(index);
            }
        });
        wvStartMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                StartTimeM = minute.get(index);
            }
        });
        wvEndHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                EndTimeH = hour.get(index);
            }
        });
        wvEndMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                EndTimeM = minute.get(index);
            }
        });
        // Slides in from the bottom at full width.
        mDialog.setGravity(Gravity.BOTTOM);
        mDialog.setWidthPercent(1);
        mDialog.setCanCancel(false);
        mDialog.setAnimation(R.style.DialogBottomAnim);
    }

    /**
     * Opens the gallery with camera and compression on. The result comes back to onActivityResult
     * under the given request code.
     */
    private void MultipleSelectImg(int maxNum, List<LocalMedia> list, int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .compress(true)
                .maxSelectNum(maxNum)
                .selectionMedia(list)
                .forResult(requestCode);
    }

    /**
     * Single selection with a 1:1 crop; onActivityResult reads the compressed path of the first
     * result.
     */
    private void MultipleSelectLogo(int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                // 单选
                .selectionMode(1)
                .compress(true)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; any other result code leaves the form unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1000:
                        if (data != null) {
                            // Reads the parts returned by the map picker: province, city,
                            // district, street address and coordinates.
                            String sheng = data.getStringExtra("sheng");
                            String shi = data.getStringExtra("shi");
                            String qu = data.getStringExtra("qu");
                            String address = data.getStringExtra("address");
                            longitude = data.getStringExtra("lng");
                            latitude = data.getStringExtra("lat");
                            if (!TextUtils.isEmpty(sheng)) {
                                if (sheng.contains("省")) {
                                    // Keeps the text before the first "省", e.g. "广东省" becomes
                                    // "广东"; a province without it is kept as is.
                                    province = sheng.split("省")[0];
                                } else {
                                    province = sheng;
                                }
                            }
                            city = shi;
                            LogUtil.getInstance().e(city);
                            LogUtil.getInstance().e(province);
                            mAddress.setText(sheng + shi + qu + address);
                        }
                        break;
                    case REQUEST_BANNER:
                        if (StringUtil.isListNotEmpty(selectBannerImgs)) {
                            // The picker result holds the full selection, including any server
                            // banners still selected, so the previous list is dropped.
                            selectBannerImgs.clear();
                        }
                        // Each picked item is read again from the intent on every pass.
                        for (int i = 0; i < PictureSelector.obtainMultipleResult(data).size(); i++) {

                            // Picker item i is added only when i is past the current size. As the
                            // list was just cleared, every picked item is added.
                            if (selectBannerImgs.size() - 1 < i) {
                                selectBannerImgs.add(PictureSelector.obtainMultipleResult(data).get(i));
                            }
                        }
                        // Rebuilds the adapter from selectBannerImgs so each adapter position
                        // matches the list.
                        mImageAdapter.clearData();
                        for (int i = 0; i < selectBannerImgs.size(); i++) {
                            mImageAdapter.getAllData().add(selectBannerImgs.get(i).getPath());
                        }
                        mImageAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        // Uses the compressed file path, since compression is on in
                        // MultipleSelectLogo.
                        logo = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
                        GlideUtil.loadImg(mContext, logo, mLogo);
                        break;
                }
                break;

        }
    }

    @Override
    public void saveShopDataSuccess(ResultBean data) {
        showToast("编辑成功");
        finish();
    }

    @Override
    public void getShopDataSuccess(ShopDataBean data) {
        showSuccessView();
        if (data != null) {
            mBusinessHours.setText(data.getBusiness_time());
            mAddress.setText(data.getAddress());
            logo = data.getLogo();
            GlideUtil.loadImg(this,data.getLogo(),mLogo);
            // Clears both banner holders first so the data just loaded replaces any earlier
            // selection.
            selectBannerImgs.clear();
            mImageAdapter.clearData();
            mImageAdapter.addAllData(data.getImg());
            if (StringUtil.isListNotEmpty(data.getImg())) {
                for (String s : data.getImg()) {
                    LocalMedia localImg = new LocalMedia();
                    localImg.setPath(s);
                    selectBannerImgs.add(localImg);
                }
            }
            // The honor list is replaced only when the server returns items.
            if (StringUtil.isListNotEmpty(data.getHonor())) {
                mImageRvAdapter.clearData();
                mImageRvAdapter.addAllData(data.getHonor());
            }
            // Keeps the stored location so a save without a new address pick sends the same values
            // back.
            city = data.getCity();
            province = data.getProvince();
            latitude = data.getLatitude();
            longitude = data.getLongitude();
            mEditName.setText(data.getContract_name());
            mEditShopName.setText(data.getName());
            mEditPhone.setText(data.getContract_mobile());
            mEditShopDetails.setText(data.getShop_detail());


        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // This exact message starts the logout flow; any other message is shown as a toast.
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_manage;
    }
}
