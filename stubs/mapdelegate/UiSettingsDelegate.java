package mapdelegate;

import android.os.RemoteException;

/** Stand-in for the delegate of Google Maps' ui settings: keeps whether the map's controls are on. */
public class UiSettingsDelegate {
    public boolean controlsEnabled;

    public void enableControls() throws RemoteException {
        controlsEnabled = true;
    }
}
