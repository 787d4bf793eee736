/*
 * Shows one protocol, looked up by the "id" extra, as swipeable tabs, and lets the user remove it
 * from or restore it to favorites. onCreate reads the protocol through DataAdapter and titles the
 * toolbar "name | P<id>". It then builds one tab label per non-null section and gives the labels
 * to ProtocolPagerAdapter. The database is never asked for the favorite status: isFavori starts
 * true and the icon starts filled. The click listener and onBackPressed share isFavori, so leaving
 * after an unfavorite makes the side menu reselect favorites.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Protocoles;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.adapters.ProtocolPagerAdapter;
import app.database.DataAdapter;

import com.google.android.material.tabs.TabLayout;
import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;
import com.brivenix.urgdegarde2023_2024.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

import model.Protocole;

public class AffichageProtocoleFavoris extends AppCompatActivity {

    public ViewPager viewPager;
    public ImageButton favorisButton;
    public ArrayList<String> contents;
    /**
     * Starts true with no database check; the click listener flips it and onBackPressed reads it.
     */
    public boolean isFavori = true;

    public int protocoleId;

    public DataAdapter presenter;
    public Protocole protocole;
    public final AffichageProtocoleFavoris.FavorisClickListener favorisClickListener = new AffichageProtocoleFavoris.FavorisClickListener();

    public SideMenu sideMenu;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affichageprotocolerecherche);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        presenter = new DataAdapter(this);
        Bundle bundle = getIntent().getExtras();
        protocoleId = bundle.getInt("id");

        // Taken from the static SideMenu.instance rather than created here, so it is whichever
        // menu that field holds when this screen opens.
        sideMenu = SideMenu.instance;

        protocole = presenter.getProtocole(protocoleId);
        viewPager = findViewById(R.id.view_pager);
        favorisButton = findViewById(R.id.favoris);
        favorisButton.setOnClickListener(favorisClickListener);
        favorisButton.setImageResource(R.drawable.bottom_favori_clique);

        Objects.requireNonNull(getSupportActionBar()).setTitle(protocole.nomProtocole + " | " + "P" + protocoleId);

        // tabs and contents are appended in the same order, so index i of one matches index i of
        // the other. Null sections are skipped, giving 0 to 4 tabs.
        ArrayList<String> tabs = new ArrayList<>();
        contents = new ArrayList<>();

        if(protocole.medical != null) {
            tabs.add("Prise en charge médicale");
            // The header text entete is put in front of the medical section only; the other tabs
            // show their section alone.
            contents.add(protocole.entete + protocole.medical);
        }
        if(protocole.definition != null) {
            tabs.add("Définition");
            contents.add(protocole.definition);

        }
        if(protocole.iao != null) {
            tabs.add("IAO");
            contents.add(protocole.iao);
        }
        if(protocole.orientation != null) {
            tabs.add("Orientation");
            contents.add(protocole.orientation);
        }

        // Only the labels and the value 3 reach the adapter in this call; contents is filled but
        // not passed here.
        ProtocolPagerAdapter adapter = new ProtocolPagerAdapter(getSupportFragmentManager(), 3, tabs);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    private class FavorisClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View it) {
            // A non-favorite is re-added under type "P" with its id and name, and a favorite is
            // removed by type and id; in both branches the icon is swapped before the database
            // call.
            if(!isFavori) {
                isFavori = true;
                favorisButton.setImageResource(R.drawable.bottom_favori_clique);
                presenter.addFavorite(protocole.id, protocole.nomProtocole, "P");
            }

            else {
                isFavori = false;
                favorisButton.setImageResource(R.drawable.bottom_favori);
                presenter.removeFavorite("P", protocole.id);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The side menu reselects favorites only when the protocol was left unfavorited, and this
        // runs before the default back handling closes the screen.
        if(!isFavori) {
            sideMenu.selectFavorites();
        }
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it gets the same favorites
        // reselection as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
