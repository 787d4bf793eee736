/*
 * Robolectric tests of SideMenu navigation. Each test starts the activity fresh on the home
 * selection, then works it the way a user would: clicking drawer entries, clicking buttons on the
 * home screen, or choosing the info item in the options menu. After each action the test checks
 * which fragment class now fills R.id.frame, or which activity the menu item starts. The drawer
 * and home-button tests walk paired arrays of ids and expected classes. This lets one loop cover
 * every section in order.
 */
package com.brivenix.urgdegarde2023_2024;

import static com.brivenix.urgdegarde2023_2024.Screens.idle;
import static com.brivenix.urgdegarde2023_2024.Screens.next;
import static com.brivenix.urgdegarde2023_2024.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.brivenix.urgdegarde2023_2024.Activities.Informations.Info;
import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;

import app.fragments.FavoritesFragment;
import app.fragments.FichesFragment;
import app.fragments.FormulesFragment;
import app.fragments.HomeFragment;
import app.fragments.ProtocolesFragment;
import app.fragments.RechercheFragment;
import app.fragments.RepertoiresFragment;
import app.fragments.ScoresFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
    private SideMenu menu;

    @Before
    public void openMenu() {
        // selectedIndex and selectedTitle are static, so an earlier test's clicks could leave them
        // set. Putting them back to 0 and "Accueil" before start() makes every test begin from the
        // home section.
        SideMenu.selectedIndex = 0;
        SideMenu.selectedTitle = "Accueil";
        menu = start(SideMenu.class);
    }

    /**
     * Returns the fragment currently attached to R.id.frame, or null when none is. A null here
     * would make the getClass and getView calls below throw rather than fail an assertion.
     */
    private Fragment shown() {
        return menu.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void eachDrawerEntryShowsItsSection() {
        // entries[i] must lead to sections[i], so the two arrays have to keep the same length and
        // order. nav_home comes last, so the loop also checks going back home from another
        // section.
        int[] entries = {R.id.nav_fiches, R.id.nav_scores, R.id.nav_formules, R.id.nav_protocoles, R.id.nav_recherche, R.id.nav_repertoires, R.id.nav_favoris, R.id.nav_home};
        Class<?>[] sections = {FichesFragment.class, ScoresFragment.class, FormulesFragment.class, ProtocolesFragment.class, RechercheFragment.class, RepertoiresFragment.class, FavoritesFragment.class, HomeFragment.class};
        assertTrue(shown() instanceof HomeFragment);
        for (int i = 0; i < entries.length; i++) {
            menu.findViewById(entries[i]).performClick();
            idle();
            // Compares exact classes, not instanceof, so a subclass of the expected fragment would
            // fail.
            assertEquals(sections[i], shown().getClass());
        }
    }

    @Test
    public void homeButtonsShowTheirSectionAndBackReturnsHome() {
        int[] buttons = {R.id.protocoles, R.id.fiches, R.id.scores, R.id.formules, R.id.recherche, R.id.repertoires};
        Class<?>[] sections = {ProtocolesFragment.class, FichesFragment.class, ScoresFragment.class, FormulesFragment.class, RechercheFragment.class, RepertoiresFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            // Looks the button up in the view of the fragment now shown. That fragment is
            // HomeFragment at each pass, because the back press ending the previous pass returned
            // there, as the assertions check.
            shown().getView().findViewById(buttons[i]).performClick();
            idle();
            assertEquals(sections[i], shown().getClass());
            // Back from a section must bring HomeFragment back and also reset the static
            // selectedIndex to 0; both are asserted after idle().
            menu.onBackPressed();
            idle();
            assertTrue(shown() instanceof HomeFragment);
            assertEquals(0, SideMenu.selectedIndex);
        }
    }

    @Test
    public void optionsItemOpensTheInformationScreen() {
        // Clicks the options item through Robolectric's activity shadow, not through a view. Only
        // the target class of the started intent is checked, not its extras or flags.
        shadowOf(menu).clickMenuItem(R.id.action_info);
        assertEquals(Info.class.getName(), next(menu).getComponent().getClassName());
    }
}
