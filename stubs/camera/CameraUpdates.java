package camera;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Google Maps' camera updates: a move of the camera to a point. */
public class CameraUpdates {
    public final LatLng target;

    private CameraUpdates(LatLng target) {
        this.target = target;
    }

    public static CameraUpdates newLatLng(LatLng target) {
        return new CameraUpdates(target);
    }
}
