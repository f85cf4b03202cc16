/*
 * Shared test base. One local HTTP server per test class serves files from stubs/server by request
 * path. Before each test, the shared app state is reset to a fresh level 1 that points at that
 * server. The helpers start the home screen and wait for its menu, read the boom menu's button
 * labels, and tap an entry. They poll the main looper because content loads on a background
 * thread.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.sun.net.httpserver.HttpServer;

import core.AppGlobals;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Serves stubs/server on this machine and starts each test at level 1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static HttpServer server;

    @BeforeClass
    public static void serve() throws Exception {
        // Port 0 lets the system pick a free port, which levelOne reads back to build serverUrl.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The request path maps directly onto the stub directory, so /app.json reads
            // stubs/server/app.json.
            byte[] body = Files.readAllBytes(Paths.get("stubs/server" + exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    @Before
    public void levelOne() {
        // The static state outlives each test, so it is replaced to keep tests independent. The
        // notification permission is granted by default; a test that needs the request denies it
        // first.
        AppGlobals.state = new AppGlobals.State();
        AppGlobals.codMen = -1;
        AppGlobals.nextCodMen = -1;
        AppGlobals.serverUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times with 25 ms pauses, about 5 s in total. The main looper is idled
        // each round so that posted UI work, such as the loader's refresh, runs. The final assert
        // fails the test on a timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The home screen, once its menu shows. */
    static MainActivity startHome(Intent intent) throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The menu has buttons only after the background load has filled the state and the screen
        // has refreshed.
        await(() -> AppGlobals.state.boomMenu.panel.getChildCount() > 0);
        return home;
    }

    static List<String> entries() {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < AppGlobals.state.boomMenu.panel.getChildCount(); i++) {
            names.add(((Button) AppGlobals.state.boomMenu.panel.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /** Taps the boom menu, then the entry; gives the screen that starts. */
    static Intent choose(MainActivity home, String entry) {
        // Opens the boom menu, then clicks the button whose label matches the entry. The result is
        // null when nothing started, as for a submenu.
        AppGlobals.state.boomMenu.performClick();
        View button = AppGlobals.state.boomMenu.panel.getChildAt(entries().indexOf(entry));
        button.performClick();
        return shadowOf(home).getNextStartedActivity();
    }
}
