/*
 * Supplies BottomNavActivity with the home layout and the home item to mark as selected, and holds
 * the static metric flag that other code reads to choose height units.
 */
package de.prinomex.mapsmeasure;

import com.appslogics.areacalculator.gps.land.measure.ger.area.calculator.R;

/**
 * Home screen, opened by the splash screen.
 */
public class Map extends BottomNavActivity {

    /**
     * True shows heights in metres, false in feet.
     */
    public static boolean metric = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected int getSelectedMenuItemId() {
        return R.id.navigation_home;
    }
}
