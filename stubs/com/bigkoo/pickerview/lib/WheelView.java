// Stand-in for com.bigkoo.pickerview.lib.WheelView (no registry serves it): a wheel of its
// adapter's items, the chosen one in the middle between two lines. Dragging turns it (round and
// round when cyclic) and a tap above or below the middle turns it to that row; when the finger
// lifts on a new item, the listener is told.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int ROWS_EACH_SIDE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int current;
    private boolean cyclic;
    private String label;
    private int textColorCenter = 0xff2a2a2a;
    private int textColorOut = 0xffa8a8a8;
    private int dividerColor = 0xffd5d5d5;
    private float textSize;
    private float offset;
    private float downY, lastY;
    private int itemAtDown;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = sp(16);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        int count = count();
        current = count == 0 ? 0 : Math.min(Math.max(current, 0), count - 1);
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        current = index;
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        return count == 0 ? 0 : Math.min(Math.max(current, 0), count - 1);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    /** The text size in sp. */
    public void setTextSize(float size) {
        textSize = sp(size);
        requestLayout();
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String textAt(int index) {
        // Items are shown by String.valueOf. The library's WheelView shows an item that implements
        // its IPickerViewData by getPickerViewText instead.
        return String.valueOf(adapter.getItem(index));
    }

    private float itemHeight() {
        return textSize * 2;
    }

    /** The item index the given number of rows from the middle, or -1 past either end. */
    private int indexAt(int rows) {
        int count = count();
        int index = getCurrentItem() + rows;
        if (cyclic && count > 0) {
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    private boolean turn(int rows) {
        int index = indexAt(rows);
        if (index < 0) return false;
        current = index;
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, paint.measureText(textAt(i)));
        }
        if (label != null) widest += paint.measureText(label);
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + (int) textSize;
        int height = (int) (itemHeight() * (ROWS_EACH_SIDE * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setColor(dividerColor);
        paint.setStrokeWidth(1);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        if (count() == 0) return;
        paint.setTextSize(textSize);
        float baseline = -(paint.descent() + paint.ascent()) / 2;
        for (int rows = -ROWS_EACH_SIDE - 1; rows <= ROWS_EACH_SIDE + 1; rows++) {
            int index = indexAt(rows);
            if (index < 0) continue;
            float y = centerY + rows * h + offset;
            boolean middle = Math.abs(y - centerY) < h / 2;
            paint.setColor(middle ? textColorCenter : textColorOut);
            String text = textAt(index);
            if (middle && label != null) text += label;
            canvas.drawText(text, centerX, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return true;
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                itemAtDown = getCurrentItem();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset > h / 2) {
                    if (turn(-1)) offset -= h;
                    else { offset = 0; break; }
                }
                while (offset < -h / 2) {
                    if (turn(1)) offset += h;
                    else { offset = 0; break; }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    turn(Math.round((event.getY() - getHeight() / 2f) / h));
                }
                // The wheel snaps straight to the row it has reached, and the listener is told at
                // once. The library's WheelView keeps scrolling after a fling and eases into place
                // before it reports.
                offset = 0;
                invalidate();
                if (getCurrentItem() != itemAtDown && listener != null) {
                    listener.onItemSelected(getCurrentItem());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
