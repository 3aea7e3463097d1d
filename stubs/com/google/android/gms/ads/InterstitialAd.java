// Stand-in for Google Mobile Ads (an ad service that is not here): no interstitial ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

  private AdListener adListener;

  public InterstitialAd(Context context) {
  }

  /**
   * Ignores the ID; the real ad keeps it and refuses to load without one.
   */
  public void setAdUnitId(String adUnitId) {
  }

  public void setAdListener(AdListener listener) {
    adListener = listener;
  }

  /** As a failed request would: the listener set by then hears of no fill, later, on the main thread. */
  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adListener != null) {
        adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
      }
    });
  }

  public boolean isLoaded() {
    return false;
  }

  public void show() {
  }
}
