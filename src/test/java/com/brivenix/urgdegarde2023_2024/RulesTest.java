/*
 * Checks rules directly, without navigating to them. It covers protocol neighbours in DataAdapter,
 * formule ordering, the search adapter's section index, a protocol with one text column, and how
 * each server state is handled by PhoneVerificationTask and ValidationCodeTask. Tasks are driven
 * by calling onPostExecute with JSON strings, so no network is involved. data() builds a fresh
 * adapter each time, so every read comes from the stored database.
 */
package com.brivenix.urgdegarde2023_2024;

import static com.brivenix.urgdegarde2023_2024.Screens.dialog;
import static com.brivenix.urgdegarde2023_2024.Screens.idle;
import static com.brivenix.urgdegarde2023_2024.Screens.idleFor;
import static com.brivenix.urgdegarde2023_2024.Screens.message;
import static com.brivenix.urgdegarde2023_2024.Screens.next;
import static com.brivenix.urgdegarde2023_2024.Screens.press;
import static com.brivenix.urgdegarde2023_2024.Screens.sql;
import static com.brivenix.urgdegarde2023_2024.Screens.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.brivenix.urgdegarde2023_2024.Activities.Chargement;
import com.brivenix.urgdegarde2023_2024.Activities.Inscription.ValidationCode;
import com.brivenix.urgdegarde2023_2024.Activities.Protocoles.AffichageProtocoleFavoris;
import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;

import app.adapters.RechercheAdapter;
import app.database.DataAdapter;
import app.webview.ProtocolWebFragment;

import java.util.ArrayList;
import java.util.Arrays;

import model.Favori;
import model.Formule;

import network.PhoneVerificationTask;
import network.ValidationCodeTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private static DataAdapter data() {
        return new DataAdapter(RuntimeEnvironment.getApplication());
    }

    @Test
    public void protocolNeighboursStayWithinTheirDomain() {
        // Domain 1 holds 2, 5 and 9, and domain 2 holds 3 and 7. Within domain 1, 2 has no
        // previous and 9 has no next, both -1. Asking for the previous of 5 in domain 2 gives 3,
        // the largest domain-2 id below 5, even though 5 is not in that domain.
        sql("INSERT INTO DomainesProtocoles (idDomaine, idProtocole) VALUES (1, 2), (2, 3), (1, 5), (2, 7), (1, 9)");
        assertEquals(-1, data().getPreviousProtocoleId(2, 1));
        assertEquals(5, data().getNextProtocoleId(2, 1));
        assertEquals(5, data().getPreviousProtocoleId(9, 1));
        assertEquals(-1, data().getNextProtocoleId(9, 1));
        assertEquals(3, data().getPreviousProtocoleId(5, 2));
    }

    @Test
    public void formulesFollowTitleOrderNotIds() {
        // Sorted by title the order is Anion gap (2), Clairance (3), Poids idéal (1). So id 2 has
        // no previous and id 1 has no next, and the unknown id 4 gives null.
        sql("INSERT INTO Formules (id, title) VALUES (1, 'Poids id\u00e9al'), (2, 'Anion gap'), (3, 'Clairance')");
        Formule first = data().getFormule(2);
        assertEquals(-1, first.previousId);
        assertEquals(3, first.nextId);
        Formule last = data().getFormule(1);
        assertEquals(3, last.previousId);
        assertEquals(-1, last.nextId);
        assertNull(data().getFormule(4));
    }

    @Test
    public void searchSectionsGroupAccentedInitialsUnderTheirLetter() {
        // Initials fold accents and case: É and e both go under E, and Œ goes under O. Sections
        // are therefore A, E, O. E starts at position 1 (Échographie), and O starts at position 3
        // (Œdème).
        ArrayList<Favori> items = new ArrayList<>(Arrays.asList(new Favori(1, "Asthme", "F"), new Favori(2, "\u00c9chographie", "F"),
                new Favori(3, "embolie", "P"), new Favori(4, "\u0152d\u00e8me", "P"), new Favori(5, "Oxyg\u00e8ne", "F")));
        // Built with null for the two other arguments; only the section index is read.
        RechercheAdapter adapter = new RechercheAdapter(null, items, null);
        assertArrayEquals(new String[]{"A", "E", "O"}, adapter.getSections());
        assertEquals(1, adapter.getPositionForSection(1));
        assertEquals(3, adapter.getPositionForSection(2));
    }

    @Test
    public void protocolWithOneSectionHasOneTabAndAFavouriteThatStartsOn() {
        // Only the last text column is set, so one tab, Orientation, is expected.
        sql("INSERT INTO Protocoles VALUES (30, 'Hypothermie', NULL, NULL, NULL, NULL, 'r\u00e9chauffer')");
        SideMenu.selectedIndex = 7;
        SideMenu.selectedTitle = "Favoris";
        // SideMenu is started on its Favoris entry before the favourites screen opens.
        start(SideMenu.class);
        AffichageProtocoleFavoris screen = start(AffichageProtocoleFavoris.class, new Intent().putExtra("id", 30));
        idle();
        assertEquals(Arrays.asList("Orientation"), ProtocolsTest.tabs(screen));
        ProtocolWebFragment page = (ProtocolWebFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains("r\u00e9chauffer"));
        // The favourites screen shows the icon as set even though no Favoris row exists yet.
        assertEquals(R.drawable.bottom_favori_clique, SheetsTest.favouriteIcon(screen));
        // The row is inserted only now, so the click removes it and isFavorite then reads false.
        sql("INSERT INTO Favoris (id, title, type) VALUES (30, 'Hypothermie', 'P')");
        screen.findViewById(R.id.favoris).performClick();
        assertEquals(false, data().isFavorite("P", 30));
    }

    @Test
    public void loadingScreenFollowsEachLicenceServerState() {
        sql("UPDATE Validation SET code = ?, id = ?", "ABCD1234", "device-1");
        ChargementTest.network(false);
        Chargement loading = start(Chargement.class);
        // With a code stored and no network, the loading screen is expected to open SideMenu after
        // 2 seconds.
        idleFor(2000);
        assertEquals(SideMenu.class.getName(), next(loading).getComponent().getClassName());
        PhoneVerificationTask task = new PhoneVerificationTask(loading);
        // States 100 and 104 let the user through to SideMenu.
        for (int state : new int[]{100, 104}) {
            task.onPostExecute("{\"state\":" + state + "}");
            idleFor(2000);
            assertEquals(SideMenu.class.getName(), next(loading).getComponent().getClassName());
        }
        // States 101, 102 and 105 show the server's text in a dialog. Pressing its neutral button
        // starts no screen and leaves the stored code in place.
        for (int state : new int[]{101, 102, 105}) {
            task.onPostExecute("{\"state\":" + state + ",\"title\":\"T\",\"text\":\"refus " + state + "\"}");
            assertEquals("refus " + state, message(dialog()));
            press(DialogInterface.BUTTON_NEUTRAL);
            assertNull(next(loading));
        }
        assertEquals("ABCD1234", data().getValidation().first);
        // An empty response gives the generic error dialog.
        task.onPostExecute("");
        assertTrue(message(dialog()).startsWith("Une erreur est survenue"));
        // State 106 resets the stored code to "0" and also ends on the error dialog.
        task.onPostExecute("{\"state\":106}");
        idleFor(2000);
        assertEquals("0", data().getValidation().first);
        assertTrue(message(dialog()).startsWith("Une erreur est survenue"));
    }

    @Test
    public void activationCodeIsStoredOnlyWhenTheServerGrantsIt() {
        // The packaged database is copied first, so getValidation reads its default "0" row.
        Screens.installed();
        ValidationCode screen = start(ValidationCode.class);
        ((EditText) screen.findViewById(R.id.inputCode)).setText("ABCD1234");
        ValidationCodeTask task = new ValidationCodeTask(screen);
        // On this screen 104 is a refusal, unlike on the loading screen, and none of these states
        // stores the typed code.
        for (int state : new int[]{101, 102, 104, 105}) {
            task.onPostExecute("{\"state\":" + state + ",\"title\":\"T\",\"text\":\"refus " + state + "\"}");
            assertEquals("refus " + state, message(dialog()));
            press(DialogInterface.BUTTON_NEUTRAL);
            assertEquals("0", data().getValidation().first);
        }
        // State 103 stores the typed code before its dialog is pressed. The neutral button then
        // opens SideMenu and finishes the screen.
        task.onPostExecute("{\"state\":103,\"title\":\"T\",\"text\":\"accord\"}");
        assertEquals("ABCD1234", data().getValidation().first);
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(SideMenu.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
