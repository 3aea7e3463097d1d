/*
 * Runs MapActivity under Robolectric with a shadow orientation sensor to check that CompassView2
 * follows readings and sizes itself. startWithOrientationSensor must come first in the lifecycle
 * tests: it adds the sensor before the activity starts and keeps the ShadowSensorManager that
 * sendAzimuth uses to push an event to the registered listeners. One test compares bitmaps drawn
 * before and after a 90° reading, one checks that no reading lands after the activity stops, and
 * one checks the measured size under given specs and screen qualifiers.
 */
package de.prinomex.mapsmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View.MeasureSpec;

import com.appslogics.areacalculator.gps.land.measure.ger.area.calculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompassTest {

    private ShadowSensorManager sensors;

    private ActivityController<MapActivity> startWithOrientationSensor() {
        Context app = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // Added before setup, so a sensor lookup made while the activity starts finds one.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        return Robolectric.buildActivity(MapActivity.class).setup();
    }

    private void sendAzimuth(float azimuth) {
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // The values are laid out as azimuth, pitch and roll, so only the azimuth becomes the
        // given number.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] {azimuth, 0, 0}).build());
    }

    private static Bitmap drawn(CompassView2 compass) {
        Bitmap bitmap = Bitmap.createBitmap(compass.getWidth(), compass.getHeight(), Bitmap.Config.ARGB_8888);
        compass.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void orientationReadingTurnsTheDrawnCompass() {
        CompassView2 compass = startWithOrientationSensor().get().findViewById(R.id.compass_view);
        // Drawn at the starting azimuth of 0, before any reading.
        Bitmap north = drawn(compass);
        sendAzimuth(90);
        assertEquals(90, compass.getSensorValue().getAzimuth(), 0);
        // A 90° turn moves the needle, so the pixels must differ from the first bitmap.
        assertFalse(north.sameAs(drawn(compass)));
    }

    @Test
    public void noReadingArrivesAfterStop() {
        ActivityController<MapActivity> controller = startWithOrientationSensor();
        CompassView2 compass = controller.get().findViewById(R.id.compass_view);
        // pause then stop follows the path of leaving the screen; the reading sent afterwards must
        // find no listener, so the azimuth keeps its starting 0.
        controller.pause().stop();
        sendAzimuth(90);
        assertEquals(0, compass.getSensorValue().getAzimuth(), 0);
    }

    private static String measured(int widthSpec, int heightSpec) {
        // A new view per call, so each one is built under the qualifiers in force at that moment.
        CompassView2 compass = new CompassView2(RuntimeEnvironment.getApplication());
        compass.measure(widthSpec, heightSpec);
        return compass.getMeasuredWidth() + "x" + compass.getMeasuredHeight();
    }

    @Test
    public void measureFollowsTheOfferedSpecsAndTheScreenShape() {
        int unspecified = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.UNSPECIFIED);
        RuntimeEnvironment.setQualifiers("w600dp-h800dp");
        // Under UNSPECIFIED on a 600x800 dp screen the view reports 800x860; EXACTLY specs must be
        // taken as given, and AT_MOST specs of 1000 and 500 give 800x500.
        assertEquals("800x860", measured(unspecified, unspecified));
        assertEquals("500x300", measured(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY)));
        assertEquals("800x500", measured(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST)));

        RuntimeEnvironment.setQualifiers("w320dp-h640dp");
        // On the narrower 320x640 dp screen the same unspecified specs give a width of 1000
        // instead of 800.
        assertEquals("1000x860", measured(unspecified, unspecified));
    }
}
