/*
 * Reads an ImageView's android:src and android:background attributes and tries to set each as an
 * animated GifDrawable, keeping only the ids the view must load itself when that fails.
 * initImageView drives this: it calls getResourceId for src, then for background, then
 * isFreezingAnimation for the GifView styleable, and bundles the results in
 * GifImageViewAttributes. setResource and setGifImageUri build the drawable and apply it,
 * reporting failure by returning false rather than throwing. getDensityScale gives the factor
 * between screen and resource density.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers that let an ImageView load its src, its background or a Uri as a GifDrawable.
 */
final class GifViewUtils {

  /**
   * With no attrs, or in the layout editor, nothing is read or decoded: both ids are 0 and the
   * animation does not freeze.
   */
  static GifImageViewAttributes initImageView(final ImageView view, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
    if (attrs == null || view.isInEditMode()) {
      return new GifImageViewAttributes(0, 0, false);
    }
    // src is handled before background, and each call may already put a GifDrawable on the view.
    final int srcId = getResourceId(view, attrs, true);
    final int bgId = getResourceId(view, attrs, false);
    final boolean freezes = isFreezingAnimation(view, attrs, defStyleAttr, defStyleRes);
    return new GifImageViewAttributes(srcId, bgId, freezes);
  }

  /**
   * Returns the src or background id only when the view must handle it itself; returns 0 when it
   * is absent or a GifDrawable was set.
   */
  private static int getResourceId(final ImageView view, final AttributeSet attrs, final boolean srcNotBg) {
    // 0 is returned when the attribute is missing or is not a resource reference.
    final int resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", srcNotBg ? "src" : "background", 0);
    // The 0 default from the lookup above fails this test, so an absent attribute skips the type
    // lookup.
    if (resourceId > 0) {
      // The type is the part of the resource name such as drawable or raw; e.g. @drawable/anim
      // holding a GIF is set by setResource and 0 is returned, @drawable/photo that fails to
      // decode returns its id, and @color/x returns 0 without any decode attempt because the &&
      // stops at the type check.
      final String resourceTypeName = view.getResources().getResourceTypeName(resourceId);
      // Only resources the GIF drawable cannot handle are left to the view.
      if (SUPPORTED_RESOURCE_TYPE_NAMES.contains(resourceTypeName) && !setResource(view, srcNotBg, resourceId)) {
        return resourceId;
      }
    }
    return 0;
  }

  /**
   * Returns false and leaves the view unchanged when Resources is null, the data is not a
   * decodable GIF, or the resource is missing.
   */
  static boolean setResource(final ImageView view, final boolean srcNotBg, final int resourceId) {
    final Resources res = view.getResources();
    try {
      if (res == null) {
        return false;
      }
      // Decoding happens in this constructor, before either setter runs, so an unreadable or
      // non-GIF resource throws here.
      final Drawable drawable = new GifDrawable(res, resourceId);
      if (srcNotBg) {
        view.setImageDrawable(drawable);
      } else {
        // setBackground requires API 16; older versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          view.setBackground(drawable);
        } else {
          view.setBackgroundDrawable(drawable);
        }
      }
    } catch (final IOException ignored) {
      return false;
    } catch (final Resources.NotFoundException ignored) {
      return false;
    }
    return true;
  }


  static boolean isFreezingAnimation(final View view, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
    // The layout attrs are merged with the default style attribute and style resource;
    // freezesAnimation is false when none of them sets it.
    final TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs, R.styleable.GifView, defStyleAttr, defStyleRes);
    final boolean freezesAnimation = typedArray.getBoolean(R.styleable.GifView_freezesAnimation, false);
    // recycle hands the TypedArray back to the framework, so the value is read into a local first
    // and the array is not used afterwards.
    typedArray.recycle();
    return freezesAnimation;
  }

  /**
   * A null uri or unreadable content returns false and leaves the view unchanged.
   */
  static boolean setGifImageUri(ImageView view, Uri uri) {
    if (uri != null) {
      try {
        // Any IOException while reading the uri ends in false; the view is only changed once the
        // drawable exists.
        final Drawable drawable = new GifDrawable(view.getContext().getContentResolver(), uri);
        view.setImageDrawable(drawable);
        return true;
      } catch (IOException e) {
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * Screen dpi divided by resource dpi; for example, a 160 dpi resource on a 480 dpi screen gives
   * 3.0. DENSITY_NONE or an unknown screen density gives 1.
   */
  static float getDensityScale(Resources res, int id) {
    final TypedValue value = new TypedValue();
    // resolveRefs true follows references to the final value, so the density read is that of the
    // resource actually chosen.
    res.getValue(id, value, true);
    int resDensity;
    // DENSITY_DEFAULT marks a resource from a folder without a density qualifier, counted as 160
    // dpi; on a 480 dpi screen that gives 3.0.
    if (value.density == TypedValue.DENSITY_DEFAULT) {
      resDensity = DisplayMetrics.DENSITY_DEFAULT;
    } else if (value.density == TypedValue.DENSITY_NONE) {
      // A resource marked not to be scaled gets 0 here, which forces the 1.0 result below.
      resDensity = 0;
    } else {
      resDensity = value.density;
    }
    final int screenDensity = res.getDisplayMetrics().densityDpi;
    // E.g. a 640 dpi resource on a 320 dpi screen gives 0.5.
    return resDensity > 0 && screenDensity > 0 ? (float) screenDensity / resDensity : 1.0f;
  }

  /**
   * The only resource types GifDrawable is tried on; any other type, such as color, is left to the
   * view.
   */
  static final List<String> SUPPORTED_RESOURCE_TYPE_NAMES = Arrays.asList("raw", "drawable", "mipmap");

  /**
   * Parsed attributes: the src id and the background id (0 means none for both), and
   * freezesAnimation.
   */
  static class GifImageViewAttributes {
    final int sourceResId;
    final int backgroundResId;
    final boolean freezesAnimation;

    GifImageViewAttributes(int sourceResId, int backgroundResId, boolean freezes) {
      this.sourceResId = sourceResId;
      this.backgroundResId = backgroundResId;
      this.freezesAnimation = freezes;
    }
  }
}
