/*
 * Small UI and service helpers: fetching an image from the content server in the background,
 * loading profile photos on top of that, showing an OK alert, building an InfoItem, and
 * subscribing to a push topic.
 */
package core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Utils {

    /** Fetches the image serverUrl + name in the background and shows it in the view, at its own size (0, 0). */
    public static void loadImage(Context context, final ImageView view, final String name, int width, int height) {
        // Each call starts its own thread for the download and decode. Only setImageBitmap is
        // posted back to the view's UI thread. A failure is only logged, and the view keeps what
        // it showed.
        new Thread(() -> {
            try (InputStream in = new URL(AppGlobals.serverUrl + name).openStream()) {
                final Bitmap image = BitmapFactory.decodeStream(in);
                view.post(() -> view.setImageBitmap(image));
            } catch (IOException e) {
                Log.e("Utils", "loadImage " + name, e);
            }
        }).start();
    }

    /** The photo of a teacher: the image userName + ".jpg" of the content server. */
    public static void loadProfileImage(Context context, ImageView view, String userName) {
        // The photo path is the user name plus ".jpg", fetched with 0, 0 so the image shows at its
        // own size.
        loadImage(context, view, userName + ".jpg", 0, 0);
    }

    /** An alert with an OK button, which also closes the activity when closeActivity is set. */
    public static void showAlert(final Context context, String title, String message, boolean closeActivity) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, closeActivity ? (dialog, which) -> ((Activity) context).finish() : null)
                .show();
    }

    public static InfoItem createInfoItem(String title, String color, String textColor) {
        // Only the title and colours are set; the map fields stay null until openMenuItem fills
        // them for a map entry.
        InfoItem item = new InfoItem();
        item.title = title;
        item.color = color;
        item.textColor = textColor;
        return item;
    }

    /** Subscribes this device to the channel's topic on the push service. */
    public static void registerNotifications(String channelName) {
        FirebaseMessaging.getInstance().subscribeToTopic(channelName);
    }
}
