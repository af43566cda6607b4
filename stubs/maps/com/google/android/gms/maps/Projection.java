// Stand-in for Google Maps (play-services-maps), which needs the Google Play services map renderer
// of a device: written from this app's and android-maps-utils' calls. It draws no map.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.VisibleRegion;

/** The region in view when it was made; maps-utils reads it on a background thread. */
public final class Projection {
    private final VisibleRegion visibleRegion;

    Projection(VisibleRegion visibleRegion) {
        this.visibleRegion = visibleRegion;
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }
}
