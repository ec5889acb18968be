/*
 * Holds two fixed public arrays of short name words; the code here only declares them.
 */
package com.yang.base.utils.constant;

/**
 * 上传文件名的随机前缀
 */
public final class ConstantUtil {

    private ConstantUtil() {
    }

    public static final String[] topName = {"img", "pic", "photo", "image", "file"};

    public static final String[] bottomName = {"ggdr", "goods", "user", "shop", "mall"};
}
