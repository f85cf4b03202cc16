/*
 * Text view drawn on an oval background, with centred white letters. The oval is kept as a field
 * so that its fill can be changed later.
 */
package it.syberel.centriestetici;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A round badge with a few letters; setBackgroundColor tints the round. */
public class RoundedLetterView extends TextView {
    /**
     * Each badge has its own drawable, so tinting one badge never changes another.
     */
    private final GradientDrawable round = new GradientDrawable();

    public RoundedLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default grey fill stays until a caller sets a colour.
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.GRAY);
        setBackground(round);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setTitleText(String text) {
        setText(text);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overridden so that the colour fills the oval. The superclass would replace the
        // background with a plain colour drawable and lose the round shape.
        round.setColor(color);
    }
}
