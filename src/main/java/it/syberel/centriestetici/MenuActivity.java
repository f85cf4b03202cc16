/*
 * Base for screens that show the boom menu. refreshMenu builds one button per entry of the current
 * level's menu, and each button calls openMenuItem. openMenuItem either swaps a submenu in place
 * or prepares the next screen. The chosen intent is kept in the shared state and is either started
 * at once or left pending while the boom menu is open, flagged by launchPending.
 */
package it.syberel.centriestetici;

import android.content.Intent;
import android.graphics.Color;

import compat.BaseActivity;

import core.AppGlobals;
import core.InfoItem;
import core.MenuEntry;
import core.Utils;

import it.syberel.federicofashionstyle.R;

import java.util.ArrayList;

/** A screen with the boom menu: its entry buttons, and what choosing an entry does. */
public class MenuActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // A screen back in front has nothing left to start when the boom menu hides.
        AppGlobals.state.launchPending = false;
    }

    /** Takes this screen's menu views into the state and gives the boom menu a button per entry. */
    public void refreshMenu() {
        // The views are stored again on each refresh, so the state points at this screen's views
        // even after another screen stored its own.
        AppGlobals.state.boomMenu = findViewById(R.id.boomMenu);
        AppGlobals.state.circleMenu = findViewById(R.id.circleMenu);
        // Old buttons are cleared first so that a submenu swap doesn't add to the previous
        // entries.
        AppGlobals.state.boomMenu.clearButtons();
        for (final MenuEntry entry : AppGlobals.state.menu) {
            AppGlobals.state.boomMenu.addButton(entry.name, Color.parseColor(entry.color),
                    view -> openMenuItem(Utils.createInfoItem(entry.name, entry.color, "#555555"), entry));
        }
    }

    /**
     * A submenu replaces the menu in place, keeping the old one in previousMenu. A level, the
     * teachers or the map open their screen: once the boom menu has hidden, or now when it is
     * closed.
     */
    public void openMenuItem(InfoItem item, MenuEntry entry) {
        Intent intent;
        switch (entry.kind) {
            case "submenu":
                // These are copies, not aliases, so later changes to menu alter neither the saved
                // previous menu nor the content's item lists.
                AppGlobals.state.previousMenu = new ArrayList<MenuEntry>(AppGlobals.state.menu);
                AppGlobals.state.menu = new ArrayList<MenuEntry>(entry.items);
                refreshMenu();
                return;
            case "level":
                // The submenu items go along as a serializable extra. nextLevel runs before the
                // intent starts, so the state is already one level deeper, with this entry's cover
                // image, when the new screen is created.
                intent = new Intent(this, MainActivity.class).putExtra("menu", entry.items);
                AppGlobals.nextLevel(entry.coverImage);
                break;
            case "teachers":
                intent = new Intent(this, InsegnantiActivity.class).putExtra("codMen", entry.codMen);
                break;
            case "map":
                // The InfoItem from the button only carries a title and colours, so the point and
                // description are copied in here before it goes as an extra.
                item.description = entry.description;
                item.latitude = entry.latitude;
                item.longitude = entry.longitude;
                intent = new Intent(this, MappaActivity.class).putExtra("InfoItem", item);
                break;
            default:
                // Unknown kinds do nothing, leaving nextIntent and launchPending as they were.
                return;
        }
        AppGlobals.state.nextIntent = intent;
        // The start is left pending only when boomState is 1; otherwise it happens at once. Either
        // way, nextIntent holds the latest choice.
        AppGlobals.state.launchPending = AppGlobals.state.boomMenu.boomState == 1;
        if (!AppGlobals.state.launchPending) {
            startActivity(intent);
        }
    }
}
