/*
 * Builds a row of equal-width text tabs from a ViewPager adapter's page titles, colours the
 * selected one and draws an underline that slides with the pager. setViewPager wires a page
 * listener: scroll callbacks store the current page and fraction and request a redraw, selection
 * callbacks recolour the tabs, and tab clicks switch pages. onDraw reads the stored page and
 * fraction to place the underline between the current tab's text and the next tab's text. The tabs
 * reflect the adapter as it is when setViewPager is called.
 */
package com.yang.base.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yang.base.R;

/**
 * 与ViewPager联动的标签栏：标题取自适配器的getPageTitle，标签等分宽度，
 * 选中标签变色，下方指示条随滑动移动，点击标签切换页面
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Holds one TextView per page; getTitleView and the drawing code cast its children to
     * TextView.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    /**
     * Page index and the 0..1 scroll fraction toward the next page, written by the scroll callback
     * and read by onDraw.
     */
    private int mCurrentTab;
    private float mCurrentOffset;

    private final int mIndicatorHeight;
    private final int mTextSelectColor;
    private final int mTextUnselectColor;
    private final float mTextSize;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the scroll view's width so the weighted tabs
        // share it. setWillNotDraw(false) is required for onDraw to run and paint the underline.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Unset attributes fall back to the theme colour, a 2dp underline, the font_black colour
        // for unselected text and 14sp text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        int themeColor = ContextCompat.getColor(context, R.color.theme_color);
        mIndicatorPaint.setColor(a.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, themeColor));
        mIndicatorHeight = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_height, dp(2));
        mTextSelectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, themeColor);
        mTextUnselectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, ContextCompat.getColor(context, R.color.font_black));
        mTextSize = a.getDimension(R.styleable.SlidingTabLayout_tl_textsize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left of the visible area and positionOffset is how
                // far it has moved toward the next page, so dragging halfway from page 1 toward
                // page 2 gives 1 and 0.5.
                mCurrentTab = position;
                mCurrentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Tabs are built from the adapter present now, so the adapter must be set on the pager
        // before this call. With no adapter, no tabs are created and nothing is drawn.
        buildTabs();
    }

    /**
     * 按适配器重建标签
     */
    private void buildTabs() {
        // Clearing first lets this run again without duplicating tabs.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null title shows as an empty tab instead of failing.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            // mTextSize is already in pixels, so the PX unit avoids scaling it a second time.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setSingleLine();
            tab.setPadding(dp(10), 0, dp(10), 0);
            // A final copy of the index for the click listener to capture.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 splits the row equally: four tabs on a 1080px bar get 270px
            // each.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts from the pager's current page with no offset, so the underline sits under that
        // tab before any scroll happens.
        mCurrentTab = mViewPager.getCurrentItem();
        mCurrentOffset = 0;
        updateTabSelection(mCurrentTab);
    }

    public TextView getTitleView(int tab) {
        return (TextView) mTabsContainer.getChildAt(tab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? mTextSelectColor : mTextUnselectColor);
            tab.setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        // Skips drawing when there are no tabs or the stored page is beyond the last tab.
        if (count == 0 || mCurrentTab >= count) return;
        float left = indicatorLeft(mCurrentTab);
        float right = indicatorRight(mCurrentTab);
        // Interpolates toward the next tab. With left edges 40 and 310 and an offset of 0.5, the
        // underline starts at 175. The last tab has no neighbour, so the underline stays put
        // there.
        if (mCurrentOffset > 0 && mCurrentTab + 1 < count) {
            left += (indicatorLeft(mCurrentTab + 1) - left) * mCurrentOffset;
            right += (indicatorRight(mCurrentTab + 1) - right) * mCurrentOffset;
        }
        // The bar sits on the bottom padding edge and is mIndicatorHeight pixels tall.
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - mIndicatorHeight, right, bottom, mIndicatorPaint);
    }

    /**
     * 指示条与标题文字等宽
     */
    private float indicatorLeft(int i) {
        // Centres the text width inside the tab: a 270px tab at left 0 with 120px of text gives
        // 75.
        TextView tab = getTitleView(i);
        return tab.getLeft() + (tab.getWidth() - textWidth(tab)) / 2f;
    }

    private float indicatorRight(int i) {
        TextView tab = getTitleView(i);
        return tab.getRight() - (tab.getWidth() - textWidth(tab)) / 2f;
    }

    private float textWidth(TextView tab) {
        // Clamped to the tab width so a title that is cut off never pushes the bar outside its
        // tab.
        return Math.min(tab.getPaint().measureText(tab.getText().toString()), tab.getWidth());
    }

    private int dp(float dp) {
        // Converts dp to pixels with this view's display density, rounded to the nearest pixel.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
