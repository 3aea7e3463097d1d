/*
 * Checks ElevationView's text labels and RobotoTextView's typeface under Robolectric. labels
 * records every string the view draws by passing a Canvas whose drawText stores the text instead
 * of drawing, so no pixels need reading. Map.metric is static and shared by all tests, so metres
 * sets it back to true after each one.
 */
package de.prinomex.mapsmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void metres() {
        Map.metric = true;
    }

    private List<String> labels(ElevationView view) {
        List<String> texts = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void elevationLabelsAreInMetresOrFeet() {
        ElevationView view = new ElevationView(context, null);
        view.layout(0, 0, 400, 200);
        // Before any elevation data is set, no text is drawn.
        assertTrue(labels(view).isEmpty());

        view.setElevationData(new float[] {100, 250, 175});
        // Three samples give two labels, 100 and 250, which are their lowest and highest values.
        assertEquals(Arrays.asList("100", "250"), labels(view));
        Map.metric = false;
        // In feet, 100 m × 3.28084 ≈ 328 and 250 m × 3.28084 ≈ 820.
        assertEquals(Arrays.asList("328", "820"), labels(view));
    }

    @Test
    public void everyRobotoConstructorSetsTheAssetFont() {
        Typeface font = FontLoader.load(context, "weather.ttf");
        // The asset font must be a real load, not the platform default.
        assertNotSame(Typeface.DEFAULT, font);
        for (TextView view : new TextView[] {new RobotoTextView(context), new RobotoTextView(context, null),
                new RobotoTextView(context, null, 0)}) {
            // assertSame needs the view to hold the very object FontLoader cached, for each of the
            // three constructors.
            assertSame(font, view.getTypeface());
        }
    }
}
