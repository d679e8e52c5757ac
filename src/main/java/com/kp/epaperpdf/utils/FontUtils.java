/*
 * Swaps a built-in Typeface constant for a font loaded from assets, so text drawn with that
 * constant uses the custom font. Typeface.createFromAsset runs first and throws if the asset is
 * missing. An unknown field name only prints a stack trace and leaves the font unchanged.
 */
package com.kp.epaperpdf.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public final class FontUtils {

    public static void overrideDefaultFont(final Context context, final String defaultFontNameToOverride, final String customFontFileNameInAssets) {
        setTypefaceField(defaultFontNameToOverride, Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets));
    }

    // Replaces a static Typeface field (e.g. MONOSPACE) through reflection
    private static void setTypefaceField(String typefaceName, Typeface fontTypeface) {
        try {
            Field defaultFontTypefaceField = Typeface.class.getDeclaredField(typefaceName);
            defaultFontTypefaceField.setAccessible(true);
            defaultFontTypefaceField.set(null, fontTypeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
