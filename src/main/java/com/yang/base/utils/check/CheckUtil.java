/*
 * Input checks that pass each call unchanged to StringUtil, so any change there changes these
 * results too.
 */
package com.yang.base.utils.check;

import com.yang.base.utils.string.StringUtil;

/**
 * 输入校验，规则与StringUtil相同
 */
public final class CheckUtil {

    private CheckUtil() {
    }

    public static boolean isEmpty(String value) {
        return StringUtil.isEmpty(value);
    }

    public static boolean isNotEmpty(String value) {
        return StringUtil.isNotEmpty(value);
    }

    public static boolean isNotMobileNo(String text) {
        return StringUtil.isNotMobileNo(text);
    }
}
