/*
 * Serializable carrier for a chosen entry's title, colours and map point, passed to a screen as an
 * intent extra.
 */
package core;

import java.io.Serializable;

/** What a screen shows of a chosen item: its title and colours, and for the map its point. */
public class InfoItem implements Serializable {
    public String title;
    public String color;
    public String textColor;
    public String description;
    public String latitude;
    public String longitude;
}
