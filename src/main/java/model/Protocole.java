/*
 * A plain record of a protocol whose only derived value is entete, built once in the constructor.
 */
package model;

/** A protocol and its four sections; a section that is null has no tab. */
public final class Protocole {
    public int id;
    public String nomProtocole;
    public String auteur;
    public String definition;
    public String iao;
    public String medical;
    public String orientation;
    /** The header the medical care tab starts with, made from the author. */
    public String entete;

    public Protocole(int id, String nomProtocole, String auteur, String definition, String iao, String medical, String orientation) {
        this.id = id;
        this.nomProtocole = nomProtocole;
        this.auteur = auteur;
        this.definition = definition;
        this.iao = iao;
        this.medical = medical;
        this.orientation = orientation;
        // A null author gives an empty header; otherwise the author is wrapped in an italic
        // paragraph, so X becomes <p><i>X</i></p>. Because it is computed once, changing auteur
        // later leaves entete as it was.
        this.entete = auteur == null ? "" : "<p><i>" + auteur + "</i></p>";
    }
}
