/*
 * Shows a six-box payment PIN entry that is fed from code rather than the soft keyboard. add
 * appends to an internal buffer and masks the matching box, remove deletes the last entry and
 * blanks its box, and a listener gets the full string once six characters are held.
 */
package com.torvelio.ggdr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvelio.ggdr.R;

/**
 * 6 位支付密码框：add 输入一位，remove 删除一位，输满 6 位回调密码
 */
public class PayEditText extends LinearLayout {

    private static final int LENGTH = 6;
    private final StringBuilder mPassword = new StringBuilder();
    private final TextView[] mBoxes = new TextView[LENGTH];
    private OnInputFinishedListener mListener;

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Boxes are 45dp tall and share the row width equally through weight 1.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(getResources().getColor(R.color.font_black));
            box.setBackgroundResource(R.drawable.widget_pay_box);
            addView(box, new LayoutParams(0, size, 1));
            mBoxes[i] = box;
        }
    }

    public void add(String value) {
        // Once six characters are held, further input is ignored until remove is called; the
        // buffer is not cleared after the listener fires.
        if (mPassword.length() >= LENGTH) {
            return;
        }
        mPassword.append(value);
        // The masked box is the one at the new length minus one, so the third add masks box index
        // 2.
        mBoxes[mPassword.length() - 1].setText("●");
        // The listener fires only on the add that brings the length to exactly six.
        if (mPassword.length() == LENGTH && mListener != null) {
            mListener.onInputFinished(mPassword.toString());
        }
    }

    public void remove() {
        if (mPassword.length() == 0) {
            return;
        }
        mPassword.deleteCharAt(mPassword.length() - 1);
        // After the delete, the length equals the index of the box that held the removed
        // character, so going from 4 to 3 blanks box 3.
        mBoxes[mPassword.length()].setText("");
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        mListener = listener;
    }
}
