/*
 * Walks the app's screens as a chain: each pass builds the activity named by the current intent,
 * lets three seconds of its timers run, and takes one started intent that names a component as the
 * next screen. The loop ends once a screen starts no activity of the app.
 */
package de.prinomex.mapsmeasure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric as the system would: opens the launcher activity, lets its
 * timers run, follows each activity that the app starts and prints each screen that comes up.
 * The README's start command runs it; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Only the component's class name is read below, so the package is left empty.
        Intent next = new Intent().setClassName("", Spalshscren.class.getName());
        while (next != null) {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("Screen: " + type.getSimpleName());
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // Follows the newest activity of the app's that was started; system dialogs are passed over.
            next = null;
            // Every started intent is drained so none carries over to the next screen; ones
            // without a component are skipped.
            for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
                if (next == null && started.getComponent() != null) {
                    next = started;
                }
            }
        }
    }
}
