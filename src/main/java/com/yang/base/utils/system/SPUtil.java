/*
 * Stores and reads values in one private preferences file, choosing the typed editor call by the
 * value's runtime class. Types without a typed call, such as Double, are saved as text. get
 * converts that text back when the default is a Double.
 */
package com.yang.base.utils.system;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取。double以文本保存；取值时按默认值的类型交回，
 * 默认值是String时任何已存的值都以文本交回
 */
public final class SPUtil {

    private static final String FILE_NAME = "base_sp";

    private SPUtil() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Null removes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Fallback for all other types: a Double 3.5 is saved as the string "3.5".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        // Reads the raw stored object from getAll, so the stored type is kept whatever the
        // default's type is.
        Object value = sp(context).getAll().get(key);
        if (value == null) {
            return defaultValue;
        }
        if (defaultValue instanceof String) {
            // A String default turns any stored value into text: a stored int 7 comes back as "7".
            return String.valueOf(value);
        }
        if (defaultValue instanceof Double && value instanceof String) {
            return Double.valueOf((String) value);
        }
        // Otherwise the stored object comes back as it was saved, which may differ in type from
        // the default.
        return value;
    }
}
