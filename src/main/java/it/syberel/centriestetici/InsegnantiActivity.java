/*
 * Shows a full-screen list of the Insegnante entries from AppGlobals.state.insegnanti whose codMen
 * equals the "codMen" intent extra, sorted with Insegnante.COMPARATOR and placed under one
 * SectionHeader. The header and the sorted entries go into one mixed list, which InsegnantiAdapter
 * receives together with the shared sections. Tapping an enabled Insegnante row opens
 * InsegnanteDettaglio with that entry as the "Insegnante" extra.
 */
package it.syberel.centriestetici;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import compat.BaseActivity;

import core.AppGlobals;
import core.Insegnante;
import core.ListItem;
import core.Section;
import core.SectionHeader;

import it.syberel.federicofashionstyle.R;

import java.util.ArrayList;
import java.util.Collections;

public class InsegnantiActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_table_view);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final int codMen;
        // A missing extra gives 0, so only entries with codMen 0 are kept in that case; if nothing
        // matches, the list holds just the header row.
        codMen = getIntent().getIntExtra("codMen", 0);
        final ArrayList<Insegnante> allInsegnanti = AppGlobals.state.insegnanti;
        ArrayList<Insegnante> items = new ArrayList<Insegnante>();

        for (Insegnante i : allInsegnanti
                ) {
            if (i.codMen == codMen) {
                items.add(i);
            }
        }
        // Sorting happens before the header is added, so the header stays at position 0 and only
        // the Insegnante rows are reordered.
        Collections.sort(items, Insegnante.COMPARATOR);

        final ArrayList<Section> sections = AppGlobals.state.sections;
        String headerTitle = this.getString(R.string.insegnante).toUpperCase();
        SectionHeader metaItem = new SectionHeader(headerTitle);
        // The list is typed Object because it mixes the SectionHeader with Insegnante items, and
        // the adapter works over both.
        ArrayList<Object> items2 = new ArrayList<Object>();
        items2.add(metaItem);
        items2.addAll(items);

        final InsegnantiActivity activity = this;
        // populate teacher list
        PinnedSectionListView lv = findViewById(R.id.basic_list_view);
        //Create an adapter for the listView and add the ArrayList to the adapter.
        final InsegnantiAdapter listAdapter = new InsegnantiAdapter(this, items2, sections);
        lv.setAdapter(listAdapter);

        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows the adapter reports as disabled are ignored, and the instanceof check opens
                // the detail screen for Insegnante rows only, so a tap on any other row does
                // nothing.
                if (listAdapter.isEnabled(position)) {
                    ListItem selectedItem = (ListItem) parent.getItemAtPosition(position);
                    if (selectedItem instanceof Insegnante) {
                        Insegnante selectedInsegnante = (Insegnante) parent.getItemAtPosition(position);
                        Intent intent = new Intent(activity, InsegnanteDettaglio.class);
                        intent.putExtra("Insegnante", selectedInsegnante);
                        startActivity(intent);
                    }
                }
            }

        });
    }

}
