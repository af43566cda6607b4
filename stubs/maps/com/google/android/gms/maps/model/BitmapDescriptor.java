// Stand-in for Google Maps (play-services-maps), which needs the Google Play services map renderer
// of a device: written from this app's and android-maps-utils' calls. It draws no map.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** An icon: a bitmap, or a drawable resource read when the marker is shown. */
public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resource;

    BitmapDescriptor(Bitmap bitmap, int resource) {
        this.bitmap = bitmap;
        this.resource = resource;
    }

    /** The image, or null where there is none, as for a marker drawn from an empty bitmap. */
    public Bitmap getBitmap(Context context) {
        return bitmap != null || resource == 0 ? bitmap : BitmapFactory.decodeResource(context.getResources(), resource);
    }
}
