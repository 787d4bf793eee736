/*
 * A menu of four buttons. Each opens AffichageInformation with a fixed page name in the "name"
 * extra, and that name selects the HTML asset to show. All four buttons share one Lato font loaded
 * from the assets. The listeners are instance fields that are set up before onCreate wires them to
 * the buttons.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Informations;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.brivenix.urgdegarde2023_2024.R;

import androidx.appcompat.app.AppCompatActivity;

public class Info extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Informations");

        // Get the different buttons in the page
        Button identifiersButton = (Button) findViewById(R.id.indentification);
        Button authorsButton = (Button) findViewById(R.id.auteurs);
        Button aboutButton = (Button) findViewById(R.id.propos);
        Button legalButton = (Button) findViewById(R.id.infos);

        // Set the font for the buttons
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/Lato-Regular.ttf");
        // The same Typeface object is reused for all four buttons instead of being loaded for each
        // one.
        authorsButton.setTypeface(typeface);
        aboutButton.setTypeface(typeface);
        legalButton.setTypeface(typeface);
        identifiersButton.setTypeface(typeface);

        // Set the actions to do on click
        identifiersButton.setOnClickListener(identifiersListener);
        authorsButton.setOnClickListener(authorsListener);
        aboutButton.setOnClickListener(aboutListener);
        legalButton.setOnClickListener(legalListener);
    }

    public View.OnClickListener identifiersListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Open the identifiers page
            Intent intent = new Intent(Info.this, AffichageInformation.class);
            // AffichageInformation appends this value and ".html" to html/informations/, so it
            // must match the asset file name exactly, case included.
            intent.putExtra("name", "identifiants");
            startActivity(intent);
        }
    };

    public View.OnClickListener authorsListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Open the authors page
            Intent intent = new Intent(Info.this, AffichageInformation.class);
            // This name is capitalized, unlike "identifiants", so the asset file name must be
            // capitalized too.
            intent.putExtra("name", "Auteurs");
            startActivity(intent);
        }
    };

    public View.OnClickListener legalListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Open the legal info page
            Intent intent = new Intent(Info.this, AffichageInformation.class);
            // Opens html/informations/informations-legales.html.
            intent.putExtra("name", "informations-legales");
            startActivity(intent);
        }
    };

    public View.OnClickListener aboutListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Open the about page
            Intent intent = new Intent(Info.this, AffichageInformation.class);
            // Opens html/informations/A-propos.html.
            intent.putExtra("name", "A-propos");
            startActivity(intent);
        }
    };


    // Go back when the toolbar's home button is pressed
    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar home item returns through onBackPressed, and the superclass still supplies
        // the result.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
