/*
 * Wraps the app's private preferences file in a singleton with typed getters and setters. Every
 * put checks the key, writes through one shared editor and commits synchronously, so the value is
 * on disk when the call returns. Getters return null, false or 0 for keys never written.
 */
package com.kp.epaperpdf.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;
    private static PrefsHelper instance;

    /**
     * Only the first context passed to getInstance opens the file; later contexts are ignored.
     */
    private PrefsHelper(Context c) {
        prefs = c.getSharedPreferences("epapaer", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static PrefsHelper getInstance(Context c) {
        if (instance == null) {
            instance = new PrefsHelper(c);
        }
        return instance;
    }

    public void putString(String key, String text) {
        // A null or blank key throws IllegalArgumentException before anything is written.
        if (!CommonUtils.isEmpty(key)) {
            editor.putString(key, text);
            editor.commit();
        } else {
            throw new IllegalArgumentException("Key is empty or null");
        }
    }

    public String getString(String key) {
        // A stored blank string reads back as null, the same as a missing key: "  " gives null.
        String res = prefs.getString(key, null);
        if (CommonUtils.isEmpty(res))
            return null;
        return res;
    }

    public void putBoolean(String key, boolean value) {
        if (!CommonUtils.isEmpty(key)) {
            editor.putBoolean(key, value);
            editor.commit();
        } else {
            throw new IllegalArgumentException("Key is empty or null");
        }
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putInt(String key, int value) {
        if (!CommonUtils.isEmpty(key)) {
            editor.putInt(key, value);
            editor.commit();
        } else {
            throw new IllegalArgumentException("Key is empty or null");
        }
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putLong(String key, long value) {
        if (!CommonUtils.isEmpty(key)) {
            editor.putLong(key, value);
            editor.commit();
        } else {
            throw new IllegalArgumentException("Key is empty or null");
        }
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }
}
