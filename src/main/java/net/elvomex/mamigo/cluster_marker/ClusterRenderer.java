package net.elvomex.mamigo.cluster_marker;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws each single vehicle with its own icon, title and anchor; clusters keep the library's look.
 * FragmentMapsAll only constructs it, so it registers itself as the manager's renderer.
 */
public class ClusterRenderer extends DefaultClusterRenderer<StringClusterItem> {

    public ClusterRenderer(Context context, GoogleMap map, ClusterManager<StringClusterItem> clusterManager) {
        super(context, map, clusterManager);
        clusterManager.setRenderer(this);
    }

    @Override
    protected void onBeforeClusterItemRendered(StringClusterItem item, MarkerOptions markerOptions) {
        MarkerOptions vehicle = item.getMarkerOptions();
        markerOptions.icon(vehicle.getIcon()).title(vehicle.getTitle())
                .anchor(vehicle.getAnchorU(), vehicle.getAnchorV());
    }
}
