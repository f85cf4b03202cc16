/*
 * Main menu screen that works on navigation state shared through AppGlobals.state: the level, the
 * cover image, the menu and previousMenu lists, the boom and circle menus and the pending-launch
 * flag. onCreate sets up notifications at level 1, reads a codMen or nextCodMen extra, shows the
 * cover image, wires the boom menu listener and, when online with an empty menu, starts a
 * NetworkLoader thread and returns early. Otherwise it ends in refreshLogoAndPrompts, which sets
 * the logo, refreshes the menu and carries out at most one pending action. onBackPressed first
 * restores a saved previousMenu, and only then steps back through levels.
 */
package it.syberel.centriestetici;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import boom.BoomListenerAdapter;

import core.AppGlobals;
import core.AppMessage;
import core.InfoItem;
import core.MenuEntry;
import core.Utils;

import it.syberel.federicofashionstyle.R;

import java.util.ArrayList;

public class MainActivity extends MenuActivity implements NetworkLoader.LoaderCallback {

    // Launcher for the POST_NOTIFICATIONS permission request
    public ActivityResultLauncher<String> permissionLauncher;
    public static final int DEFAULT_STATE = 0;

    /**
     * Registration happens in the constructor because the AndroidX Activity Result API requires
     * launchers to be registered before the activity is started; the callback only logs whether
     * POST_NOTIFICATIONS was granted.
     */
    public MainActivity() {
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                Log.d("registerForActivityResult", "permissionLauncher Callback success");

            } else {

                Log.d("registerForActivityResult", "permissionLauncher Callback error");
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // When no previous menu is saved, back moves down a level or leaves the activity;
        // otherwise it puts the saved menu back and stays on this screen.
        if (AppGlobals.state.previousMenu == null || AppGlobals.state.previousMenu.isEmpty()){
            if (AppGlobals.state.level > 1) {
                AppGlobals.state.selection = 0;
                AppGlobals.state.boomMenu.hide(true);
                // Read before AppGlobals.previousLevel runs, so the check uses the value belonging
                // to the level being left.
                boolean hasPaintImage = AppGlobals.state.hasCoverImage;
                AppGlobals.previousLevel();
                // update the cover image for the level we went back to
                if (hasPaintImage) {
                    ImageView myImage = findViewById(R.id.myImage);
                    // At level 1 no cover is shown; at deeper levels the file name is coverImage
                    // plus ".jpg", so a coverImage of "promo" loads "promo.jpg".
                    String imageName = AppGlobals.state.level == 1 ? "" : AppGlobals.state.coverImage + ".jpg";
                    if (imageName.length() > 0) {
                        Utils.loadImage(this, myImage, imageName, 0, 0);
                    } else {
                        myImage.setVisibility(View.GONE);
                    }
                    // Calls itself instead of super: the next call checks previousMenu and level
                    // again, so it can step down one more level or, once at level 1, clear
                    // launchPending and leave through super.onBackPressed.
                    onBackPressed();
                    return;
                }
            } else {
                // Clearing launchPending at level 1 stops onBoomDidHide from starting the stored
                // nextIntent after the user has chosen to leave.
                AppGlobals.state.launchPending = false;
            }
            super.onBackPressed();
        } else {
            if ( AppGlobals.state.boomMenu.boomState == 1 ){
                AppGlobals.state.boomMenu.hide(true);
            }
            // The saved entries replace the current menu and previousMenu is then emptied, so the
            // next back press goes to the level handling above.
            AppGlobals.state.menu.clear();
            AppGlobals.state.menu.addAll(AppGlobals.state.previousMenu);
            AppGlobals.state.previousMenu.clear();
            refreshMenu();
            if ( AppGlobals.state.circleMenuShown || AppGlobals.state.circleMenu.getVisibility() == View.VISIBLE) {
                AppGlobals.state.circleMenu.close();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // Sets a thread policy that permits every operation, so disk or network work on the main
        // thread triggers no StrictMode penalty.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        boolean connected = false;

        // Notification setup runs only at level 1 with a non-blank channelName. The channel is
        // created only on Android 8 and later, where channels exist, while
        // Utils.registerNotifications runs on every version.
        if( AppGlobals.state.level == 1
                && AppGlobals.channelName != null && !AppGlobals.channelName.trim().equals("")) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Set channel id and name
                String channelId = getString(R.string.default_notification_channel_id);
                String channelName = AppGlobals.channelName;
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);

                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                    // These log lines only report the notification state and have no effect on the
                    // flow; they run on Android 10 and later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Log.d("MainActivity:onCreate", "notificationManager.areNotificationsEnabled: " + notificationManager.areNotificationsEnabled());
                        Log.d("MainActivity:onCreate", "notificationManager.canNotifyAsPackage: " + notificationManager.canNotifyAsPackage(AppGlobals.packageName));
                        Log.d("MainActivity:onCreate", "this.shouldShowRequestPermissionRationale: " + this.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS));
                    }

                    // Three outcomes: with the permission already granted nothing happens; when
                    // the system advises a rationale a toast asks the user to enable
                    // notifications; otherwise the launcher requests the permission, and the
                    // result arrives in the constructor's callback.
                    if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        // Well you already have permission, proceed
                        Log.d("MainActivity:onCreate", "this.checkSelfPermission invoked");
                    } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        //inform the user permission required for your app to function
                        Log.d("MainActivity:onCreate", "this.shouldShowRequestPermissionRationale invoked");
                        Toast.makeText(this,
                                getString(R.string.EnableNotificationForApp),
                                Toast.LENGTH_LONG).show();

                    } else {
                        Log.d("MainActivity:onCreate", "this.requestPermissionLauncher invoking");
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                    }
                }



            }
            Utils.registerNotifications(AppGlobals.channelName);
        }



        // The extras carry codMen or nextCodMen as strings, and codMen wins when both are present.
        // A value Integer.valueOf cannot parse throws, and the catch sets both to -1, which
        // refreshLogoAndPrompts reads as nothing pending.
        try {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                if (b.keySet().contains("codMen")) {
                    String testCodMen = String.valueOf(-1);
                    testCodMen = b.getString("codMen", testCodMen);
                    AppGlobals.codMen = Integer.valueOf(testCodMen);
                    Log.d("MainActivity", "CODICE MENU: >>>>>>>>>:"+ AppGlobals.codMen);
                } else if (b.keySet().contains("nextCodMen")) {
                    String testCodMen = String.valueOf(-1);
                    testCodMen = b.getString("nextCodMen", testCodMen);
                    AppGlobals.nextCodMen = Integer.valueOf(testCodMen);
                    Log.d("MainActivity", "NEXT CODICE MENU: >>>>>>>>>:"+ AppGlobals.nextCodMen );
                }
            }
        } catch (Exception e) {
            Log.d("MainActivity", "COD_MEN ERROR PARSE");
            AppGlobals.codMen = -1;
            AppGlobals.nextCodMen = -1;
        }
        // The cover image is shown from level 2 upward, using coverImage plus ".jpg" as the file
        // name.
        boolean hasPaintImage = AppGlobals.state.level > 1;
        // IMMAGINE TOP
        ImageView myImage = findViewById(R.id.myImage);
        if (hasPaintImage) {
            myImage.setVisibility(View.VISIBLE);
            String imageName = AppGlobals.state.coverImage + ".jpg";
            Utils.loadImage(this, myImage, imageName, 0, 0);
        } else {
            myImage.setVisibility(View.GONE);
        }

        // An optional serialized "menu" extra replaces the shared menu only when it has entries;
        // an empty or missing one keeps the current menu.
        ArrayList<MenuEntry> staticMenu = (ArrayList<MenuEntry>) this.getIntent().getSerializableExtra("menu");
        if (staticMenu != null && !staticMenu.isEmpty()) {
            AppGlobals.state.menu = staticMenu;
        }
        refreshMenu();

        // The boom menu listener ties menu visibility to the launch flags: a background tap
        // cancels any pending launch, and the stored nextIntent starts only once the menu reports
        // it has hidden and launchPending is still set.
        AppGlobals.state.boomMenu.setOnBoomListener(new BoomListenerAdapter() {
            @Override
            public void onBackgroundClick() {
                AppGlobals.state.launchPending = false;
                AppGlobals.state.boomMenu.setVisibility(AppGlobals.state.boomMenu.visibleOnBackgroundClick ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onBoomDidHide() {
                if (AppGlobals.state.launchPending) {
                    if (AppGlobals.state.nextIntent != null) {
                        startActivity(AppGlobals.state.nextIntent);
                    }
                }
                AppGlobals.state.boomMenu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBoomWillShow() {
                try {
                    AppGlobals.state.boomMenu.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    Log.d("MainActivity", "ERROR ON onBoomWillShow");
                }
            }
        });

        AppGlobals.state.circleMenu.setEventListener(new CircleMenuView.EventListener() {
        });

        // connected stays false when the service is unavailable, when there is no active network,
        // or when the lookup throws.
        try {
            ConnectivityManager cm =
                    (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                connected = netInfo != null && netInfo.isConnectedOrConnecting();
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // With a network and an empty menu, a NetworkLoader runs on a new thread and onCreate
        // returns before refreshLogoAndPrompts. Without a network an alert is shown, but
        // refreshLogoAndPrompts still runs with whatever menu is already there.
        if (connected) {
            if (AppGlobals.state.menu == null || AppGlobals.state.menu.isEmpty()) {
                NetworkLoader task = new NetworkLoader(this);
                Thread thread = new Thread(task);
                thread.start();
                return;
            }
        } else {
            Utils.showAlert(this, getString(R.string.NoInternetConnection),
                    getString(R.string.TryToConnectYourPhoneToInternet), false);
        }

        refreshLogoAndPrompts();

    }

    /**
     * Shows the logo only at level 1 or below, refreshes the menu and then handles one pending
     * request, checked in this order: codMen, then nextCodMen, then the last message as a dialog,
     * then the last message as a link. Nothing is done once the activity is finishing.
     */
    public final void refreshLogoAndPrompts(){

        // LOGO MID-TOP
        ImageView logo = findViewById(R.id.logoSybeRel);
        if (AppGlobals.state.level <= 1) {
            logo.setVisibility(View.VISIBLE);
        } else {
            logo.setVisibility(View.GONE);
        }
        refreshMenu();

        if (AppGlobals.state.level == 1 ) {
            // At level 1 the logo is made visible again 2000 ms later, which restores it if
            // anything hid it in the meantime.
            logo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (logo != null)
                        logo.setVisibility(View.VISIBLE);
                }
            }, 2000L); //delay is in milliseconds
        }
        //QUESTO NE RIMANDA UNO ALLA VOLTA
        if (!isFinishing()) {
            if (AppGlobals.codMen > -1) {
                InfoItem tempListItem;
                for (MenuEntry tempMenuItem : AppGlobals.state.allMenuItems) {
                    // codMen is reset to -1 on a match, so a later call of this method does not
                    // open the same entry again.
                    if (tempMenuItem.codMen == AppGlobals.codMen) {
                        AppGlobals.codMen = -1;
                        tempListItem = Utils.createInfoItem(tempMenuItem.name, tempMenuItem.color, "#555555");
                        openMenuItem(tempListItem, tempMenuItem);
                    }
                }
            } else if (AppGlobals.nextCodMen > -1) {
                InfoItem tempListItem;
                for (MenuEntry tempMenuItem : AppGlobals.state.allMenuItems) {
                    // Same handling as codMen: the matching entry is opened and nextCodMen is
                    // reset to -1, so the request is used up.
                    if (tempMenuItem.codMen == AppGlobals.nextCodMen) {
                        AppGlobals.nextCodMen = -1;
                        tempListItem = Utils.createInfoItem(tempMenuItem.name, tempMenuItem.color, "#555555");
                        openMenuItem(tempListItem, tempMenuItem);
                    }
                }
            } else if (AppMessage.hasDialog(false, this)) {
                // Uses the last element of AppGlobals.state.messages once AppMessage.hasDialog
                // reports that a dialog is due.
                ArrayList<AppMessage> tmpMessages = AppGlobals.state.messages;
                AppMessage tmp = tmpMessages.get(tmpMessages.size() - 1);
                if (!isFinishing()) {
                    Utils.showAlert(this, tmp.title, tmp.message, false);
                }
            } else if (AppMessage.hasLink(false, this)) {
                ArrayList<AppMessage> tmpMessages = AppGlobals.state.messages;
                AppMessage tmp = tmpMessages.get(tmpMessages.size() - 1);
                if (!isFinishing()) {
                    // The last message's url is opened with ACTION_VIEW, so the system chooses the
                    // app that handles it.
                    Uri uri = Uri.parse(tmp.url);
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(browserIntent);
                }
            }
        }
    }

}
