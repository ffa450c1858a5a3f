// Stand-in for Google Maps: the real renderer needs Google Play services, absent under
// Robolectric. This keeps state and draws nothing.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
