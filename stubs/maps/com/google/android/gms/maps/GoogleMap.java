// Stand-in for Google Maps (play-services-maps), which needs the Google Play services map renderer
// of a device: written from this app's and android-maps-utils' calls. It draws no map.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Keeps the camera, the map type, the listeners and what is put on the map, and shows the markers,
 * lines and the open info window in its MapArea, on a plain background.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    final MapArea area;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled, myLocationEnabled, idlePending;
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;

    GoogleMap(MapArea area) {
        this.area = area;
        area.map = this;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        refresh();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        refresh();
        return polyline;
    }

    /** Takes one marker off the map, with its info window. */
    public void remove(Marker marker) {
        markers.remove(marker);
        if (marker == infoWindowMarker) {
            infoWindowMarker = null;
        }
        refresh();
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        infoWindowMarker = null;
        refresh();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.change.apply(camera);
        refresh();
        if (!idlePending) {
            idlePending = true;
            handler.post(() -> {
                idlePending = false;
                if (cameraIdleListener != null) {
                    cameraIdleListener.onCameraIdle();
                }
            });
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** The camera ends where it would on a device; there is nothing to animate. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // The duration is ignored here because the camera moves at once, and onFinish runs before
        // this method returns. The library calls onFinish only when the animation ends, or calls
        // onCancel if another camera move cuts it short, which never happens in this stub.
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        int width = area.getWidth(), height = area.getHeight();
        if (width == 0 || height == 0) {
            return new Projection(new VisibleRegion(new LatLngBounds(new LatLng(-90, -180), new LatLng(90, 179.999))));
        }
        return new Projection(new VisibleRegion(new LatLngBounds(fromScreen(0, height), fromScreen(width, 0))));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        refresh();
    }

    /**
     * The flag is only stored and no traffic is ever drawn, unlike the library, which shows a
     * traffic layer over the map.
     */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    /**
     * The flag is only stored, with no check for location permission and no location dot drawn.
     * The library throws a SecurityException when the app lacks that permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** As on a device: the listener first; unless it took the tap, the marker's info window opens. */
    void onMarkerTapped(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            showInfoWindow(marker);
        }
    }

    public void showInfoWindow(Marker marker) {
        infoWindowMarker = markers.contains(marker) ? marker : null;
        refresh();
    }

    void hideInfoWindow() {
        infoWindowMarker = null;
        refresh();
    }

    /** Rebuilds what the map area shows: a view a marker, then the open info window. */
    public void refresh() {
        area.removeAllViews();
        for (Marker marker : markers) {
            area.addView(markerView(marker), new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        }
        View window = infoWindowMarker == null ? null : infoWindowView(infoWindowMarker);
        if (window != null) {
            window.setTag(infoWindowMarker);
            window.setId(View.generateViewId());
            area.addView(window, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        }
        area.invalidate();
    }

    private View markerView(final Marker marker) {
        MarkerOptions options = marker.getOptions();
        LinearLayout view = new LinearLayout(area.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(area.getContext());
        Bitmap bitmap = options.getIcon() == null ? null : options.getIcon().getBitmap(area.getContext());
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            // With no icon this stub draws a 24-pixel red dot, where the library shows its default
            // marker pin.
            ShapeDrawable pin = new ShapeDrawable(new OvalShape());
            pin.getPaint().setColor(Color.RED);
            pin.setIntrinsicWidth(24);
            pin.setIntrinsicHeight(24);
            image.setImageDrawable(pin);
        }
        image.setRotation(options.getRotation());
        view.addView(image);
        if (options.getTitle() != null && !options.getTitle().isEmpty()) {
            TextView title = new TextView(area.getContext());
            title.setText(options.getTitle());
            title.setBackgroundColor(Color.WHITE);
            title.setTextColor(Color.BLACK);
            view.addView(title);
        }
        view.setTag(marker);
        view.setOnClickListener(v -> onMarkerTapped(marker));
        return view;
    }

    private View infoWindowView(Marker marker) {
        if (infoWindowAdapter != null) {
            View window = infoWindowAdapter.getInfoWindow(marker);
            if (window != null) {
                return window;
            }
            View contents = infoWindowAdapter.getInfoContents(marker);
            if (contents != null) {
                return framed(contents);
            }
        }
        if (marker.getTitle() == null) {
            return null;
        }
        TextView text = new TextView(area.getContext());
        text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
        text.setTextColor(Color.BLACK);
        return framed(text);
    }

    private View framed(View contents) {
        LinearLayout frame = new LinearLayout(area.getContext());
        frame.setBackgroundColor(Color.WHITE);
        frame.setPadding(12, 12, 12, 12);
        frame.addView(contents);
        return frame;
    }

    /** World pixels at the camera's zoom, as Web Mercator counts them: 256 at zoom 0. */
    private double worldSize() {
        return 256 * Math.pow(2, camera.zoom);
    }

    double[] toWorld(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return new double[]{(point.longitude + 180) / 360 * worldSize(),
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize()};
    }

    /** Where a point stands in the map area, the camera's target at its centre. */
    float[] toScreen(LatLng point) {
        double[] world = toWorld(point), centre = toWorld(camera.target);
        return new float[]{(float) (world[0] - centre[0] + area.getWidth() / 2.0),
                (float) (world[1] - centre[1] + area.getHeight() / 2.0)};
    }

    LatLng fromScreen(double x, double y) {
        double[] centre = toWorld(camera.target);
        double worldX = x - area.getWidth() / 2.0 + centre[0], worldY = y - area.getHeight() / 2.0 + centre[1];
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY / worldSize()))));
        return new LatLng(lat, Math.max(-180, Math.min(179.999, worldX / worldSize() * 360 - 180)));
    }
}
