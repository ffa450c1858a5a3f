// Stand-in for Google Maps: the real renderer needs Google Play services, absent under
// Robolectric. This keeps state and draws nothing.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera;
    private InfoWindowAdapter adapter;
    private OnInfoWindowClickListener listener;
    private boolean myLocation;

    GoogleMap() {
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** Empties markers and polylines. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.listener = listener;
    }

    /** Sets the camera position at once; there is no animation. */
    public void animateCamera(CameraUpdate update) {
        camera = update.position;
    }

    /** Null until animateCamera is first called. */
    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocation = enabled;
    }

    /** Not in the real API: the markers this map holds, for tests. */
    public List<Marker> getMarkers() {
        return markers;
    }

    /** Not in the real API: the polylines this map holds, for tests. */
    public List<Polyline> getPolylines() {
        return polylines;
    }

    /** Not in the real API: the adapter last set, for tests. */
    public InfoWindowAdapter getInfoWindowAdapter() {
        return adapter;
    }
}
