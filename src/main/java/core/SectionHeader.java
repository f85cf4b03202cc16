/*
 * List row that holds only a header title; the adapter tells it apart from item rows by its type.
 */
package core;

/** The header row of a list section. */
public class SectionHeader implements ListItem {
    public String title;

    public SectionHeader(String title) {
        this.title = title;
    }
}
