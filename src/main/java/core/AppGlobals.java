/*
 * Holds app-wide settings and the mutable state of the menu level on screen, shared as statics by
 * the activities, the loader and the tests. State is swapped as a whole. nextLevel pushes the
 * current state onto a stack and installs a fresh one that reuses the loaded content lists and
 * menu views. previousLevel pops the earlier state back. Calls must pair, because popping an empty
 * stack throws.
 */
package core;

import android.content.Intent;

import boom.BoomMenuButton;

import it.syberel.centriestetici.CircleMenuView;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The app's settings and the state of the menu level on screen. Each level keeps its own state:
 * nextLevel() starts a new one and previousLevel() restores the one before.
 */
public class AppGlobals {
    // Name of the notification channel and push topic; blank turns notifications off.
    public static String channelName = "federicofashionstyle";
    public static String packageName = "it.syberel.federicofashionstyle";
    // Menu entry to open once the menu is there, -1 = none.
    public static int codMen = -1;
    public static int nextCodMen = -1;
    // The content server: the content is serverUrl + "app.json", an image serverUrl + its name.
    public static String serverUrl = "http://localhost:8080/";
    public static State state = new State();
    /**
     * Earlier levels, with the most recent on top. While calls are paired, the stack holds
     * state.level - 1 entries.
     */
    private static final ArrayDeque<State> levels = new ArrayDeque<State>();

    /**
     * One level's screen state. A new one starts at level 1 with empty lists and no menu views.
     */
    public static class State {
        public int level = 1;
        public int selection;
        public ArrayList<MenuEntry> menu = new ArrayList<MenuEntry>();
        /**
         * The menu that a submenu replaced. MenuActivity copies it here before it swaps the
         * submenu in.
         */
        public ArrayList<MenuEntry> previousMenu = new ArrayList<MenuEntry>();
        public ArrayList<MenuEntry> allMenuItems = new ArrayList<MenuEntry>();
        public ArrayList<AppMessage> messages = new ArrayList<AppMessage>();
        public ArrayList<Insegnante> insegnanti = new ArrayList<Insegnante>();
        public ArrayList<Section> sections = new ArrayList<Section>();
        public String coverImage;
        public boolean hasCoverImage;
        /**
         * True when a screen was chosen while the boom menu's boomState was 1; nextIntent holds
         * that choice.
         */
        public boolean launchPending;
        public Intent nextIntent;
        public BoomMenuButton boomMenu;
        public CircleMenuView circleMenu;
        public boolean circleMenuShown;
    }

    /** Starts the state of a level one deeper; the content and the menu views carry over. */
    public static void nextLevel(String coverImage) {
        State next = new State();
        next.level = state.level + 1;
        next.coverImage = coverImage;
        // A blank or all-space name counts as no cover image, so "  " gives false.
        next.hasCoverImage = coverImage != null && !coverImage.trim().equals("");
        // The same list objects are reused, not copied, so changes to their contents show at every
        // level. The new level's menu and previousMenu start empty.
        next.allMenuItems = state.allMenuItems;
        next.messages = state.messages;
        next.insegnanti = state.insegnanti;
        next.sections = state.sections;
        next.boomMenu = state.boomMenu;
        next.circleMenu = state.circleMenu;
        // The current state is kept whole on the stack, so previousLevel restores its menu and its
        // views exactly.
        levels.push(state);
        state = next;
    }

    public static void previousLevel() {
        state = levels.pop();
    }
}
