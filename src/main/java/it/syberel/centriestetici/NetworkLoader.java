/*
 * Runs on a worker thread. It downloads the content JSON and parses the menu tree, teachers and
 * messages into fresh lists. Only after all three have parsed does it swap them into the current
 * level's state, so a failure leaves the earlier content in place. In every case, the callback's
 * refreshLogoAndPrompts is then posted to the UI thread, which is how the screen learns the load
 * has ended. The callback supplies both the refresh and the thread switch, so the loader needs no
 * activity type.
 */
package it.syberel.centriestetici;

import android.util.Log;

import core.AppGlobals;
import core.AppMessage;
import core.Insegnante;
import core.MenuEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Fetches the content (serverUrl + "app.json") off the main thread and fills the state with its
 * menu, teachers and messages, then refreshes the screen on the UI thread, also after an error.
 */
public class NetworkLoader implements Runnable {

    public interface LoaderCallback {
        void refreshLogoAndPrompts();

        void runOnUiThread(Runnable action);
    }

    private final LoaderCallback callback;

    public NetworkLoader(LoaderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try (InputStream in = new URL(AppGlobals.serverUrl + "app.json").openStream()) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // body as one token. An empty body throws there and lands in the catch below.
            JSONObject content = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            ArrayList<MenuEntry> allMenuItems = new ArrayList<MenuEntry>();
            // allMenuItems collects every entry at any depth in reading order, each parent before
            // its children.
            ArrayList<MenuEntry> menu = readMenu(content.getJSONArray("menu"), allMenuItems);
            ArrayList<Insegnante> insegnanti = new ArrayList<Insegnante>();
            JSONArray array = content.getJSONArray("insegnanti");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Insegnante insegnante = new Insegnante();
                insegnante.id = o.getInt("id");
                insegnante.codMen = o.getInt("codMen");
                insegnante.name = o.getString("name");
                insegnante.surname = o.getString("surname");
                // userName and color are optional; a missing field reads as an empty string, which
                // the detail screen treats as no photo and no colour.
                insegnante.userName = o.optString("userName");
                insegnante.color = o.optString("color");
                insegnanti.add(insegnante);
            }
            ArrayList<AppMessage> messages = new ArrayList<AppMessage>();
            array = content.getJSONArray("messages");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                AppMessage message = new AppMessage();
                message.title = o.getString("title");
                message.message = o.getString("message");
                // A missing url reads as empty, which makes the message a dialog rather than a
                // link.
                message.url = o.optString("url");
                messages.add(message);
            }
            // These lists are assigned only after the whole document has parsed. A missing
            // required field or a wrong type jumps to the catch with nothing changed. The lists
            // are replaced in the current state only, so states pushed by earlier levels keep
            // their own references.
            AppGlobals.state.menu = menu;
            AppGlobals.state.allMenuItems = allMenuItems;
            AppGlobals.state.insegnanti = insegnanti;
            AppGlobals.state.messages = messages;
        } catch (Exception e) {
            Log.e("NetworkLoader", "content not loaded", e);
        }
        // Runs after success and failure alike, so the screen can still show held messages or an
        // empty menu.
        callback.runOnUiThread(callback::refreshLogoAndPrompts);
    }

    /** The entries of one menu; every entry, nested ones too, also goes into all. */
    private static ArrayList<MenuEntry> readMenu(JSONArray array, ArrayList<MenuEntry> all) throws JSONException {
        ArrayList<MenuEntry> menu = new ArrayList<MenuEntry>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            MenuEntry entry = new MenuEntry();
            entry.codMen = o.getInt("codMen");
            entry.name = o.getString("name");
            entry.color = o.getString("color");
            entry.kind = o.getString("kind");
            // Optional fields read as empty strings when they are missing.
            entry.coverImage = o.optString("coverImage");
            entry.description = o.optString("description");
            entry.latitude = o.optString("latitude");
            entry.longitude = o.optString("longitude");
            menu.add(entry);
            all.add(entry);
            JSONArray items = o.optJSONArray("items");
            if (items != null) {
                entry.items = readMenu(items, all);
            }
        }
        return menu;
    }
}
