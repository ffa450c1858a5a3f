// Stand-in for Google Maps: the real renderer needs Google Play services, absent under
// Robolectric. This keeps state and draws nothing.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Holds either a drawable resource id (0 if none) or a bitmap (null if none). */
public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
