package core;

/** A row of a list: a section header or an item. */
public interface ListItem {
}
