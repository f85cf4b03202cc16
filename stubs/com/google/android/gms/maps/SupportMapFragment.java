package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for Google Maps' map fragment: a plain view in place of the map, and a map that keeps what the app sets. */
public class SupportMapFragment extends Fragment {
    public final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(getActivity());
        view.setBackgroundColor(Color.rgb(170, 211, 223));
        return view;
    }

    /** Hands the callback the map. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // Calls back at once, before getMapAsync returns, while the real fragment calls back only
        // once its map is ready, on the main thread.
        callback.onMapReady(map);
    }
}
