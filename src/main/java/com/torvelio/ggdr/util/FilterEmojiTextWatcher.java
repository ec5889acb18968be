/*
 * Strips emoji-like characters from an editable field after each change and shows a short toast
 * whenever something was removed. Only afterTextChanged does work; the other two callbacks are
 * empty.
 */
package com.torvelio.ggdr.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * 过滤输入的表情符号
 */
public class FilterEmojiTextWatcher implements TextWatcher {

    private Context mContext;

    public FilterEmojiTextWatcher(Context context) {
        this.mContext = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (!isEmoji(s.charAt(i))) {
                text.append(s.charAt(i));
            }
        }
        // Comparing lengths tells whether anything was dropped. This check also ends the loop:
        // s.replace notifies this watcher again, and on that second pass nothing is removed, so
        // the lengths match and no further replace runs.
        if (text.length() != s.length()) {
            s.replace(0, s.length(), text);
            Toast.makeText(mContext, "不支持输入表情", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tests single UTF-16 chars, so every surrogate half counts as emoji, and with it every
     * character outside the BMP, along with the fixed BMP ranges and code points listed here.
     */
    private static boolean isEmoji(char c) {
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0xFE00 && c <= 0xFE0F)
                || c == 0x200D || c == 0x20E3;
    }
}
