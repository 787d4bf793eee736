/*
 * Drives the search and favourites lists from the drawer. open starts SideMenu, taps a drawer
 * entry and returns the list of the fragment placed in the frame. It keeps the menu so the tests
 * can read the intent a row click starts. Search filtering runs off the main thread, so the tests
 * wait on settle until the adapter holds the expected items.
 */
package com.brivenix.urgdegarde2023_2024;

import static com.brivenix.urgdegarde2023_2024.Screens.idle;
import static com.brivenix.urgdegarde2023_2024.Screens.next;
import static com.brivenix.urgdegarde2023_2024.Screens.rows;
import static com.brivenix.urgdegarde2023_2024.Screens.settle;
import static com.brivenix.urgdegarde2023_2024.Screens.sql;
import static com.brivenix.urgdegarde2023_2024.Screens.start;
import static com.brivenix.urgdegarde2023_2024.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brivenix.urgdegarde2023_2024.Activities.Fiches.AffichageFicheFavoris;
import com.brivenix.urgdegarde2023_2024.Activities.Scores.AffichageScoreRecherche;
import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;

import app.fragments.RechercheFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchAndFavouritesTest {
    private SideMenu menu;

    @Before
    public void home() {
        // SideMenu's static selection is reset so open always starts from home.
        SideMenu.selectedIndex = 0;
        SideMenu.selectedTitle = "Accueil";
    }

    private RecyclerView open(int entry) {
        menu = start(SideMenu.class);
        menu.findViewById(entry).performClick();
        idle();
        return menu.getSupportFragmentManager().findFragmentById(R.id.frame).getView().findViewById(R.id.list);
    }

    @Test
    public void searchIgnoresAccentsAndCaseFromThreeCharactersAndOpensAResult() throws Exception {
        sql("INSERT INTO Recherche (id, nom, type) VALUES (1, '\u00c9chographie', 'F'), (2, 'Glasgow', 'S'), (3, 'Tachycardie', 'P')");
        RecyclerView list = open(R.id.nav_recherche);
        RechercheFragment search = (RechercheFragment) menu.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Two characters leave the list unfiltered, so all three rows stay shown.
        search.searchView.setQuery("ec", false);
        settle(() -> search.adapter.items.size() == 3);
        assertEquals(3, texts(list, R.id.rowText).size());
        // "ECH" matches Échographie alone, so case and accents are ignored once three characters
        // are typed.
        search.searchView.setQuery("ECH", false);
        settle(() -> search.adapter.items.size() == 1);
        assertEquals(Collections.singletonList("\u00c9chographie"), texts(list, R.id.rowText));
        search.searchView.setQuery("glas", false);
        // The wait also checks the id, so the single Échographie row left from the previous query
        // does not end it early.
        settle(() -> search.adapter.items.size() == 1 && search.adapter.items.get(0).id == 2);
        rows(list).get(0).performClick();
        Intent intent = next(menu);
        AffichageScoreRecherche score = start(AffichageScoreRecherche.class, intent);
        assertEquals("Glasgow", score.getSupportActionBar().getTitle());
    }

    @Test
    public void favouriteOpensItsScreenAndUnfavouritingThereRefreshesTheList() {
        sql("INSERT INTO Fiches (idFiche, titreFiche) VALUES (3, 'Coma'), (4, 'Asthme')");
        sql("INSERT INTO Favoris (id, title, type) VALUES (3, 'Coma', 'F'), (4, 'Asthme', 'F')");
        RecyclerView list = open(R.id.nav_favoris);
        // Favourites are listed by title: Asthme comes before Coma even though Coma was inserted
        // first.
        assertEquals(Arrays.asList("Asthme", "Coma"), texts(list, R.id.rowText));
        rows(list).get(1).performClick();
        AffichageFicheFavoris fiche = start(AffichageFicheFavoris.class, next(menu));
        assertEquals("Coma | F3", fiche.getSupportActionBar().getTitle());
        // Unfavouriting on the fiche screen and going back must refresh the list. The list is then
        // looked up again from the frame.
        fiche.findViewById(R.id.favoris).performClick();
        fiche.onBackPressed();
        idle();
        list = menu.getSupportFragmentManager().findFragmentById(R.id.frame).getView().findViewById(R.id.list);
        assertEquals(Collections.singletonList("Asthme"), texts(list, R.id.rowText));
        assertTrue(fiche.isFinishing());
    }
}
