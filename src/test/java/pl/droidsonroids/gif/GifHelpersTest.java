/*
 * Checks GifViewUtils under Robolectric with native graphics, so bitmaps are really decoded. A URI
 * put into an ImageView must become a GifDrawable only when its bytes are a GIF. View attributes
 * must be parsed into source, background and freeze settings. The density scale must come from the
 * screen and resource densities. file() writes each test image to a temporary file in the app's
 * cache folder and gives back its file URI.
 */
package pl.droidsonroids.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.appslogics.areacalculator.gps.land.measure.ger.area.calculator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifHelpersTest {

    /** A 1x1 GIF. */
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xff, (byte) 0xff, (byte) 0xff, 0, 0, 0, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call makes a new, uniquely named temp file. The stream is closed before the URI is
     * returned, so the bytes are on disk when the view reads them.
     */
    private Uri file(byte[] data) throws IOException {
        File file = File.createTempFile("image", null, context.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void uriBecomesAGifDrawableOnlyForGifData() throws IOException {
        ImageView view = new ImageView(context);
        // Both a non-GIF file and a null URI give false and leave the view with no drawable.
        assertFalse(GifViewUtils.setGifImageUri(view, file("not a gif".getBytes())));
        assertFalse(GifViewUtils.setGifImageUri(view, null));
        assertNull(view.getDrawable());

        assertTrue(GifViewUtils.setGifImageUri(view, file(GIF)));
        assertTrue(view.getDrawable() instanceof GifDrawable);
    }

    @Test
    public void attributesGiveBackANonGifSourceAndTheFreezeFlag() {
        ImageView view = new ImageView(context);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.src, "@drawable/view_shape_normal")
                .addAttribute(R.attr.freezesAnimation, "true")
                .build();
        GifViewUtils.GifImageViewAttributes parsed = GifViewUtils.initImageView(view, attrs, 0, 0);
        assertEquals(R.drawable.view_shape_normal, parsed.sourceResId);
        // No background attribute was given, so its id stays 0.
        assertEquals(0, parsed.backgroundResId);
        assertTrue(parsed.freezesAnimation);
    }

    @Test
    public void densityScaleIsScreenOverResourceDensity() {
        // xxhdpi is 480 dpi, so the expected 3 is 480 over a 160 dpi resource.
        RuntimeEnvironment.setQualifiers("xxhdpi");
        assertEquals(3f, GifViewUtils.getDensityScale(context.getResources(), R.drawable.view_shape_normal), 0);
    }
}
