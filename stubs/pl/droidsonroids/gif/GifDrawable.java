// Stand-in for pl.droidsonroids.gif.GifDrawable, whose library decodes through native code that
// loads only on Android devices: it reads the bytes, refuses data that is not a GIF, and shows the
// picture that the platform's decoder makes of it.
package pl.droidsonroids.gif;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Extends BitmapDrawable and holds one still frame, whereas the library's GifDrawable extends
 * Drawable and animates.
 */
public class GifDrawable extends BitmapDrawable {

  public GifDrawable(Resources res, int id) throws IOException {
    super(res, decode(res.openRawResource(id)));
  }

  public GifDrawable(ContentResolver resolver, Uri uri) throws IOException {
    super(null, decode(resolver.openInputStream(uri)));
  }

  private static Bitmap decode(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("No data");
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (InputStream stream = in) {
      byte[] buffer = new byte[8192];
      for (int n; (n = stream.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
      }
    }
    byte[] data = out.toByteArray();
    String header = new String(data, 0, Math.min(6, data.length), "US-ASCII");
    if (!header.equals("GIF87a") && !header.equals("GIF89a")) {
      throw new IOException("Not a GIF");
    }
    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
    if (bitmap == null) {
      throw new IOException("Undecodable GIF");
    }
    return bitmap;
  }
}
