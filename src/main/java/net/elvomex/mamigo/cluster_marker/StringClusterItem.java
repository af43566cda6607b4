package net.elvomex.mamigo.cluster_marker;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One vehicle for the cluster manager, made from the marker options FragmentMapsAll builds: its
 * position, its title (the plate) and its icon.
 */
public class StringClusterItem implements ClusterItem {

    private final MarkerOptions markerOptions;

    public StringClusterItem(MarkerOptions markerOptions) {
        this.markerOptions = markerOptions;
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }

    @Override
    public LatLng getPosition() {
        return markerOptions.getPosition();
    }

    @Override
    public String getTitle() {
        return markerOptions.getTitle();
    }

    @Override
    public String getSnippet() {
        return markerOptions.getSnippet();
    }
}
