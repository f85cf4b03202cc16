/*
 * Shows the InfoItem passed as the "InfoItem" extra as a marker on a full-screen map. onCreate
 * reads the item and asks the SupportMapFragment for the map asynchronously. Then onMapReady adds
 * a marker at the item's latitude and longitude with its title and description, opens the marker's
 * info window, enables the map controls and centres the camera on the marker.
 */
package it.syberel.centriestetici;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import compat.BaseActivity;

import core.InfoItem;

import it.syberel.federicofashionstyle.R;

public class MappaActivity extends BaseActivity implements OnMapReadyCallback {
    public InfoItem infoItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, because Android accepts window
        // features only before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mappa);
        // infoItem must be set here, before getMapAsync is called, because onMapReady reads its
        // coordinates and text.
        infoItem = (InfoItem) getIntent().getExtras().get("InfoItem");

        // MAPPA
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);


    }

    @Override
    public final void onMapReady(GoogleMap map) {
        LatLng position = new LatLng(Double.valueOf(infoItem.latitude), Double.valueOf(infoItem.longitude));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position = position;
        markerOptions.title = infoItem.title;
        markerOptions.snippet = infoItem.description;

        Marker marker = map.addMarker(markerOptions);
        try {
            // A RemoteException from the marker or the map controls is rethrown wrapped in the
            // unchecked RuntimeRemoteException, so onMapReady declares no checked exceptions.
            marker.delegate.showInfoWindow();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        UiSettings uiSettings = map.getUiSettings();
        try {
            uiSettings.delegate.enableControls();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // CameraUpdateFactory.newLatLng moves the camera centre only and keeps the current zoom
        // level.
        map.moveCamera(CameraUpdateFactory.newLatLng(position));
    }
}
