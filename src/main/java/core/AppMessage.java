/*
 * Decides whether the newest content message still has to act: as a dialog when it has no url, or
 * as a link when it has one. The decision is recorded in the device's preferences, so each message
 * acts at most once. Both public checks go through latestPending; a peek answers without
 * recording.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * A message of the content. The latest one is shown once: as a dialog, or opened as a link when it
 * has a url. What this device has already acted on is kept in the context's preferences.
 */
public class AppMessage {
    public String title;
    public String message;
    public String url;

    /** Whether the latest message is a dialog not shown yet; unless peek, it counts as shown. */
    public static boolean hasDialog(boolean peek, Context context) {
        return latestPending(false, peek, context);
    }

    /** Whether the latest message is a link not opened yet; unless peek, it counts as opened. */
    public static boolean hasLink(boolean peek, Context context) {
        return latestPending(true, peek, context);
    }

    private static boolean latestPending(boolean link, boolean peek, Context context) {
        ArrayList<AppMessage> messages = AppGlobals.state.messages;
        if (messages.isEmpty()) {
            return false;
        }
        // Only the newest message is considered; earlier ones are never checked.
        AppMessage latest = messages.get(messages.size() - 1);
        boolean hasUrl = latest.url != null && !latest.url.trim().equals("");
        SharedPreferences done = context.getSharedPreferences("app_messages", Context.MODE_PRIVATE);
        // The record key joins the three fields, so changed text counts as a new message. A null
        // field reads as "null", so a message with only a title gives Held|null|null.
        String key = latest.title + "|" + latest.message + "|" + latest.url;
        // A dialog check fails on a message with a url, and a link check fails on one without.
        // Each message therefore has exactly one kind.
        if (hasUrl != link || done.getBoolean(key, false)) {
            return false;
        }
        if (!peek) {
            done.edit().putBoolean(key, true).apply();
        }
        return true;
    }
}
