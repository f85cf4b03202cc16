package mapmodel;

import android.os.RemoteException;

/** Stand-in for a Google Maps marker: its options, and whether its info window shows. */
public class MapMarker {
    public final MarkerSpec spec;
    public boolean infoWindowShown;
    public final Delegate delegate = new Delegate();

    public MapMarker(MarkerSpec spec) {
        this.spec = spec;
    }

    public class Delegate {
        public void showInfoWindow() throws RemoteException {
            infoWindowShown = true;
        }
    }
}
