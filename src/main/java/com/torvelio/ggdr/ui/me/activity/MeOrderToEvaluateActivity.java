/*
 * Lets the user rate and review each goods item of one order, attach photos to each, and submit
 * all reviews in one request. requestData asks the presenter for the order's items, and
 * getEvaluateOrderSucc fills the outer list and creates one slot per item in four parallel lists
 * indexed by row position: the row's photo grid adapter, its chosen media, their local paths and a
 * file-name-to-URL map of finished uploads. A photo is uploaded when its grid cell is bound, and a
 * successful URL is appended to the item's imgs. The publish button joins those URLs into each
 * item's img and sends the whole list with the stored key.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.OrderOperationEvent;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.OrderEvaluateBean;
import com.torvelio.ggdr.ui.me.bean.OrderEvaluateReqBean;
import com.torvelio.ggdr.ui.me.contract.MeOrderToEvaluateContract;
import com.torvelio.ggdr.ui.me.presenter.MeOrderToEvaluatePresenter;
import com.torvelio.ggdr.util.LogUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.RvUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.util.UploadUtil;
import com.torvelio.ggdr.widget.StarBarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivity;
import com.yang.base.utils.check.CheckUtil;
import com.yang.base.utils.constant.ConstantUtil;
import com.yang.base.widgets.photopicker.ShowLargerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class MeOrderToEvaluateActivity extends BaseActivity<MeOrderToEvaluateContract.Presenter> implements MeOrderToEvaluateContract.View {

    /**
     * Intent extra key under which the caller passes the order id that initView reads.
     */
    public static final String ORDER_ID = "ORDER_ID";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * Replaced in initView by the intent extra, which is null when the caller omits it, and later
     * sent as order_id by requestData.
     */
    private String orderId = "0";

    /**
     * Outer list of goods rows; its items collect star, content and image URLs and are themselves
     * sent as the request list.
     */
    private CommonAdapter<OrderEvaluateBean.ListBean> adapter;
    /**
     * Row whose grid opened the picker, kept so onActivityResult knows which row's lists to
     * replace.
     */
    private int touchPosition;
    /**
     * Entry i of this list and of images, imageStr and existImages belongs to goods row i, so all
     * four must grow together; getEvaluateOrderSucc adds their entries.
     */
    private List<CommonAdapter<LocalMedia>> photoPickerViews;
    private List<List<LocalMedia>> images;
    private ArrayList<ArrayList<String>> imageStr;
    /**
     * Maps a photo's file name, as returned by findPath, to its uploaded URL; a missing entry
     * means the photo has no finished upload.
     */
    private List<HashMap<String, String>> existImages;
    /**
     * Images whose upload is still running.
     */
    private List<LocalMedia> uploadingMedia = new ArrayList<>();
    StringBuilder bannerJSb;
    /**
     * Appended to each uploaded file name after the timestamp.
     */
    int bannerJ;

    @Override
    public int getLayoutId() {
        return R.layout.act_me_order_to_evaluate;
    }

    @Override
    public MeOrderToEvaluateContract.Presenter initPresenter() {
        return new MeOrderToEvaluatePresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("发表评价");
        orderId = getIntent().getStringExtra(ORDER_ID);

        title_bar_right_tv.setVisibility(View.VISIBLE);
        title_bar_right_tv.setText("发布");
        title_bar_right_tv.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        title_bar_right_tv.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                //确认发布
                if (StringUtil.isListNotEmpty(adapter.getAllData())) {
                    for (OrderEvaluateBean.ListBean bean : adapter.getAllData()) {
                        if (StringUtil.isListNotEmpty(bean.getImgs())) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (String url : bean.getImgs()) {
                                stringBuilder.append(url + ",");
                                LogUtil.getInstance().e(url);
                            }
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                            bean.setImg(stringBuilder.toString());
                        } else {
                            bean.setImg(null);
                        }
                    }
                }
                // Items without uploaded images send no img.
                OrderEvaluateReqBean reqBean = new OrderEvaluateReqBean();
                // The items go out as they are, including the star and content that each row wrote
                // into its item.
                reqBean.setList(adapter.getAllData());
                reqBean.setKey(SPConfig.isKey());
                getPresenter().evaluateOrder(reqBean);
            }
        });

        photoPickerViews = new ArrayList<>();
        images = new ArrayList<>();
        imageStr = new ArrayList<>();
        existImages = new ArrayList<>();
        bannerJSb = new StringBuilder();
        bannerJ = 0;

        initAdapter();
    }


    private void initAdapter() {
        // convert runs each time a goods row is bound; its position is captured by every nested
        // listener and callback to index the parallel lists, so those lists must already hold an
        // entry for it.
        adapter = new CommonAdapter<OrderEvaluateBean.ListBean>(mContext, R.layout.adapter_item_go_evaluate_goods_list) {
            @Override
            protected void convert(ViewHolder holder, OrderEvaluateBean.ListBean item, int position) {
                holder.loadImage(mContext, item.getItem_img(), R.id.iv_evaluate_img);
                holder.setText(R.id.tv_evaluate_title, item.getItem_name());
                holder.setText(R.id.tv_evaluate_specification, "规格：" + item.getSku_name());
                holder.setVisible(R.id.tv_evaluate_specification,false);
                RecyclerView rv_evaluate_imgs = holder.getView(R.id.rv_evaluate_imgs);
                CommonAdapter<LocalMedia> adapterGridView = new CommonAdapter<LocalMedia>(mContext, R.layout.adapter_gridview_load) {
                    @Override
                    protected void convert(ViewHolder mHolder, LocalMedia media, int mPosition) {
                        //初始化.
                        if (mPosition + 1 == photoPickerViews.get(position).getItemCount()) {
                            mHolder.setImageResource(R.id.adapter_gridview_image, R.mipmap.photopicker_add_image);
                            mHolder.setVisible(R.id.adapter_gridview_delete, false);
                            mHolder.setVisible(R.id.adapter_gridview_zg, false);
                        } else {
                            mHolder.setVisible(R.id.adapter_gridview_delete, true);
                            mHolder.loadImage(mContext, media.getCompressPath(), R.id.adapter_gridview_image);
                            // The file name is the key used for existImages in both lookups and
                            // stores.
                            String path = findPath(media.getCompressPath());
                            // With no recorded entry for this file name and no upload running for
                            // it, binding the cell starts an upload and shows the "uploading" overlay.
                            if (CheckUtil.isEmpty(existImages.get(position).get(path)) && !uploadingMedia.contains(media)) {
                                TextView adapter_gridview_zg = mHolder.getView(R.id.adapter_gridview_zg);
                                adapter_gridview_zg.setVisibility(View.VISIBLE);
                                adapter_gridview_zg.setText("上传中...");
                                //上传图片
                                uploadingMedia.add(media);
                                // The upload name is a random entry of ConstantUtil.bottomName,
                                // then the current milliseconds and bannerJ, then ".jpg".
                                String name = ConstantUtil.bottomName[new Random().nextInt(ConstantUtil.bottomName.length)];
                                UploadUtil.uploadPic(media.getCompressPath(), name + System.currentTimeMillis() + bannerJ + ".jpg", new UploadUtil.UploadCallBack() {
                                    @Override
                                    public void success(String url) {
                                        LogUtil.getInstance().e("上传成功" + url);
                                        // Removed first so a later bind or a tap on the overlay
                                        // can start another upload for this media.
                                        uploadingMedia.remove(media);
                                        //保存商品图片
                                        if (images.get(position).contains(media)) {
                                            adapter.getAllData().get(position).getImgs().add(url);
                                            existImages.get(position).put(path, url);
                                        }
                                        // On success the URL is appended to the goods item's imgs,
                                        // which the submit button later joins, unless the image was
                                        // removed meanwhile. The overlay is then hidden.
                                        adapter_gridview_zg.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void fail(String key, ResponseInfo info) {
                                        // The overlay stays visible with the retry text, which the
                                        // overlay's click listener below treats as a retry
                                        // request.
                                        LogUtil.getInstance().e("上传失败" + info.error);
                                        uploadingMedia.remove(media);
                                        adapter_gridview_zg.setVisibility(View.VISIBLE);
                                        adapter_gridview_zg.setText("上传失败，点击重试...");
                                    }
                                });
                            }
                        }
                        mHolder.setOnClickListener(R.id.adapter_gridview_zg, mPosition, new CommonOnClickListener() {
                            @Override
                            public void clickListener(View view, final int position1) {
                                TextView adapter_gridview_zg = mHolder.getView(R.id.adapter_gridview_zg);
                                // The overlay is visible only while uploading or after a failure.
                                // Tapping it retries the upload for this same image unless one is
                                // still running.
                                if (adapter_gridview_zg.getVisibility() == View.VISIBLE && !uploadingMedia.contains(media)) {
                                    adapter_gridview_zg.setVisibility(View.VISIBLE);
                                    adapter_gridview_zg.setText("上传中...");
                                    String name = ConstantUtil.bottomName[new Random().nextInt(ConstantUtil.bottomName.length)];
                                    uploadingMedia.add(media);
                                    UploadUtil.uploadPic(media.getCompressPath(), name + System.currentTimeMillis() + bannerJ + ".jpg", new UploadUtil.UploadCallBack() {
                                        @Override
                                        public void success(String url) {
                                            uploadingMedia.remove(media);
                                            //保存商品图片
                                            if (images.get(position).contains(media)) {
                                                adapter.getAllData().get(position).getImgs().add(url);
                                                // Unlike the first upload, this recomputes the file
                                                // name from the media path when storing the URL.
                                                existImages.get(position).put(findPath(media.getCompressPath()), url);
                                            }
                                            adapter_gridview_zg.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void fail(String key, ResponseInfo info) {
                                            LogUtil.getInstance().e("上传失败" + info.error);
                                            uploadingMedia.remove(media);
                                            adapter_gridview_zg.setVisibility(View.VISIBLE);
                                            adapter_gridview_zg.setText("上传失败，点击重试...");
                                        }
                                    });
                                }
                            }
                        });

                        //删除图片
                        mHolder.setOnClickListener(R.id.adapter_gridview_delete, mPosition, new CommonOnClickListener() {
                            @Override
                            public void clickListener(View v, final int imagePosition) {
                                // deletePath is null when the photo's upload has not finished; its
                                // success callback then records nothing, because images no longer
                                // contains the media.
                                String path = findPath(media.getCompressPath());
                                String deletePath = existImages.get(position).get(path);//七牛图片路径
                                adapter.getAllData().get(position).getImgs().remove(deletePath);
                                // Grid cells before the placeholder line up one to one with images
                                // and imageStr, so one index removes the same photo from all
                                // three.
                                photoPickerViews.get(position).removeData(imagePosition);
                                images.get(position).remove(imagePosition);
                                imageStr.get(position).remove(imagePosition);
                            }
                        });
                        mHolder.setOnClickListener(R.id.adapter_gridview_image, mPosition, new CommonOnClickListener() {
                            @Override
                            public void clickListener(View view, int imagePosition) {
                                touchPosition = position;//点击的父列表item
                                // Tapping the placeholder opens the picker with the row's current
                                // selection pre-selected; any other cell opens the full-size
                                // viewer at that photo's index in the row's path list.
                                if (imagePosition + 1 == photoPickerViews.get(touchPosition).getItemCount()) {
                                    //点击添加图片
                                    PictureSelector.create(MeOrderToEvaluateActivity.this)
                                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                            .maxSelectNum(9)// 最大图片选择数量
                                            .imageSpanCount(4)// 每行显示个数
                                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                            .previewImage(true)// 是否可预览图片
                                            .isCamera(true)// 是否显示拍照按钮
                                            .imageFormat(PictureMimeType.PNG)
                                            .compress(true)// 是否压缩
                                            .selectionMedia(images.get(touchPosition))// 当前已选中的图片 List<LocalMedia> list
                                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else {
                                    //点击查看图片
                                    Bundle bundle = new Bundle();
                                    bundle.putStringArrayList("TouchImageList", imageStr.get(touchPosition));
                                    bundle.putInt("TouchImagePosition", imagePosition);
                                    Intent intent = new Intent(mContext, ShowLargerActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                };

                // Four photo cells per grid row.
                rv_evaluate_imgs.setLayoutManager(new GridLayoutManager(mContext, 4));
                rv_evaluate_imgs.setAdapter(adapterGridView);
                //添加默认添加图片
                adapterGridView.addData(new LocalMedia());
                //解决RecyclerView嵌套滑动冲突问题
                RvUtil.solveNestQuestion(rv_evaluate_imgs);

                // The grid adapter replaces this row's entry each time a goods row is bound.
                photoPickerViews.set(position, adapterGridView);

                StarBarView sbv_starbar = holder.getView(R.id.sbv_starbar);
                sbv_starbar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Truncates the rating to a whole number, e.g. 4.5 stars is stored as "4";
                        // the star is saved only when the bar is clicked.
                        item.setStar(String.valueOf((int) sbv_starbar.getStarRating()));
                    }
                });

                EditText et_evaluate_content = holder.getView(R.id.et_evaluate_content);
                // A recycled EditText still carries the watcher of the item it showed before;
                // removing that watcher, found through the view tag, stops typing here from
                // writing into the earlier item.
                Object oldWatcher = et_evaluate_content.getTag(R.id.et_evaluate_content);
                if (oldWatcher instanceof TextWatcher) {
                    et_evaluate_content.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                TextWatcher contentWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Stores the full text after every change, so the item always holds what
                        // the field last showed.
                        item.setContent(editable.toString());
                    }
                };
                et_evaluate_content.addTextChangedListener(contentWatcher);
                // Kept on the view so the next bind of this EditText can find and remove it.
                et_evaluate_content.setTag(R.id.et_evaluate_content, contentWatcher);

            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows are separated by a 10-unit gap in layout_gray_bj.
        mRecyclerView.addItemDecoration(new ListItemDecoration(mContext, 10.0F, R.color.layout_gray_bj));
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * 路径截取
     *
     * @param add 图片路径
     * @return 最后一个 / 之后的文件名
     */
    private String findPath(String add) {
        // For example "/sdcard/x/a.jpg" gives "a.jpg"; a path without "/" gives lastIndexOf -1, so
        // the whole string is returned.
        return add.substring(add.lastIndexOf("/") + 1, add.length());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker result replaces the touched row's photos entirely: grid, URLs, media, paths and
        // upload map are cleared before the new selection goes in, so earlier uploaded URLs are
        // dropped and the new cells start uploads when bound, unless one is already running for
        // the same media.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            //图片选择
            photoPickerViews.get(touchPosition).clearData();
            adapter.getDataByPosition(touchPosition).getImgs().clear();
            images.get(touchPosition).clear();
            imageStr.get(touchPosition).clear();
            existImages.get(touchPosition).clear();
            //先添加到当前adapter列表
            images.get(touchPosition).addAll(PictureSelector.obtainMultipleResult(data));
            photoPickerViews.get(touchPosition).addAllData(images.get(touchPosition));
            //截取图片路径集合
            for (LocalMedia media : photoPickerViews.get(touchPosition).getAllData()) {
                // imageStr holds the compressed paths that the full-size viewer receives.
                imageStr.get(touchPosition).add(media.getCompressPath());
            }
            // Added last so the last-cell placeholder rule in convert still holds.
            photoPickerViews.get(touchPosition).addData(new LocalMedia());//添加默认添加图片
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void requestData() {
        // The order is fetched with the stored key and the id from the intent.
        Map<String, Object> params = new HashMap<>();
        params.put("key", SPConfig.isKey());
        params.put("order_id", orderId);
        getPresenter().getEvaluateOrder(params);
    }

    @Override
    public void getEvaluateOrderSucc(OrderEvaluateBean bean) {
        showSuccessView();
        // Adds one photoPickerViews slot and one images, imageStr and existImages entry per goods
        // item so row positions can index them.
        adapter.clearData();
        photoPickerViews.clear();
        if (bean.getList() != null) {
            adapter.addAllData(bean.getList());
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Stays null until the row's first convert stores its grid with set(position, …),
                // which needs this slot to exist.
                photoPickerViews.add(null);
                images.add(new ArrayList<LocalMedia>());
                imageStr.add(new ArrayList<String>());
                existImages.add(new HashMap<String, String>());
            }
        }
    }

    @Override
    public void evaluateOrderSucc(ResultBean bean) {
        showToast("评价成功");
        gotoActivity(EvaluateSuccessActivity.class);
        // Notifies EventBus subscribers with an OrderOperationEvent before this screen closes.
        EventBus.getDefault().post(new OrderOperationEvent());
        finish();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // The exact message "请登录" is passed to LoginDownlineUtil.downline instead of being shown;
        // any other message becomes a toast.
        if ("请登录".equals(errorMsg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(errorMsg);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
