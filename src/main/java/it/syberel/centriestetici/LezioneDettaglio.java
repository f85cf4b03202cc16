/*
 * Shows full-screen details of the Lezione passed as the "Lezione" extra: time, weekday, duration,
 * room and place, detail, title and text, with a picture area above them. When the lesson has
 * Insegnante entries, showLesson fills that area with either the entry's profile photo or a
 * RoundedLetterView of initials. With more than one entry, a Handler calls showLesson again every
 * 2500 ms, cycling through the list, and onDestroy removes those callbacks. Without entries, the
 * lesson image or the "profile" drawable is shown. A null lesson blanks every label except the
 * time, which is left to Lezione.formatTime.
 */
package it.syberel.centriestetici;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import compat.BaseActivity;

import core.Insegnante;
import core.Lezione;
import core.Utils;

import format.Formats;

import it.syberel.federicofashionstyle.R;

public class LezioneDettaglio extends BaseActivity {
    public Lezione lesson;
    /**
     * Created only when the lesson has two or more Insegnante entries; it stays null otherwise,
     * which is why onDestroy checks it.
     */
    private Handler handler;

    /**
     * Renders one Insegnante into the picture area and the trainer label. It is called once for a
     * single entry or repeatedly by the rotating Runnable, so each call sets the visibility and
     * click listener of both views again rather than relying on the previous state. A null
     * argument skips the picture area and only blanks the trainer label.
     */
    public final void showLesson(Insegnante insegnante) {
        if (insegnante != null) {
            ImageView myImage = findViewById(R.id.profileDL);
            RoundedLetterView badge = findViewById(R.id.letterInsegnanti);
            // With no usable userName there is no profile photo to load, so the badge shows
            // initials instead.
            if (insegnante.userName == null || insegnante.userName.trim().equals("")) {
                // SE NON CE' ALCUN NOME UTENTE TI PROPONGO UNA LETTERA CHE SINTETIZZA IL NOME E COGNOME
                String txtTmp = "";
                // Only a colour string starting with '#' is passed to Color.parseColor; any other
                // value leaves the badge with its current background, which while rotating can
                // still be the previous entry's colour.
                if (insegnante.color.startsWith("#")) {
                    badge.setBackgroundColor(Color.parseColor(insegnante.color));
                }
                // Only an entry with a positive id gets a tap that opens InsegnanteDettaglio;
                // otherwise the listener is cleared, so an entry shown after another one does not
                // inherit that entry's tap action.
                if (insegnante.id > 0) {
                    final LezioneDettaglio activity = this;
                    badge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, InsegnanteDettaglio.class);
                            intent.putExtra("Insegnante", insegnante);
                            startActivity(intent);
                        }
                    });
                } else {
                    badge.setOnClickListener(null);
                }
                // Initials are built from the first characters of name and surname: name "Anna"
                // and surname "Rossi" give "AR", and an empty name with surname "Rossi" gives "R".
                if (insegnante.name.length() > 0) {
                    txtTmp = String.valueOf(insegnante.name.charAt(0));
                }
                if (insegnante.surname.length() > 0) {
                    txtTmp = txtTmp + String.valueOf(insegnante.surname.charAt(0));
                }
                // When both names are empty the badge has nothing to show, so the code falls back
                // to the drawable named "profile"; getIdentifier returns 0 when no such drawable
                // exists, and the image is then hidden.
                if (txtTmp.length() > 0) {
                    badge.setTitleText(txtTmp);
                    myImage.setVisibility(View.GONE);
                    badge.setVisibility(View.VISIBLE);
                } else {
                    // PROFILE PIC
                    int resID = getResources().getIdentifier("profile", "drawable", this.getPackageName());
                    if (resID == 0) {
                        myImage.setVisibility(View.GONE);
                    } else {
                        myImage.setImageResource(resID);
                        myImage.setVisibility(View.VISIBLE);
                    }
                    badge.setVisibility(View.GONE);
                }
            } else {
                // METTO LA FOTO DELL'ISTRUTTORE SELEZIONATO
                if (insegnante.id > 0) {
                    final LezioneDettaglio activity = this;
                    myImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, InsegnanteDettaglio.class);
                            intent.putExtra("Insegnante", insegnante);
                            startActivity(intent);
                        }
                    });
                } else {
                    myImage.setOnClickListener(null);
                }
                // The trimmed userName is what Utils.loadProfileImage receives, so surrounding
                // spaces never reach the lookup.
                Utils.loadProfileImage(this, myImage, insegnante.userName.trim());
                badge.setVisibility(View.GONE);
                myImage.setVisibility(View.VISIBLE);
            }
        }
        TextView textView = findViewById(R.id.trainerLabelDL);
        // The trainer label shows fullName only when both the lesson and the entry exist; in every
        // other case it is set to an empty string.
        if (lesson != null && insegnante != null) {
            textView.setText(insegnante.fullName());
        } else {
            textView.setText("");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dettaglio_lezione);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Without extras the lesson stays null, and each section below then falls back to empty
        // text or the default picture.
        if (getIntent().getExtras() != null) {
            lesson = (Lezione) getIntent().getExtras().get("Lezione");
        }

        ImageView myImage = findViewById(R.id.profileDL);
        RoundedLetterView badge = findViewById(R.id.letterInsegnanti);

        // PROFILE INSEGNANTI
        // LEZIONE CON INSEGNANTI
        if (lesson != null && lesson.insegnanti != null && lesson.insegnanti.size() > 0) {
            // se la lezione presenta piu' bandieruole ne ciclerò in continuazione presentandone una ogni 2,5 secondi,
            // altrimenti presento l'unica bandieruola presente
            if (lesson.insegnanti.size() > 1) {
                handler = new Handler();
                // The first post uses a 0 ms delay, so the first entry appears at once; each run
                // then posts itself again 2500 ms later. With three entries the order is 0, 1, 2,
                // 0 and so on.
                handler.postDelayed(new Runnable() {
                    int iterator = 0;

                    @Override
                    public void run() {
                        Insegnante insegnante = lesson.insegnanti.get(iterator);
                        showLesson(insegnante);
                        iterator++;
                        // Resets the index once it passes the last position, so get() is always
                        // called with a position inside the list.
                        if (iterator > lesson.insegnanti.size() - 1) {
                            iterator = 0;
                        }
                        handler.postDelayed(this, 2500);
                    }
                }, 0);
            } else {
                Insegnante insegnante = lesson.insegnanti.get(0);
                showLesson(insegnante);
            }
        } else {
            badge.setVisibility(View.GONE);
            // SE ESISTE L'IMMAGINE DELLA LEZIONE LA MOSTRO
            if (lesson != null && lesson.image != null && !lesson.image.trim().equals("")) {
                Utils.loadImage(this, myImage, lesson.image.trim(), 0, 0);
                myImage.setVisibility(View.VISIBLE);
            } else {
                int resID = getResources().getIdentifier("profile", "drawable", this.getPackageName());
                if (resID == 0) {
                    myImage.setVisibility(View.GONE);
                } else {
                    myImage.setImageResource(resID);
                    myImage.setVisibility(View.VISIBLE);
                }
            }
        }
        // TIMING
        TextView textView = findViewById(R.id.timeLabelDL);
        // Lezione.formatTime receives the lesson even when it is null, unlike the other labels,
        // which test for null first.
        textView.setText(Lezione.formatTime(lesson));
        // WEEKDAY
        textView = findViewById(R.id.dayLabelDL);
        if (lesson == null) {
            textView.setText("");
        } else {
            textView.setText(Formats.dayName(lesson.weekday));
        }
        // DURATA
        textView = findViewById(R.id.durataLabelDL);
        // A zero or negative duration leaves the label empty; a duration of 45 shows "45" followed
        // by a space and the localized R.string.Minuti text.
        if (lesson == null || lesson.duration <= 0) {
            textView.setText("");
        } else {
            textView.setText(lesson.duration + " " + getString(R.string.Minuti));
        }
        // ROOM E LUOGO
        textView = findViewById(R.id.roomLabelDL);
        if (lesson == null) {
            textView.setText("");
        } else if (lesson.room != null && !lesson.room.trim().equals("")) {
            String tmpString = lesson.room.trim();
            if (lesson.place != null) {
                tmpString = tmpString + " - " + lesson.place.trim();
            }
            textView.setText(tmpString);
        } else if (lesson.place != null) {
            textView.setText(lesson.place.trim());
        } else {
            textView.setText("");
        }

        // TIPO DI LEZIONE
        textView = findViewById(R.id.detailLabelDL);
        // The detail label stays empty when hideDetail is set or when the detail text equals
        // "new", compared in lower case, so "NEW" is hidden as well.
        if (lesson == null || lesson.hideDetail || lesson.detail.toLowerCase().equals("new")) {
            textView.setText("");
        } else {
            textView.setText(lesson.detail);
        }

        // TITOLO
        textView = findViewById(R.id.titleLabelDL);
        if (lesson == null) {
            textView.setText("");
        } else {
            textView.setText(lesson.title.toUpperCase());
        }
        // TESTO
        textView = findViewById(R.id.lessonTextDL);
        if (lesson == null) {
            textView.setText("");
        } else {
            textView.setText(lesson.text);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks stops the Runnable that keeps posting itself; without this it
        // would go on running showLesson after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
