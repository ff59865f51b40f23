/*
 * Reads and writes booleans and values supplied by Unity in the private app_config preferences
 * file; apply picks the storage type from the runtime class of the value.
 */
package com.sytenia.xiaomi.core.other;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences 存取工具
 */
public final class SharedPreferencesHelper {

    private static final String FILE_NAME = "app_config";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 保存 unity 传入的数据：单个值按它的类型保存，多个值保存为 JSON 数组字符串
     */
    public static void apply(Context context, String key, Object[] values) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // Exactly one element is stored by its own type; a null array, an empty array or several
        // elements become Gson JSON text, e.g. {1, "a"} is saved as the string [1,"a"] and a null
        // array as "null".
        Object value = values != null && values.length == 1 ? values[0] : new Gson().toJson(values);
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Doubles, Strings and the JSON text land here; a single null element is saved as the
            // text "null" by String.valueOf.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
