/*
 * Shows a single formula, chosen by the "id" intent extra, in a zoomable WebView with the record's
 * title as the toolbar title. It has no navigation between records. It sets the favorite icon once
 * from the stored state, and this class attaches no click handler to it.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Formules;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.brivenix.urgdegarde2023_2024.R;

import app.database.DataAdapter;

import androidx.appcompat.app.AppCompatActivity;

import model.Formule;

public class AffichageFormuleAssociee extends AppCompatActivity {

    public WebView webView;

    public DataAdapter formuleDatabase;
    public Formule formule;
    /**
     * Always overwritten in onCreate from the DataAdapter before the icon is set.
     */
    public boolean isFavorite = true;

    /**
     * Kept apart from formule and used directly for the favorite lookup and the asset path.
     */
    public int formuleId;

    public ImageButton favoriteButton;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affichageficheassocie);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        formuleDatabase = new DataAdapter(this);
        // Defaults to 0 if the key is missing; getExtras is null when no extras were put.
        formuleId = getIntent().getExtras().getInt("id");
        formule = formuleDatabase.getFormule(formuleId);
        isFavorite = formuleDatabase.isFavorite("Form", formuleId);
        // Uses the record's own title, where AffichageFormule uses the fixed text "Formules".
        getSupportActionBar().setTitle(formule.title);

        webView = (WebView) findViewById(R.id.web);

        // Get the favorite button image
        favoriteButton = (ImageButton) findViewById(R.id.favoris);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);

        // The path is built the same way as in AffichageFormule; id 7 gives
        // .../formules/Form7.html.
        String url = "file:///android_asset/html/formules/Form"+formuleId+".html";
        webView.loadUrl(url);

        // Set the favorite icon
        favoriteButton.setImageResource(isFavorite ? R.drawable.bottom_favori_clique : R.drawable.bottom_favori);
    }

    //Retour en arrière avec le bouton de la toolbar
    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar home item runs onBackPressed, then the superclass supplies the return value.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }



}
