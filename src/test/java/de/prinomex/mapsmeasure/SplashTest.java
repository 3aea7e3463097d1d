/*
 * Follows the splash screen to the home screen. After a granted storage-permission result and
 * three seconds of main-looper time, the splash must have started Map, started no other activity
 * of the app, and be finishing. The intent it started then builds Map, whose bottom bar must show
 * the home item selected.
 */
package de.prinomex.mapsmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.BottomNavigationView;

import com.appslogics.areacalculator.gps.land.measure.ger.area.calculator.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashOpensHomeWithItsItemChecked() {
        Spalshscren splash = Robolectric.setupActivity(Spalshscren.class);
        splash.onRequestPermissionsResult(786, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Three seconds of looper time must be enough for the splash to open Map.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Map.class.getName(), next.getComponent().getClassName());
        // Only permission requests remain; they name no activity of the app.
        for (Intent other; (other = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNull(other.getComponent());
        }
        assertTrue(splash.isFinishing());

        Map home = Robolectric.buildActivity(Map.class, next).setup().get();
        BottomNavigationView nav = home.findViewById(R.id.navigation);
        assertEquals(R.id.navigation_home, nav.getSelectedItemId());
    }
}
