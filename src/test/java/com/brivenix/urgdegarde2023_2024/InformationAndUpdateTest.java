/*
 * Robolectric tests for two paths. The first checks that each button on the information screen
 * starts AffichageInformation, and that its WebView loads a packaged HTML page. The second checks
 * that user rows stored in the app database are still readable after the loading screen moves the
 * database from version 0 to 1. Rows are seeded through Screens.sql, and each started screen's
 * intent is taken from next() and passed to start().
 */
package com.brivenix.urgdegarde2023_2024;

import static com.brivenix.urgdegarde2023_2024.Screens.next;
import static com.brivenix.urgdegarde2023_2024.Screens.sql;
import static com.brivenix.urgdegarde2023_2024.Screens.start;
import static com.brivenix.urgdegarde2023_2024.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.brivenix.urgdegarde2023_2024.Activities.Chargement;
import com.brivenix.urgdegarde2023_2024.Activities.Informations.AffichageInformation;
import com.brivenix.urgdegarde2023_2024.Activities.Informations.Info;
import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.DisplaySpecialiteMedicale;

import app.database.DataAdapter;

import java.util.ArrayList;
import java.util.List;

import model.Contact;
import model.Favori;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InformationAndUpdateTest {

    @Test
    public void eachInformationButtonLoadsItsPage() throws Exception {
        Info info = start(Info.class);
        // buttons and pages are paired by index, so the two arrays must keep the same order and
        // length.
        int[] buttons = {R.id.indentification, R.id.auteurs, R.id.infos, R.id.propos};
        String[] pages = {"identifiants", "Auteurs", "informations-legales", "A-propos"};
        for (int i = 0; i < buttons.length; i++) {
            info.findViewById(buttons[i]).performClick();
            // The click only records the intent. next(info) takes it from the queue and starts the
            // page screen with it, so each loop round sees only its own intent.
            AffichageInformation page = start(AffichageInformation.class, next(info));
            WebView web = page.findViewById(R.id.web);
            assertEquals("file:///android_asset/html/informations/" + pages[i] + ".html", shadowOf(web).getLastLoadedUrl());
            // Opening the asset throws if the file is not packaged, so this checks that the page
            // exists as well as its URL.
            page.getAssets().open("html/informations/" + pages[i] + ".html").close();
        }
    }

    @Test
    public void userDataSurvivesADatabaseVersionChange() {
        sql("UPDATE Validation SET code = ?, id = ?", "ABCD1234", "device-1");
        sql("INSERT INTO NumerosDeGardeData (specialite, nom, statut, telephone, bip, idStatut) VALUES ('Urgences', 'Dr Blanc', 'Senior', '0102030405', 12, 11)");
        // This contact goes in through DataAdapter's own insert method rather than raw SQL. It is
        // read back later through the Neurologie screen with specialiteID 5.
        new DataAdapter(RuntimeEnvironment.getApplication()).insertSpecialiteMedicale(new Contact(0, "Dr Vert", "PH", "Neurologie", -1, "0607080910", 5));
        sql("INSERT INTO AvisExterieursData (specialite, nom, hopital, telephone) VALUES ('ORL', 'Dr Roux', 'CHU Nord', '0111111111')");
        sql("INSERT INTO Favoris (id, title, type) VALUES (3, 'Coma', 'F'), (3, 'Glasgow', 'S')");
        // Last: sql() itself runs the version check, which would otherwise change versions at once.
        sql("UPDATE Version SET id = 0");

        // network(false) is set before the loading screen starts, so the version change runs on
        // that path.
        ChargementTest.network(false);
        start(Chargement.class);

        DataAdapter data = new DataAdapter(RuntimeEnvironment.getApplication());
        // The stored version is expected to go from the 0 written above to 1.
        assertEquals(1, data.getVersion());
        assertEquals("ABCD1234", data.getValidation().first);
        assertEquals("device-1", data.getValidation().second);
        Contact numero = data.getNumerosDeGarde().get(0);
        // All six fields are joined into one string, so a single failing assertion shows every
        // column at once.
        assertEquals("Urgences|Dr Blanc|Senior|0102030405|12|11", numero.specialite + "|" + numero.nom + "|" + numero.statut + "|" + numero.telephone + "|" + numero.bip + "|" + numero.idStatut);
        Intent neurologie = new Intent(RuntimeEnvironment.getApplication(), DisplaySpecialiteMedicale.class).putExtra("specialiteTitle", "Neurologie").putExtra("specialiteID", 5);
        assertEquals(List.of("Dr Vert"), texts(DirectoriesTest.list(start(DisplaySpecialiteMedicale.class, neurologie)), R.id.nom));
        // The hopital value inserted above is expected to come back in the statut field.
        assertEquals("CHU Nord", data.getAvisExterieurs().get(0).statut);
        List<String> favoris = new ArrayList<>();
        for (Favori favori : data.getFavoris()) {
            favoris.add(favori.id + favori.type + " " + favori.title);
        }
        // Both favourites with id 3 must survive, told apart by type and kept in insertion order.
        assertEquals(List.of("3F Coma", "3S Glasgow"), favoris);
    }
}
