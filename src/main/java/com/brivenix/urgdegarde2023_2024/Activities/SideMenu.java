/*
 * Main screen where a drawer of eight entries, each a view whose tag names a section, swaps the
 * fragment shown in R.id.frame. A click or HomeFragment's onSectionSelected turns all icons off,
 * then selectMenuItem stores the section in the static selectedTitle and selectedIndex, turns its
 * icon on and calls showCurrentFragment, which builds a fragment from selectedIndex via
 * createFragment and tags it with selectedTitle. Because the selection is static, a recreated
 * activity shows the last chosen section again, and the back key returns to home before leaving.
 */
package com.brivenix.urgdegarde2023_2024.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivenix.urgdegarde2023_2024.Activities.Informations.Info;
import com.brivenix.urgdegarde2023_2024.R;

import androidx.appcompat.app.AppCompatActivity;

import app.startup.SideMenuDrawerToggle;

import app.database.DataAdapter;

import app.fragments.FavoritesFragment;
import app.fragments.FichesFragment;
import app.fragments.FormulesFragment;
import app.fragments.HomeFragment;
import app.fragments.ProtocolesFragment;
import app.fragments.RechercheFragment;
import app.fragments.RepertoiresFragment;
import app.fragments.ScoresFragment;

public class SideMenu extends AppCompatActivity implements HomeFragment.SectionListener {

    /**
     * Index read by createFragment; its values do not follow the drawer order: 0 home, 1
     * Protocoles, 2 Fiches, 3 Scores, 4 Formules, 5 Répertoires, 6 Recherche, 7 Favoris. Being
     * static, it outlives the activity while the process runs.
     */
    public static int selectedIndex = 0;


    /**
     * Also the tag of the fragment in R.id.frame, which showCurrentFragment looks up to avoid
     * rebuilding the section already shown, so it must stay paired with selectedIndex.
     */
    public static String selectedTitle = "Accueil";

    /**
     * Set in onCreate to the most recently created activity, giving other code a static handle to
     * it.
     */
    public static SideMenu instance;


    // Layout elements
    public View navHome;
    public View navFiches;
    public View navScores;
    public View navFormules;

    public View navFavoris;


    // drawer and toolbar setup
    public Handler handler;
    /**
     * When true, back from any section other than home returns to home instead of leaving the
     * activity.
     */
    public boolean backToHomeEnabled = true;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;

    // initialisation of drawer items
    public ImageView homeIcon, fichesIcon, protocolesIcon;
    public ImageView scoresIcon, formulesIcon, rechercheIcon;
    public ImageView repertoiresIcon,favorisIcon;

    public View navProtocoles;
    public View navRecherche;
    public View navRepertoires;

    /********************* onCreate ******************************************************************/

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init layout
        setContentView(R.layout.activity_main);

        // set toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        instance = this;

        /***********************db creation**********************************/
        DataAdapter dataAdapter = new DataAdapter(this);
        dataAdapter.createDatabase();


        // Created on the main looper; showCurrentFragment posts its fragment swaps here.
        handler = new Handler();

        // Pour le drawer
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        homeIcon = (ImageView) findViewById(R.id.accueil);
        fichesIcon = (ImageView) findViewById(R.id.fiches);
        scoresIcon = (ImageView) findViewById(R.id.scores);
        formulesIcon = (ImageView) findViewById(R.id.formules);
        protocolesIcon = (ImageView) findViewById(R.id.protocoles);
        rechercheIcon = (ImageView) findViewById(R.id.recherche);
        repertoiresIcon = (ImageView) findViewById(R.id.repertoires);
        favorisIcon = (ImageView) findViewById(R.id.favoris);

        navHome = findViewById(R.id.nav_home);
        navFiches = findViewById(R.id.nav_fiches);
        navScores = findViewById(R.id.nav_scores);
        navFormules = findViewById(R.id.nav_formules);
        navProtocoles = findViewById(R.id.nav_protocoles);
        navRecherche = findViewById(R.id.nav_recherche);
        navRepertoires = findViewById(R.id.nav_repertoires);
        navFavoris = findViewById(R.id.nav_favoris);
        // All eight entries share menuClickListener, which tells them apart only by view tag, so
        // each tag must equal one of the names in selectMenuItem.
        navHome.setOnClickListener(menuClickListener);
        navFiches.setOnClickListener(menuClickListener);
        navScores.setOnClickListener(menuClickListener);
        navFormules.setOnClickListener(menuClickListener);
        navProtocoles.setOnClickListener(menuClickListener);
        navRecherche.setOnClickListener(menuClickListener);
        navRepertoires.setOnClickListener(menuClickListener);
        navFavoris.setOnClickListener(menuClickListener);


        // Built from the static selection: home on first launch, the last chosen section after
        // recreation; tagged with selectedTitle so showCurrentFragment can find it.
        Fragment frag = createFragment();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.replace(R.id.frame, frag, selectedTitle);
        // commitAllowingStateLoss does not throw if the activity state was already saved, at the
        // cost that this change may be lost on restore.
        ft.commitAllowingStateLoss();

        // drawerToggle setup
        ActionBarDrawerToggle drawerToggle = new SideMenuDrawerToggle(this, this, drawerLayout, toolbar);
        drawerLayout.addDrawerListener(drawerToggle);

        // sync the toggle state with the drawer
        drawerToggle.syncState();

    }



/********************* Main methods **************************************************************/

    /**
     * Main navigation method
     */
    public final void showCurrentFragment() {

        // Nothing is rebuilt when a fragment with the current tag already exists, so picking the
        // shown section just closes the drawer; Favoris (index 7) is exempt and is recreated even
        // when already shown.
        if(getSupportFragmentManager().findFragmentByTag(selectedTitle)!=null && selectedIndex != 7){
            drawerLayout.closeDrawers();
            return;
        }
        final Runnable r = new Runnable() {

            @Override
            public void run() {

                Fragment frag = createFragment();

                // replace the fragment
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                // Fade in and out for the swap; the zeros leave the pop animations unset.
                ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);
                ft.replace(R.id.frame, frag, selectedTitle);
                ft.commitAllowingStateLoss();

            }

        };

        // The replace is posted, so it runs after this method returns and the drawer has started
        // closing; invalidateOptionsMenu makes onCreateOptionsMenu run again.
        handler.post(r);
        drawerLayout.closeDrawers();
        invalidateOptionsMenu();
    }

    /**
     * Select the menu from its tag name
     *
     * @param name: the name of the menu
     */
    public final void selectMenuItem(String name) {
        // An unknown name, such as "null" from an untagged view, matches no case: the selection
        // stays as it was and no icon is turned on, though showCurrentFragment still runs.
        switch (name) {
            case "Accueil":
                selectedTitle = "Accueil";
                selectedIndex = 0;
                homeIcon.setImageResource(R.drawable.menu_home_on);
                break;
            case "Fiches":
                selectedTitle = "Fiches";
                selectedIndex = 2;
                fichesIcon.setImageResource(R.drawable.menu_fiches_on);
                break;
            case "Scores":
                selectedTitle = "Scores";
                selectedIndex = 3;
                scoresIcon.setImageResource(R.drawable.menu_scores_on);
                break;
            case "Formules":
                selectedTitle = "Formules";
                selectedIndex = 4;
                formulesIcon.setImageResource(R.drawable.menu_formules_on);
                break;
            case "Protocoles":
                selectedTitle = "Protocoles";
                selectedIndex = 1;
                protocolesIcon.setImageResource(R.drawable.menu_protocoles_on);
                break;
            case "Recherche":
                selectedTitle = "Recherche";
                selectedIndex = 6;
                rechercheIcon.setImageResource(R.drawable.menu_recherche_on);
                break;
            case "R\u00e9pertoires":
                selectedTitle = "R\u00e9pertoires";
                selectedIndex = 5;
                repertoiresIcon.setImageResource(R.drawable.menu_repertoires_on);
                break;
            case "Favoris":
                selectedTitle = "Favoris";
                selectedIndex = 7;
                favorisIcon.setImageResource(R.drawable.menu_favoris_on);
                break;
        }

        showCurrentFragment();
    }

    /**
     * Internal click listener to listen how each item is clicked
     */
    public View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            resetMenuIcons();
            // Icons are reset before selecting so only the chosen entry ends up on; String.valueOf
            // turns a null tag into "null".
            selectMenuItem(String.valueOf(view.getTag()));
        }
    };

    /**
     * Create a fragment based on the selected menu
     */
    public static Fragment createFragment() {

        // Any index outside 0 to 7 falls back to a new HomeFragment without touching
        // selectedTitle.
        switch (selectedIndex) {
            case 0: {
                return new HomeFragment();
            }
            case 1: {
                return new ProtocolesFragment();
            }
            case 2: {
                return new FichesFragment();
            }
            case 3: {
                return new ScoresFragment();
            }
            case 4: {
                return new FormulesFragment();
            }
            case 5: {
                return new RepertoiresFragment();
            }
            case 6: {
                return new RechercheFragment();
            }
            case 7: {
                return new FavoritesFragment();
            }
            default:
                return new HomeFragment();
        }

    }

    /**
     * Select the favorites section
     */
    public final void selectFavorites() {
        // Unlike the click path, this turns the Favoris icon on without resetting the others, and
        // as index 7 it always swaps in a new fragment.
        selectedTitle = "Favoris";
        selectedIndex = 7;
        favorisIcon.setImageResource(R.drawable.menu_favoris_on);
        showCurrentFragment();
    }

    /**
     * Reset the menu icons in their initial "off" state
     */
    public final void resetMenuIcons() {
        // Home uses an explicit off drawable while the others use their base drawable as the off
        // state; the matching on drawables are set in selectMenuItem.
        homeIcon.setImageResource(R.drawable.menu_home_off);
        fichesIcon.setImageResource(R.drawable.menu_fiches);
        scoresIcon.setImageResource(R.drawable.menu_scores);
        formulesIcon.setImageResource(R.drawable.menu_formules);
        protocolesIcon.setImageResource(R.drawable.menu_protocoles);
        rechercheIcon.setImageResource(R.drawable.menu_recherche);
        repertoiresIcon.setImageResource(R.drawable.menu_repertoires);
        favorisIcon.setImageResource(R.drawable.menu_favoris);

    }


    /*************************** Activity Overrides *******************************************************************/

    @Override
    public final void onBackPressed() {

        // Order matters: an open drawer closes first, then a non-home section goes back to home by
        // setting index 0, its title and icons by hand, and only on home or with backToHomeEnabled
        // false does the default back action run.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
            return;
        }

        if (backToHomeEnabled && selectedIndex != 0) {
            selectedIndex = 0;
            selectedTitle = "Accueil";
            resetMenuIcons();
            homeIcon.setImageResource(R.drawable.menu_home_on);
            showCurrentFragment();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public final void onSectionSelected(String section) {
        // Sections chosen from inside HomeFragment take the same reset-then-select path as drawer
        // clicks.
        resetMenuIcons();
        selectMenuItem(section);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every item, whatever its id, opens Info; the superclass result is still returned.
        Intent intent = new Intent(this, Info.class);
        startActivity(intent);
        return super.onOptionsItemSelected(item);
    }


}
