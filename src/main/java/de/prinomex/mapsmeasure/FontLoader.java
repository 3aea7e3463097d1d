/*
 * Caches typefaces by asset name in a static map that lives as long as the process. The first load
 * of a name reads the asset through the application context; later loads return that same Typeface
 * object.
 */
package de.prinomex.mapsmeasure;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads typefaces from the app's assets, each once.
 */
public class FontLoader {

	private static final HashMap<String, Typeface> fonts = new HashMap<>();

	public static Typeface load(final Context context, final String name) {
		Typeface font = fonts.get(name);
		if (font == null) {
			font = Typeface.createFromAsset(context.getApplicationContext().getAssets(), name);
			fonts.put(name, font);
		}
		return font;
	}
}
