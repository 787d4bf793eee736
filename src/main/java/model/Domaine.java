/*
 * A plain record filled by its constructor; nothing checks that type is 0, 1 or 2.
 */
package model;

/** A row of the protocol list: a domain (type 0 or 1) or a protocol of a domain (type 2). */
public final class Domaine {
    public int id;
    public int type;
    public int idDomaine;
    public String name;

    public Domaine(int id, int type, int idDomaine, String name) {
        this.id = id;
        this.type = type;
        this.idDomaine = idDomaine;
        this.name = name;
    }
}
