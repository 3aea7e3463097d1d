/*
 * Keeps the map type and traffic choices in the private MapPrefs preferences file, so they outlast
 * the screen. The setters save with apply, which changes the in-memory value at once, so a getter
 * called right after already sees it.
 */
package de.prinomex.mapsmeasure;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The map screen's saved choices: the map type (0 normal, 1 hybrid, 2 satellite, 3 terrain) and
 * traffic.
 */
public class MapSettings {

    private final SharedPreferences prefs;

    public MapSettings(Context context) {
        prefs = context.getSharedPreferences("MapPrefs", Context.MODE_PRIVATE);
    }

    public int getMapType() {
        // With nothing saved, the type reads as 0 and traffic as off; setters store any int as
        // given.
        return prefs.getInt("mapType", 0);
    }

    public void setMapType(int mapType) {
        prefs.edit().putInt("mapType", mapType).apply();
    }

    public boolean getTrafficEnabled() {
        return prefs.getBoolean("trafficEnabled", false);
    }

    public void setTrafficEnabled(boolean trafficEnabled) {
        prefs.edit().putBoolean("trafficEnabled", trafficEnabled).apply();
    }
}
