package com.kp.epaperpdf;

import com.kp.epaperpdf.utils.MainApplication;
import com.kp.epaperpdf.utils.PrefsHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Static state of the app that outlives a Robolectric test's application. */
public class TestState {

    /** PrefsHelper keeps the first context's preferences; each test starts with its own. */
    public static PrefsHelper freshPrefs() {
        ReflectionHelpers.setStaticField(PrefsHelper.class, "instance", null);
        MainApplication.getInstance().setEpaperList(null);
        return PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
    }
}
