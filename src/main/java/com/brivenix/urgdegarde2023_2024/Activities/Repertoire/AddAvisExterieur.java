/*
 * Form that collects four required text fields, stores them as a Contact through
 * DataAdapter.insertAvis and returns that Contact to the calling activity. validateField marks
 * each empty field with an error. The click listener runs validateField on all fields, stops if
 * any is empty, and otherwise builds, saves and returns the contact before closing.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Repertoire;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import app.database.DataAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivenix.urgdegarde2023_2024.R;

import androidx.appcompat.app.AppCompatActivity;

import model.Contact;

public class AddAvisExterieur extends AppCompatActivity {

    /**
     * Holds this activity so the inner listener can pass it to DataAdapter; a bare this inside the
     * listener would mean the listener.
     */
    public AddAvisExterieur activity;
    public AvisClickListener clickListener = new AvisClickListener();

    public TextInputLayout nomLayout, serviceLayout, telephoneLayout, hopitalLayout;
    public TextInputEditText nomInput, serviceInput, telephoneInput, hopitalInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_avis_exterieur);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        activity = this;

        nomLayout = findViewById(R.id.nomLayout);
        nomInput = findViewById(R.id.nomInput);
        serviceLayout = findViewById(R.id.serviceLayout);
        serviceInput = findViewById(R.id.serviceInput);
        telephoneLayout = findViewById(R.id.telephoneLayout);
        telephoneInput = findViewById(R.id.telephoneInput);
        hopitalLayout = findViewById(R.id.hopitalLayout);
        hopitalInput = findViewById(R.id.hopitalInput);
        Button validerButton = findViewById(R.id.valider);

        // The Lato font is loaded from assets once and applied to the four inputs and the button.
        Typeface type = Typeface.createFromAsset(getAssets(),"fonts/Lato-Regular.ttf");
        nomInput.setTypeface(type);
        serviceInput.setTypeface(type);
        telephoneInput.setTypeface(type);
        hopitalInput.setTypeface(type);
        validerButton.setTypeface(type);

        validerButton.setOnClickListener(clickListener);
    }

    private class AvisClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View it) {
            // All four fields are validated before the test below, so every empty field shows its
            // error together rather than only the first one.
            String service = validateField(serviceInput, serviceLayout);
            String nom = validateField(nomInput, nomLayout);
            String telephone = validateField(telephoneInput, telephoneLayout);
            String hopital = validateField(hopitalInput, hopitalLayout);

            if (hopital.isEmpty() || nom.isEmpty() || telephone.isEmpty() || service.isEmpty())
                return;

            // Hospital fills the third slot and service the fourth. The -1 and the trailing 0 sit
            // where the other add forms put the bip number and the specialite ID.
            Contact contact = new Contact(0, nom, hopital, service, -1, telephone, 0);

            DataAdapter presenter = new DataAdapter(activity);
            presenter.insertAvis(contact);

            // The contact and an "add" marker are written onto the launching intent, which goes
            // back with RESULT_OK before the screen closes.
            getIntent().putExtra("newObject", contact);
            getIntent().putExtra("intent", "add");
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    // Shows an error on the layout and returns "" when the field is empty
    public final String validateField(TextInputEditText input, TextInputLayout layout) {
        if(input.getText().toString().isEmpty()) {
            layout.setError(getResources().getString(R.string.errorTextField));
            return "";
        }
        else {
            layout.setError(null);
            return input.getText().toString();
        }
    }
}
