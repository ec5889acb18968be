/*
 * Three-option segmented control built in code inside a LinearLayout, with fixed default labels.
 * setSelectTextColor keeps exactly one segment's selected flag set and paints it white, the others
 * in the theme colour. A tap first updates selection through leftClick, middleClick or rightClick,
 * then reports the view and its index 0, 1 or 2 to the optional listener. setSegmentText relabels
 * a segment by the same indices.
 */
package com.torvelio.ggdr.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvelio.ggdr.R;

public class SegmentView extends LinearLayout {
    private TextView leftTextView;
    private TextView mMiddleTextView;

    private TextView rightTextView;
    private OnSegmentViewClickListener segmentListener;

    /**
     * Receives the tapped view and its index, 0 left, 1 middle, 2 right; it fires on every tap,
     * including a tap on the segment already selected.
     */
    public interface OnSegmentViewClickListener {
        void onSegmentViewClick(View view, int position);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public SegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SegmentView(Context context) {
        this(context, null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SegmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    int mPosition = 0;
    private void initView() {
        leftTextView = new TextView(getContext());
        rightTextView = new TextView(getContext());
        mMiddleTextView = new TextView(getContext());
        leftTextView.setText("今日");
        mMiddleTextView.setText("近7天");
        rightTextView.setText("近30天");
        setSegmentTextSize(14);
        // getWidth() is still 0 during construction, so each width is 0 and the weight of 1 splits
        // the row equally; a 300 px row gives each segment 100 px.
        leftTextView.setLayoutParams(new LayoutParams(getWidth() / 3, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mMiddleTextView.setLayoutParams(new LayoutParams(getWidth() / 3, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rightTextView.setLayoutParams(new LayoutParams(getWidth() / 3, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        leftTextView.setGravity(Gravity.CENTER);
        mMiddleTextView.setGravity(Gravity.CENTER);
        rightTextView.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, so its size changes with screen density, unlike the sp text
        // size.
        leftTextView.setPadding(40, 8, 40,8);
        mMiddleTextView.setPadding(40, 8, 40,8);
        rightTextView.setPadding(40, 8, 40,8);

        leftTextView.setBackgroundResource(R.drawable.segment_left_them);
        rightTextView.setBackgroundResource(R.drawable.segment_right_them);
        mMiddleTextView.setBackgroundResource(R.drawable.segment_middle_them);

        leftTextView.setSelected(true);
        // Starts with the left segment selected and coloured; the three views are then added in
        // left, middle, right order, which the indices 0 to 2 follow.
        setSelectTextColor(0);
        removeAllViews();
        addView(leftTextView);
        addView(mMiddleTextView);
        addView(rightTextView);
        invalidate();

        // The click helper runs before the listener, so the listener already sees the new
        // selection.
        leftTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                leftClick();
                if (segmentListener != null) {
                    segmentListener.onSegmentViewClick(leftTextView, 0);
                }
            }
        });

        mMiddleTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                middleClick();
                if (segmentListener != null) {
                    segmentListener.onSegmentViewClick(mMiddleTextView, 1);
                }
            }
        });

        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rightClick();
                if (segmentListener != null) {
                    segmentListener.onSegmentViewClick(rightTextView, 2);
                }
            }
        });
    }

    /**
     * Returns early when left is already selected, leaving colours untouched; otherwise selects
     * left only and recolours via setSelectTextColor(0), and middleClick and rightClick do the
     * same for 1 and 2.
     */
    public void leftClick() {
        if (leftTextView.isSelected())
            return;
        leftTextView.setSelected(true);
        rightTextView.setSelected(false);
        mMiddleTextView.setSelected(false);
        setSelectTextColor(0);
    }

    public void middleClick() {
        if (mMiddleTextView.isSelected())
            return;
        mMiddleTextView.setSelected(true);
        rightTextView.setSelected(false);
        leftTextView.setSelected(false);
        setSelectTextColor(1);
    }

    public void rightClick() {
        if (rightTextView.isSelected()) {
            return;
        }
        rightTextView.setSelected(true);
        leftTextView.setSelected(false);
        mMiddleTextView.setSelected(false);
        setSelectTextColor(2);
    }

    /**
     * Sizes are in sp, so text follows the user's font scale; initView applies 14 sp to all three.
     */
    private void setSegmentTextSize(int textSize) {
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mMiddleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * Sets selected flags and text colours for one index, white for the chosen segment and
     * R.color.theme_color for the other two; a position outside 0 to 2 matches no branch, so
     * setSelectTextColor(3) leaves everything as it was.
     */
    public void setSelectTextColor(int position) {
        if (position == 0) {
            leftTextView.setSelected(true);
            rightTextView.setSelected(false);
            mMiddleTextView.setSelected(false);
            leftTextView.setTextColor(getResources().getColor(R.color.white));
            rightTextView.setTextColor(getResources().getColor(R.color.theme_color));
            mMiddleTextView.setTextColor(getResources().getColor(R.color.theme_color));
        }
        if (position == 1) {
            leftTextView.setSelected(false);
            mMiddleTextView.setSelected(true);
            rightTextView.setSelected(false);
            rightTextView.setTextColor(getResources().getColor(R.color.theme_color));
            leftTextView.setTextColor(getResources().getColor(R.color.theme_color));
            mMiddleTextView.setTextColor(getResources().getColor(R.color.white));
        }
        if (position == 2) {
            leftTextView.setSelected(false);
            mMiddleTextView.setSelected(false);
            rightTextView.setSelected(true);
            rightTextView.setTextColor(getResources().getColor(R.color.white));
            leftTextView.setTextColor(getResources().getColor(R.color.theme_color));
            mMiddleTextView.setTextColor(getResources().getColor(R.color.theme_color));
        }
    }

    /**
     * Relabels only the segment at the given index; other indices are ignored, and selection and
     * colours stay as they were.
     */
    public void setSegmentText(CharSequence s, int position) {
        if (position == 0) {
            leftTextView.setText(s);
        }
        if (position == 1) {
            mMiddleTextView.setText(s);
        }
        if (position == 2) {
            rightTextView.setText(s);
        }
    }

    /**
     * Passing null stops click reports, while taps still change selection because each handler
     * checks for null.
     */
    public void setOnSegmentViewClickListener(OnSegmentViewClickListener listener) {
        segmentListener = listener;
    }
}
