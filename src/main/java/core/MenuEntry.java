/*
 * Menu node read from the content. Its items nest to any depth, and the description and point are
 * read when the kind is map.
 */
package core;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of the home menu. Its kind tells what choosing it does: "submenu" shows its items in
 * place, "level" opens them one level deeper under its cover image, "teachers" lists the teachers
 * of its codMen and "map" shows its point on the map.
 */
public class MenuEntry implements Serializable {
    public int codMen;
    public String name;
    public String color;
    public String kind;
    public ArrayList<MenuEntry> items = new ArrayList<MenuEntry>();
    public String coverImage;
    public String description;
    public String latitude;
    public String longitude;
}
