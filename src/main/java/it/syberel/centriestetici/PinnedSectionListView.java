/*
 * ListView subclass for the table screens; it adds only the constructor used when it is inflated
 * from layout XML.
 */
package it.syberel.centriestetici;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list of a table screen, its section headers among its rows. */
public class PinnedSectionListView extends ListView {

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
