/*
 * Checks the bottom bar's delayed switch from the home screen to MapActivity, and
 * Spalshscren.hasPermissions. The first test moves the main looper clock by hand: nothing may be
 * started and home may not be finishing 299 ms after the tap, and at 300 ms MapActivity must be
 * started and home finishing. The started intent then builds MapActivity, whose bar must show the
 * dashboard item. The second test shows hasPermissions is true with no permissions named or a null
 * context, and otherwise only when every named permission is granted.
 */
package de.prinomex.mapsmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;

import com.appslogics.areacalculator.gps.land.measure.ger.area.calculator.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void dashboardItemOpensMapToolsAfter300msAndFinishesHome() {
        Map home = Robolectric.setupActivity(Map.class);
        BottomNavigationView nav = home.findViewById(R.id.navigation);
        // Clears activities started during setup, so only what the tap starts is seen.
        shadowOf(home).clearNextStartedActivities();

        long tap = SystemClock.uptimeMillis();
        nav.setSelectedItemId(R.id.navigation_dashboard);
        // The tap itself may move the clock on (the bar animates), so the wait counts from the tap.
        ShadowLooper.idleMainLooper(tap + 299 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        // One more millisecond reaches the 300 ms mark.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());

        MapActivity tools = Robolectric.buildActivity(MapActivity.class, next).setup().get();
        nav = tools.findViewById(R.id.navigation);
        assertEquals(R.id.navigation_dashboard, nav.getSelectedItemId());
    }

    @Test
    public void hasPermissionsNeedsEveryOneGranted() {
        Application app = RuntimeEnvironment.getApplication();
        String fine = Manifest.permission.ACCESS_FINE_LOCATION;
        String coarse = Manifest.permission.ACCESS_COARSE_LOCATION;
        assertTrue(Spalshscren.hasPermissions(app));
        // A null context gives true without the named permission being checked.
        assertTrue(Spalshscren.hasPermissions(null, fine));
        assertFalse(Spalshscren.hasPermissions(app, fine));

        shadowOf(app).grantPermissions(fine);
        // With coarse also named, fine alone is not enough.
        assertFalse(Spalshscren.hasPermissions(app, fine, coarse));
        shadowOf(app).grantPermissions(coarse);
        assertTrue(Spalshscren.hasPermissions(app, fine, coarse));
    }
}
