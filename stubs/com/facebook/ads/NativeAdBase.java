// Stand-in for Facebook Audience Network (an ad service that is not here).
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {

  /**
   * Only ALL here; the real flag also has NONE.
   */
  public enum MediaCacheFlag { ALL }
}
