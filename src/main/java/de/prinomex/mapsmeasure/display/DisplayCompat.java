package de.prinomex.mapsmeasure.display;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public abstract class DisplayCompat {
    /**
     * Display.getRealMetrics exists only from API 17, which is why the class carries
     * TargetApi(JELLY_BEAN_MR1).
     */
    public static void getRealMetrics(final Display display, final DisplayMetrics displayMetrics) {
        display.getRealMetrics(displayMetrics);
    }
}
