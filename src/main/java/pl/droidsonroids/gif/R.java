package pl.droidsonroids.gif;

public final class R {

  /**
   * Each index constant points into its array; for example, GifView_freezesAnimation is position 0
   * of GifView.
   */
  public static final class styleable {

    public static final int[] GifTextureView = { 2130903212, 2130903233 };

    public static final int GifTextureView_gifSource = 0;

    public static final int GifTextureView_isOpaque = 1;

    public static final int[] GifView = { 2130903210 };

    public static final int GifView_freezesAnimation = 0;
  }
}
