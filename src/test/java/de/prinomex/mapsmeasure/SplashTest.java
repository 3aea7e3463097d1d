package de.prinomex.mapsmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Map.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Map home = Robolectric.buildActivity(Map.class, next).setup().get();
        BottomNavigationView nav = home.findViewById(R.id.navigation);
        assertEquals(R.id.navigation_home, nav.getSelectedItemId());
    }
}
