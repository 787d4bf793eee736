/*
 * Shows one formula, chosen by the integer "id" intent extra, as an HTML asset in a WebView, with
 * a title whose text size shrinks as the title gets longer. The previous and next buttons walk a
 * chain of records through previousId and nextId, where -1 means there is no neighbour. Each step
 * replaces the shared formule field and re-runs the same refresh methods that onCreate calls. The
 * favorite flag is read from the DataAdapter for each record, and the star button toggles it and
 * writes the change back at once.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Formules;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brivenix.urgdegarde2023_2024.R;

import app.database.DataAdapter;

import androidx.appcompat.app.AppCompatActivity;

import model.Formule;

public class AffichageFormule extends AppCompatActivity {

    /**
     * Created in onCreate; every record lookup and favorite read or write in this activity goes
     * through it.
     */
    public DataAdapter formuleDatabase;

    /**
     * The record on screen; the listeners replace it, so every refresh method reads this field
     * instead of taking a parameter.
     */
    public Formule formule;
    /**
     * The initial true is always overwritten in onCreate before the icon is drawn.
     */
    public boolean isFavorite = true;

    public TextView titleView;
    public ImageButton previousButton;
    public ImageButton nextButton;
    public WebView webView;
    public ImageButton favoriteButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affichagefiche);
        Toolbar toolbar =
                (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Formules");

        formuleDatabase = new DataAdapter(this);
        // Bundle.getInt returns 0 when the "id" key is absent, and getExtras returns null when the
        // intent carries no extras, so callers must always put an int "id".
        int id = getIntent().getExtras().getInt("id");
        formule = formuleDatabase.getFormule(id);
        // "Form" is the category tag for formulas in the favorites store; the same literal is used
        // for lookup, add and remove.
        isFavorite = formuleDatabase.isFavorite("Form", formule.id);

        titleView = (TextView) findViewById(R.id.name);

        previousButton = (ImageButton) findViewById(R.id.imgprec);
        nextButton = (ImageButton) findViewById(R.id.imgsuiv);

        webView = (WebView) findViewById(R.id.web);
        favoriteButton = (ImageButton) findViewById(R.id.favoris);

        // Set the font for the name
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/Lato-Regular.ttf");
        titleView.setTypeface(typeface);

        // Set the actions to do on click
        previousButton.setOnClickListener(previousListener);
        // The listener fields are assigned when the object is constructed, before onCreate runs,
        // so they are non-null here.
        nextButton.setOnClickListener(nextListener);
        favoriteButton.setOnClickListener(favoriteListener);

        // Pinch zoom stays enabled while setDisplayZoomControls(false) hides the on-screen zoom
        // buttons.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(false);

        // Set the title text
        setTitleText(formule.title);
        // Each of these refresh steps reads formule, so they must run after it is loaded.
        updatePreviousButton();
        updateNextButton();
        loadWebPage();
        updateFavoriteIcon();
    }

    public final void updatePreviousButton() {
        // Show the previous image button or hide it if the formule does not have any previousId
        if (formule.previousId == -1) {
            // INVISIBLE rather than GONE keeps the button's space, so the title does not shift
            // when the button disappears.
            previousButton.setClickable(false);
            previousButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setClickable(true);
            previousButton.setVisibility(View.VISIBLE);
        }
    }

    public final void updateNextButton () {
        // Show the next image button or hide it if the formule does not have any nextId
        if (formule.nextId == -1) {
            // Same -1 rule as the previous button, applied to nextId.
            nextButton.setClickable(false);
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setClickable(true);
            nextButton.setVisibility(View.VISIBLE);
        }

    }

    // Sets to display the current formule file's HTML
    public final void loadWebPage(){
        String url = "file:///android_asset/html/formules/Form"+formule.id+".html";
        webView.loadUrl(url);
    }

    public final void setTitleText(String title) {
        // Thresholds are tested from the longest down. A 50-character title fails the >60 test,
        // passes >45 and gets size 16; a title of exactly 30 characters falls through to 20.
        if (title.length() > 60) {
            titleView.setTextSize(14);
            titleView.setText(title);
        } else if (title.length() > 45) {
            titleView.setTextSize(16);
            titleView.setText(title);
        } else if (title.length() > 30) {
            titleView.setTextSize(18);
            titleView.setText(title);
        } else {
            titleView.setTextSize(20);
            titleView.setText(title);
        }
    }

    // Go back when the toolbar's home button is pressed
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled; every item still reaches the superclass for the
        // return value.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public View.OnClickListener previousListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Only reachable when previousId is not -1, because updatePreviousButton makes the
            // button unclickable and invisible otherwise.
            formule = formuleDatabase.getFormule(formule.previousId);
            // Re-read for each record so the star matches the newly shown formula.
            isFavorite = formuleDatabase.isFavorite("Form", formule.id);
            updateFavoriteIcon();
            setTitleText(formule.title);
            updatePreviousButton();
            updateNextButton();
            loadWebPage();
        }
    };

    public View.OnClickListener nextListener = new View.OnClickListener() {
        public void onClick(View v) {
            formule = formuleDatabase.getFormule(formule.nextId);
            isFavorite = formuleDatabase.isFavorite("Form", formule.id);
            updateFavoriteIcon();
            setTitleText(formule.title);
            updateNextButton();
            updatePreviousButton();
            loadWebPage();
        }
    };

    public final View.OnClickListener favoriteListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Display the favorite icon and add or remove the formule from the favorites
            if (isFavorite = !isFavorite) {
                // The condition assigns before it tests, so a false flag becomes true and is added
                // here, while a true flag becomes false and takes the remove branch.
                formuleDatabase.addFavorite(formule.id, formule.title, "Form");
            } else {
                formuleDatabase.removeFavorite("Form", formule.id);
            }
            updateFavoriteIcon();
        }
    };

    public final void updateFavoriteIcon() {
        // The filled icon marks a favorite; this is called after every change to isFavorite.
        favoriteButton.setImageResource(isFavorite ? R.drawable.bottom_favori_clique : R.drawable.bottom_favori);
    }

}
