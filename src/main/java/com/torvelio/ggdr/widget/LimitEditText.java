/*
 * Limits typed and pasted text to letters and digits, CJK characters included. It appends one
 * InputFilter after the filters already set on the view, such as a length limit, so those keep
 * working.
 */
package com.torvelio.ggdr.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 只能输入汉字、字母和数字的输入框
 */
public class LimitEditText extends AppCompatEditText {

    public LimitEditText(Context context) {
        this(context, null);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InputFilter[] filters = getFilters();
        InputFilter[] limited = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, limited, 0, filters.length);
        limited[filters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the replaced range start..end is scanned, so pasting "a-b1" keeps "ab1".
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Surrogate halves are dropped, so any character outside the Basic
                    // Multilingual Plane, such as an emoji, is rejected even if it counts as a
                    // letter.
                    if (Character.isLetterOrDigit(c) && !Character.isSurrogate(c)) {
                        kept.append(c);
                    }
                }
                // Returning null accepts the input unchanged; otherwise the filtered text replaces
                // it.
                return kept.length() == end - start ? null : kept;
            }
        };
        setFilters(limited);
    }
}
