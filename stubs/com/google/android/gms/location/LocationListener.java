// Stand-in for Google Play services location (not here): the listener of location updates.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

  void onLocationChanged(Location location);
}
