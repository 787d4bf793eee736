/*
 * Shows a single fiche by id in a WebView loaded from its bundled HTML asset, with no
 * previous/next navigation, the fiche name and number in the toolbar title, and a favorite toggle.
 * onCreate loads the fiche from the database using the intent's "id" extra and reads its favorite
 * state, then sets the title, page and star icon. onClickFavoris later flips that shared favoris
 * flag and writes the change back to the database.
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
import app.solver.Fiche;

public class AffichageFicheAssociee extends AppCompatActivity {
    public Fiche fiche;
    public DataAdapter database;

    public WebView webView;
    public ImageButton favorisButton;
    public int ficheID;
    public boolean favoris = true;

    //La toolbar est de nouveau ajoutée
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affichageficheassocie);

        Toolbar monToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(monToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.database = new DataAdapter(this);

        this.ficheID = getIntent().getExtras().getInt("id");
        // The full Fiche is fetched because both the title and addFavorite need its name.
        this.fiche = database.getFiche(ficheID);

        this.favoris = database.isFavorite("F", ficheID);
        // Fiche 7's name is cut to its first 44 characters, so it must be at least that long. Any
        // other id shows the full name; for example, id 3 gives "<name> | F3".
        if(ficheID == 7) getSupportActionBar().setTitle(this.fiche.name.substring(0, 44) + " | F" + ficheID);
        else getSupportActionBar().setTitle(this.fiche.name + " | F" + ficheID);
        this.webView = (WebView) findViewById(R.id.web);
        this.favorisButton = (ImageButton) findViewById(R.id.favoris);

        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);

        this.favorisButton.setOnClickListener(this.onClickFavoris);

        // The page path is built from the id alone, e.g. id 5 loads html/fiches/F5.html from the
        // assets.
        this.webView.loadUrl("file:///android_asset/html/fiches/F" + ficheID + ".html");


        if(this.favoris) this.favorisButton.setImageResource(R.drawable.bottom_favori_clique);
        else  this.favorisButton.setImageResource(R.drawable.bottom_favori);

    }

    public final View.OnClickListener onClickFavoris = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The assignment inside the condition negates favoris first. Its new value then
            // decides between adding and removing the favorite under type "F", and the icon below
            // follows the same value.
            if (favoris = !favoris) //on inverse l'état de fav
                database.addFavorite(ficheID, fiche.name, "F");
            else
                database.removeFavorite("F", ficheID);

            if(favoris) favorisButton.setImageResource(R.drawable.bottom_favori_clique);
            else favorisButton.setImageResource(R.drawable.bottom_favori);
        }
    };


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like the system back button.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
