// Stand-in for Baidu map SDK (com.baidu.mapapi): the map's state (centre, zoom, overlays, my location), drawn by its TextureMapView.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    private final TextureMapView view;
    final List<Overlay> overlays = new ArrayList<>();
    LatLng target = new LatLng(39.915, 116.404);
    float zoom = 12;
    boolean myLocationEnabled;
    MyLocationConfiguration myLocationConfiguration;
    MyLocationData myLocationData;
    InfoWindow infoWindow;
    OnMapClickListener clickListener;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    /** The stand-in draws no tiles, so every map type looks the same. */
    public void setMapType(int mapType) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (myLocationEnabled && myLocationConfiguration != null
                && myLocationConfiguration.locationMode != MyLocationConfiguration.LocationMode.NORMAL) {
            target = new LatLng(data.latitude, data.longitude);
        }
        view.requestLayout();
        view.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom >= 0) {
            zoom = Math.max(3, Math.min(21, update.zoom));
        }
        view.requestLayout();
        view.invalidate();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // The change is applied at once with no animation, unlike the Baidu SDK, which animates to
        // the new status.
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    public void showInfoWindow(InfoWindow window) {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
        }
        infoWindow = window;
        view.addView(window.view);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }
}
