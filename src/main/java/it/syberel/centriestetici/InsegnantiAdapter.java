/*
 * Adapts a mixed list of section headers and teachers to plain text rows. Headers show their title
 * in bold and can't be tapped; teachers show their full name.
 */
package it.syberel.centriestetici;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import core.Insegnante;
import core.Section;
import core.SectionHeader;

import java.util.ArrayList;

/** Rows of the teachers list: section headers, which are not enabled, and teachers by full name. */
public class InsegnantiAdapter extends ArrayAdapter<Object> {

    public InsegnantiAdapter(Context context, ArrayList<Object> items, ArrayList<Section> sections) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabled rows can't be clicked, so only teacher rows respond to a tap.
        return !(getItem(position) instanceof SectionHeader);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The stock row layout is a single TextView, so the superclass's view is reused and only
        // its text and style change. The typeface is set in both branches because a recycled row
        // keeps its last style.
        TextView row = (TextView) super.getView(position, convertView, parent);
        Object item = getItem(position);
        boolean header = item instanceof SectionHeader;
        // Every item that isn't a header is cast to Insegnante, so the list may hold only these
        // two types.
        row.setText(header ? ((SectionHeader) item).title : ((Insegnante) item).fullName());
        row.setTypeface(null, header ? Typeface.BOLD : Typeface.NORMAL);
        return row;
    }
}
