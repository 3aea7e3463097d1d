// Stand-in for Google Maps (a renderer inside Google Play services that is not here): where the
// camera is to go.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

  final CameraPosition position;

  CameraUpdate(CameraPosition position) {
    this.position = position;
  }
}
