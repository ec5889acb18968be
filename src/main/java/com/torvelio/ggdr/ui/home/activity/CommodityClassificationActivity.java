/*
 * Shows a two-column grid of goods for one category, with a slide-down panel for picking a
 * category and three sort toggles. The presenter loads the category tree once into three linked
 * ListViews; tapping a leaf category or a sort label stores its value in a field and calls
 * startRefresh, and requestData sends those fields with every page request. getSearchItemsSuccess
 * clears the grid when isRefresh() is true and then appends each page. The panel's open state
 * lives in isShowing and panelHeight, which show and hide share; setScreenTextColor keeps the
 * header colours and icons in step with the current filters.
 */
package com.torvelio.ggdr.ui.home.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
import com.torvelio.ggdr.ui.home.bean.ClassificationBean;
import com.torvelio.ggdr.ui.home.bean.CommodityClassificationBean;
import com.torvelio.ggdr.ui.home.contract.CommodityClassificationContract;
import com.torvelio.ggdr.ui.home.presenter.CommodityClassificationPresenter;
import com.torvelio.ggdr.util.LogUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.adapter.baseadapter.BaseCommonAdapter;
import com.yang.base.adapter.baseadapter.BaseViewHolder;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.GridItemDecoration;
import com.yang.base.base.BaseActivityRefresh;
import com.yang.base.glide.GlideUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the contract's View callbacks; the presenter built in initPresenter gets this
 * activity and reports results back through getSearchItemsSuccess, getItemCateSuccess and
 * showErrorMsg.
 */
public class CommodityClassificationActivity extends BaseActivityRefresh<CommodityClassificationPresenter, RecyclerView> implements CommodityClassificationContract.View {

    /**
     * Extras key for the starting category id; initView reads it into item_cate_id.
     */
    public static final String ITEM_CATE_ID = "item_cate_id";
    private CommonAdapter<CommodityClassificationBean.ListBean> commonAdapter;
    /**
     * Selected row in each category column; -1 means no row is highlighted. Level one starts on
     * row 0 because getItemCateSuccess previews the first entry's children.
     */
    private int indexOne = 0;
    private int indexTwo = -1;
    private int indexThree = -1;

    /**
     * Written by show's one-shot layout listener and read by hide, so hide slides the panel up by
     * the height that was measured last.
     */
    private int panelHeight;//展开高度
    /**
     * True from the end of show until the start of hide; the hide animation listeners check it to
     * tell whether the panel was reopened while it was closing.
     */
    private boolean isShowing = false;
    private boolean isEvaluate = false;
    private boolean isSales = false;
    /**
     * Direction toggles for the three sort labels. Each flips on every tap and is never reset, so
     * a label keeps its last direction even after another sort clears its value.
     */
    private boolean isPrice = true;
    /**
     * An empty value means no category chosen; setScreenTextColor then greys the category header.
     */
    private String item_cate_id = "";
    /**
     * Sort values sent by requestData: "" means that sort is off, otherwise "1" or "2".
     * onViewClicked sets one of the three and clears the other two, so at most one sort is active.
     */
    private String shop_evaluate = "";
    private String shop_sales = "";
    private String shop_price = "";
    private BaseCommonAdapter<ClassificationBean.ListBean> oneAdapter;
    private BaseCommonAdapter<ClassificationBean.ListBean.SubBean> twoAdapter;
    private BaseCommonAdapter<ClassificationBean.ListBean.SubBean> threeAdapter;

    @BindView(R.id.iv_commodity_class)
    ImageView iv_commodity_class;
    @BindView(R.id.txt_commodity_class_sales_volume)
    TextView txt_commodity_class_sales_volume;
    @BindView(R.id.txt_commodity_class_praise)
    TextView txt_commodity_class_praise;
    @BindView(R.id.txt_commodity_class_price)
    TextView txt_commodity_class_price;
    @BindView(R.id.iv_commodity_class_price)
    ImageView iv_commodity_class_price;
    @BindView(R.id.mRefreshView)
    RecyclerView mRefreshView;
    @BindView(R.id.commodity_classification_mask_view)
    View commodityClassificationMaskView;
    @BindView(R.id.ll_pw_class_layout)
    LinearLayout ll_pw_class_layout;
    @BindView(R.id.lvs_pw_class_one)
    ListView lvs_pw_class_one;
    @BindView(R.id.lvs_pw_class_two)
    ListView lvs_pw_class_two;
    @BindView(R.id.lvs_pw_class_three)
    ListView lvs_pw_class_three;
    @BindView(R.id.txt_commodity_class)
    TextView txt_commodity_class;

    @Override
    public CommodityClassificationPresenter initPresenter() {
        return new CommodityClassificationPresenter(this);
    }

    @Override
    public void initView() {
        // getExtras() returns null when the Intent carries no extras; the category then stays "".
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            item_cate_id = extras.getString(ITEM_CATE_ID);
        }

        super.setEmptyLayoutImgText(R.mipmap.icon_data, "还没有数据，快去逛逛吧~");

        // Binds one goods cell per ListBean: poster image, title, minimum price and the sales
        // count followed by a fixed suffix.
        commonAdapter = new CommonAdapter<CommodityClassificationBean.ListBean>(mContext, R.layout.rv_item_goods_) {
            @Override
            protected void convert(ViewHolder holder, CommodityClassificationBean.ListBean listBean, int position) {
                GlideUtil.loadImg(mContext, listBean.getPoster(), (ImageView) holder.getView(R.id.iv_rv_item_goods_icon));
                holder.setText(R.id.tv_rv_item_goods_name, listBean.getTitle());
                holder.setText(R.id.tv_rv_item_goods_price, listBean.getMin_price());
                holder.setText(R.id.tv_rv_item_goods_number_of_people, listBean.getSales() + "人已购买");
            }
        };
        // Two columns, with a transparent GridItemDecoration for spacing.
        mRefreshView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRefreshView.addItemDecoration(new GridItemDecoration(mContext, 5, R.color.trans));
        mRefreshView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // position indexes the adapter's full data list, so the clicked good's id goes to
                // CommodityDetailsActivity under "item_id".
                bundle.putString("item_id", commonAdapter.getAllData().get(position).getId());
                gotoActivity(CommodityDetailsActivity.class, bundle);
            }
        });

        // The category adapters must exist before getItemCate is called, because
        // getItemCateSuccess writes straight into them.
        initScreenAdapter();
        Map<String, Object> params = new HashMap<>();
        params.put("key", SPConfig.isKey());
        getPresenter().getItemCate(params);
    }

    /**
     * Builds one page request from the current filter fields. Any change to item_cate_id or the
     * shop_* fields is picked up by the next call.
     */
    @Override
    public void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", SPConfig.isKey());
        params.put("item_cate_id", item_cate_id);
        params.put("page", getPage());
        params.put("pagesize", getPageSize());
        params.put("evaluate", shop_evaluate);
        params.put("sales", shop_sales);
        params.put("price", shop_price);
        getPresenter().getSearchItems(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_classification;
    }

    /**
     * Sort taps stay on the screen and reload the list; the category header only toggles the
     * panel, and the mask closes it.
     */
    @OnClick({R.id.iv_commodity_class_return, R.id.ll_commodity_class, R.id.ll_commodity_class_price, R.id.txt_commodity_class_praise, R.id.txt_commodity_class_sales_volume, R.id.commodity_classification_mask_view, R.id.ll_commodity_class_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_commodity_class_return:
                finish();
                break;
            case R.id.ll_commodity_class:
                setScreenTextColor(0);
                break;
            case R.id.ll_commodity_class_price:
                // isPrice starts true, so the first tap gives shop_price "2" (descending icon) and
                // the second gives "1" (ascending icon), alternating after that.
                if (isPrice) {
                    isPrice = false;
                    shop_price = "2";
                } else {
                    isPrice = true;
                    shop_price = "1";
                }
                // Clearing the other two sorts keeps a single active sort, which
                // setScreenTextColor then reflects by greying those labels.
                shop_evaluate = "";
                shop_sales = "";
                setScreenTextColor(3);
                startRefresh();
                break;
            case R.id.ll_commodity_class_search:
                gotoActivity(SearchAllActivity.class);
                break;
            case R.id.txt_commodity_class_praise:
                // isEvaluate starts false, so the first tap gives "1" and the next gives "2"; the
                // sales label below works the same way.
                if (isEvaluate) {
                    isEvaluate = false;
                    shop_evaluate = "2";
                } else {
                    isEvaluate = true;
                    shop_evaluate = "1";
                }
                shop_sales = "";
                shop_price = "";
                setScreenTextColor(1);
                startRefresh();
                break;
            case R.id.txt_commodity_class_sales_volume:
                if (isSales) {
                    isSales = false;
                    shop_sales = "2";
                } else {
                    isSales = true;
                    shop_sales = "1";
                }
                shop_evaluate = "";
                shop_price = "";
                setScreenTextColor(2);
                startRefresh();
                break;
            // A tap on the dimmed mask behind the panel closes it.
            case R.id.commodity_classification_mask_view:
                hide();
                break;
        }
    }

    /**
     * Acts as a toggle: calling it while the panel is open closes it instead.
     */
    public void show() {
        if (isShowing()) {
            hide();
            return;
        }
        if (!isShowing()) {
            ll_pw_class_layout.setVisibility(View.VISIBLE);
            // The height is only known after layout, so the slide-in from -panelHeight to 0 waits
            // for the next global layout pass.
            ll_pw_class_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes it run once per show; otherwise every
                    // later layout would restart the slide-in.
                    ll_pw_class_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    panelHeight = ll_pw_class_layout.getHeight();
                    ObjectAnimator.ofFloat(ll_pw_class_layout, "translationY", -panelHeight, 0).setDuration(200).start();
                }
            });
            commodityClassificationMaskView.setVisibility(View.VISIBLE);
            // The mask fades in at the same time and over the same 200 ms as the panel slides
            // down.
            ObjectAnimator.ofFloat(commodityClassificationMaskView, "alpha", 0, 1).setDuration(200).start();
            rotateArrowUpAnimation(iv_commodity_class);
        }

        isShowing = true;
    }

    /**
     * Does nothing if the panel is closed, so extra calls from the sort taps or a leaf pick are
     * harmless.
     */
    public void hide() {
        if (isShowing()) {
            // The flag is cleared before the animations start, so both end listeners see the
            // closed state unless show() runs again during the 200 ms.
            isShowing = false;
            ObjectAnimator panelSlideOut = ObjectAnimator.ofFloat(ll_pw_class_layout, "translationY", 0, -panelHeight).setDuration(200);
            panelSlideOut.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Skipping GONE when isShowing is true again stops a late end callback from
                    // hiding a panel that was just reopened.
                    if (!isShowing) {
                        ll_pw_class_layout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            panelSlideOut.start();
            // The mask needs its own end check for the same reason; each view is set to GONE
            // separately.
            ObjectAnimator maskFadeOut = ObjectAnimator.ofFloat(commodityClassificationMaskView, "alpha", 1, 0).setDuration(200);
            maskFadeOut.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!isShowing) {
                        commodityClassificationMaskView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            maskFadeOut.start();
            // Turns the arrow back from 180° to 0°, which undoes rotateArrowUpAnimation.
            rotateArrowDownAnimation(iv_commodity_class);
        }
    }

    /**
     * 筛选箭头向上旋转动画
     */
    public void rotateArrowUpAnimation(ImageView arrow) {
        if (arrow == null) return;
        // Rotates about the view's centre (0.5 of its width and height) from 0° to 180°.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        // setFillAfter keeps the final angle after the 200 ms; without it the arrow would jump
        // back to 0°.
        rotateAnimation.setFillAfter(true);
        arrow.startAnimation(rotateAnimation);
    }

    /**
     * 筛选箭头向下旋转动画
     */
    public void rotateArrowDownAnimation(ImageView arrow) {
        if (arrow == null) return;
        RotateAnimation rotateAnimation = new RotateAnimation(180f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        arrow.startAnimation(rotateAnimation);
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * 设置文字颜色
     */
    private void setScreenTextColor(int position) {
        // Only an empty category id greys the category header; any chosen id gives the theme
        // colour.
        if (StringUtil.isEmpty(item_cate_id)) {
            iv_commodity_class.setImageResource(R.mipmap.merchants_screening_uncheck);
            txt_commodity_class.setTextColor(ContextCompat.getColor(this, R.color.gray));
        } else {
            iv_commodity_class.setImageResource(R.mipmap.merchants_screening_downward);
            txt_commodity_class.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        }

        if (StringUtil.isEmpty(shop_evaluate)) {
            txt_commodity_class_praise.setTextColor(ContextCompat.getColor(this, R.color.gray));
        } else {
            txt_commodity_class_praise.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        }

        if (StringUtil.isEmpty(shop_sales)) {
            txt_commodity_class_sales_volume.setTextColor(ContextCompat.getColor(this, R.color.gray));
        } else {
            txt_commodity_class_sales_volume.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        }

        // The price label is greyed only here, when no price sort is set. With "2" or "1" only the
        // icon changes, and case 3 below supplies the theme colour.
        if (StringUtil.isEmpty(shop_price)) {
            txt_commodity_class_price.setTextColor(ContextCompat.getColor(this, R.color.gray));
            iv_commodity_class_price.setImageResource(R.mipmap.commodity_price);
        } else if (shop_price.equals("2")) {
            iv_commodity_class_price.setImageResource(R.mipmap.commodity_price_desc);
        } else if (shop_price.equals("1")) {
            iv_commodity_class_price.setImageResource(R.mipmap.commodity_price_asc);
        }

        // Case 0 always turns the category header to the theme colour, even when show() goes on to
        // close an open panel.
        switch (position) {
            case 0:
                iv_commodity_class.setImageResource(R.mipmap.merchants_screening_downward);
                txt_commodity_class.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                show();
                break;
            case 1:
                txt_commodity_class_praise.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                hide();
                break;
            case 2:
                txt_commodity_class_sales_volume.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                hide();
                break;
            case 3:
                txt_commodity_class_price.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                hide();
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initScreenAdapter() {
        oneAdapter = new BaseCommonAdapter<ClassificationBean.ListBean>(mContext, R.layout.lv_itme_screen_layout) {
            @Override
            protected void convert(BaseViewHolder holder, ClassificationBean.ListBean item, int position) {
                TextView nameTv = holder.getView(R.id.tv_lv_item_screen_name);
                if (indexOne == position) {
                    nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                    holder.getConvertView().setBackgroundResource(R.color.app_gray_bg);
                } else {
                    nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_black));
                    holder.getConvertView().setBackgroundResource(R.color.white);
                }
                nameTv.setText(item.getName());
            }
        };
        lvs_pw_class_one.setAdapter(oneAdapter);

        twoAdapter = new BaseCommonAdapter<ClassificationBean.ListBean.SubBean>(mContext, R.layout.lv_itme_screen_layout) {
            @Override
            protected void convert(BaseViewHolder holder, ClassificationBean.ListBean.SubBean item, int position) {
                TextView nameTv = holder.getView(R.id.tv_lv_item_screen_name);
                if (indexTwo == position) {
                    nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                    holder.getConvertView().setBackgroundResource(R.color.app_gray_bg);
                } else {
                    nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_black));
                    holder.getConvertView().setBackgroundResource(R.color.white);
                }
                nameTv.setText(item.getName());
            }
        };
        lvs_pw_class_two.setAdapter(twoAdapter);

        threeAdapter = new BaseCommonAdapter<ClassificationBean.ListBean.SubBean>(mContext, R.layout.lv_itme_screen_layout) {
            @Override
            protected void convert(BaseViewHolder holder, ClassificationBean.ListBean.SubBean item, int position) {
                TextView nameTv = holder.getView(R.id.tv_lv_item_screen_name);
                if (indexThree == position) {
                    nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                    holder.getConvertView().setBackgroundResource(R.color.app_gray_bg);
                } else {
                    nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_black));
                    holder.getConvertView().setBackgroundResource(R.color.white);
                }
                nameTv.setText(item.getName());
            }
        };
        lvs_pw_class_three.setAdapter(threeAdapter);

        lvs_pw_class_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a new top-level entry resets the level-two highlight and refills level
                // two with that entry's children.
                indexOne = position;
                indexTwo = -1;
                twoAdapter.clearData();
                // Precondition: position is a valid index into oneAdapter's list, since
                // get(position) is called with no bounds check.
                twoAdapter.addAllData(oneAdapter.getAllData().get(position).getSub());
                oneAdapter.notifyDataSetChanged();
                twoAdapter.notifyDataSetChanged();
                // Level three is previewed only when the chosen level-one entry has at least one
                // level-two child.
                if (StringUtil.isListNotEmpty(oneAdapter.getAllData().get(position).getSub())
                        && StringUtil.isListNotEmpty(
                        oneAdapter.getAllData().get(position).getSub().get(0).getSub())) {
                    threeAdapter.clearData();
                    threeAdapter.addAllData(
                            oneAdapter.getAllData()
                                    .get(position)
                                    .getSub()
                                    .get(0)
                                    .getSub());
                    // Level three previews the first level-two child's children, though no
                    // level-two row is highlighted yet.
                    lvs_pw_class_three.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the column's width, so the other two
                    // columns do not shift.
                    lvs_pw_class_three.setVisibility(View.INVISIBLE);
                }
            }
        });
        // A level-two row with children opens level three and keeps the panel open; a row without
        // children is taken as the final category.
        lvs_pw_class_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                indexTwo = position;
                indexThree = -1;
                // The child list is looked up through indexOne, so it relies on level two still
                // holding that top-level entry's children.
                if (StringUtil.isListNotEmpty(
                        oneAdapter
                                .getAllData()
                                .get(indexOne)
                                .getSub()
                                .get(position)
                                .getSub())) {
                    twoAdapter.notifyDataSetChanged();
                    threeAdapter.clearData();
                    LogUtil.getInstance()
                            .e(oneAdapter
                                    .getAllData()
                                    .get(indexOne)
                                    .getSub()
                                    .get(
                                            position)
                                    .getSub().toString());
                    threeAdapter.addAllData(
                            oneAdapter
                                    .getAllData()
                                    .get(indexOne)
                                    .getSub()
                                    .get(position)
                                    .getSub());
                    lvs_pw_class_three.setVisibility(View.VISIBLE);
                } else {
                    twoAdapter.notifyDataSetChanged();
                    txt_commodity_class.setText(
                            twoAdapter.getAllData().get(position).getName());
                    // A leaf pick sets the category id and header label, closes the panel and
                    // reloads the list through startRefresh.
                    item_cate_id = twoAdapter.getAllData().get(position).getId();
                    lvs_pw_class_three.setVisibility(View.INVISIBLE);
                    hide();
                    startRefresh();
                }
            }
        });
        // Level three is always the final choice: its id replaces item_cate_id and the list
        // reloads.
        lvs_pw_class_three.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                indexThree = position;
                threeAdapter.notifyDataSetChanged();
                txt_commodity_class.setText(threeAdapter.getAllData().get(position).getName());
                item_cate_id = threeAdapter.getAllData().get(position).getId();
                hide();
                startRefresh();
            }
        });
    }


    /**
     * The page is loaded, so the success view is shown before the data is merged in.
     */
    @Override
    public void getSearchItemsSuccess(CommodityClassificationBean bean) {
        super.showSuccessView();
        // A refresh (a new filter or sort) clears the old items; otherwise the page is appended
        // for paging.
        if (isRefresh()) {
            commonAdapter.clearData();
        }

        // A response whose list is null adds nothing but still reaches successAfter with the
        // current count.
        if (null != bean.getList()) {
            commonAdapter.addAllData(bean.getList());
        }

        // Passes the total item count, not this page's size.
        successAfter(commonAdapter.getItemCount());
    }

    /**
     * All three columns are cleared before refilling, so a repeated load does not duplicate rows.
     */
    @Override
    public void getItemCateSuccess(ClassificationBean bean) {
        oneAdapter.clearData();
        twoAdapter.clearData();
        threeAdapter.clearData();

        oneAdapter.addAllData(bean.getList());
        // Precondition: bean.getList() is non-null and has at least one entry, because its first
        // entry's children are loaded into level two.
        twoAdapter.addAllData(bean.getList().get(0).getSub());

        // Only when getNum() is the string "3" is the third column shown and filled from the first
        // level-two child's children; any other value sets it GONE.
        if ("3".equals(bean.getNum())) {
            threeAdapter.clearData();
            lvs_pw_class_three.setVisibility(View.VISIBLE);
            threeAdapter.addAllData(bean.getList().get(0).getSub().get(0).getSub());
        } else {
            lvs_pw_class_three.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // For this exact message, LoginDownlineUtil.downline(this) is called instead of the list
        // error path. Any other message reaches failureAfter with the current item count and is
        // shown as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            failureAfter(commonAdapter.getItemCount());
            showToast(msg);
        }
    }

    /**
     * Only forwards to the base class.
     */
    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
