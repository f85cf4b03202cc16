package mapmodel;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Google Maps' marker options: where a marker goes and what its info window says. */
public class MarkerSpec {
    public LatLng position;
    public String title;
    public String snippet;
}
