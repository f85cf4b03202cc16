/*
 * Shows one teacher passed as a serializable extra. The full name is always shown. If the teacher
 * has a user name, the profile photo is fetched from the content server. Otherwise a round badge
 * shows the initials, tinted with the teacher's colour.
 */
package it.syberel.centriestetici;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import compat.BaseActivity;

import core.Insegnante;
import core.Utils;

import it.syberel.federicofashionstyle.R;

/** Detail of the teacher in the "Insegnante" extra: full name, and photo or initials badge. */
public class InsegnanteDettaglio extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dettaglio_insegnante);
        Insegnante insegnante = (Insegnante) getIntent().getSerializableExtra("Insegnante");

        ((TextView) findViewById(R.id.nameLabelDI)).setText(insegnante.fullName());
        ImageView photo = findViewById(R.id.profileDI);
        RoundedLetterView badge = findViewById(R.id.letterDI);
        // A blank user name means there is no photo to fetch, so the badge takes the image view's
        // place.
        if (insegnante.userName == null || insegnante.userName.trim().equals("")) {
            // The initials take the first letter of each name part and skip an empty part. A name
            // starting with M and a surname starting with B give "MB".
            badge.setTitleText((insegnante.name.isEmpty() ? "" : insegnante.name.substring(0, 1))
                    + (insegnante.surname.isEmpty() ? "" : insegnante.surname.substring(0, 1)));
            // Only a hex colour starting with # is parsed. Any other value, including the empty
            // one a missing field reads as, keeps the badge's default grey.
            if (insegnante.color.startsWith("#")) {
                badge.setBackgroundColor(Color.parseColor(insegnante.color));
            }
            photo.setVisibility(View.GONE);
        } else {
            // The name is trimmed so that stray spaces don't end up in the image path.
            Utils.loadProfileImage(this, photo, insegnante.userName.trim());
            badge.setVisibility(View.GONE);
        }
    }
}
