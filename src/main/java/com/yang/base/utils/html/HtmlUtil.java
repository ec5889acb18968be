/*
 * A thin wrapper that passes source straight to StringUtil.htmlEscapeCharsToString and returns its
 * result.
 */
package com.yang.base.utils.html;

import com.yang.base.utils.string.StringUtil;

/**
 * 还原后台转义过的Html串
 */
public final class HtmlUtil {

    private HtmlUtil() {
    }

    public static String escapeCharsToString(String source) {
        return StringUtil.htmlEscapeCharsToString(source);
    }
}
