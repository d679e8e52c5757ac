/*
 * Callback receiving one boolean outcome; UrlCheckTask delivers its URL check result here.
 */
package com.kp.epaperpdf.listeners;

public interface ResultListener {
    void onResult(boolean result);
}
