// Stand-in for Google Maps (a renderer inside Google Play services that is not here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

  void onMapReady(GoogleMap googleMap);
}
