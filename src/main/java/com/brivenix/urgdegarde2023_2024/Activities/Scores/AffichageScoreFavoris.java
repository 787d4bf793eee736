package com.brivenix.urgdegarde2023_2024.Activities.Scores;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;
import com.brivenix.urgdegarde2023_2024.R;

import app.database.DataAdapter;

/**
 * Activité affichant un score
 */
public class AffichageScoreFavoris extends AppCompatActivity {

    /** DataBaseAdapter permettant la communication avec la base de données */
    public DataAdapter db;
    /** Element contenant la page html */
    public WebView webView;
    /** Bouton de favoris */
    public ImageButton favoriteButton;
    /** True si le score est dans les favoris, false sinon */
    public boolean isFavorite = true;
    /** id du score actuellement affiché */
    public int id;
    /** nom du score affiché */
    public String name;

    /** Menu latéral de navigation */
    public SideMenu sideMenu;

    /**
     * Création de la page. Ajout des éléments, chargement du score par défaut
     * puis
     * appels aux méthodes permettant de charger l'UI correctement
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.affichageficheassocie);

        // ajout de la flèche de retour
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The shared side menu is read once here; onBackPressed relies on it being set.
        sideMenu = SideMenu.instance;

        // chargement du score à afficher depuis id intent
        id = this.getIntent().getExtras().getInt("id");
        // The title and the stored favorite name come from this extra, not from the database.
        // getString gives null if it is missing.
        name = this.getIntent().getExtras().getString("name");

        db = new DataAdapter(this);
        // Same key as add and remove: type "S" plus this id.
        isFavorite = db.isFavorite("S", id); // recherche si le score est un favoris

        getSupportActionBar().setTitle(name);

        // ajout des éléments de la page
        webView = (WebView) findViewById(R.id.web);
        favoriteButton = (ImageButton) findViewById(R.id.favoris);

        // ajout des listener
        favoriteButton.setOnClickListener(favoriteListener);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);

        // One asset page per id, e.g. id 5 loads S5.html.
        webView.loadUrl("file:///android_asset/html/scores/S" + id + ".html");

        // changement de l'icône du bouton de favoris
        if (isFavorite) {
            favoriteButton.setImageResource(R.drawable.bottom_favori_clique);
        } else {
            favoriteButton.setImageResource(R.drawable.bottom_favori);
        }
    }

    /**
     * Fonction permettant de finir l'activité lors de l'appui sur le bouton retour
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Routed through onBackPressed so the up arrow also runs the side menu notice below.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Listener gérant l'action du bouton de favoris
     */
    public final View.OnClickListener favoriteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // inversion de l'état du bouton
            isFavorite = !isFavorite;

            // si l'on à ajouter un favoris
            // ajout du favoris dans la base de données
            // suppression du favoris dans la base de données
            if (isFavorite) {
                // The flag was flipped first, so this branch means the user just re-added it,
                // under the name passed in the intent.
                db.addFavorite(id, name, "S");
            } else {
                db.removeFavorite("S", id);
            }

            // changement de l'icône du bouton de favoris
            if (isFavorite) {
                favoriteButton.setImageResource(R.drawable.bottom_favori_clique);
            } else {
                favoriteButton.setImageResource(R.drawable.bottom_favori);
            }
        }
    };

    /**
     * Si le score n'est plus dans les favoris, prévient le menu latéral avant le
     * retour
     */
    @Override
    public final void onBackPressed() {
        // The menu is told only if the score is not a favorite when leaving. Removing then
        // re-adding it before leaving skips the call.
        if (!isFavorite) {
            sideMenu.selectFavorites();
        }
        // Runs after the notice so the menu hears of the change before this screen closes.
        super.onBackPressed();
    }
}
