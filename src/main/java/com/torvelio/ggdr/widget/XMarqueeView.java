/*
 * Shows one line of text at a time and cycles through a list of lines, each sliding up into place
 * every three seconds; a tap reports the tapped line's index and view. setData replaces all lines
 * and restarts cycling, and the listener is read at tap time, so it can be set before or after the
 * data.
 */
package com.torvelio.ggdr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.torvelio.ggdr.R;

import java.util.List;

/**
 * 上下滚动的公告栏，每条一行，点击回调位置
 */
public class XMarqueeView extends ViewFlipper {

    /**
     * Milliseconds each line stays on screen before the next one slides in.
     */
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View textView);
    }

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        // The incoming line moves from one own height below into place while the outgoing line
        // moves one height up, so the text scrolls upward.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setData(List<String> data, Context context) {
        // Stopping and clearing first means repeated setData calls replace the lines instead of
        // adding to them.
        stopFlipping();
        removeAllViews();
        // A null list leaves the view empty and not flipping.
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            // Each line captures its own index, so the third line always reports position 2.
            final int position = i;
            TextView textView = new TextView(context);
            textView.setText(data.get(i));
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(getResources().getColor(R.color.font_black));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position, v);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Cycling starts only with at least two lines; a single line stays still.
        if (data.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
