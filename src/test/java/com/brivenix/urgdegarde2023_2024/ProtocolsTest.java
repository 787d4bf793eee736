/*
 * Tests the protocol section from the drawer list through to the protocol screen. Domains expand
 * into their protocols, and the screen shows one tab per non-null text column. Previous and next
 * stay within the domain passed in the intent. In-page links open the matching screen, or an
 * outside viewer. The @Before method seeds two domains and three protocols, and the static helpers
 * tabs, page and follow read screen state for these tests and for RulesTest.
 */
package com.brivenix.urgdegarde2023_2024;

import static com.brivenix.urgdegarde2023_2024.Screens.idle;
import static com.brivenix.urgdegarde2023_2024.Screens.next;
import static com.brivenix.urgdegarde2023_2024.Screens.rows;
import static com.brivenix.urgdegarde2023_2024.Screens.sql;
import static com.brivenix.urgdegarde2023_2024.Screens.start;
import static com.brivenix.urgdegarde2023_2024.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivenix.urgdegarde2023_2024.Activities.Fiches.AffichageFicheAssociee;
import com.brivenix.urgdegarde2023_2024.Activities.Formules.AffichageFormuleAssociee;
import com.brivenix.urgdegarde2023_2024.Activities.Protocoles.AffichageProtocole;
import com.brivenix.urgdegarde2023_2024.Activities.Protocoles.AffichageProtocoleAssocie;
import com.brivenix.urgdegarde2023_2024.Activities.Scores.AffichageScoreAssocie;
import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Protocols: domains that expand, the protocol screen and its tabs, its in-page links. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolsTest {

    /**
     * SideMenu's selection is held in static fields, so it is reset here to make every test open
     * on the home entry.
     */
    @Before
    public void protocols() {
        SideMenu.selectedIndex = 0;
        SideMenu.selectedTitle = "Accueil";
        sql("INSERT INTO Domaines (idDomaine, nomDomaine) VALUES (1, 'Cardiologie'), (2, 'Neurologie')");
        // Protocoles is filled by position: id, title, then five text columns. Angor leaves only
        // the last one NULL and later shows three tabs. Infarctus fills two text columns and shows
        // two.
        sql("INSERT INTO Protocoles VALUES (10, 'Angor', 'Dr Martin', 'def angor', 'iao angor', 'soins angor', NULL)");
        sql("INSERT INTO Protocoles VALUES (12, 'Infarctus', NULL, 'def infarctus', NULL, NULL, 'orientation infarctus')");
        sql("INSERT INTO Protocoles VALUES (20, 'AVC', NULL, NULL, NULL, 'soins avc', NULL)");
        // Pairs are (domaine, protocole): domain 1 holds 10 and 12, and domain 2 holds 20.
        sql("INSERT INTO DomainesProtocoles VALUES (1, 10), (1, 12), (2, 20)");
    }

    /**
     * Returns the tab titles in the order the TabLayout shows them.
     */
    static List<String> tabs(Activity screen) {
        TabLayout tabs = screen.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    static String page(AffichageProtocole screen) {
        // Reads the HTML last passed to loadDataWithBaseURL on the fragment's WebView, that is,
        // the content of the selected tab.
        return shadowOf(screen.webFragment.webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void domainExpandsIntoItsProtocolsWhichStepWithinTheDomain() {
        SideMenu menu = start(SideMenu.class);
        menu.findViewById(R.id.nav_protocoles).performClick();
        idle();
        RecyclerView list = menu.getSupportFragmentManager().findFragmentById(R.id.frame).getView().findViewById(R.id.list);
        assertEquals(Arrays.asList("Cardiologie", "Neurologie"), texts(list, R.id.rowText));
        // Tapping Cardiologie inserts its protocols right below it, so the list grows from 2 rows
        // to 4. Row 1 then becomes Angor.
        rows(list).get(0).performClick();
        assertEquals(Arrays.asList("Cardiologie", "Angor", "Infarctus", "Neurologie"), texts(list, R.id.rowText));
        rows(list).get(1).performClick();
        Intent intent = next(menu);
        assertEquals(10, intent.getIntExtra("id", 0));
        // Both the protocol id and its domain travel in the intent; the domain bounds previous and
        // next.
        assertEquals(1, intent.getIntExtra("domaine", 0));

        AffichageProtocole screen = start(AffichageProtocole.class, intent);
        idle();
        assertEquals("Cardiologie", screen.getSupportActionBar().getTitle());
        // The header takes the form "title | P" + id.
        assertEquals("Angor | P10", SheetsTest.title(screen));
        assertEquals(Arrays.asList("Prise en charge m\u00e9dicale", "D\u00e9finition", "IAO"), tabs(screen));
        // The author and the medical-care text appear on the same page, the one opened first.
        assertTrue(page(screen).contains("Dr Martin") && page(screen).contains("soins angor"));
        // Angor is first in domain 1, so the previous control is hidden as INVISIBLE rather than
        // GONE.
        assertEquals(View.INVISIBLE, screen.previousContainer.getVisibility());

        // Next moves from 10 to 12, not to 20, because 20 belongs to domain 2. Infarctus is then
        // last, so next is hidden.
        screen.nextButton.performClick();
        idle();
        assertEquals("Infarctus | P12", SheetsTest.title(screen));
        assertEquals(Arrays.asList("D\u00e9finition", "Orientation"), tabs(screen));
        assertTrue(page(screen).contains("def infarctus"));
        assertEquals(View.INVISIBLE, screen.nextContainer.getVisibility());
        // The helper checks both directions and leaves the protocol unfavourited.
        SheetsTest.toggleFavourite(screen, "P", 12);

        screen.previousButton.performClick();
        idle();
        assertEquals("Angor | P10", SheetsTest.title(screen));
    }

    /**
     * Builds a main-frame GET request by hand and hands it to the WebView's client. It asserts
     * that the client takes over the URL (returns true) instead of letting the WebView load it,
     * then returns the intent the screen started.
     */
    private static Intent follow(AffichageProtocole screen, String url) {
        WebView web = screen.webFragment.webView;
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request));
        return next(screen);
    }

    @Test
    public void inPageLinksOpenTheirScreenWithTheirId() {
        // The linked screens read their titles from these rows, so each link target must exist.
        sql("INSERT INTO Fiches (idFiche, titreFiche) VALUES (3, 'Coma')");
        sql("INSERT INTO Formules (id, title) VALUES (4, 'Clairance')");
        sql("INSERT INTO Scores (idScore, titreScore, listScore) VALUES (5, 'Glasgow', 'Glasgow')");
        Intent open = new Intent().putExtra("id", 10).putExtra("domaine", 1);
        AffichageProtocole screen = start(AffichageProtocole.class, open);
        idle();
        // A link path is a type letter and an id. The arrays below pair F with a fiche, P with a
        // protocol, M with a formule and S with a score. Fiches and protocols show "| F3" or "|
        // P20" in the title, while formules and scores show the title alone.
        String[] links = {"https://jle.local/F/3", "https://jle.local/P/20", "https://jle.local/M/4", "https://jle.local/S/5"};
        Class<?>[] screens = {AffichageFicheAssociee.class, AffichageProtocoleAssocie.class, AffichageFormuleAssociee.class, AffichageScoreAssocie.class};
        String[] titles = {"Coma | F3", "AVC | P20", "Clairance", "Glasgow"};
        for (int i = 0; i < links.length; i++) {
            Intent intent = follow(screen, links[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // asSubclass turns the Class<?> entry into the bound type that start expects.
            Activity linked = start(screens[i].asSubclass(androidx.appcompat.app.AppCompatActivity.class), intent);
            assertEquals(titles[i], ((androidx.appcompat.app.AppCompatActivity) linked).getSupportActionBar().getTitle());
        }
        // A host other than the in-app one leaves as an ACTION_VIEW intent carrying the unchanged
        // URL.
        Intent outside = follow(screen, "https://www.example.org/guide");
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://www.example.org/guide", outside.getDataString());
    }
}
