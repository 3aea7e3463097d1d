/*
 * Drives MapActivity under Robolectric to check how the map type and traffic choices reach the
 * GoogleMap, the MapPrefs file and the type buttons' backgrounds, and how they come back when the
 * activity is destroyed and reopened. mapOf gets the map from the fragment by idling the main
 * looper so the getMapAsync callback runs. reopen ends the old activity fully before setting up a
 * new one, so choices can only come back through saved preferences. Three tests grant fine
 * location first; the last leaves it out.
 */
package de.prinomex.mapsmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.appslogics.areacalculator.gps.land.measure.ger.area.calculator.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * The one-element array lets the lambda store the map, since a lambda can only capture
     * effectively final locals; the result is null if the callback has not run by the end of the
     * idle.
     */
    private static GoogleMap mapOf(MapActivity activity) {
        SupportMapFragment fragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] map = new GoogleMap[1];
        fragment.getMapAsync(m -> map[0] = m);
        shadowOf(activity.getMainLooper()).idle();
        return map[0];
    }

    /**
     * The drawable resource a background was created from tells selected and normal buttons apart.
     */
    private static int backgroundOf(MapActivity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static MapActivity reopen(ActivityController<MapActivity> old) {
        // pause, stop and destroy run in the order of leaving the screen for good.
        old.pause().stop().destroy();
        return Robolectric.setupActivity(MapActivity.class);
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void chosenTypeIsAppliedSavedAndRestored() {
        grantLocation();
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class).setup();
        MapActivity activity = controller.get();
        GoogleMap map = mapOf(activity);
        // With nothing saved, the camera starts at zoom 16 on the shared Coordinates, with zoom
        // controls and my-location on and the normal button selected.
        assertEquals(16, map.getCameraPosition().zoom, 0);
        assertEquals(Coordinates.latitude, map.getCameraPosition().target.latitude, 0);
        assertTrue(map.getUiSettings().isZoomControlsEnabled());
        assertTrue(map.isMyLocationEnabled());
        assertEquals(R.drawable.view_shape_selected, backgroundOf(activity, R.id.normal));

        activity.findViewById(R.id.satellite).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        // The saved 2 matches MapSettings' numbering for satellite.
        assertEquals(2, activity.getSharedPreferences("MapPrefs", Context.MODE_PRIVATE).getInt("mapType", -1));

        activity = reopen(controller);
        // After reopening, the saved 2 must set both the map type and the selected background, and
        // every other button must show the normal background.
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, mapOf(activity).getMapType());
        assertEquals(R.drawable.view_shape_selected, backgroundOf(activity, R.id.satellite));
        for (int other : new int[] {R.id.normal, R.id.hybrid, R.id.terrain}) {
            assertEquals(R.drawable.view_shape_normal, backgroundOf(activity, other));
        }
    }

    @Test
    public void trafficSwitchIsAppliedSavedAndRestored() {
        grantLocation();
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class).setup();
        GoogleMap map = mapOf(controller.get());
        ((SwitchCompat) controller.get().findViewById(R.id.traffic_switch)).setChecked(true);
        assertTrue(map.isTrafficEnabled());

        MapActivity activity = reopen(controller);
        SwitchCompat trafficSwitch = activity.findViewById(R.id.traffic_switch);
        // The switch shows the saved state from its preference, read before the map is fetched.
        assertTrue(trafficSwitch.isChecked());
        map = mapOf(activity);
        assertTrue(map.isTrafficEnabled());

        trafficSwitch.setChecked(false);
        assertFalse(map.isTrafficEnabled());
        // Switching off must also save false, read back through a fresh MapSettings.
        assertFalse(new MapSettings(activity).getTrafficEnabled());
    }

    @Test
    public void choicesMadeBeforeTheMapIsReadyAreKeptAndApplied() {
        grantLocation();
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class);
        // get only creates the activity object; setup below runs its lifecycle.
        MapActivity activity = controller.get();
        // Queued before onCreate asks for the map, so it runs while the map is not ready yet.
        new Handler(Looper.getMainLooper()).post(() -> {
            ((SwitchCompat) activity.findViewById(R.id.traffic_switch)).setChecked(true);
            activity.findViewById(R.id.hybrid).performClick();
            assertEquals(R.drawable.view_shape_selected, backgroundOf(activity, R.id.hybrid));
        });
        // setup drives create, start and resume; the runnable queued above runs during it, and its
        // assertion checks that hybrid is already shown as selected.
        controller.setup();

        GoogleMap map = mapOf(activity);
        // Once the map arrives it must take both early choices, and normal must no longer be
        // selected.
        assertTrue(map.isTrafficEnabled());
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertEquals(R.drawable.view_shape_normal, backgroundOf(activity, R.id.normal));
    }

    @Test
    public void withoutLocationPermissionTheSavedTypeIsStillAppliedAndTheEmptyBannerHides() {
        // Type 3 is saved straight into preferences before the activity starts, as an earlier
        // visit would leave it.
        new MapSettings(RuntimeEnvironment.getApplication()).setMapType(3);
        MapActivity activity = Robolectric.setupActivity(MapActivity.class);
        GoogleMap map = mapOf(activity);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        // With no permission granted, my-location stays off while the saved terrain type still
        // applies.
        assertFalse(map.isMyLocationEnabled());
        assertEquals(R.drawable.view_shape_selected, backgroundOf(activity, R.id.terrain));
        // The ad banner view must be GONE in this run.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }
}
