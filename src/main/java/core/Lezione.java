/*
 * Lesson record with its weekday, start time and duration, plus a formatter that prints the start
 * and end time.
 */
package core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

/** A lesson: when and where it takes place, what it is and who teaches it. */
public class Lezione implements Serializable {
    public String title;
    public String text;
    public String detail;
    public boolean hideDetail;
    public String room;
    public String place;
    public String image;
    // Day of the week as java.util.Calendar numbers it (1 = Sunday).
    public int weekday;
    public int hour;
    public int minute;
    public int duration;
    public ArrayList<Insegnante> insegnanti = new ArrayList<Insegnante>();

    /** Start and end time, e.g. "18:30 - 19:15"; "" for no lesson. */
    public static String formatTime(Lezione lesson) {
        if (lesson == null) {
            return "";
        }
        // Works in minutes since midnight, and the end wraps past midnight. For 23:30 with
        // duration 45: 1410 + 45 = 1455, and 1455 mod 1440 = 15, so the result is "23:30 - 00:15".
        int start = lesson.hour * 60 + lesson.minute;
        int end = (start + lesson.duration) % (24 * 60);
        return String.format(Locale.ROOT, "%02d:%02d - %02d:%02d", start / 60, start % 60, end / 60, end % 60);
    }
}
