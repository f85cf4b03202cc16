/*
 * Robolectric tests of the home screen against the stub content. They cover the menu buttons and
 * their colours, submenus and deeper levels with back navigation, and pending and cancelled screen
 * starts. They also cover loader failure, offline handling, notification links by codMen, one-time
 * messages and the notification permission flow. Each test starts from the fresh level 1 and local
 * server that AppTest sets up.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.messaging.FirebaseMessaging;

import core.AppGlobals;
import core.AppMessage;
import core.InfoItem;

import it.syberel.federicofashionstyle.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    @Test
    public void theHomeScreenLoadsTheContentAndShowsItsEntries() throws Exception {
        MainActivity home = startHome(new Intent());
        // The four labels come from the stub content's top-level menu, in file order.
        assertEquals(Arrays.asList("Trattamenti", "Corsi", "Insegnanti", "Dove siamo"), entries());
        // The first button's background is that entry's parsed colour.
        assertEquals(Color.parseColor("#C2185B"), ((ColorDrawable) AppGlobals.state.boomMenu.panel.getChildAt(0).getBackground()).getColor());
        // The logo shows at level 1; the level test below checks that a deeper level hides it.
        assertEquals(View.VISIBLE, home.findViewById(R.id.logoSybeRel).getVisibility());
    }

    @Test
    public void choosingAnEntryOpensItsScreenOnceTheMenuHasHidden() throws Exception {
        MainActivity home = startHome(new Intent());
        // A submenu opens in place, so no activity starts and the buttons become its two items.
        assertNull(choose(home, "Trattamenti"));
        assertEquals(Arrays.asList("Estetiste", "Sala trattamenti"), entries());
        // The replaced top menu of four entries is kept for going back.
        assertEquals(4, AppGlobals.state.previousMenu.size());
        // A map entry sends an InfoItem carrying the entry's name, description and point.
        InfoItem place = (InfoItem) choose(home, "Sala trattamenti").getSerializableExtra("InfoItem");
        assertEquals("Sala trattamenti|Piano terra|45.4642|9.1900",
                place.title + "|" + place.description + "|" + place.latitude + "|" + place.longitude);
        Intent teachers = choose(home, "Estetiste");
        assertEquals(InsegnantiActivity.class.getName(), teachers.getComponent().getClassName());
        // A teachers entry passes its codMen as an int extra.
        assertEquals(11, teachers.getIntExtra("codMen", 0));

        // A tap beside the buttons cancels the screen that was about to start.
        AppGlobals.state.boomMenu.performClick();
        // openMenuItem is called directly while the menu is open, so the start is left pending
        // rather than made.
        home.openMenuItem(new InfoItem(), AppGlobals.state.menu.get(0));
        AppGlobals.state.boomMenu.panel.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(View.VISIBLE, AppGlobals.state.boomMenu.getVisibility());
    }

    @Test
    public void backClosesTheSubmenuThenStepsBackALevel() throws Exception {
        MainActivity home = startHome(new Intent());
        choose(home, "Trattamenti");
        // Back from a submenu restores the four saved entries and keeps the activity open.
        home.onBackPressed();
        assertEquals(4, entries().size());
        assertFalse(home.isFinishing());

        Intent level = choose(home, "Corsi");
        // Robolectric only records a started activity, so the level screen is built by hand from
        // that intent.
        MainActivity corsi = Robolectric.buildActivity(MainActivity.class, level).setup().get();
        // Choosing the level entry had already moved the shared state to level 2 before this
        // screen was built.
        assertEquals(2, AppGlobals.state.level);
        assertEquals(Arrays.asList("Insegnanti dei corsi"), entries());
        ImageView cover = corsi.findViewById(R.id.myImage);
        // The cover image arrives from a background thread, so the test waits for it.
        await(() -> cover.getDrawable() != null);
        assertEquals(View.GONE, corsi.findViewById(R.id.logoSybeRel).getVisibility());

        // Back on a deeper level finishes that screen and pops the state, which brings back the
        // home screen's own boom menu view.
        corsi.onBackPressed();
        assertTrue(corsi.isFinishing());
        assertEquals(1, AppGlobals.state.level);
        assertEquals(home.findViewById(R.id.boomMenu), AppGlobals.state.boomMenu);
    }

    @Test
    public void aServerDownIsLoggedAndTheScreenStillRefreshes() throws Exception {
        // Nothing serves port 1, so the loader takes its error path.
        AppGlobals.serverUrl = "http://localhost:1/";
        // A message placed in the state beforehand survives the failed load, because the loader
        // replaces lists only after a full parse.
        AppMessage held = new AppMessage();
        held.title = "Held";
        AppGlobals.state.messages.add(held);
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Held", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Exactly one log entry appears under the loader's tag, and the menu stays empty.
        assertEquals(1, ShadowLog.getLogsForTag("NetworkLoader").size());
        assertTrue(AppGlobals.state.menu.isEmpty());
    }

    @Test
    public void offlineShowsTheAlertAndTheMenuHeld() throws Exception {
        MainActivity home = startHome(new Intent());
        // Clearing the active network makes the next home screen report no connection instead of
        // loading.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(home.getString(R.string.NoInternetConnection), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The buttons still reflect the content the first screen loaded.
        assertEquals(4, entries().size());
    }

    @Test
    public void aNotificationLinkOpensItsEntryOnce() throws Exception {
        // The codMen extra arrives as a string and opens the map entry at once. A later refresh
        // starts nothing more.
        MainActivity home = startHome(new Intent().putExtra("codMen", "40"));
        assertEquals(MappaActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.refreshLogoAndPrompts();
        assertNull(shadowOf(home).getNextStartedActivity());

        // nextCodMen behaves the same way, here starting a screen with codMen 11.
        home = startHome(new Intent().putExtra("nextCodMen", "11"));
        assertEquals(11, shadowOf(home).getNextStartedActivity().getIntExtra("codMen", 0));

        // "4O" is not a number, so nothing starts and codMen stays -1.
        home = startHome(new Intent().putExtra("codMen", "4O"));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(-1, AppGlobals.codMen);
    }

    @Test
    public void theLatestMessageShowsOnceAsADialogOrALink() throws Exception {
        MainActivity home = startHome(new Intent());
        // The stub's newest message has no url, so it shows as a dialog. Refreshing again doesn't
        // show it a second time.
        assertEquals("Benvenuti", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        home.refreshLogoAndPrompts();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // A newer message with a url becomes the latest. It opens once as a view of that address,
        // and a later refresh starts nothing.
        AppMessage link = new AppMessage();
        link.url = "http://localhost/promo";
        AppGlobals.state.messages.add(link);
        home.refreshLogoAndPrompts();
        assertEquals(link.url, shadowOf(home).getNextStartedActivity().getDataString());
        home.refreshLogoAndPrompts();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void levelOneAsksForNotificationsAndSubscribesToTheChannel() throws Exception {
        // With the permission denied, level 1 asks for it, and the channel and topic are set up
        // regardless.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity home = startHome(new Intent());
        assertEquals(AppGlobals.channelName, home.getSystemService(NotificationManager.class)
                .getNotificationChannel(home.getString(R.string.default_notification_channel_id)).getName());
        assertTrue(FirebaseMessaging.getInstance().topics.contains(AppGlobals.channelName));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        // A denied answer reaches the launcher's callback through BaseActivity, and the test
        // expects the callback's log entry.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("permissionLauncher Callback error", ShadowLog.getLogsForTag("registerForActivityResult").get(0).msg);

        // When a rationale is due, a toast tells why instead of asking.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        // A new screen then shows the toast and records no permission request.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(home.getString(R.string.EnableNotificationForApp), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getLastRequestedPermission());
    }
}
