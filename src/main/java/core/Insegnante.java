/*
 * Teacher record read from the content. It is passed to the detail screen as a serializable extra
 * and can be sorted by surname, then by name.
 */
package core;

import java.io.Serializable;
import java.util.Comparator;

/** A teacher of the centre, listed under the menu entry of its codMen. */
public class Insegnante implements ListItem, Serializable {
    /**
     * Surnames are compared first; names break ties between equal surnames.
     */
    public static final Comparator<Insegnante> COMPARATOR =
            Comparator.comparing((Insegnante i) -> i.surname).thenComparing(i -> i.name);

    public int id;
    public int codMen;
    public String name;
    public String surname;
    public String userName;
    public String color;

    public String fullName() {
        return name + " " + surname;
    }
}
