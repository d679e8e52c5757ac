/*
 * Writes error messages to the Android log under one fixed tag.
 */
package com.kp.epaperpdf.utils;

import android.util.Log;

public class Logger {

    public static void logError(String msg, Throwable t) {
        Log.e("AllINDIANNEWSPAPER", msg);
    }
}
