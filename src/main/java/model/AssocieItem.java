/*
 * Serializable holder that pairs a numeric id with a name and a type string, all publicly mutable.
 */
package model;

import java.io.Serializable;

public final class AssocieItem implements Serializable {

    //Attributs
    public String name;
    public int id;
    public String type;

    //Constructeur
    public AssocieItem(int id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }
}
