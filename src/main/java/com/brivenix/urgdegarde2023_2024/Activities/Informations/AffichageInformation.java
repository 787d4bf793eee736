/*
 * Shows one static information page in a WebView, picking the HTML asset from the "name" string
 * intent extra under a fixed "Informations" toolbar title. Info starts it with one of four page
 * names.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Informations;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.brivenix.urgdegarde2023_2024.R;

import androidx.appcompat.app.AppCompatActivity;

public class AffichageInformation extends AppCompatActivity {
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affichageinfo);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Get the name of the page used in the url link
        String name = getIntent().getExtras().getString("name");
        getSupportActionBar().setTitle("Informations");

        // Display the html info page
        WebView webView = (WebView) findViewById(R.id.web);
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/Lato-Regular.ttf");

        String url = "file:///android_asset/html/informations/"+name+".html";
        webView.loadUrl(url);
    }

    // Go back when the toolbar's home button is pressed
    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar home item acts like the back button.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
