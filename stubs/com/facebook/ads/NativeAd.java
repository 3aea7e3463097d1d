// Stand-in for Facebook Audience Network (an ad service that is not here): a native ad that never
// fills; a load reports onError later, on the main thread, as a failed request would.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

  private NativeAdListener adListener;

  /**
   * The context and placement ID are ignored; the real ad keeps them for its request.
   */
  public NativeAd(Context context, String placementId) {
  }

  public void setAdListener(NativeAdListener listener) {
    adListener = listener;
  }

  public void loadAd(MediaCacheFlag flag) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adListener != null) {
        adListener.onError(this, new AdError("No fill"));
      }
    });
  }

  public void destroy() {
    adListener = null;
  }

  public boolean isAdLoaded() {
    return false;
  }

  public boolean isAdInvalidated() {
    return false;
  }

  public void unregisterView() {
  }

  /**
   * Registers nothing, unlike the real ad, which tracks clicks and impressions on these views.
   */
  public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
  }

  public String getAdvertiserName() {
    return null;
  }

  public String getAdBodyText() {
    return null;
  }

  public String getAdSocialContext() {
    return null;
  }

  public boolean hasCallToAction() {
    return false;
  }

  public String getAdCallToAction() {
    return null;
  }

  public String getSponsoredTranslation() {
    return null;
  }
}
