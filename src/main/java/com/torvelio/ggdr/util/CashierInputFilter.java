/*
 * Filters typed amount input by building the text as it would be after the edit and testing the
 * whole of it against one pattern. Edits that match pass unchanged, a leading dot is turned into
 * "0.", and anything else is dropped.
 */
package com.torvelio.ggdr.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入：只能输入数字和一个小数点，最多两位小数，不能以多个 0 开头；以小数点开头时补为 "0."
 */
public class CashierInputFilter implements InputFilter {

    private static final Pattern MONEY = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{0,2})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source means characters are being removed; null keeps that change as requested.
        if (start == end) {
            // 删除
            return null;
        }
        String input = source.subSequence(start, end).toString();
        // For example, dest "12." with "5" added at the end gives "12.5".
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        // Accepts "0", "12", "12." and "12.34"; rejects "012" and "1.234".
        if (MONEY.matcher(result).matches()) {
            return null;
        }
        // Typing "." into empty text gives ".", which fails the pattern, but "0." matches, so "0."
        // replaces the typed dot.
        if (result.startsWith(".") && MONEY.matcher("0" + result).matches()) {
            return "0" + input;
        }
        // An empty replacement discards the typed characters, leaving dest as it was.
        return "";
    }
}
