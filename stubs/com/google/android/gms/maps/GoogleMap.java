package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * Stand-in for the Google Maps map: it keeps the markers, the ui settings and the camera position
 * that the app sets, so that a run can read them back.
 */
public class GoogleMap {
    /**
     * Unlike the real map, which draws markers and moves a rendered view, this stub only records
     * them in these fields.
     */
    public final ArrayList<Marker> markers = new ArrayList<Marker>();
    public final UiSettings uiSettings = new UiSettings();
    public LatLng camera;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.target;
    }
}
