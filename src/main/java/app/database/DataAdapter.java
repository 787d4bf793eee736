/*
 * Wraps a single SQLite file, reached through DatabaseHelper, and turns its rows into model
 * objects: contacts, favorites, domains, protocols, formulas, scores, fiches, a validation pair
 * and a version number. Every public method opens the database itself, runs its statement and
 * closes the helper before returning, so no connection is held between calls and callers need no
 * setup beyond the constructor. createDatabase is the one multi-step path: it reads the user's own
 * rows into memory, deletes the file, asks the helper for its state again and then writes those
 * rows back through the insert methods. Navigation helpers work out the previous and next formula
 * or protocol from the ordering of rows.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.core.util.Pair;
import app.solver.Fiche;
import model.Contact;
import model.Domaine;
import model.Favori;
import model.Formule;
import model.NumeroDeGarde;
import model.Protocole;
import model.Score;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Holds no caching or state beyond the two handles below.
 */
public final class DataAdapter {
    /**
     * Replaced on each openDatabase call with the handle from the helper's getReadableDatabase.
     * Its value is only meaningful between an openDatabase and the following close.
     */
    public SQLiteDatabase database;
    /**
     * Created once in the constructor and reused by every call; close goes through it.
     */
    public DatabaseHelper helper;

    /**
     * The four bound values go, in order, into specialite, nom, hopital and telephone, so the
     * contact's statut field lands in the hopital column. String.valueOf turns a null field into
     * the text "null" rather than a SQL NULL. The id column gets null, so SQLite assigns a new id.
     */
    public final void insertAvis(Contact avisExterieurData) {
        openDatabase();
        String query = "INSERT INTO AvisExterieursData (id, specialite, nom, hopital, telephone) VALUES (null, ?, ?, ?, ?)";
        String[] args = {
                String.valueOf(avisExterieurData.specialite),
                String.valueOf(avisExterieurData.nom),
                String.valueOf(avisExterieurData.statut),
                String.valueOf(avisExterieurData.telephone)
        };
        // rawQuery only prepares the statement; moveToFirst on the returned cursor is what steps
        // it and performs the insert.
        Cursor cursor = this.database.rawQuery(query, args);
        cursor.moveToFirst();
        cursor.close();
        close();
    }

    /**
     * Unlike the contact inserts, the id is copied from the object. This lets createDatabase
     * restore favorites with the ids they had before the file was replaced.
     */
    public final void insertFavorite(Favori favorite) {
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("id", favorite.id);
        values.put("title", favorite.title);
        values.put("type", favorite.type);
        // SQLiteDatabase.insert returns -1 instead of throwing when the row is rejected, and that
        // result is not checked here.
        this.database.insert("Favoris", null, values);
        close();
    }

    /**
     * Six values bind in the same order as the column list, idStatut last. A fresh id is assigned
     * because id is given as null.
     */
    public final void insertNumeroDeGarde(Contact numeroDeGardeData) {
        openDatabase();
        String query = "INSERT INTO NumerosDeGardeData (id, specialite, nom, statut, telephone, bip, idStatut) VALUES (null, ?, ?, ?, ?, ?, ?)";
        String[] args = {
                String.valueOf(numeroDeGardeData.specialite),
                String.valueOf(numeroDeGardeData.nom),
                String.valueOf(numeroDeGardeData.statut),
                String.valueOf(numeroDeGardeData.telephone),
                String.valueOf(numeroDeGardeData.bip),
                String.valueOf(numeroDeGardeData.idStatut)
        };
        // moveToFirst is needed to run the INSERT; closing the cursor without moving it would
        // leave the row unwritten.
        Cursor cursor = this.database.rawQuery(query, args);
        cursor.moveToFirst();
        cursor.close();
        close();
    }

    /**
     * The specialite column receives the contact's idStatut, not its specialite field.
     * getSpecialitesMedicales reads that same column back into the last constructor argument, so a
     * stored row survives a round trip through createDatabase.
     */
    public final void insertSpecialiteMedicale(Contact specialiteMedicaleData) {
        openDatabase();
        String query = "INSERT INTO SpecialiteMedicaleData (id, specialite, nom, statut, telephone, bip) VALUES (null, ?, ?, ?, ?, ?)";
        String[] args = {
                String.valueOf(specialiteMedicaleData.idStatut),
                String.valueOf(specialiteMedicaleData.nom),
                String.valueOf(specialiteMedicaleData.statut),
                String.valueOf(specialiteMedicaleData.telephone),
                String.valueOf(specialiteMedicaleData.bip)
        };
        // As in the other contact inserts, the cursor is moved once to execute the statement and
        // then closed.
        Cursor cursor = this.database.rawQuery(query, args);
        cursor.moveToFirst();
        cursor.close();
        close();
    }

    // Méthode pour créer la base de données
    public final void createDatabase() {
        // An IOException from the helper or the reads below is logged and rethrown as an Error,
        // which most callers do not catch.
        try {
            // Nothing happens unless the helper reports state 0.
            if (this.helper.getDatabaseState() == 0) {
                // getVersion returns -1 for an empty Version table, which differs from 1 and so
                // also takes the restore branch.
                int version = getVersion();

                if (version != 1) {  // if version == 1 nothing to do
                    //Le code ici sert à sauvegarder les infos de l'utilisateur avant de remplacer la version du fichier sqlite dans le téléphone.
                    Pair<String, String> validation = getValidation();
                    // All user data is read fully into memory before the file is deleted. If a
                    // read throws, the file stays in place.
                    ArrayList<Contact> numerosDeGarde = getNumerosDeGarde();
                    ArrayList<Contact> specialitesMedicales = getSpecialitesMedicales();
                    ArrayList<Contact> avisExterieurs = getAvisExterieurs();
                    ArrayList<Favori> favoris = getFavoris();
                    // The file name here must match the one openDatabase opens, or the delete and
                    // the later reopen would touch different files.
                    File path = new File(DatabaseHelper.path + "urg2324.sqlite");
                    path.delete();
                    // Its return value is ignored. The inserts that follow open the database again
                    // through openDatabase, whose CREATE_IF_NECESSARY flag creates the file if it
                    // is still absent.
                    this.helper.getDatabaseState();

                    // A code of "0" is treated as no validation to restore. Any other code, with
                    // its id, is written back with updateValidation.
                    if (!((String) validation.first).equals("0")) {
                        updateValidation((String) validation.first, (String) validation.second);
                    }

                    // Each insert call opens and closes the database on its own, so restoring n
                    // contacts costs n open/close cycles. Contacts get new ids, while favorites
                    // keep theirs.
                    for (Contact contact : numerosDeGarde) {
                        insertNumeroDeGarde(contact);
                    }

                    for (Contact contact : specialitesMedicales) {
                        insertSpecialiteMedicale(contact);
                    }

                    for (Contact contact : avisExterieurs) {
                        insertAvis(contact);
                    }

                    for (Favori favori : favoris) {
                        insertFavorite(favori);
                    }
                } else {
                    // getVersion is called a second time only for the log line, which costs
                    // another open and close.
                    Log.i("db version", String.valueOf(getVersion()));
                }
            }
        } catch (IOException io) {
            Log.e("DataAdapter", io.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
    }

    // Méthode pour construire une formule à partir de son id
    @SuppressLint({"Range"})
    public final Formule getFormule(int id) {
        // The id is appended into the SQL text directly. As an int, it can only form a number.
        openDatabase();
        StringBuilder query = new StringBuilder("SELECT * FROM ");
        query.append("Formules");
        query.append(" WHERE id = ").append(id);
        query.append(" ORDER BY title");
        Cursor cursor = this.database.rawQuery(query.toString(), null);
        cursor.moveToFirst();
        Formule formule = null;
        // Ids are expected to be unique, so this loop runs at most once. If no row has this id, the
        // method returns null.
        while (!cursor.isAfterLast()) {
            int formuleId = cursor.getInt(cursor.getColumnIndex("id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            // These two reads take values that are discarded; they only fail if the column is
            // missing.
            cursor.getString(cursor.getColumnIndex("protocole"));
            cursor.getInt(cursor.getColumnIndex("protocoleID"));

            openDatabase();
            StringBuilder formuleQuery = new StringBuilder("SELECT * FROM ");
            formuleQuery.append("Formules");
            formuleQuery.append(" ORDER BY title");
            // Scans every formula in ascending title order until it reaches the requested id. If
            // that row is the last one, the next id stays -1.
            Cursor formuleCursor = this.database.rawQuery(formuleQuery.toString(), null);
            formuleCursor.moveToFirst();
            // Formule qui suit celle-ci dans l'ordre des titres, -1 s'il n'y en a pas
            int nextFormuleID = -1;
            while (!formuleCursor.isAfterLast()) {
                if (formuleCursor.getInt(formuleCursor.getColumnIndex("id")) != id) {
                    formuleCursor.moveToNext();
                    continue;
                }
                // isLast is checked before moving so that the cursor never reads a row past the
                // end.
                if (!formuleCursor.isLast()) {
                    formuleCursor.moveToNext();
                    nextFormuleID = formuleCursor.getInt(formuleCursor.getColumnIndex("id"));
                }
                break;
            }
            formuleCursor.close();
            close();
            openDatabase();
            StringBuilder queryPrevious = new StringBuilder("SELECT * FROM ");
            queryPrevious.append("Formules");
            queryPrevious.append(" ORDER BY title DESC");
            // Descending title order makes the row after the match the one with the preceding
            // title. In the example above, the row order is C, B, A, so the row after B is A (id
            // 3).
            Cursor previousCursor = this.database.rawQuery(queryPrevious.toString(), null);
            previousCursor.moveToFirst();
            // Formule qui précède celle-ci dans l'ordre des titres, -1 s'il n'y en a pas
            int previousFormuleID = -1;
            while (!previousCursor.isAfterLast()) {
                if (previousCursor.getInt(previousCursor.getColumnIndex("id")) != id) {
                    previousCursor.moveToNext();
                    continue;
                }
                if (!previousCursor.isLast()) {
                    previousCursor.moveToNext();
                    previousFormuleID = previousCursor.getInt(previousCursor.getColumnIndex("id"));
                }
                break;
            }
            previousCursor.close();
            close();
            // Built only when a row with the id exists. Otherwise the loop body never runs and
            // null is returned.
            formule = new Formule(formuleId, title, nextFormuleID, previousFormuleID);
            cursor.moveToNext();
        }
        cursor.close();
        close();
        return formule;
    }

    // Méthode pour ouvrir le contenu
    public final void openDatabase() {
        try {
            // The handle kept in this.database comes from getReadableDatabase below, not from this
            // call.
            this.helper.database = SQLiteDatabase.openDatabase(DatabaseHelper.path + "urg2324.sqlite", null, SQLiteDatabase.CREATE_IF_NECESSARY);
            // Closes the helper before getReadableDatabase hands out the handle that this.database
            // keeps.
            this.helper.close();
            this.database = this.helper.getReadableDatabase();
        } catch (SQLException exception) {
            Log.i("DataAdapter", new StringBuilder("open >>").append(exception.toString()).toString());
            throw exception;
        }
    }

    // Construteur
    public DataAdapter(Context context) {
        // Only builds the helper and opens nothing. The database is first opened by whichever
        // method is called next.
        this.helper = new DatabaseHelper(context);
    }

    // Méthodes pour ajouter et supprimer une spécialité médicale ou un avis des favoris, puis fermer et ouvrir la connection à la base de données
    public final void addFavorite(int id, String title, String type) {
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("type", type);
        this.database.insert("Favoris", null, values);
        close();
    }

    /**
     * Closes through the helper. Callers that read this.database directly must do so before this
     * call.
     */
    public final void close() {
        this.helper.close();
    }

    public final void removeFavorite(String type, int id) {
        // The argument order has to match the placeholders: id first, then type. A favorite is
        // removed only when both values match, and nothing happens if no row does.
        String[] args = {String.valueOf(id), type};
        openDatabase();
        this.database.delete("Favoris", "id = ? AND type = ?", args);
        close();
    }

// Méthodes pour récupérer des informations depuis la base de données
    @SuppressLint({"Range"})
    public final ArrayList<Contact> getAvisExterieurs() {
        // Rows are sorted by hopital. The hospital text becomes the third constructor argument,
        // with fixed -1 and 0 as the fifth and seventh. An empty table gives an empty list.
        ArrayList<Contact> arrayList = new ArrayList<>();
        openDatabase();
        Cursor cursor = this.database.rawQuery("SELECT * FROM AvisExterieursData ORDER BY hopital", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            arrayList.add(new Contact(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("nom")), cursor.getString(cursor.getColumnIndex("hopital")), cursor.getString(cursor.getColumnIndex("specialite")), -1, cursor.getString(cursor.getColumnIndex("telephone")), 0));
            cursor.moveToNext();
        }
        cursor.close();
        close();
        return arrayList;
    }

    @SuppressLint({"Range"})
    public final ArrayList<Contact> getNumerosDeGarde() {
        ArrayList<Contact> arrayList = new ArrayList<>();
        openDatabase();
        // No ORDER BY clause, so the list follows SQLite's row order. Each of the seven values is
        // read from its own column, including bip and idStatut.
        Cursor cursor = this.database.rawQuery("SELECT * FROM NumerosDeGardeData", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            arrayList.add(new Contact(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("nom")), cursor.getString(cursor.getColumnIndex("statut")), cursor.getString(cursor.getColumnIndex("specialite")), cursor.getInt(cursor.getColumnIndex("bip")), cursor.getString(cursor.getColumnIndex("telephone")), cursor.getInt(cursor.getColumnIndex("idStatut"))));
            cursor.moveToNext();
        }
        cursor.close();
        close();
        return arrayList;
    }

    @SuppressLint({"Range"})
    public final ArrayList<Contact> getSpecialitesMedicales() {
        ArrayList<Contact> arrayList = new ArrayList<>();
        openDatabase();
        // No ORDER BY clause here either. An empty table yields an empty list.
        Cursor cursor = this.database.rawQuery("SELECT * FROM SpecialiteMedicaleData", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // The last constructor argument is the specialty id, which the inserts, the updates
            // and the list keep in the specialite column.
            arrayList.add(new Contact(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("nom")), cursor.getString(cursor.getColumnIndex("statut")), cursor.getString(cursor.getColumnIndex("specialite")), cursor.getInt(cursor.getColumnIndex("bip")), cursor.getString(cursor.getColumnIndex("telephone")), cursor.getInt(cursor.getColumnIndex("specialite"))));
            cursor.moveToNext();
        }
        cursor.close();
        close();
        return arrayList;
    }

    @SuppressLint({"Range"})
    public final ArrayList<Domaine> getDomaines() {
        ArrayList<Domaine> arrayList = new ArrayList<>();
        openDatabase();
        // Each row yields a Domaine from idDomaine and nomDomaine, with 0 and -1 fixed for the two
        // middle arguments.
        Cursor cursor = this.database.rawQuery("SELECT * FROM Domaines", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            arrayList.add(new Domaine(cursor.getInt(cursor.getColumnIndex("idDomaine")), 0, -1, cursor.getString(cursor.getColumnIndex("nomDomaine"))));
            cursor.moveToNext();
        }
        cursor.close();
        close();
        return arrayList;
    }

    @SuppressLint({"Range"})
    public final ArrayList<Favori> getFavoris() {
        ArrayList<Favori> arrayList = new ArrayList<>();
        openDatabase();
        // COLLATE LOCALIZED is Android's collation for the device locale, so titles sort the way
        // users of that language expect, for example with accented letters next to their base
        // letter.
        Cursor cursor = this.database.rawQuery("SELECT * FROM Favoris ORDER BY title COLLATE LOCALIZED", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            arrayList.add(new Favori(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("type"))));
            cursor.moveToNext();
        }
        cursor.close();
        close();
        return arrayList;
    }

    @SuppressLint({"Range"})
    public final Fiche getFiche(int id) {
        openDatabase();
        // The int id is concatenated into the SQL text. Only the titreFiche column is used.
        String query = "SELECT * FROM Fiches WHERE idFiche =" + id;
        Cursor cursor = this.database.rawQuery(query, null);
        cursor.moveToFirst();
        // If no row has this idFiche, the cursor is empty and these getString calls throw. Callers
        // must pass an existing id.
        Log.i("Fiche", cursor.getString(cursor.getColumnIndex("titreFiche")));
        // The column is read twice, once for the log and once for the Fiche.
        Fiche fiche = new Fiche(cursor.getString(cursor.getColumnIndex("titreFiche")), id);
        cursor.close();
        close();
        return fiche;
    }

    @SuppressLint({"Range"})
    public final ArrayList<NumeroDeGarde> getNumerosDeGardeBySpecialite(int specialiteLinked) {
        ArrayList<NumeroDeGarde> arrayList = new ArrayList<>();
        openDatabase();
        StringBuilder query = new StringBuilder("SELECT * FROM ");
        query.append("NumerosDeGarde");
        query.append(" WHERE specialiteLinked = ").append(specialiteLinked);
        query.append(" ORDER BY ordre");
        // Rows come back sorted by the ordre column. A specialiteLinked value with no rows returns
        // an empty list.
        Cursor cursor = this.database.rawQuery(query.toString(), null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            int linked = cursor.getInt(cursor.getColumnIndex("specialiteLinked"));

            arrayList.add(new NumeroDeGarde(id, linked, title));
            cursor.moveToNext();
        }
        cursor.close();
        close();
        return arrayList;
    }

    @SuppressLint({"Range"})
    public final Protocole getProtocole(int id) {
        openDatabase();
        StringBuilder query = new StringBuilder("SELECT * FROM ");
        query.append("Protocoles");
        query.append(" WHERE idProtocole = ").append(id);
        Cursor cursor = this.database.rawQuery(query.toString(), null);
        cursor.moveToFirst();
        // As in getFiche, a missing idProtocole leaves the cursor empty, and these reads throw
        // rather than returning null.
        Protocole protocole = new Protocole(id, cursor.getString(cursor.getColumnIndex("nomProtocole")), cursor.getString(cursor.getColumnIndex("auteur")), cursor.getString(cursor.getColumnIndex("definition")), cursor.getString(cursor.getColumnIndex("iao")), cursor.getString(cursor.getColumnIndex("medical")), cursor.getString(cursor.getColumnIndex("orientation")));
        // The cursor is closed right after, so moving it has no effect on the result.
        cursor.moveToNext();
        cursor.close();
        close();
        return protocole;
    }

    @SuppressLint({"Range"})
    public final int getPreviousProtocoleId(int idProtocole, int idDomaine) {
        openDatabase();
        int previousId = -1;
        StringBuilder query = new StringBuilder("SELECT ");
        query.append("idProtocole");
        query.append(" FROM ");
        query.append("DomainesProtocoles");
        query.append(" WHERE ");
        query.append("idDomaine");
        query.append(" = ").append(idDomaine);
        query.append(" AND ");
        query.append("idProtocole");
        query.append(" < ").append(idProtocole);
        query.append(" ORDER BY idProtocole");
        // Only protocols linked to the same domain through DomainesProtocoles count. The previous
        // protocol is therefore the largest lower id within that domain, not the next id overall.
        Cursor cursor = this.database.rawQuery(query.toString(), null);
        cursor.moveToFirst();
        // Rows come in ascending order and the last one wins. For a domain holding protocols 2, 5,
        // 9 and idProtocole = 9, rows 2 and 5 match and the result is 5. The result is -1 if no row
        // matches.
        while (!cursor.isAfterLast()) {
            previousId = cursor.getInt(cursor.getColumnIndex("idProtocole"));
            cursor.moveToNext();
        }
        cursor.close();
        close();
        return previousId;
    }

    @SuppressLint({"Range"})
    public final int getNextProtocoleId(int idProtocole, int idDomaine) {
        openDatabase();
        int nextId = -1;
        StringBuilder query = new StringBuilder("SELECT ");
        query.append("idProtocole");
        query.append(" FROM ");
        query.append("DomainesProtocoles");
        query.append(" WHERE ");
        query.append("idDomaine");
        query.append(" = ").append(idDomaine);
        query.append(" AND ");
        query.append("idProtocole");
        query.append(" > ").append(idProtocole);
        query.append(" ORDER BY idProtocole");
        // Ascending order puts the smallest greater id first. For a domain holding 2, 5 and 9,
        // idProtocole = 5 gives 9, and idProtocole = 9 gives -1 because no row matches.
        Cursor cursor = this.database.rawQuery(query.toString(), null);
        cursor.moveToFirst();
        // Seul le premier résultat est retenu
        if (!cursor.isAfterLast()) {
            nextId = cursor.getInt(cursor.getColumnIndex("idProtocole"));
            cursor.moveToNext();
        }
        cursor.close();
        close();
        return nextId;
    }

    @SuppressLint({"Range"})
    public final Score getScore(int id) {
        openDatabase();
        StringBuilder query = new StringBuilder("SELECT * FROM ");
        query.append("Scores");
        query.append(" WHERE idScore = ").append(id);
        Cursor cursor = this.database.rawQuery(query.toString(), null);
        cursor.moveToFirst();
        // Reads only titreScore. A missing idScore makes this read throw on the empty cursor.
        Score score = new Score(cursor.getString(cursor.getColumnIndex("titreScore")), id);
        cursor.close();
        close();
        return score;
    }


    //Méthodes pour représenter des informations utilisateur
    @SuppressLint({"Range"})
    public final Pair<String, String> getValidation() {
        openDatabase();
        Cursor cursor = this.database.rawQuery("SELECT * FROM Validation", null);
        cursor.moveToFirst();
        // The Validation table is expected to hold a row. An empty table makes these reads throw.
        // The pair is built from the code and the id, in that order, which createDatabase reads
        // back as first and second.
        Pair<String, String> validation = new Pair<>(cursor.getString(cursor.getColumnIndex("code")), cursor.getString(cursor.getColumnIndex("id")));
        cursor.close();
        close();
        return validation;
    }

    @SuppressLint({"Range"})
    public final int getVersion() {
        openDatabase();
        // If the table holds several rows, the id of the last row returned wins. An empty table
        // leaves -1.
        Cursor cursor = this.database.rawQuery("SELECT id FROM Version", null);
        cursor.moveToFirst();
        int version = -1;
        while (!cursor.isAfterLast()) {
            version = cursor.getInt(cursor.getColumnIndex("id"));
            cursor.moveToNext();
        }
        cursor.close();
        close();
        return version;
    }

    /**
     * The result is true when at least one row matches both id and type. Duplicate rows make no
     * difference to it.
     */
    public final Boolean isFavorite(String type, int id) {
        Boolean favorite = false;
        openDatabase();
        // String.valueOf turns a null type into the text "null", which is then matched literally.
        String[] args = {String.valueOf(id), String.valueOf(type)};
        Cursor cursor = this.database.rawQuery("SELECT id FROM Favoris WHERE id = ? AND type = ?", args);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            favorite = true;
            cursor.moveToNext();
        }
        cursor.close();
        close();
        return favorite;
    }

    //Permet de sauvegarder les données utilisateurs.
    public final void updateValidation(String code, String id) {
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("code",code);
        values.put("id", id);
        // A null where clause updates every row of Validation. If the table is empty, nothing is
        // written, because update never inserts.
        this.database.update("Validation", values, null, null);
        close();
    }

}
