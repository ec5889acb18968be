/*
 * Right-aligned horizontal row of text buttons, added one at a time, each reporting its title to a
 * single listener when clicked. The two public add methods differ only in background and text
 * color. Both go through addBtn, so buttons appear in call order with 10dp before each one.
 */
package com.torvelio.ggdr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvelio.ggdr.R;

/**
 * 订单操作按钮栏：按标题添加按钮，点击回调按钮标题
 */
public class BtnLinearLayout extends LinearLayout {

    /**
     * Read at click time, so a listener set after buttons were added still receives their clicks.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(String btnTitle);
    }

    public BtnLinearLayout(Context context) {
        this(context, null);
    }

    public BtnLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    /**
     * 主按钮：主题色边框和文字
     */
    public void addBtnByTitle(String title, int textSize) {
        addBtn(title, R.drawable.widget_btn_theme_45, R.color.theme_color, textSize);
    }

    /**
     * Uses the caller's background resource with gray text, unlike the theme-colored primary
     * button.
     */
    public void addBtnByTitle(String title, int background, int textSize) {
        addBtn(title, background, R.color.gray1, textSize);
    }

    /**
     * textSize is applied in sp, and the padding is 12dp on the sides and 5dp on top and bottom.
     */
    private void addBtn(final String title, int background, int textColor, int textSize) {
        TextView btn = new TextView(getContext());
        btn.setText(title);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        btn.setTextColor(getResources().getColor(textColor));
        btn.setBackgroundResource(background);
        btn.setGravity(Gravity.CENTER);
        int h = dp(12);
        int v = dp(5);
        btn.setPadding(h, v, h, v);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The title is the only value passed back, so two buttons with the same title
                    // can't be told apart.
                    mListener.onItemClick(title);
                }
            }
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Every button gets this left margin, including the first one.
        lp.leftMargin = dp(10);
        addView(btn, lp);
    }

    /**
     * Converts dp to pixels at the display density and truncates the result.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
