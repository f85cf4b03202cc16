/*
 * Turns a Calendar weekday number into the day's name in the device's language.
 */
package format;

import java.text.DateFormatSymbols;

public class Formats {

    /** The weekday's name in the device's language, 1 = Sunday as in java.util.Calendar. */
    public static String dayName(int weekday) {
        // The array from getWeekdays() is indexed directly by the Calendar constant, so 1 gives
        // Sunday and 7 gives Saturday.
        return DateFormatSymbols.getInstance().getWeekdays()[weekday];
    }
}
