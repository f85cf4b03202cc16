package androidx.fragment.app;

import camera.CameraUpdates;

import com.google.android.gms.maps.model.LatLng;

import compat.MapUiSettings;

import java.util.ArrayList;

import mapmodel.MapMarker;
import mapmodel.MarkerSpec;

/**
 * Stand-in for the Google Maps map, under the name the app gives it: it keeps the markers, the ui
 * settings and the camera position that the app sets, so that a run can read them back.
 */
public class j0_2 {
    public final ArrayList<MapMarker> markers = new ArrayList<MapMarker>();
    public final MapUiSettings uiSettings = new MapUiSettings();
    public LatLng camera;

    /** Adds a marker. */
    public MapMarker b(MarkerSpec spec) {
        MapMarker marker = new MapMarker(spec);
        markers.add(marker);
        return marker;
    }

    /** The ui settings. */
    public MapUiSettings i() {
        return uiSettings;
    }

    /** Moves the camera. */
    public void l(CameraUpdates update) {
        camera = update.target;
    }
}
