/*
 * Shows one technical sheet (fiche) at a time in a WebView loaded from a bundled HTML asset, with
 * a title, a favorite star and previous/next arrows that move the fiche id by one. onCreate reads
 * the starting id from the intent's "id" extra, counts the Fiches rows into fichesMax, wires the
 * views and runs the same update helpers that both arrow listeners call after each step. fiche,
 * favoris and fichesMax are shared by every handler: fiche drives the title, arrows and page, and
 * favoris mirrors the database state behind the star icon.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Fiches;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brivenix.urgdegarde2023_2024.R;

import androidx.appcompat.app.AppCompatActivity;

import app.database.DataAdapter;
import app.solver.Fiche;

public class AffichageFiche extends AppCompatActivity {
    public Fiche fiche;
    public DataAdapter database;
    /**
     * Row count of the Fiches table, set once in onCreate; updateSuivant hides the next arrow when
     * the current id equals it.
     */
    public int fichesMax;
    public TextView textViewName;

    public ImageButton previousButton;
    public ImageButton nextButton;
    public WebView webView;
    public ImageButton favorisButton;

    /**
     * Whether the current fiche is a favorite under type "F". It is reloaded from the database on
     * each navigation step and flipped by onClickFavoris.
     */
    public boolean favoris = true;


    //Passer à la fiche précédente on decréemente
    public View.OnClickListener previousButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This button can only be pressed when the id is above 1, because updatePrecedent
            // hides and disables it on fiche 1. The favorite state is reloaded before the icon is
            // redrawn so the star matches the new fiche.
            fiche = database.getFiche(fiche.id - 1);
            favoris = database.isFavorite("F", fiche.id);
            updateFavorisImageButton();

            updateName(fiche.name);

            updatePrecedent();
            updateSuivant();

            updateWebView();

        }
    };

    // Si on clique sur suivant
    public View.OnClickListener nextButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Works like the previous listener. updateSuivant hides this button once the id equals
            // fichesMax, so stepping never goes past the row count.
            fiche = database.getFiche(fiche.id + 1);
            favoris = database.isFavorite("F", fiche.id);
            updateFavorisImageButton();

            updateName(fiche.name);
            updateSuivant();
            updatePrecedent();

            updateWebView();

        }
    };

    // On change l'état du fav
    public final View.OnClickListener onClickFavoris = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The assignment flips favoris and the if tests the new value. True means the fiche
            // was not a favorite and is now added; false means it is removed.
            if (favoris = !favoris) //On inverse l'état du fav
                database.addFavorite(fiche.id, fiche.name, "F"); // dans le cadre ou l'user veut ajouter le fav
            else
                database.removeFavorite("F", fiche.id); // dans le cadre où l'user veut supprimer le fav
            updateFavorisImageButton();
        }
    };

    //La toolbar est de nouveau ajoutée
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.affichagefiche);
        Toolbar monToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(monToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Fiches techniques");

        this.database = new DataAdapter(this);

        // The launching intent must carry an int extra under the key "id".
        int ficheID = getIntent().getExtras().getInt("id");
        this.fiche = database.getFiche(ficheID);

        // Nombre total de fiches, pour savoir quand masquer le bouton suivant
        this.database.openDatabase();
        // The raw query goes through database.database directly, so the adapter is opened here and
        // closed right after. count ends equal to the row count, and stays 0 on an empty table
        // because the loop never runs.
        Cursor cursor = this.database.database.rawQuery("SELECT idFiche FROM Fiches", null);
        cursor.moveToFirst();
        int count = 0;
        while (!cursor.isAfterLast()) {
            count = cursor.getCount();
            cursor.moveToNext();
        }
        cursor.close();
        this.database.close();
        this.fichesMax = count;

        this.favoris = database.isFavorite("F", ficheID);

        this.textViewName = (TextView) findViewById(R.id.name);
        this.previousButton = (ImageButton) findViewById(R.id.imgprec);
        this.nextButton = (ImageButton) findViewById(R.id.imgsuiv);
        this.webView = (WebView) findViewById(R.id.web);
        this.favorisButton = (ImageButton) findViewById(R.id.favoris);


        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");


        this.textViewName.setTypeface(typeface);
        this.previousButton.setOnClickListener(this.previousButtonListener);
        this.nextButton.setOnClickListener(this.nextButtonListener);
        this.favorisButton.setOnClickListener(this.onClickFavoris);
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);

        // These helpers read fiche, fichesMax and the view fields, so they run only after all of
        // them are set above.
        updateName(this.fiche.name);
        updatePrecedent();
        updateSuivant();


        updateWebView();
        updateFavorisImageButton();
    }

    public final void updateName(String name) {
        // For fiche 7 the title keeps only the first 44 characters, so that fiche's name must be
        // at least 44 characters long or substring throws.
        if (this.fiche.id == 7) {
            name = name.substring(0, 44);
        }

        // The font size shrinks as the name gets longer, tested from the longest case down. A
        // 50-character name fails the >60 test, matches >45 and gets size 16. A name of 30
        // characters or fewer gets 20. Length is measured before the " | F" suffix is added.
        if (name.length() > 60) textViewName.setTextSize(14);
        else if (name.length() > 45) textViewName.setTextSize(16);
        else if (name.length() > 30) textViewName.setTextSize(18);
        else textViewName.setTextSize(20);

        // For example, fiche 12 named X shows "X | F12".
        this.textViewName.setText(name + " | F" + fiche.id);
    }

    public final void updatePrecedent() {
        if (this.fiche.id == 1) {
            this.previousButton.setClickable(false);
            this.previousButton.setVisibility(View.INVISIBLE);
        } else {
            this.previousButton.setClickable(true);
            this.previousButton.setVisibility(View.VISIBLE);
        }
    }

    public final void updateSuivant() {
        // An id equal to the row count is treated as the last fiche, so the arrow is both hidden
        // and made unclickable.
        if (this.fiche.id == fichesMax) {
            this.nextButton.setClickable(false);
            this.nextButton.setVisibility(View.INVISIBLE);
        } else {
            this.nextButton.setClickable(true);
            this.nextButton.setVisibility(View.VISIBLE);
        }
    }

    public final void updateWebView() {
        // Each fiche's page is expected at assets/html/fiches/F<id>.html; for example, id 3 loads
        // F3.html.
        this.webView.loadUrl("file:///android_asset/html/fiches/F" + this.fiche.id + ".html");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow enabled in onCreate goes back like the system back button, and
        // super still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    public final void updateFavorisImageButton() {
        if (this.favoris) {
            this.favorisButton.setImageResource(R.drawable.bottom_favori_clique);
        } else {
            this.favorisButton.setImageResource(R.drawable.bottom_favori);
        }
    }


}
