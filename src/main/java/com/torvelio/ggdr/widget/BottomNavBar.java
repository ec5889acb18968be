/*
 * Horizontal bar of four equal-width tabs built in code, each an icon above a title, with a count
 * badge on the shopping cart tab. Clicking a tab goes through setCurrentTab, which marks only that
 * tab selected and notifies the listener. No tab is selected until setCurrentTab is first called,
 * and a listener set later isn't told of earlier selections.
 */
package com.torvelio.ggdr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvelio.ggdr.R;

/**
 * 首页底部导航：首页、商家、购物车、我的，购物车图标上显示数量
 */
public class BottomNavBar extends LinearLayout {

    /**
     * These positions follow the TITLES order and are the values that setCurrentTab takes and
     * onTabSelected reports.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_BUSINESS = 1;
    public static final int TAB_SHOPPING_CART = 2;
    public static final int TAB_ME = 3;
    private static final String[] TITLES = {"首页", "商家", "购物车", "我的"};

    /**
     * Holds one view per title, indexed by position; setCurrentTab switches their selected state.
     */
    private final View[] mTabs = new View[TITLES.length];
    private TextView mCartCount;
    /**
     * Stays −1 until a tab has been chosen.
     */
    private int mCurrentTab = -1;
    private OnTabSelectedListener mListener;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public BottomNavBar(Context context) {
        this(context, null);
    }

    public BottomNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        int padding = dp(5);
        for (int i = 0; i < TITLES.length; i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);

            FrameLayout iconLayout = new FrameLayout(context);
            ImageView icon = new ImageView(context);
            // All four tabs share one icon resource. setSelected on the tab also reaches this
            // child, so the drawable can change with selection.
            icon.setImageResource(R.drawable.widget_tab_icon);
            FrameLayout.LayoutParams iconLp = new FrameLayout.LayoutParams(dp(24), dp(24));
            iconLp.setMargins(dp(8), dp(4), dp(8), 0);
            iconLayout.addView(icon, iconLp);
            // Only the cart tab gets a badge. It sits at the top right of the icon's FrameLayout,
            // and the icon's 8dp side margins leave room for it.
            if (i == TAB_SHOPPING_CART) {
                mCartCount = new TextView(context);
                mCartCount.setBackgroundResource(R.drawable.number_bg);
                mCartCount.setTextColor(getResources().getColor(R.color.white));
                mCartCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                mCartCount.setGravity(Gravity.CENTER);
                mCartCount.setMinWidth(dp(16));
                mCartCount.setPadding(dp(3), 0, dp(3), 0);
                // The badge stays hidden until setCartCount receives a positive count.
                mCartCount.setVisibility(GONE);
                iconLayout.addView(mCartCount, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.RIGHT | Gravity.TOP));
            }
            tab.addView(iconLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            TextView title = new TextView(context);
            title.setText(TITLES[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            // The title color comes from a state list, so it follows the tab's selected state.
            title.setTextColor(getResources().getColorStateList(R.color.widget_tab_text));
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            // Zero width with weight 1 splits the bar evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mTabs[i] = tab;
        }
    }

    /**
     * 选中一个标签并回调 OnTabSelectedListener（点击标签也走这里）
     */
    public void setCurrentTab(int position) {
        // An out-of-range position is ignored without changing the selection or notifying the
        // listener.
        if (position < 0 || position >= mTabs.length) {
            return;
        }
        mCurrentTab = position;
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == position);
        }
        // The listener fires even when the tab is already selected, so clicking the current tab
        // notifies again.
        if (mListener != null) {
            mListener.onTabSelected(position);
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * 购物车数量，0 及以下不显示，超过 99 显示 99+
     */
    public void setCartCount(int count) {
        // For example, 5 shows "5", 150 shows "99+", and 0 or −3 hide the badge.
        if (count <= 0) {
            mCartCount.setVisibility(GONE);
        } else {
            mCartCount.setText(count > 99 ? "99+" : String.valueOf(count));
            mCartCount.setVisibility(VISIBLE);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Converts dp to pixels at the display density and truncates the result; at density 2, dp(5)
     * returns 10.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
