package de.prinomex.mapsmeasure.display;

import android.annotation.TargetApi;
import android.util.DisplayMetrics;
import android.view.Display;

@TargetApi(17)
public abstract class DisplayCompat {
    /**
     * Display.getRealMetrics exists only from API 17, which is why the class carries
     * TargetApi(17).
     */
    public static void getRealMetrics(final Display display, final DisplayMetrics displayMetrics) {
        display.getRealMetrics(displayMetrics);
    }
}
