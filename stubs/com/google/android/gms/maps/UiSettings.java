package com.google.android.gms.maps;

import android.os.RemoteException;

/** Stand-in for Google Maps' ui settings, which act through their delegate: it keeps whether the map's controls are on. */
public class UiSettings {
    public final Delegate delegate = new Delegate();
    public boolean controlsEnabled;

    public class Delegate {
        public void enableControls() throws RemoteException {
            controlsEnabled = true;
        }
    }
}
