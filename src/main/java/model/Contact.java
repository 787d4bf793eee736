/*
 * A value class with public mutable fields filled by one constructor, with no validation. bip is
 * kept as an int while telephone stays a String, so a number written with a leading zero or a '+'
 * keeps that form.
 */
package model;

import java.io.Serializable;

/**
 * A directory contact (on-call number, medical specialty contact or external opinion). It travels
 * between screens as an Intent extra, so every field must stay serializable.
 */
public final class Contact implements Serializable {
    public int id;
    public String nom;
    public String statut;
    public String specialite;
    public int bip;
    public String telephone;
    public int idStatut;

    public Contact(int id, String nom, String statut, String specialite, int bip, String telephone, int idStatut) {
        this.id = id;
        this.nom = nom;
        this.statut = statut;
        this.specialite = specialite;
        this.bip = bip;
        this.telephone = telephone;
        this.idStatut = idStatut;
    }
}
