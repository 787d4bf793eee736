/*
 * Shows one protocol as tabs of HTML sections, lets the user step to the previous or next protocol
 * of the same domain, and toggles it as a favourite. onCreate reads the protocol and domain ids
 * from the intent, loads the domain name, neighbours, protocol and favourite state from
 * DataAdapter, then fills the views. The next and previous listeners shift the three ids, reload
 * everything, rebuild the tabs and, when a web fragment is attached, push the first section into
 * it. contents is public because fragments read it back through protocolActivity.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Protocoles;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivenix.urgdegarde2023_2024.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.adapters.ProtocolPagerAdapter;
import app.database.DataAdapter;
import app.webview.ProtocolWebFragment;
import model.Protocole;

/**
 * Activité affichant le contenu d'un protocole
 * C'est cette classe qui assure la navigation entre les différents protocoles au sein d'un même domaine
 */

public class AffichageProtocole extends AppCompatActivity {
    public DataAdapter database;
    public TextView titleView;
    public ViewPager pager;
    public ArrayList<String> contents;
    public Protocole protocol;
    /**
     * currentId, previousId and nextId always move together. A value of -1 in previousId or nextId
     * means there is no neighbour in that direction, which hides the matching arrow.
     */
    public int currentId;
    public int previousId;
    public int nextId;
    /**
     * Fixed for the activity's lifetime; it bounds every previous/next lookup.
     */
    public int domainId;
    public RelativeLayout previousContainer;
    public RelativeLayout nextContainer;
    public ImageButton previousButton;
    public ImageButton nextButton;
    public ImageButton favoriteButton;
    public boolean isFavorite = true;
    /**
     * This class never assigns it. When it is non-null, the navigation listeners reload its HTML
     * with the new protocol's first section.
     */
    public ProtocolWebFragment webFragment = null;

    @Override
    public final void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.affichageprotocole);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        database = new DataAdapter(this);

        // A missing extras bundle fails fast through requireNonNull, and a missing key reads as 0.
        currentId = Objects.requireNonNull(getIntent().getExtras()).getInt("id");
        domainId = getIntent().getExtras().getInt("domaine");

        database.openDatabase();
        // Expects a Domaines row for domainId; the first row's nomDomaine becomes the toolbar
        // title.
        String query = "SELECT nomDomaine FROM Domaines WHERE idDomaine = " + domainId;
        Cursor cursor = database.database.rawQuery(query, null);
        cursor.moveToFirst();
        String subTitle = cursor.getString(cursor.getColumnIndex("nomDomaine"));
        cursor.moveToNext();
        cursor.close();
        database.close();
        getSupportActionBar().setTitle(subTitle);

        // Neighbours are queried once here; after that the listeners update them one step at a
        // time.
        previousId = database.getPreviousProtocoleId(currentId, domainId);
        nextId = database.getNextProtocoleId(currentId, domainId);

        protocol = database.getProtocole(currentId);
        isFavorite = database.isFavorite("P", currentId);

        pager = findViewById(R.id.view_pager);
        previousContainer = findViewById(R.id.prec);
        nextContainer = findViewById(R.id.suiv);
        previousButton = findViewById(R.id.imgprec);
        nextButton = findViewById(R.id.imgsuiv);
        titleView = findViewById(R.id.name);
        favoriteButton = findViewById(R.id.favoris);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        titleView.setTypeface(font);

        previousContainer.setOnClickListener(previousListener);
        nextContainer.setOnClickListener(nextListener);
        previousButton.setOnClickListener(previousListener);
        nextButton.setOnClickListener(nextListener);
        favoriteButton.setOnClickListener(favoriteListener);

        // The title includes currentId, and the button updates read the ids fetched above, so
        // these calls must follow the lookups.
        setTitleText(protocol.nomProtocole);
        updatePreviousButton();
        updateNextButton();
        updateFavoriteIcon();

        setupTabs();
    }

    public final void setupTabs() {
        // Titles and contents are built in parallel, so index i in both lists refers to the same
        // section, and only non-null sections get a tab. For example, a protocol with only
        // definition and orientation yields two tabs, and contents.get(0) is the definition.
        ArrayList tabsTitles = new ArrayList();
        contents = new ArrayList();

        if(protocol.medical != null) {
            tabsTitles.add("Prise en charge médicale");
            // The medical tab is the only one prefixed with the entete header.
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

        // A new adapter is created on every call, so navigation replaces all tab pages. This
        // screen passes 0, where AffichageProtocoleAssocie passes 1.
        ProtocolPagerAdapter adapter = new ProtocolPagerAdapter(getSupportFragmentManager(), 0, tabsTitles);
        pager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
    }

    private class NextPageListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Order matters: the old current becomes previous before currentId advances, and only
            // then is the new next looked up. With domain order 12, 15, 20 and currentId 15, a
            // click leaves previous 15, current 20, and nextId from the database (-1 if 20 is
            // last).
            previousId = currentId;
            currentId = nextId;

            nextId = database.getNextProtocoleId(currentId, domainId);
            protocol = database.getProtocole(currentId);
            isFavorite = database.isFavorite("P", currentId);

            updateFavoriteIcon();
            setTitleText(protocol.nomProtocole);
            updateNextButton();
            updatePreviousButton();
            setupTabs();

            // Runs after setupTabs, so contents already holds the new protocol. A null first
            // section shows fallback text; otherwise the placeholder image path is rewritten to
            // the bundled asset folder.
            if(webFragment != null) {
                webFragment.protocolHtml = webFragment.protocolActivity.contents.get(0);
                webFragment.loadHtml(webFragment.protocolHtml == null ? "Aucune information à afficher" : webFragment.protocolHtml.replace("path_to_replace/", "file:///android_asset/html/images/"));
            }
        }
    }

    private class PreviousPageListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Mirrors the next listener: the old current becomes next, and only the new previous
            // is queried.
            nextId = currentId;
            currentId = previousId;

            previousId = database.getPreviousProtocoleId(currentId, domainId);
            protocol = database.getProtocole(currentId);
            isFavorite = database.isFavorite("P", currentId);

            updateFavoriteIcon();
            setTitleText(protocol.nomProtocole);
            updatePreviousButton();
            updateNextButton();
            setupTabs();

            if(webFragment != null) {
                webFragment.protocolHtml = webFragment.protocolActivity.contents.get(0);
                webFragment.loadHtml(webFragment.protocolHtml == null ? "Aucune information à afficher" : webFragment.protocolHtml.replace("path_to_replace/", "file:///android_asset/html/images/"));
            }
        }
    }

    public final void updateFavoriteIcon() {
        if(isFavorite) {
            favoriteButton.setImageResource(R.drawable.bottom_favori_clique);
        }
        else {
            favoriteButton.setImageResource(R.drawable.bottom_favori);
        }
    }

    public PreviousPageListener previousListener = new PreviousPageListener();
    public NextPageListener nextListener = new NextPageListener();

    private class FavoriteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The flag flips first, and its new value decides whether the "P" favourite row for
            // this protocol is added or removed.
            isFavorite = !isFavorite;

            if(isFavorite) {
                database.addFavorite(protocol.id, protocol.nomProtocole, "P");
            }
            else {
                database.removeFavorite("P", protocol.id);
            }

            updateFavoriteIcon();
        }
    }

    public final FavoriteClickListener favoriteListener = new FavoriteClickListener();

    /**
     * Rend le bouton "précèdent" cliquable en fonction du cas
     * Si currentId est le premier protocole du domaine, le bouton est désactivé
     */
    public final void updatePreviousButton() {
        if(previousId == -1) {
            previousContainer.setClickable(false);
            previousButton.setAlpha(0);
            previousContainer.setVisibility(View.INVISIBLE);
        }
        else {
            previousContainer.setClickable(true);
            previousButton.setAlpha(1);
            previousContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rend le bouton "suivant" cliquable en fonction du cas
     * Si currentId est le dernier protocole du domaine, le bouton est désactivé
     */
    public final void updateNextButton() {
        if(nextId == -1) {
            nextContainer.setClickable(false);
            nextButton.setAlpha(0);
            nextContainer.setVisibility(View.INVISIBLE);
        }
        else {
            nextContainer.setClickable(true);
            nextButton.setAlpha(1);
            nextContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void setTitleText(String title) {
        // Longer titles get smaller text: above 60 characters 14, above 45 16, above 30 18,
        // otherwise 20. For example, a 50-character name is sized 16.
        if(title.length() > 60) {
            titleView.setTextSize(14);
        }
        else if (title.length() > 45) {
            titleView.setTextSize(16);
        }
        else if (title.length() > 30) {
            titleView.setTextSize(18);
        }
        else {
            titleView.setTextSize(20);
        }

        // The title shown is the name followed by " | P" and the id, so protocol 42 ends in "|
        // P42".
        titleView.setText(title + " | P" + currentId);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
