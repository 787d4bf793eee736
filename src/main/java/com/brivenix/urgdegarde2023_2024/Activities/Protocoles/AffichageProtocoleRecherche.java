/*
 * Shows one protocol, looked up by the "id" extra, as swipeable tabs with a favorite toggle whose
 * starting state is read from the database. onCreate loads the protocol and its favorite status
 * through DataAdapter, sets the icon to match, titles the toolbar "name | P<id>" and builds one
 * tab label per non-null section. Each click flips isFavori and writes the change to the database
 * under type "P". Unlike the favorites screen, back navigation does nothing extra.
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
import com.brivenix.urgdegarde2023_2024.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

import model.Protocole;

public class AffichageProtocoleRecherche extends AppCompatActivity {

    public int protocoleId;

    public Protocole protocole;
    public DataAdapter presenter;
    public ViewPager viewPager;
    public ImageButton favorisButton;
    public ArrayList<String> contents;
    public boolean isFavori = true;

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

        protocole = presenter.getProtocole(protocoleId);
        // Reads the stored status, so the field's default of true is replaced before any click.
        isFavori = presenter.isFavorite("P", protocoleId);

        viewPager = findViewById(R.id.view_pager);
        favorisButton = findViewById(R.id.favoris);
        favorisButton.setOnClickListener(clickListener);
        // This filled icon is replaced straight after by the isFavori check below, which decides
        // the state shown.
        favorisButton.setImageResource(R.drawable.bottom_favori_clique);

        Objects.requireNonNull(getSupportActionBar()).setTitle(protocole.nomProtocole + " | " + "P" + protocoleId);

        if (isFavori) {
            favorisButton.setImageResource(R.drawable.bottom_favori_clique);
        } else {
            favorisButton.setImageResource(R.drawable.bottom_favori);
        }

        ArrayList<String> tabs = new ArrayList<>();
        contents = new ArrayList<>();

        // Same section order and null skipping as the favorites screen; only the medical tab gets
        // the entete header in front.
        if(protocole.medical != null) {
            tabs.add("Prise en charge médicale");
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

        // The second argument is 2 here, where the favorites screen passes 3; only the tab labels
        // go to the adapter.
        ProtocolPagerAdapter adapter = new ProtocolPagerAdapter(getSupportFragmentManager(), 2, tabs);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Instance field initializers run when the activity is constructed, before onCreate, so this
     * listener already exists when onCreate attaches it, even though it is declared lower down.
     */
    public final RechercheClickListener clickListener = new RechercheClickListener();
    private class RechercheClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View it) {
            // Flips first, then acts on the new value: true means the protocol was just added,
            // false means just removed, and the icon follows the same value.
            isFavori = !isFavori;
            if(isFavori) {
                presenter.addFavorite(protocole.id, protocole.nomProtocole, "P");
            } else {
                presenter.removeFavorite("P", protocole.id);
            }
            favorisButton.setImageResource(isFavori ? R.drawable.bottom_favori_clique : R.drawable.bottom_favori);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow reuses the default back behavior, with no side-menu call here.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
