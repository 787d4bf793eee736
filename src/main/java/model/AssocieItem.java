package model;

import java.io.Serializable;

/**
 * Any field added must itself be serializable, or serializing an instance fails.
 */
public final class AssocieItem implements Serializable {

    //Attributs
    public String title;
    public int state;
    public String text;

    //Constructeur
    public AssocieItem(int state, String title, String text) {
        this.state = state;
        this.title = title;
        this.text = text;
    }
}
