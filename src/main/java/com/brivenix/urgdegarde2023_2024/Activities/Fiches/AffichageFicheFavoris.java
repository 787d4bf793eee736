/*
 * Displays a fiche opened from the favorites list. Its id and name both come from intent extras
 * rather than a Fiche lookup, the page is loaded from the bundled HTML asset, and the star toggles
 * the favorite in the database. The activity keeps SideMenu's static instance so that, when the
 * user leaves after removing the favorite, it can call selectFavorites on it. Both the system back
 * button and the toolbar up arrow go through onBackPressed, so this step runs on either exit.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Fiches;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;
import com.brivenix.urgdegarde2023_2024.R;

import androidx.appcompat.app.AppCompatActivity;

import app.database.DataAdapter;

public class AffichageFicheFavoris extends AppCompatActivity {
    public int ficheID;
    public String name;

    public DataAdapter database;

    public WebView webView;
    public ImageButton favorisButton;
    /**
     * Taken from SideMenu.instance in onCreate and used only in onBackPressed.
     */
    public SideMenu sideMenu;
    public boolean favoris = true;

    //On redessine la page en vue d'un ajout de la toolbar
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affichageficheassocie);

        Toolbar monToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(monToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.sideMenu = SideMenu.instance;

        this.ficheID = getIntent().getExtras().getInt("id");
        // The name must be passed as a string extra "name", since both the title and addFavorite
        // use it.
        this.name = getIntent().getExtras().getString("name");

        this.database = new DataAdapter(this);
        this.favoris = database.isFavorite("F", ficheID);
        //Pour la fiche numero 7, on passe par une sous chaine
        if (ficheID == 7) getSupportActionBar().setTitle(this.name.substring(0, 44) + " | F" + ficheID);
        else getSupportActionBar().setTitle(name + " | F" + ficheID);

        //on recupere la vue web et le bouton favori
        this.webView = (WebView) findViewById(R.id.web);
        this.favorisButton = (ImageButton) findViewById(R.id.favoris);

        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);

        this.favorisButton.setOnClickListener(this.onClickFavoris);
        //Recuperation de la page web de la fiche en question
        this.webView.loadUrl("file:///android_asset/html/fiches/F" + ficheID + ".html");

        if(this.favoris) this.favorisButton.setImageResource(R.drawable.bottom_favori_clique);
        else this.favorisButton.setImageResource(R.drawable.bottom_favori);
    }

    public final View.OnClickListener onClickFavoris = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // favoris is negated by the assignment, and its new value picks the database call.
            // True re-adds the favorite with the passed name; false removes it.
            if (favoris = !favoris) //On inverse l'état du fav
            //Ajoutement à la database
                database.addFavorite(ficheID, name, "F");
            else
            //Suppression du favori de la database
                database.removeFavorite("F", ficheID);

            //Renderisation des modifications
            if(favoris) favorisButton.setImageResource(R.drawable.bottom_favori_clique);
            else favorisButton.setImageResource(R.drawable.bottom_favori);
        }
    };


    @Override
    public final void onBackPressed() {
        // selectFavorites is called only when the fiche ends unfavorited, and before super
        // finishes the activity. Toggling twice leaves favoris true, so the call is skipped.
        if (!favoris) sideMenu.selectFavorites();
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routing the up arrow through this.onBackPressed makes the favorites check above run
            // for the toolbar arrow too.
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
