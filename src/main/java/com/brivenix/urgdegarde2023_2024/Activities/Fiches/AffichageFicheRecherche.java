/*
 * Displays a fiche opened from search results, taking both its id and its name from the intent
 * extras "id" and "name" instead of loading a Fiche. It sets the toolbar title, loads the fiche's
 * bundled HTML page with pinch zoom and no on-screen zoom buttons, and shows a star that reflects
 * the database favorite state. onClickFavoris flips the shared favoris flag and writes the change
 * to the database.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Fiches;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.brivenix.urgdegarde2023_2024.R;

import androidx.appcompat.app.AppCompatActivity;

import app.database.DataAdapter;

public class AffichageFicheRecherche extends AppCompatActivity {
    public int ficheID;
    public String name;

    public DataAdapter database;

    public WebView webView;
    public ImageButton favorisButton;
    public boolean favoris = true;

    //La toolbar est de nouveau ajoutée
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affichageficheassocie);

        Toolbar monToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(monToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.ficheID = getIntent().getExtras().getInt("id");
        this.name = getIntent().getExtras().getString("name");

        this.database = new DataAdapter(this);
        this.favoris = database.isFavorite("F", ficheID);

        // For fiche 7 the title keeps the first 44 characters of the passed name, which must be at
        // least that long. Other ids read "<name> | F<id>".
        if(ficheID == 7) getSupportActionBar().setTitle(this.name.substring(0, 44) + " | F" + this.ficheID);
        else getSupportActionBar().setTitle(this.name + " | F" + this.ficheID);
        this.webView = (WebView) findViewById(R.id.web);
        this.favorisButton = (ImageButton) findViewById(R.id.favoris);

        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);

        this.favorisButton.setOnClickListener(this.onClickFavoris);

        this.webView.loadUrl("file:///android_asset/html/fiches/F" + this.ficheID + ".html");

        if(this.favoris) this.favorisButton.setImageResource(R.drawable.bottom_favori_clique);
        else this.favorisButton.setImageResource(R.drawable.bottom_favori);

    }

    public final View.OnClickListener onClickFavoris = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The assignment negates favoris and the new value is tested. True adds the favorite
            // with the passed name and false removes it, and the icon below follows the same
            // value.
            if (favoris = !favoris) //On inverse l'état du fav
                database.addFavorite(ficheID, name, "F");
            else
                database.removeFavorite("F", ficheID);

            if(favoris) favorisButton.setImageResource(R.drawable.bottom_favori_clique);
            else favorisButton.setImageResource(R.drawable.bottom_favori);
        }
    };


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes back the same way as the system back button.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
