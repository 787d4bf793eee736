package com.brivenix.urgdegarde2023_2024;

import static com.brivenix.urgdegarde2023_2024.Screens.next;
import static com.brivenix.urgdegarde2023_2024.Screens.sql;
import static com.brivenix.urgdegarde2023_2024.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.brivenix.urgdegarde2023_2024.Activities.Chargement;
import com.brivenix.urgdegarde2023_2024.Activities.Informations.AffichageInformation;
import com.brivenix.urgdegarde2023_2024.Activities.Informations.Info;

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
        int[] buttons = {R.id.indentification, R.id.auteurs, R.id.infos, R.id.propos};
        String[] pages = {"identifiants", "Auteurs", "informations-legales", "A-propos"};
        for (int i = 0; i < buttons.length; i++) {
            info.findViewById(buttons[i]).performClick();
            AffichageInformation page = start(AffichageInformation.class, next(info));
            WebView web = page.findViewById(R.id.web);
            assertEquals("file:///android_asset/html/informations/" + pages[i] + ".html", shadowOf(web).getLastLoadedUrl());
            page.getAssets().open("html/informations/" + pages[i] + ".html").close();
        }
    }

    @Test
    public void userDataSurvivesADatabaseVersionChange() {
        sql("UPDATE Version SET id = 0");
        sql("UPDATE Validation SET code = ?, id = ?", "ABCD1234", "device-1");
        sql("INSERT INTO NumerosDeGardeData (specialite, nom, statut, telephone, bip, idStatut) VALUES ('Urgences', 'Dr Blanc', 'Senior', '0102030405', 12, 11)");
        sql("INSERT INTO SpecialiteMedicaleData (specialite, nom, statut, telephone, bip, idSpecialite) VALUES ('5', 'Dr Vert', 'PH', '0607080910', -1, 5)");
        sql("INSERT INTO AvisExterieursData (specialite, nom, hopital, telephone) VALUES ('ORL', 'Dr Roux', 'CHU Nord', '0111111111')");
        sql("INSERT INTO Favoris (id, title, type) VALUES (3, 'Coma', 'F'), (3, 'Glasgow', 'S')");

        ChargementTest.network(false);
        start(Chargement.class);

        DataAdapter data = new DataAdapter(RuntimeEnvironment.getApplication());
        assertEquals(1, data.getVersion());
        assertEquals("ABCD1234", data.getValidation().first);
        assertEquals("device-1", data.getValidation().second);
        Contact numero = data.getNumerosDeGarde().get(0);
        assertEquals("Dr Blanc|Senior|0102030405|12|11", numero.nom + "|" + numero.statut + "|" + numero.telephone + "|" + numero.bip + "|" + numero.idStatut);
        assertEquals("Dr Vert", data.getSpecialitesMedicales().get(0).nom);
        assertEquals("CHU Nord", data.getAvisExterieurs().get(0).statut);
        List<String> favoris = new ArrayList<>();
        for (Favori favori : data.getFavoris()) {
            favoris.add(favori.id + favori.type + " " + favori.title);
        }
        assertEquals(List.of("3F Coma", "3S Glasgow"), favoris);
    }
}
