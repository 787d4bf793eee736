/*
 * Shows one contact of a medical specialty read-only, lets the user unlock and edit its name,
 * status, telephone and bip, and writes a change or a deletion to the SpecialiteMedicaleData
 * table. onCreate fills the views from the Contact in the "object" extra and wires the two
 * buttons. saveListener either unlocks the fields or saves them, depending on editState, and
 * deleteListener confirms before deleting. Each path closes the database, returns the launching
 * intent with RESULT_OK and an "intent" extra of "edit" or "delete", and finishes. The specialty
 * heading comes from a separate "specialiteTitle" extra, not from the record.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Repertoire;

import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivenix.urgdegarde2023_2024.R;

import androidx.appcompat.app.AppCompatActivity;

import app.database.DataAdapter;

import model.Contact;

public class EditSpecialiteMedicale extends AppCompatActivity {
    // 0: fields are read-only, 1: fields are being edited
    public int editState=0;
    /**
     * Lets the anonymous listeners pass this activity to DataAdapter; it is set in onCreate,
     * before any click can reach them.
     */
    public EditSpecialiteMedicale activity;
    /**
     * The record edited in place; on save its nom, statut, telephone and bip are replaced and it
     * is sent back as "object".
     */
    public Contact specialite;

    public TextView specialiteText;

    public TextInputLayout nomLayout;
    public TextInputEditText nomInput;

    public TextInputLayout statutLayout;
    public TextInputEditText statutInput;

    public TextInputLayout telephoneLayout;
    public TextInputEditText telephoneInput;

    public TextInputEditText bipInput;
    public Button editButton;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_specialite_medicale);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.specialite = (Contact) getIntent().getExtras().getSerializable("object");
        // The caller must supply extras with a Contact under "object"; a missing "editState" key
        // reads as 0, the read-only state.
        this.editState=getIntent().getExtras().getInt("editState");
        getSupportActionBar().setTitle("");

        this.activity = this;

        specialiteText = findViewById(R.id.specialite);

        nomLayout = findViewById(R.id.nomLayout);
        nomInput = findViewById(R.id.nomInput);

        statutLayout=findViewById(R.id.statutLayout);
        statutInput=findViewById(R.id.statutInput);

        telephoneLayout = findViewById(R.id.telephoneLayout);
        telephoneInput = findViewById(R.id.telephoneInput);


        TextInputLayout bipLayout = findViewById(R.id.bipLayout);
        bipInput = findViewById(R.id.bipInput);

        // The heading uses the caller's "specialiteTitle" extra, which must be sent along with
        // "object".
        specialiteText.setText("Sp\u00e9cialit\u00e9 : "+getIntent().getExtras().getString("specialiteTitle"));

        // All four inputs start disabled; only saveListener enables them.
        setFieldEnabled(nomInput,false);
        statutInput.setEnabled(false);
        telephoneInput.setEnabled(false);
        bipInput.setEnabled(false);

        nomInput.setText(specialite.nom);
        statutInput.setText(specialite.statut);
        telephoneInput.setText(String.valueOf(specialite.telephone));
        // A bip of -1 means none, so the field stays blank; a bip of 208 shows "208".
        if(specialite.bip!=-1)
            bipInput.setText(String.valueOf(specialite.bip));


        editButton = findViewById(R.id.edit);
        Button deleteButton = findViewById(R.id.delete);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        nomInput.setTypeface(font);
        statutInput.setTypeface(font);
        telephoneInput.setTypeface(font);
        bipInput.setTypeface(font);
        editButton.setTypeface(font);

        // One button both unlocks the fields and saves them, chosen by editState.
        editButton.setOnClickListener(saveListener);
        deleteButton.setOnClickListener(this.deleteListener);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // The toolbar up arrow acts like back; the item still goes to the superclass, whose result
        // is returned.
        if (itemId == android.R.id.home) {
            onBackPressed();

        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * The first click (state 0) enables the inputs, relabels the button and moves to state 1; any
     * later click validates and saves.
     */
    public View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if(editState==0){

                setFieldEnabled(nomInput,true);

                statutInput.setEnabled(true);

                telephoneInput.setEnabled(true);
                bipInput.setEnabled(true);

                editButton.setText(R.string.valider);

                editState=1;

            } else {


                // All three fields are read before the test, so every empty one shows its error at
                // once. If any is empty the method returns with editState still 1, and the user
                // can correct the fields and press again.
                String statut=getTextOrError(statutInput, statutLayout);
                String nom = getTextOrError(nomInput, nomLayout);
                String telephone = getTextOrError(telephoneInput, telephoneLayout);
                Log.i("phone",telephone);
                if (nom.isEmpty() || telephone.isEmpty() || statut.isEmpty())
                    return;
                // The record is changed only after all three checks pass, so a rejected save
                // leaves it untouched.
                specialite.nom = nom;
                specialite.telephone = telephone;
                specialite.statut = statut;
                // An empty bip field becomes -1, the "none" marker the screen checks when loading.
                if (!bipInput.getText().toString().isEmpty()) {
                    // The text must be an integer in int range for parseInt; "208" stores 208.
                    specialite.bip = Integer.parseInt(bipInput.getText().toString());
                } else {
                    specialite.bip = -1;
                }

                DataAdapter dataAdapter = new DataAdapter(activity);
                dataAdapter.openDatabase();
                // The first placeholder, the specialite column, receives the record's idStatut;
                // the rest take nom, statut, telephone and bip in order, as strings. The id is
                // joined into the text, so id 12 gives "WHERE id = 12".
                String updateQuery = "UPDATE SpecialiteMedicaleData SET specialite = ?, nom = ?, statut = ?, telephone = ?, bip = ? WHERE id = " + specialite.id;
                // rawQuery only runs the statement once the cursor is moved
                Cursor cursor = dataAdapter.database.rawQuery(updateQuery, new String[]{
                        String.valueOf(specialite.idStatut), String.valueOf(specialite.nom),
                        String.valueOf(specialite.statut), String.valueOf(specialite.telephone),
                        String.valueOf(specialite.bip)});
                cursor.moveToFirst();
                cursor.close();
                dataAdapter.close();

                // The launching intent doubles as the result: "object" carries the edited record
                // and "intent" marks it as an edit.
                getIntent().putExtra("object", specialite);

                getIntent().putExtra("intent", "edit");
                setResult(RESULT_OK, getIntent());
                finish();
            }

        }
    };

    public View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Deletion happens only from the positive button; the negative one just dismisses the
            // dialog.
            AlertDialog alertSuppression = new AlertDialog.Builder(EditSpecialiteMedicale.this).create();
            alertSuppression.setTitle(getResources().getString(R.string.attention));
            alertSuppression.setMessage(getResources().getString(R.string.suppression_message));
            alertSuppression.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.annuler), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertSuppression.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.confirmer), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    DataAdapter dataAdapter = new DataAdapter(activity);
                    int id = specialite.id;
                    dataAdapter.openDatabase();
                    // Removes the row by id; it runs when the cursor moves. The result carries
                    // "delete" and keeps the "object" the caller sent.
                    String deleteQuery = "DELETE FROM SpecialiteMedicaleData WHERE id = " + id;
                    Cursor cursor = dataAdapter.database.rawQuery(deleteQuery, null);
                    cursor.moveToFirst();
                    cursor.close();
                    dataAdapter.close();

                    getIntent().putExtra("intent", "delete");
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            });
            alertSuppression.show();

        }
    };


    public final String getTextOrError(TextInputEditText input, TextInputLayout layout)
    {
        // Returns "" and sets the layout error for an empty field; otherwise it clears any earlier
        // error and returns the text. Callers test for "" to detect failure.
        if(input.getText().toString().isEmpty())
        {
            layout.setError(getResources().getString(R.string.errorTextField));
            return "";
        }
        layout.setError(null);
        return input.getText().toString();
    }


    /**
     * Only the name field uses this wrapper; the other inputs call setEnabled directly.
     */
    public final void setFieldEnabled(TextInputEditText input, Boolean isEnabled){
        input.setEnabled(isEnabled);
    }
}
