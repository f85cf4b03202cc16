package it.syberel.centriestetici;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.j0_2;

import camera.CameraUpdates;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import compat.BaseActivity;
import compat.MapUiSettings;

import core.InfoItem;

import it.syberel.federicofashionstyle.R;

import mapcallback.MapReadyCallback;

import mapdelegate.UiSettingsDelegate;

import mapmodel.MapMarker;
import mapmodel.MarkerSpec;

import remote.RemoteRuntimeException;

/**
 * Shows the single InfoItem from the "InfoItem" extra as a marker with its info window open, with
 * the camera on that point.
 */
public class MappaActivity extends BaseActivity implements MapReadyCallback {
    public InfoItem infoItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mappa);
        // Requires the "InfoItem" extra. Without extras, getExtras() returns null.
        infoItem = (InfoItem) getIntent().getExtras().get("InfoItem");

        // MAPPA
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.t(this);


    }

    @Override
    public final void onMapReady(j0_2 map) {
        // The marker and the camera share this one position.
        LatLng crc = new LatLng(Double.valueOf(infoItem.latitude), Double.valueOf(infoItem.longitude));
        MarkerSpec markerOptions = new MarkerSpec();
        markerOptions.position = crc;
        markerOptions.title = infoItem.title;
        markerOptions.snippet = infoItem.description;

        MapMarker marker = map.b(markerOptions);
        try {
            marker.delegate.showInfoWindow();
        } catch (RemoteException e) {
            // RemoteException is checked, so it is wrapped in an unchecked exception that
            // onMapReady can throw without declaring it.
            throw new RemoteRuntimeException(e);
        }
        MapUiSettings uiSettings = map.i();
        try {
            ((UiSettingsDelegate) uiSettings.delegate).enableControls();
        } catch (RemoteException e) {
            throw new RemoteRuntimeException(e);
        }

        map.l(CameraUpdates.newLatLng(crc));
    }
}
