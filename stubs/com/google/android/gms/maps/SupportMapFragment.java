// Stand-in for Google Maps (a renderer inside Google Play services that is not here): a real
// support Fragment whose view is a plain placeholder, and whose map draws nothing.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

  private final GoogleMap googleMap = new GoogleMap();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View placeholder = new View(inflater.getContext());
    placeholder.setBackgroundColor(Color.rgb(170, 211, 223));
    return placeholder;
  }

  /** Hands the map to the callback later, on the main thread. */
  public void getMapAsync(OnMapReadyCallback callback) {
    // Any thread may call this here; the real fragment requires the main thread.
    new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(googleMap));
  }
}
