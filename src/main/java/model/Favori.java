/*
 * A plain record; type is a String code stored exactly as given.
 */
package model;

/** A favourite or a search entry: the id of the item, its title and its type code. */
public final class Favori {
    public int id;
    public String title;
    public String type;

    public Favori(int id, String title, String type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }
}
