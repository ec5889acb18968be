/*
 * Builds a numeric keypad from an array of key labels, three keys per row in stacked horizontal
 * rows, and reports each tap's index and label to one listener. setKeyboardKeys rebuilds every row
 * on each call, and the listener is read at tap time, so it can be set before or after the keys.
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
 * 数字键盘：12 个键按 3 列 4 行排列，点击回调键的位置和键值
 */
public class Keyboard extends LinearLayout {

    private static final int COLUMNS = 3;
    private OnClickKeyboardListener mListener;

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setKeyboardKeys(String[] keys) {
        removeAllViews();
        // Each row is a fixed 50dp tall, converted to pixels for the screen density.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at each multiple of three, so key 7 lands in row 7/3 = 2, column
            // 7%3 = 1; index 0 always creates the first row, so row is set before any key is added
            // to it.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            final int position = i;
            final String value = keys[i];
            TextView key = new TextView(getContext());
            key.setText(value);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            key.setTextColor(getResources().getColor(R.color.font_black));
            // An empty label gets a flat gray background instead of the key drawable, but it stays
            // clickable and reports an empty string.
            if (value.isEmpty()) {
                key.setBackgroundColor(getResources().getColor(R.color.layout_gray_bj));
            } else {
                key.setBackgroundResource(R.drawable.widget_key_bg);
            }
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onKeyClick(position, value);
                    }
                }
            });
            // Zero width with weight 1 splits each row evenly among its keys.
            row.addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        mListener = listener;
    }
}
