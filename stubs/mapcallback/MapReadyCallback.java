package mapcallback;

import androidx.fragment.app.j0_2;

/** Stand-in for Google Maps' callback that gets the map once it is ready. */
public interface MapReadyCallback {
    void onMapReady(j0_2 map);
}
