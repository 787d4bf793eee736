/*
 * A plain record; the constructor stores the neighbour ids as given, so any -1 has to come from
 * the caller.
 */
package model;

/** A formula with the ids of the formulas after and before it in title order, -1 for none. */
public final class Formule {
    public int id;
    public String title;
    public int nextId;
    public int previousId;

    public Formule(int id, String title, int nextId, int previousId) {
        this.id = id;
        this.title = title;
        this.nextId = nextId;
        this.previousId = previousId;
    }
}
