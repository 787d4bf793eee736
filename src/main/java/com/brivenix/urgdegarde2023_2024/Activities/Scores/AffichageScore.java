package com.brivenix.urgdegarde2023_2024.Activities.Scores;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brivenix.urgdegarde2023_2024.R;

import app.database.DataAdapter;

import model.Score;

/** Activité de la page d'affichage d'un score */
public class AffichageScore extends AppCompatActivity {

    /** Bouton amenant vers la fiche précédente */
    public ImageButton prevButton;
    /** Bouton amenant vers la fiche suivante */
    public ImageButton nextButton;
    /** titre du score */
    public TextView titleView;
    /** Bouton de favoris */
    public ImageButton favoriteButton;
    /** True si le score est dans les favoris, false sinon */
    public boolean isFavorite = true;
    /** Nombre de scores total */
    public int total;
    /** DataBaseAdapter permettant la communication avec la base de données */
    public DataAdapter db;
    /** Element contenant la page html */
    public WebView webView;
    /** Score actuellement affiché */
    public Score currentScore;

    /**
     * Création de la page. Ajout des éléments, chargement du score par défaut puis
     * appels aux méthodes permettant de charger l'UI correctement
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.affichagefiche);

        // ajout de la flèche de retour au menu Scores
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Scores");

        db = new DataAdapter(this);

        // Needs an int extra named "id"; a missing key reads as 0, and the extras Bundle itself
        // must be present.
        currentScore = db.getScore(this.getIntent().getExtras().getInt("id")); // chargement du score à afficher depuis
                                                                               // id intent
        // calcul du nombre de scores
        db.openDatabase();
        // Counts every row of Scores. The arrows compare ids against this count, so ids are
        // expected to run from 1 to total with no gaps.
        Cursor cursor = db.database.rawQuery("SELECT idScore FROM Scores", null);
        cursor.moveToFirst();
        int count = 0;
        // count takes the cursor's full row count on each pass. An empty table skips the loop and
        // leaves count at 0.
        while (!cursor.isAfterLast()) {
            count = cursor.getCount();
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        total = count;
        // Favorites are keyed by the type "S" plus the score id, the same pair used by add and
        // remove below.
        isFavorite = db.isFavorite("S", currentScore.id); // recherche si le score est un favoris

        // ajout des éléments de la page
        titleView = (TextView) findViewById(R.id.name);
        prevButton = (ImageButton) findViewById(R.id.imgprec);
        nextButton = (ImageButton) findViewById(R.id.imgsuiv);
        webView = (WebView) findViewById(R.id.web);
        favoriteButton = (ImageButton) findViewById(R.id.favoris);

        webView.getSettings().setJavaScriptEnabled(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        titleView.setTypeface(font);

        // ajout des listener
        prevButton.setOnClickListener(prevListener);
        nextButton.setOnClickListener(nextListener);
        favoriteButton.setOnClickListener(favoriteListener);

        // affichage de l'UI en fonction de l'état de l'activité
        showTitle(currentScore.name);
        // Runs after total and currentScore are set, since both buttons compare against them.
        updatePrevButton();
        updateNextButton();

        loadPage();

        updateFavoriteIcon();
    }

    /**
     * Méthode permettant de cacher le bouton d'activité précédente si on est sur le
     * premier élément de la liste
     */
    public final void updatePrevButton() {
        // Id 1 counts as the first score. Hiding and disabling the arrow keeps this screen from
        // asking for id 0.
        if (currentScore.id == 1) {
            prevButton.setClickable(false);
            prevButton.setVisibility(View.INVISIBLE);
        } else {
            prevButton.setClickable(true);
            prevButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Méthode permettant de cacher le bouton d'activité suivante si on est sur le
     * dernier élément de la liste
     */
    public final void updateNextButton() {
        // Example: with 40 rows, score 40 hides the arrow and score 39 shows it.
        if (currentScore.id == total) {
            nextButton.setClickable(false);
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setClickable(true);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    /** Méthode permettant de charger la page html contenant le score */
    public final void loadPage() {
        // One asset file per id must exist, e.g. id 7 loads html/scores/S7.html.
        webView.loadUrl("file:///android_asset/html/scores/S" + currentScore.id + ".html");
    }

    /**
     * Méthode permettant de gérer la taille du titre du score en fonction de son
     * nombre de caractères
     */
    public final void showTitle(String title) {
        // Longer titles get smaller sizes in sp: 50 characters gives 16, 30 or fewer gives 20. The
        // title must not be null.
        if (title.length() > 60) {
            titleView.setTextSize(14);
        } else if (title.length() > 45) {
            titleView.setTextSize(16);
        } else if (title.length() > 30) {
            titleView.setTextSize(18);
        } else {
            titleView.setTextSize(20);
        }
        titleView.setText(title);
    }

    /** Listener gérant l'action de la flèche de gauche (activité précédente) */
    public View.OnClickListener prevListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // currentScore is replaced first so the favorite flag, title, arrows and page all
            // follow the new id.
            currentScore = db.getScore(currentScore.id - 1);
            isFavorite = db.isFavorite("S", currentScore.id);

            updateFavoriteIcon();
            showTitle(currentScore.name);
            updatePrevButton();
            updateNextButton();

            loadPage();
        }
    };

    /** Listener gérant l'action de la flèche de droite (activité suivante) */
    public View.OnClickListener nextListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Same order as the previous arrow: the score changes first, then everything that
            // reads it.
            currentScore = db.getScore(currentScore.id + 1);
            isFavorite = db.isFavorite("S", currentScore.id);

            updateFavoriteIcon();
            showTitle(currentScore.name);
            updateNextButton();
            updatePrevButton();

            loadPage();
        }
    };

    /**
     * Fonction permettant de finir l'activité lors de l'appui sur le bouton retour
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed so it behaves like the system back key.
        if (item.getItemId() == android.R.id.home) {
            // retour au menu Scores
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Listener gérant l'action du bouton de favoris
     */
    public final View.OnClickListener favoriteListener = new View.OnClickListener() {
        // The flag is flipped before the database write, so true means "just added". This assumes
        // the flag still matches what is stored.
        @Override
        public void onClick(View view) {
            // inversion de l'état du bouton
            isFavorite = !isFavorite;

            // si l'on à ajouter un favoris
            if (isFavorite) {
                // ajout du favoris dans la base de données
                db.addFavorite(currentScore.id, currentScore.name, "S");
            } else {
                // suppression du favoris dans la base de données
                db.removeFavorite("S", currentScore.id);
            }

            updateFavoriteIcon();
        }
    };

    /**
     * Méthode permettant d'actualiser l'icône du bouton de favoris en fonction de
     * l'état
     * du bouton de favoris
     */
    public final void updateFavoriteIcon() {
        if (isFavorite) {
            favoriteButton.setImageResource(R.drawable.bottom_favori_clique);
        } else {
            favoriteButton.setImageResource(R.drawable.bottom_favori);
        }
    }
}
