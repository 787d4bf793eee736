/*
 * Form that adds a named contact to the specialite whose title and ID arrive in the extras. The
 * click listener checks that status and name are not empty and that the phone number has the right
 * length. It then builds a Contact with an optional bip, stores it with insertSpecialiteMedicale
 * and returns it to the caller before closing. validateField is the shared empty-field check.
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

public class AddSpecialiteMedicale extends AppCompatActivity {

    public String specialiteTitle;
    public int specialiteID;
    public AddSpecialiteMedicale activity;

    public SpecialiteClickListener clickListener = new SpecialiteClickListener();
    public TextView specialiteView;
    public TextInputLayout nomLayout, statutLayout, telephoneLayout;
    public TextInputEditText nomInput, statutInput, telephoneInput;
    public TextInputEditText bipInput;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_specialite_medicale);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras();
        specialiteTitle = bundle.getString("specialiteTitle");
        specialiteID = bundle.getInt("specialiteID");
        getSupportActionBar().setTitle("");

        activity = this;

        specialiteView = findViewById(R.id.specialite);
        nomLayout = findViewById(R.id.nomLayout);
        nomInput = findViewById(R.id.nomInput);
        statutLayout = findViewById(R.id.statutLayout);
        statutInput = findViewById(R.id.statutInput);
        telephoneLayout = findViewById(R.id.telephoneLayout);
        telephoneInput = findViewById(R.id.telephoneInput);
        TextInputLayout bipLayout = findViewById(R.id.bipLayout);
        bipInput = findViewById(R.id.bipInput);

        // The title from the extras is shown here and also saved as the contact's fourth field.
        specialiteView.setText(specialiteTitle);

        Button validerButton = findViewById(R.id.valider);

        Typeface type = Typeface.createFromAsset(getAssets(),"fonts/Lato-Regular.ttf");
        specialiteView.setTypeface(type);
        nomInput.setTypeface(type);
        statutInput.setTypeface(type);
        telephoneInput.setTypeface(type);
        bipInput.setTypeface(type);
        validerButton.setTypeface(type);

        validerButton.setOnClickListener(clickListener);
    }

    private class SpecialiteClickListener implements View.OnClickListener{
        @Override
        public final void onClick(View it) {
            // Status and name are validated before the phone check runs, so all three errors can
            // appear on one click.
            String statut = validateField(statutInput, statutLayout);
            String nom = validateField(nomInput, nomLayout);
            // Stays "" when the length check fails, and the emptiness test below then rejects it.
            String tel = "";
            // Phone numbers must be 10 to 13 characters long
            if (telephoneInput.getText().toString().length() < 10 || telephoneInput.getText().toString().length() > 13) {
                // The bounds are inclusive: 9 characters gets this error, 10 and 13 pass, and 14
                // fails. Only the length is tested, so spaces and symbols count.
                telephoneLayout.setError(getResources().getString(R.string.errorPhone));
            } else {
                telephoneLayout.setError(null);
                tel = telephoneInput.getText().toString();
            }

            if(statut.isEmpty() || nom.isEmpty() || tel.isEmpty())
                return;

            Contact contact;
            // An empty bip is stored as -1. Any other text goes to Integer.parseInt and must be a
            // whole number in int range.
            if (bipInput.getText().toString().isEmpty()) {
                contact = new Contact(0, nom, statut, specialiteTitle, -1, tel, specialiteID);
            } else {
                contact = new Contact(0, nom, statut, specialiteTitle, Integer.parseInt(bipInput.getText().toString()), tel, specialiteID);
            }

            // activity stands in for this, which inside the listener would be the listener.
            DataAdapter presenter = new DataAdapter(activity);
            presenter.insertSpecialiteMedicale(contact);

            getIntent().putExtra("newObject", contact);
            getIntent().putExtra("intent", "add");
            // The contact and the "add" marker return on the launching intent.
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
}
