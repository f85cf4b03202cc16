package core;

/** A section of a list with pinned headers. */
public class Section {
}
