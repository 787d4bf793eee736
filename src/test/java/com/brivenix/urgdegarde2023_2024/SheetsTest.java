/*
 * Tests the Fiches, Scores and Formules sections the same way. tapRow opens a section from the
 * drawer and taps a row, the screen is started with that intent, and the test checks the title,
 * the previous and next arrows, and the favourite toggle. The static helpers title and
 * favouriteIcon also serve ProtocolsTest and RulesTest.
 */
package com.brivenix.urgdegarde2023_2024;

import static com.brivenix.urgdegarde2023_2024.Screens.idle;
import static com.brivenix.urgdegarde2023_2024.Screens.next;
import static com.brivenix.urgdegarde2023_2024.Screens.rows;
import static com.brivenix.urgdegarde2023_2024.Screens.sql;
import static com.brivenix.urgdegarde2023_2024.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivenix.urgdegarde2023_2024.Activities.Fiches.AffichageFiche;
import com.brivenix.urgdegarde2023_2024.Activities.Formules.AffichageFormule;
import com.brivenix.urgdegarde2023_2024.Activities.Scores.AffichageScore;
import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;

import app.adapters.AssocieAdapter;
import app.database.DataAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import model.AssocieItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Fiches, Scores and Formules sections: list, screen, previous and next, favourite. */
@RunWith(RobolectricTestRunner.class)
public class SheetsTest {

    @Before
    public void home() {
        // SideMenu's static selection is reset so each test starts from home.
        SideMenu.selectedIndex = 0;
        SideMenu.selectedTitle = "Accueil";
    }

    /** Opens the section from the drawer and taps the given row; returns the screen it asks for. */
    static Intent tapRow(int entry, int row) {
        SideMenu menu = start(SideMenu.class);
        menu.findViewById(entry).performClick();
        idle();
        RecyclerView list = menu.getSupportFragmentManager().findFragmentById(R.id.frame).getView().findViewById(R.id.list);
        rows(list).get(row).performClick();
        return next(menu);
    }

    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.name)).getText().toString();
    }

    static boolean visible(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static int favouriteIcon(Activity screen) {
        // Identifies the shown drawable by the resource id it was created from.
        return shadowOf(((ImageButton) screen.findViewById(R.id.favoris)).getDrawable()).getCreatedFromResId();
    }

    static boolean favourite(String type, int id) {
        // Reads the stored state through a fresh adapter, not from the screen.
        return new DataAdapter(RuntimeEnvironment.getApplication()).isFavorite(type, id);
    }

    /** Toggles the favourite twice, checking the stored state and the icon each time. */
    static void toggleFavourite(Activity screen, String type, int id) {
        // Expects the item to start unfavourited. It ends unfavourited too, so the stored state is
        // as found.
        assertEquals(R.drawable.bottom_favori, favouriteIcon(screen));
        screen.findViewById(R.id.favoris).performClick();
        assertTrue(favourite(type, id));
        assertEquals(R.drawable.bottom_favori_clique, favouriteIcon(screen));
        screen.findViewById(R.id.favoris).performClick();
        assertFalse(favourite(type, id));
        assertEquals(R.drawable.bottom_favori, favouriteIcon(screen));
    }

    @Test
    public void ficheFromTheListStepsAndIsFavourited() {
        // Row 1 is Brûlure (id 2), in the middle, so both arrows show. Next reaches Coma (3), the
        // last, and hides the next arrow. Two presses on previous then reach Asthme (1).
        sql("INSERT INTO Fiches (idFiche, titreFiche) VALUES (1, 'Asthme'), (2, 'Br\u00fblure'), (3, 'Coma')");
        Intent intent = tapRow(R.id.nav_fiches, 1);
        AffichageFiche fiche = start(AffichageFiche.class, intent);
        assertEquals("Br\u00fblure | F2", title(fiche));
        assertTrue(visible(fiche, R.id.imgprec) && visible(fiche, R.id.imgsuiv));
        fiche.findViewById(R.id.imgsuiv).performClick();
        assertEquals("Coma | F3", title(fiche));
        assertFalse(visible(fiche, R.id.imgsuiv));
        // Each fiche loads the packaged page named F + id.
        assertEquals("file:///android_asset/html/fiches/F3.html", shadowOf(fiche.webView).getLastLoadedUrl());
        toggleFavourite(fiche, "F", 3);
        fiche.findViewById(R.id.imgprec).performClick();
        fiche.findViewById(R.id.imgprec).performClick();
        assertEquals("Asthme | F1", title(fiche));
        assertFalse(visible(fiche, R.id.imgprec));
    }

    @Test
    public void scoreFromTheListStepsAndIsFavourited() {
        // The list shows listScore, but the screen title is titreScore: "Glasgow", not "Glasgow
        // (coma)".
        sql("INSERT INTO Scores (idScore, titreScore, listScore) VALUES (1, 'Glasgow', 'Glasgow (coma)'), (2, 'NIHSS', 'NIHSS (AVC)')");
        Intent intent = tapRow(R.id.nav_scores, 0);
        assertEquals(1, intent.getIntExtra("id", 0));
        AffichageScore score = start(AffichageScore.class, intent);
        assertEquals("Glasgow", title(score));
        assertFalse(visible(score, R.id.imgprec));
        score.findViewById(R.id.imgsuiv).performClick();
        assertEquals("NIHSS", title(score));
        assertFalse(visible(score, R.id.imgsuiv));
        toggleFavourite(score, "S", 2);
    }

    @Test
    public void formuleFromTheListStepsInTitleOrderAndIsFavourited() {
        // Listed by title: Anion gap (3), Clairance (2), Osmolarité (1). So row 1 is id 2, next
        // reaches the last, and two presses on previous reach the first.
        sql("INSERT INTO Formules (id, title) VALUES (1, 'Osmolarit\u00e9'), (2, 'Clairance'), (3, 'Anion gap')");
        Intent intent = tapRow(R.id.nav_formules, 1);
        assertEquals(2, intent.getIntExtra("id", 0));
        AffichageFormule formule = start(AffichageFormule.class, intent);
        assertEquals("Clairance", title(formule));
        formule.findViewById(R.id.imgsuiv).performClick();
        assertEquals("Osmolarit\u00e9", title(formule));
        assertFalse(visible(formule, R.id.imgsuiv));
        formule.findViewById(R.id.imgprec).performClick();
        formule.findViewById(R.id.imgprec).performClick();
        assertEquals("Anion gap", title(formule));
        assertFalse(visible(formule, R.id.imgprec));
        // Formule favourites are stored under the type code "Form".
        toggleFavourite(formule, "Form", 3);
    }

    @Test
    public void associatedItemsWhoseTypeCodeIsBuiltAtRunTimeOpenTheirScreen() {
        SideMenu menu = start(SideMenu.class);
        AssocieAdapter adapter = new AssocieAdapter(menu, new ArrayList<>(Arrays.asList(
                new AssocieItem(4, "Coma", new String("F")), new AssocieItem(7, "Glasgow", new String("S")))), null);
        Class<?>[] screens = {AffichageFiche.class, AffichageScore.class};
        for (int i = 0; i < screens.length; i++) {
            // A row is created on a plain FrameLayout parent, bound to position i and clicked.
            // Each started intent is then read from the menu.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(menu), 0);
            adapter.onBindViewHolder(row, i);
            row.itemView.performClick();
            assertEquals(screens[i].getName(), next(menu).getComponent().getClassName());
        }
    }
}
