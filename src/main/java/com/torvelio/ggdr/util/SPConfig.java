/*
 * Keeps login state and cached beans in preferences through SPUtil with the app context. Every
 * value is stored as a string: beans are written as JSON with one shared Gson, and null is written
 * as an empty string. On reads, a missing, empty or unparsable value becomes a null bean. Login is
 * judged only by whether the stored token is non-empty, so clearKey logs out by overwriting values
 * rather than removing keys.
 */
package com.torvelio.ggdr.util;

import com.google.gson.Gson;
import com.torvelio.ggdr.ui.entrance.bean.WelcomeBean;
import com.torvelio.ggdr.ui.home.bean.HomeBean;
import com.torvelio.ggdr.ui.me.bean.MeBean;
import com.yang.base.base.BaseApp;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.utils.system.SPUtil;

/**
 * 登录状态与本地缓存：token 存在 "user_key"，用户信息、引导页、首页数据以 JSON 保存
 */
public class SPConfig {

    private static final String USER_KEY = "user_key";
    private static final String USER_NAME = "user_name";
    private static final String USER_PASSWORD = "user_password";
    private static final String USER_DATA = "user_data";
    private static final String GUIDE_DATA = "guide_data";
    private static final String HOME_DATA = "home_data";

    /**
     * 用户类型 user_info.type：0 个人，1 商家
     */
    private static final String TYPE_PERSON = "0";
    private static final String TYPE_MERCHANT = "1";

    private static final Gson GSON = new Gson();

    /**
     * 登录 token，未登录时为 ""
     */
    public static String isKey() {
        return getString(USER_KEY);
    }

    public static boolean isLogin() {
        return StringUtil.isNotEmpty(isKey());
    }

    /**
     * 退出登录：清除 token 和用户信息
     */
    public static void clearKey() {
        // USER_NAME is left in place, so the last account name survives logout.
        put(USER_KEY, "");
        put(USER_DATA, "");
        put(USER_PASSWORD, "");
    }

    public static void setUserName(String name) {
        put(USER_NAME, name);
    }

    public static void setUserPassword(String password) {
        put(USER_PASSWORD, password);
    }

    public static MeBean getUserData() {
        return fromJson(USER_DATA, MeBean.class);
    }

    public static void updateUserData(MeBean bean) {
        // Passing null stores an empty string, which getUserData then reads back as null.
        put(USER_DATA, bean == null ? "" : GSON.toJson(bean));
    }

    /**
     * Compares against the string type codes. A null bean, a missing user_info or any other type
     * value makes both meIsPerson and meIsMerchant return false.
     */
    public static boolean meIsPerson(MeBean bean) {
        return bean != null && bean.getUser_info() != null && TYPE_PERSON.equals(bean.getUser_info().getType());
    }

    public static boolean meIsMerchant(MeBean bean) {
        return bean != null && bean.getUser_info() != null && TYPE_MERCHANT.equals(bean.getUser_info().getType());
    }

    public static WelcomeBean getGuideData() {
        return fromJson(GUIDE_DATA, WelcomeBean.class);
    }

    public static void saveGuideData(WelcomeBean bean) {
        put(GUIDE_DATA, bean == null ? "" : GSON.toJson(bean));
    }

    public static void saveHomeData(HomeBean bean) {
        put(HOME_DATA, bean == null ? "" : GSON.toJson(bean));
    }

    /**
     * Any exception from Gson is swallowed and returns null, so callers get the same result for
     * corrupt data as for absent data.
     */
    private static <T> T fromJson(String key, Class<T> type) {
        String json = getString(key);
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    private static String getString(String key) {
        // With a default of "", an unset key reads as empty; String.valueOf turns any non-string
        // result into text.
        Object value = SPUtil.get(BaseApp.getAppContext(), key, "");
        return value == null ? "" : String.valueOf(value);
    }

    private static void put(String key, String value) {
        // Null is replaced with an empty string so every key keeps a string value.
        SPUtil.put(BaseApp.getAppContext(), key, value == null ? "" : value);
    }
}
