package com.veltatia.speednotify;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over one private preferences file; every call reopens it through the given
 * Context, which must not be null.
 */
public class VeltaTia_AppPreferences {

    public static final String PREF_NAME = "PlasticCompany";
    public static final int MODE = Context.MODE_PRIVATE;
    /**
     * isLock and isStats hold key names for the read and write methods, not stored values.
     */
    public static String isLock = "islock";
    public static String isStats = "isstatus";

    /**
     * Each write makes a new editor and commits synchronously, blocking the caller until the value
     * is stored.
     */
    public static void writeBoolean(Context context, String key, boolean value) {
        getEditor(context).putBoolean(key, value).commit();
    }

    /**
     * Will return a Boolean
     *
     * @param context
     * @param key
     * @param defaultValue
     *            a default value to be returned if no value is found.
     * @return a boolean
     * */
    public static boolean readBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void writeInteger(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();
    }

    /**
     * Will return an Integer
     *
     * @param context
     * @param key
     * @param defaultValue
     *            a default value to be returned if no value is found.
     * @return an Integer
     * */
    public static int readInteger(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void writeString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }


    public static String readString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void writeFloat(Context context, String key, float value) {
        getEditor(context).putFloat(key, value).commit();
    }


    public static float readFloat(Context context, String key, float defaultValue) {
        return getPreferences(context).getFloat(key, defaultValue);
    }

    public static void writeLong(Context context, String key, long value) {
        getEditor(context).putLong(key, value).commit();
    }

    public static long readLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    /**
     * All helpers share this single file, so a key written with one type must be read back with
     * that same type.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }



}
