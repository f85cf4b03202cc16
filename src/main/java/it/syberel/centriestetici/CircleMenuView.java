/*
 * View standing in for the home screen's circle menu. It stores an event listener and can only
 * hide itself.
 */
package it.syberel.centriestetici;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The circle menu of the home screen; close() hides it. */
public class CircleMenuView extends View {

    public interface EventListener {
    }

    private EventListener eventListener;

    public CircleMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void close() {
        // GONE also gives up the view's layout space, unlike INVISIBLE.
        setVisibility(GONE);
    }
}
