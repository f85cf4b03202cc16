package com.google.android.gms.maps.model;

import android.os.RemoteException;

/** Stand-in for a Google Maps marker: its options, and whether its info window shows. */
public class Marker {
    public final MarkerOptions options;
    public boolean infoWindowShown;
    public final Delegate delegate = new Delegate();

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public class Delegate {
        public void showInfoWindow() throws RemoteException {
            infoWindowShown = true;
        }
    }
}
