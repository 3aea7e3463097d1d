// Stand-in for Google Maps (a renderer inside Google Play services that is not here): keeps what
// it is told.
package com.google.android.gms.maps;

public final class UiSettings {

  private boolean zoomControlsEnabled;

  UiSettings() {
  }

  public void setZoomControlsEnabled(boolean enabled) {
    zoomControlsEnabled = enabled;
  }

  public boolean isZoomControlsEnabled() {
    return zoomControlsEnabled;
  }
}
