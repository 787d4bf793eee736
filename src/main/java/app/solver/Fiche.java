/*
 * A plain data pair with public mutable fields that its constructor sets.
 */
package app.solver;

/** A reference sheet: its title and its id. */
public final class Fiche {
    public String name;
    public int id;

    public Fiche(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
