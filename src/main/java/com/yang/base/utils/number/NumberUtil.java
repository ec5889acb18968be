/*
 * Parses trimmed text through StringUtil and returns 0 whenever that parse throws
 * NumberFormatException.
 */
package com.yang.base.utils.number;

import com.yang.base.utils.string.StringUtil;

/**
 * 文本转数字，空或无法解析时为0
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    public static int getInteger(String text) {
        try {
            // Only trimming happens here; null is passed on unchanged, so how it is handled is up
            // to StringUtil.
            return StringUtil.getInteger(text == null ? null : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double getDouble(String text) {
        try {
            return StringUtil.getDouble(text == null ? null : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
