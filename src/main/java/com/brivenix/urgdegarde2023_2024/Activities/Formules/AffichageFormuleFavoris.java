package com.brivenix.urgdegarde2023_2024.Activities.Formules;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;
import com.brivenix.urgdegarde2023_2024.R;

import app.database.DataAdapter;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens a formule from the favorites list. The toolbar title comes from the "name" extra instead
 * of a database lookup, and leaving after an unfavorite asks the side menu to select favorites.
 */
public class AffichageFormuleFavoris extends AppCompatActivity {

    public WebView webView;

    public DataAdapter formuleDatabase;
    public SideMenu sideMenu;

    public int formuleId;
    public String formuleName;
    public boolean isFavorite = true;

    public ImageButton favoriteButton;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affichageficheassocie);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Get the static instance of the side menu
        sideMenu = SideMenu.instance;

        // Get the id and name of the formule, the name is the title of the page
        formuleDatabase = new DataAdapter(this);
        formuleId = getIntent().getExtras().getInt("id");
        // The name is also reused as the stored title if the formule is added back to favorites.
        formuleName = getIntent().getExtras().getString("name");
        isFavorite = formuleDatabase.isFavorite("Form", formuleId);
        getSupportActionBar().setTitle(formuleName);

        webView = (WebView) findViewById(R.id.web);

        // Get the favorite button image
        favoriteButton = (ImageButton) findViewById(R.id.favoris);
        // Set the actions to do on click
        favoriteButton.setOnClickListener(favoriteListener);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);

        String url = "file:///android_asset/html/formules/Form"+formuleId+".html";
        webView.loadUrl(url);

        // Set the favorite icon
        favoriteButton.setImageResource(isFavorite ? R.drawable.bottom_favori_clique : R.drawable.bottom_favori);
    }

    //Retour en arrière avec le bouton de la toolbar
    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed()
    {
        // If the page has been removed from favorite, switch to the favorite page
        if (!isFavorite) {
            sideMenu.selectFavorites();
        }

        // Call the default back button behavior (don't remove it !)
        super.onBackPressed();
    }

    // On click favorite action
    public final View.OnClickListener favoriteListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Display the favorite icon and add or remove the formule from the favorites
            if (isFavorite = !isFavorite) {
                formuleDatabase.addFavorite(formuleId, formuleName, "Form");
            } else {
                formuleDatabase.removeFavorite("Form", formuleId);
            }
            favoriteButton.setImageResource(isFavorite ? R.drawable.bottom_favori_clique : R.drawable.bottom_favori);
        }
    };
}
