/*
 * Shows a single protocol as tabs of its non-null sections, with a favourite toggle and no
 * previous/next navigation. onCreate reads the id extra, loads the protocol and its favourite
 * state from DataAdapter, sets the toolbar title to the name plus " | P" and the id, and builds
 * the pager once. The favourite listener then keeps the database row and the icon in step.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Protocoles;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivenix.urgdegarde2023_2024.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.adapters.ProtocolPagerAdapter;
import app.database.DataAdapter;
import model.Protocole;

/**
 * Activité affichant le contenu d'un protocole
 * Cette classe diffère de AffichageProtocole car elle ne propose pas
 * de navigation entre les protocoles
 */

public class AffichageProtocoleAssocie extends AppCompatActivity {
    public DataAdapter database;
    public ViewPager pager;
    public ArrayList<String> contents;
    public Protocole protocol;
    public int currentId;
    public ImageButton favoriteButton;
    /**
     * Overwritten in onCreate by the database lookup before any click can read it.
     */
    public boolean isFavorite = true;

    @Override
    public final void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.affichageprotocoleassocie);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        database = new DataAdapter(this);

        // A missing extras bundle makes this throw, and a missing "id" key reads as 0.
        currentId = getIntent().getExtras().getInt("id");
        protocol = database.getProtocole(currentId);

        favoriteButton = findViewById(R.id.favoris);
        favoriteButton.setOnClickListener(favoriteListener);

        isFavorite = database.isFavorite("P", currentId);
        if(isFavorite) {
            favoriteButton.setImageResource(R.drawable.bottom_favori_clique);
        }
        else {
            favoriteButton.setImageResource(R.drawable.bottom_favori);
        }

        pager = findViewById(R.id.view_pager);
        String subtitle = protocol.nomProtocole + " | P" + currentId;
        getSupportActionBar().setTitle(subtitle);

        // Same parallel title and content lists as in AffichageProtocole, so index i in both
        // refers to the same section; only the medical section gets the entete prefix.
        ArrayList tabsTitles = new ArrayList();
        contents = new ArrayList();

        if(protocol.medical != null) {
            tabsTitles.add("Prise en charge médicale");
            contents.add(protocol.entete + protocol.medical);
        }
        if(protocol.definition != null) {
            tabsTitles.add("Définition");
            contents.add(protocol.definition);
        }
        if(protocol.iao != null) {
            tabsTitles.add("IAO");
            contents.add(protocol.iao);
        }
        if(protocol.orientation != null) {
            tabsTitles.add("Orientation");
            contents.add(protocol.orientation);
        }

        // Passes 1 where AffichageProtocole passes 0. The adapter is built only here because the
        // protocol never changes on this screen.
        ProtocolPagerAdapter adapter = new ProtocolPagerAdapter(getSupportFragmentManager(), 1, tabsTitles);
        pager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private class FavoriteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Flips the flag, adds or removes the "P" favourite row to match, and sets the icon
            // from the new value.
            isFavorite = !isFavorite;

            if(isFavorite) {
                database.addFavorite(protocol.id, protocol.nomProtocole, "P");
            }
            else {
                database.removeFavorite("P", protocol.id);
            }

            favoriteButton.setImageResource(isFavorite ? R.drawable.bottom_favori_clique : R.drawable.bottom_favori);
        }
    }

    /**
     * Final and set when the object is constructed, so it already exists when onCreate wires it to
     * the button.
     */
    public final FavoriteClickListener favoriteListener = new FavoriteClickListener();
}
