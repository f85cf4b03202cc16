/*
 * Robolectric tests that build the app's screens from Intents and check the texts, photos, list
 * rows and map state they show. All but lessonTimesAndDayNames first call AppTest.startHome, after
 * which AppGlobals.state.insegnanti holds the teachers the screens use; choose turns a home menu
 * entry's title into the Intent for its screen.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import core.AppGlobals;
import core.Insegnante;
import core.Lezione;

import format.Formats;

import it.syberel.federicofashionstyle.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class ScreensTest extends AppTest {

    /**
     * Every lesson lasts 45 minutes, so lesson(18, 30) ends at 19:15 and lesson(23, 30) runs past
     * midnight to 00:15.
     */
    static Lezione lesson(int hour, int minute) {
        Lezione lesson = new Lezione();
        lesson.hour = hour;
        lesson.minute = minute;
        lesson.duration = 45;
        return lesson;
    }

    /** The texts of the views, joined by "|". */
    static String texts(Activity screen, int... ids) {
        ArrayList<String> texts = new ArrayList<String>();
        for (int id : ids) {
            // Each id must name a TextView; a missing id gives null from findViewById and a
            // NullPointerException here.
            texts.add(((TextView) screen.findViewById(id)).getText().toString());
        }
        return String.join("|", texts);
    }

    @Test
    public void theTeachersOfAnEntryShowSortedUnderOneHeaderAndATapOpensOne() throws Exception {
        Intent intent = choose(startHome(new Intent()), "Insegnanti");
        InsegnantiActivity screen = Robolectric.buildActivity(InsegnantiActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.basic_list_view);
        ArrayList<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        // Row 0 is a header, so the three teachers sit at positions 1 to 3.
        assertEquals("[INSEGNANTE, Anna Bianchi, Marco Bianchi, Sara Verdi]", rows.toString());
        // The header click must start nothing: getNextStartedActivity returns the earliest started
        // Intent, so a start from position 0 would be read instead of Sara Verdi's from position
        // 3.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 3, 3);
        Insegnante chosen = (Insegnante) shadowOf(screen).getNextStartedActivity().getSerializableExtra("Insegnante");
        assertEquals("sverdi", chosen.userName);
    }

    @Test
    public void aTeacherShowsNameAndPhotoOrInitials() throws Exception {
        startHome(new Intent());
        Activity anna = Robolectric.buildActivity(InsegnanteDettaglio.class,
                new Intent().putExtra("Insegnante", AppGlobals.state.insegnanti.get(1))).setup().get();
        assertEquals("Anna Bianchi|AB", texts(anna, R.id.nameLabelDI, R.id.letterDI));
        GradientDrawable badge = (GradientDrawable) anna.findViewById(R.id.letterDI).getBackground();
        assertEquals(Color.parseColor("#3F51B5"), badge.getColor().getDefaultColor());
        ImageView photo = Robolectric.buildActivity(InsegnanteDettaglio.class,
                new Intent().putExtra("Insegnante", AppGlobals.state.insegnanti.get(0))).setup().get().findViewById(R.id.profileDI);
        // Teacher 0's photo may not be set when setup returns, so the test waits for the ImageView
        // to get a drawable.
        await(() -> photo.getDrawable() != null);
    }

    @Test
    public void aLessonShowsItsLabelsAndItsTeachersInTurn() throws Exception {
        startHome(new Intent());
        Lezione lesson = lesson(18, 30);
        lesson.title = "Pilates";
        lesson.text = "Postura e respiro";
        lesson.detail = "Base";
        lesson.room = "Sala 1";
        lesson.place = "Milano";
        lesson.weekday = Calendar.MONDAY;
        // Indexes 1 and 2 are Anna and Marco Bianchi, so the screen starts on Anna.
        lesson.insegnanti.addAll(AppGlobals.state.insegnanti.subList(1, 3));
        var run = Robolectric.buildActivity(LezioneDettaglio.class, new Intent().putExtra("Lezione", lesson)).setup();
        Activity screen = run.get();
        // The title is upper-cased, the day name follows the default English locale, and 18:30
        // plus 45 minutes gives 19:15.
        assertEquals("PILATES|Monday|18:30 - 19:15|45 minuti|Sala 1 - Milano|Base|Postura e respiro|Anna Bianchi|AB",
                texts(screen, R.id.titleLabelDL, R.id.dayLabelDL, R.id.timeLabelDL, R.id.durataLabelDL, R.id.roomLabelDL,
                        R.id.detailLabelDL, R.id.lessonTextDL, R.id.trainerLabelDL, R.id.letterInsegnanti));
        // Advancing the main looper 2.5 seconds moves the screen on to its next teacher, with name
        // and initials changing together.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("Marco Bianchi|MB", texts(screen, R.id.trainerLabelDL, R.id.letterInsegnanti));
        // After destroy, a further 2.5 seconds must leave Marco in place, which shows that the
        // teacher rotation stops with the activity.
        run.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("Marco Bianchi", texts(screen, R.id.trainerLabelDL));
    }

    @Test
    @Config(qualifiers = "it")
    public void lessonTimesAndDayNames() {
        // The it qualifier runs this test in Italian; 23:30 plus 45 minutes wraps to 00:15 rather
        // than 24:15.
        assertEquals("", Lezione.formatTime(null));
        assertEquals("23:30 - 00:15", Lezione.formatTime(lesson(23, 30)));
        assertEquals("domenica", Formats.dayName(Calendar.SUNDAY));
    }

    @Test
    public void theMapShowsItsEntryAsAMarkerWithTheCameraOnIt() throws Exception {
        Intent intent = choose(startHome(new Intent()), "Dove siamo");
        MappaActivity screen = Robolectric.buildActivity(MappaActivity.class, intent).setup().get();
        GoogleMap map = ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).map;
        Marker marker = map.markers.get(0);
        assertEquals("Dove siamo|Via Roma 1, Milano|45.4655|9.1865", marker.options.title + "|" + marker.options.snippet
                + "|" + marker.options.position.latitude + "|" + marker.options.position.longitude);
        assertTrue(marker.infoWindowShown);
        assertTrue(map.uiSettings.controlsEnabled);
        // The stub LatLng has no equals, so this passes only if the camera target is the very
        // LatLng object given to the marker.
        assertEquals(marker.options.position, map.camera);
    }
}
