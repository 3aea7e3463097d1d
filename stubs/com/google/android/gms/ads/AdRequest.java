// Stand-in for Google Mobile Ads (an ad service that is not here): a request carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

  /** The code that a request gets when no ad fills it. */
  public static final int ERROR_CODE_NO_FILL = 3;

  AdRequest() {
  }

  public static final class Builder {

    /**
     * Drops the ID; the real builder records it.
     */
    public Builder addTestDevice(String deviceId) {
      return this;
    }

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
