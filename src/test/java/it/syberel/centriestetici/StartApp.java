/*
 * Prints the home screen's state rather than checking it, so it passes unless startup or the wait
 * throws. The boom menu panel may still be empty right after setup, so AppTest.await holds until
 * it has entries before the level, the logo's visibility and the entries are printed.
 */
package it.syberel.centriestetici;

import android.view.View;

import core.AppGlobals;

import it.syberel.federicofashionstyle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app's home screen in Robolectric against the content server of AppGlobals.serverUrl
 * and prints what it shows. See the README: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTest.await(() -> AppGlobals.state.boomMenu.panel.getChildCount() > 0);
        System.out.println("Home screen, level " + AppGlobals.state.level + ", logo "
                + (home.findViewById(R.id.logoSybeRel).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        System.out.println("  menu entries: " + AppTest.entries());
    }
}
