// Stand-in for Google Maps (play-services-maps), which needs the Google Play services map renderer
// of a device: written from this app's and android-maps-utils' calls. It draws no map.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

/**
 * The map's view: a plain background in a colour for each map type, the lines drawn on it, each
 * marker's view at its position and the info window above its marker. A tap on the background
 * closes the info window.
 */
final class MapArea extends FrameLayout {
    GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    MapArea(Context context) {
        super(context);
        setWillNotDraw(false);
        setOnClickListener(v -> map.hideInfoWindow());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Marker marker = (Marker) child.getTag();
            float[] point = map.toScreen(marker.getPosition());
            if (child.getId() == NO_ID) {
                child.setTranslationX(point[0] - child.getWidth() * marker.getOptions().getAnchorU());
                child.setTranslationY(point[1] - child.getHeight() * marker.getOptions().getAnchorV());
            } else {
                // The info window stands above its marker, kept inside the map area.
                child.setTranslationX(clamp(point[0] - child.getWidth() / 2f, getWidth() - child.getWidth()));
                child.setTranslationY(clamp(point[1] - child.getHeight() - 24, getHeight() - child.getHeight()));
            }
        }
    }

    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int type = map.getMapType();
        canvas.drawColor(type == GoogleMap.MAP_TYPE_HYBRID ? 0xff4e6b52 : type == GoogleMap.MAP_TYPE_TERRAIN ? 0xffe8dcc0 : 0xffe9eef2);
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.polylines) {
            paint.setColor(line.getOptions().getColor());
            paint.setStrokeWidth(line.getOptions().getWidth());
            float[] from = null;
            for (LatLng point : line.getPoints()) {
                float[] to = map.toScreen(point);
                if (from != null) {
                    canvas.drawLine(from[0], from[1], to[0], to[1], paint);
                }
                from = to;
            }
        }
    }
}
