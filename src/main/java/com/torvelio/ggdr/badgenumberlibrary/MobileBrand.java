/*
 * Groups phone-brand name strings as public constants with no behavior, and each value keeps its
 * own letter case, e.g. "samsung" and "vivo" are lower case while "OPPO" and "LENOVO" are upper
 * case.
 */
package com.torvelio.ggdr.badgenumberlibrary;

/**
 * A case-sensitive comparison such as String.equals matches only a string with exactly this
 * spelling.
 */
public class MobileBrand {
    /**
     * 索尼
     */
    public static final String SONY = "Sony";
    /**
     * 魅族
     */
    public static final String MEIZU = "Meizu";
    /**
     * 华为
     */
    public static final String HUAWEI = "Huawei";
    /**
     * 三星
     */
    public static final String SAMSUNG = "samsung";
    /**
     * 小米
     */
    public static final String XIAOMI = "Xiaomi";
    /**
     * Oppo
     */
    public static final String OPPO = "OPPO";
    /**
     * 乐视LeEco
     */
    public static final String LETV = "Letv";
    /**
     * vivo
     */
    public static final String VIVO = "vivo";
    /**
     * lg
     */
    public static final String LG = "LG";
    /**
     * lenovo
     */
    public static final String LENOVO = "LENOVO";
    /**
     * 中兴
     */
    public static final String ZTE = "ZTE";
    /**
     * 酷派
     */
    public static final String YULONG = "YuLong";
}
