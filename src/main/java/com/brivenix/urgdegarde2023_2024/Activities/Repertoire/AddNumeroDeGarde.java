/*
 * Form that adds a contact under a specialite passed in the extras. onCreate reads
 * specialiteTitle, specialiteID and specialiteLinked, then shows the service name and the status.
 * The click listener checks that name and phone are not empty, builds a Contact with an optional
 * bip, stores it with insertNumeroDeGarde and returns it to the caller. getServiceName turns
 * specialiteLinked into a service label and is used both for the text on screen and for the saved
 * Contact.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Repertoire;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.database.DataAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivenix.urgdegarde2023_2024.R;

import androidx.appcompat.app.AppCompatActivity;

import model.Contact;

public class AddNumeroDeGarde extends AppCompatActivity {

    public String specialiteTitle;
    public int specialiteID;
    /**
     * Read by getServiceName, which only recognises 0 to 3; any other value gives an empty service
     * name.
     */
    public int specialiteLinked;
    public AddNumeroDeGarde activity;
    public NumeroDeGardeClickListener clickListener = new NumeroDeGardeClickListener();
    public TextView specialiteView;
    public TextInputLayout nomLayout, telephoneLayout;
    public TextInputEditText nomInput, telephoneInput;
    public TextView statutView;
    public TextInputEditText bipInput;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_numero_de_garde);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras();
        specialiteTitle = bundle.getString("specialiteTitle");
        specialiteID = bundle.getInt("specialiteID");
        specialiteLinked = bundle.getInt("specialiteLinked");
        getSupportActionBar().setTitle("");

        activity = this;

        specialiteView = findViewById(R.id.specialite);
        nomLayout = findViewById(R.id.nomLayout);
        nomInput = findViewById(R.id.nomInput);
        statutView = findViewById(R.id.statut);
        telephoneLayout = findViewById(R.id.telephoneLayout);
        telephoneInput = findViewById(R.id.telephoneInput);
        TextInputLayout bipLayout = findViewById(R.id.bipLayout);
        bipInput = findViewById(R.id.bipInput);

        // For example, specialiteLinked 2 shows "Spécialité : " followed by the imagerie string,
        // while 9 shows only "Spécialité : ".
        specialiteView.setText("Spécialité : " + getServiceName());
        // The status shown is the specialiteTitle extra, which is also stored as the contact's
        // third field.
        statutView.setText("Statut : " + specialiteTitle);

        Button validerButton = findViewById(R.id.valider);

        Typeface type = Typeface.createFromAsset(getAssets(),"fonts/Lato-Regular.ttf");
        specialiteView.setTypeface(type);
        nomInput.setTypeface(type);
        statutView.setTypeface(type);
        telephoneInput.setTypeface(type);
        bipInput.setTypeface(type);
        validerButton.setTypeface(type);

        validerButton.setOnClickListener(clickListener);
    }

    private class NumeroDeGardeClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View it) {
            // Both required fields are validated before the test, so both errors can show at once;
            // the bip field is optional.
            String nom = validateField(nomInput, nomLayout);
            String telephone = validateField(telephoneInput, telephoneLayout);

            if(nom.isEmpty() || telephone.isEmpty())
                return;

            Contact contact;
            // An empty bip is stored as -1. Any other text is passed to Integer.parseInt, so it
            // must be a whole decimal number within int range.
            if(bipInput.getText().toString().isEmpty()) {
                contact = new Contact(0, nom, specialiteTitle, getServiceName(), -1, telephone, specialiteID);
            } else {
                contact = new Contact(0, nom, specialiteTitle, getServiceName(), Integer.parseInt(bipInput.getText().toString()), telephone, specialiteID);
            }

            // activity is used because this, inside the listener, refers to the listener.
            DataAdapter presenter = new DataAdapter(activity);
            presenter.insertNumeroDeGarde(contact);

            // The new contact and an "add" marker are put on the launching intent so the caller
            // can tell what was created.
            getIntent().putExtra("newObject", contact);
            getIntent().putExtra("intent", "add");
            // The contact returns on the launching intent.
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
        layout.setError(null);
        return input.getText().toString();
    }

    /**
     * Maps specialiteLinked to a string resource: 0 urgences, 1 reanimation, 2 imagerie, 3
     * laboratoire. Any other value matches no case and returns the initial "".
     */
    public final String getServiceName() {
        String service = "";
        switch(specialiteLinked) {
            case 0:
                service = getResources().getString(R.string.urgences);
                break;
            case 1:
                service = getResources().getString(R.string.reanimation);
                break;
            case 2:
                service = getResources().getString(R.string.imagerie);
                break;
            case 3:
                service = getResources().getString(R.string.laboratoire);
                break;
        }

        return service;
    }
}
