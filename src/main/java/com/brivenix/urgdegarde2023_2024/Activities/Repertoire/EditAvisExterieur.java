/*
 * Shows one external-opinion contact read-only, lets the user unlock and edit it or delete it, and
 * writes the change to AvisExterieursData. The Contact arrives serialized under "object".
 * editState decides whether a tap on the edit button unlocks the fields or validates and saves
 * them. Both save and delete put an "intent" extra of edit or delete on the starting intent and
 * return it with RESULT_OK. That is the shape the list screens' onActivityResult switches on.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Repertoire;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivenix.urgdegarde2023_2024.R;

import app.database.DataAdapter;

import model.Contact;

public class EditAvisExterieur extends AppCompatActivity {

    public EditAvisExterieur activity;

    public TextInputLayout nomLayout;
    public TextInputEditText nomInput;

    public TextInputLayout serviceLayout;
    public TextInputEditText serviceInput;

    public TextInputLayout telephoneLayout;
    public TextInputEditText telephoneInput;

    public TextInputLayout hopitalLayout;
    public TextInputEditText hopitalInput;

    public Button editButton;

    /**
     * 0 means the fields are locked and the button unlocks them; 1 means the button validates and
     * saves. The value comes from the starting intent, so an incoming 1 skips the unlock tap.
     */
    public int editState = 0;

    /**
     * Mutated in place on save and sent back whole; its statut field holds the hospital name.
     */
    public Contact avis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_avis_exterieur);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        avis = (Contact) getIntent().getExtras().getSerializable("object");
        editState = getIntent().getExtras().getInt("editState");
        getSupportActionBar().setTitle("");

        activity = this;
        nomLayout = (TextInputLayout) findViewById(R.id.nomLayout);
        nomInput = (TextInputEditText) findViewById(R.id.nomInput);
        serviceLayout = (TextInputLayout) findViewById(R.id.serviceLayout);
        serviceInput = (TextInputEditText) findViewById(R.id.serviceInput);
        telephoneLayout = (TextInputLayout) findViewById(R.id.telephoneLayout);
        telephoneInput = (TextInputEditText) findViewById(R.id.telephoneInput);
        hopitalLayout = (TextInputLayout) findViewById(R.id.hopitalLayout);
        hopitalInput = (TextInputEditText) findViewById(R.id.hopitalInput);

        // All four fields start disabled whatever editState is, so the screen always opens
        // read-only.
        setFieldEnabled(nomInput, false);
        serviceInput.setEnabled(false);
        telephoneInput.setEnabled(false);
        hopitalInput.setEnabled(false);

        nomInput.setText(avis.nom);
        hopitalInput.setText(avis.statut);
        telephoneInput.setText(String.valueOf(avis.telephone));
        serviceInput.setText(avis.specialite);

        editButton = (Button) findViewById(R.id.edit);
        Button deleteButton = (Button) findViewById(R.id.delete);

        Typeface tb = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        nomInput.setTypeface(tb);
        serviceInput.setTypeface(tb);
        telephoneInput.setTypeface(tb);
        hopitalInput.setTypeface(tb);

        editButton.setTypeface(tb);

        editButton.setOnClickListener(saveClickListener);
        deleteButton.setOnClickListener(deleteClickListener);
    }

    //---------------------LISTENERS

    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // First tap: enable the fields, relabel the button and switch state; saving can only
            // happen on a later tap.
            if(editState == 0) {
                setFieldEnabled(nomInput, true);
                serviceInput.setEnabled(true);
                telephoneInput.setEnabled(true);
                hopitalInput.setEnabled(true);
                editButton.setText(R.string.valider);
                editState = 1;
            } else {
                // All four fields are validated before the combined check, so every empty field
                // shows its error at once; putting the calls inside the && chain would stop at the
                // first empty one.
                String service = validateField(serviceInput, serviceLayout);
                String nom = validateField(nomInput, nomLayout);
                String telephone = validateField(telephoneInput, telephoneLayout);
                String hopital = validateField(hopitalInput, hopitalLayout);

                // validateField returns "" for an empty field, so if any field is empty nothing is
                // written and the screen stays open with the errors shown.
                if(!hopital.isEmpty() && !nom.isEmpty() && !telephone.isEmpty() && !service.isEmpty()) {
                    avis.nom = nom;
                    avis.telephone = telephone;
                    avis.statut = hopital;
                    avis.specialite = service;

                    DataAdapter dataAdapter = new DataAdapter(activity);
                    dataAdapter.openDatabase();
                    // Values are bound as arguments so that quotes in names do not break the statement
                    String query = "UPDATE AvisExterieursData SET specialite = ?, nom = ?, hopital = ?, telephone = ? WHERE id = " + avis.id;
                    Cursor cursor = dataAdapter.database.rawQuery(query,
                            new String[]{avis.specialite, avis.nom, avis.statut, avis.telephone});
                    // rawQuery only runs its statement when the cursor is first read, so
                    // moveToFirst is what performs the UPDATE; without it the row would stay
                    // unchanged.
                    cursor.moveToFirst();
                    cursor.close();
                    dataAdapter.close();

                    // The result reuses the starting intent, so its original extras, the row position among them, travel back
                    // alongside these two.
                    getIntent().putExtra("object", avis);
                    getIntent().putExtra("intent", "edit");
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                }
            }
        }
    };

    /**
     * Deletion waits for confirmation; the negative button only dismisses the dialog through
     * CancelDialogListener.
     */
    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle(getResources().getString(R.string.attention));
            alertDialog.setMessage(getResources().getString(R.string.suppression_message));

            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.annuler), new CancelDialogListener());
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.confirmer), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    DataAdapter dataAdapter = new DataAdapter(activity);
                    dataAdapter.openDatabase();
                    String query = "DELETE FROM AvisExterieursData WHERE id = " + avis.id;
                    Cursor cursor = dataAdapter.database.rawQuery(query, null);
                    // As with the update, reading the cursor is what executes the DELETE.
                    cursor.moveToFirst();
                    cursor.close();
                    dataAdapter.close();

                    // Only the marker is added here; the position that the list's delete case
                    // reads must already be among the starting intent's extras.
                    getIntent().putExtra("intent", "delete");
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                }
            });
            alertDialog.show();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the field's text, or "" after setting the layout's error message when the field is
     * empty; a non-empty value clears any earlier error. Text made only of spaces counts as
     * filled, since nothing is trimmed.
     */
    public String validateField(TextInputEditText editText, TextInputLayout layout) {
        if(editText.getText().toString().isEmpty()) {
            layout.setError(getResources().getString(R.string.errorTextField));
            return "";
        } else {
            layout.setError(null);
            return editText.getText().toString();
        }
    }

    /**
     * Used only for the name field; the other three inputs are toggled directly with setEnabled.
     */
    public void setFieldEnabled(TextInputEditText field, Boolean state) {
        field.setEnabled(state);
    }
}
