/*
 * Shows one on-call number, a Contact passed in the launching intent, read-only, lets the user
 * unlock and edit its name, telephone and bip, and writes a change or a deletion to the
 * NumerosDeGardeData table. onCreate fills the views and wires the two buttons. saveListener
 * either unlocks the fields or saves them, depending on editState, and deleteListener asks for
 * confirmation first. Both paths close the database, put an "intent" extra of "edit" or "delete"
 * on the launching intent, return it with RESULT_OK and finish. Specialty and status appear only
 * as labels and are written back unchanged.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Repertoire;

import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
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

public class EditNumeroDeGarde extends AppCompatActivity {
    // 0: fields are read-only, 1: fields are being edited
    public int editState=0;
    /**
     * Lets the anonymous listeners pass this activity to DataAdapter; it is set in onCreate,
     * before any click can reach them.
     */
    public EditNumeroDeGarde activity;
    /**
     * The record being shown; saving changes it in place and sends it back as the "object" extra.
     */
    public Contact numeroDeGarde;
    public TextView specialiteText;

    public TextInputLayout nomLayout;
    public TextInputEditText nomInput;

    public TextView statutText;

    public TextInputLayout telephoneLayout;
    public TextInputEditText telephoneInput;

    public TextInputEditText bipInput;
    public Button editButton;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_numero_de_garde);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The caller must supply extras with a Contact under "object"; a missing "editState" key
        // reads as 0, the read-only state.
        this.numeroDeGarde = (Contact) getIntent().getExtras().getSerializable("object");
        this.editState=getIntent().getExtras().getInt("editState");
        getSupportActionBar().setTitle("");

        this.activity = this;

        specialiteText = findViewById(R.id.specialite);

        nomLayout = findViewById(R.id.nomLayout);
        nomInput = findViewById(R.id.nomInput);

        statutText = findViewById(R.id.statut);

        telephoneLayout = findViewById(R.id.telephoneLayout);
        telephoneInput = findViewById(R.id.telephoneInput);


        TextInputLayout bipLayout = findViewById(R.id.bipLayout);
        bipInput = findViewById(R.id.bipInput);

        specialiteText.setText("Sp\u00e9cialit\u00e9 : "+numeroDeGarde.specialite);
        statutText.setText("Statut : "+numeroDeGarde.statut);

        // The inputs start disabled; only saveListener enables them.
        setFieldEnabled(nomInput,false);
        telephoneInput.setEnabled(false);
        bipInput.setEnabled(false);

        nomInput.setText(numeroDeGarde.nom);
        telephoneInput.setText(String.valueOf(numeroDeGarde.telephone));
        // A bip of -1 means none, so the field stays blank instead of showing -1; a bip of 4512
        // shows "4512".
        if(numeroDeGarde.bip!=-1)
            bipInput.setText(String.valueOf(numeroDeGarde.bip));


        editButton = findViewById(R.id.edit);
        Button deleteButton = findViewById(R.id.delete);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        specialiteText.setTypeface(font);
        nomInput.setTypeface(font);
        statutText.setTypeface(font);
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
        // The toolbar up arrow, enabled in onCreate, acts like back; the item still goes to the
        // superclass, whose result is returned.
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


                telephoneInput.setEnabled(true);
                bipInput.setEnabled(true);

                editButton.setText(R.string.valider);

                editState=1;

            } else {


                // Both fields are read before the emptiness test, so every empty one shows its
                // error in the same click; a short-circuit would flag only the first. On failure
                // the method returns with editState still 1, so the user can correct the fields
                // and press again.
                String nom = getTextOrError(nomInput, nomLayout);

                String telephone = getTextOrError(telephoneInput, telephoneLayout);

                if (nom.isEmpty() || telephone.isEmpty())
                    return;
                // The record is changed only after both checks pass, so a rejected save leaves it
                // untouched.
                numeroDeGarde.nom = nom;
                numeroDeGarde.telephone = telephone;
                // A blank bip is stored as -1, the value onCreate checks; otherwise the text must
                // parse as an int, so "312" gives 312.
                if (bipInput.getText().toString().isEmpty()) {
                    numeroDeGarde.bip = -1;
                }
                else {
                    numeroDeGarde.bip = Integer.parseInt(bipInput.getText().toString());
                }

                DataAdapter dataAdapter = new DataAdapter(activity);
                dataAdapter.openDatabase();
                // Only the id is joined into the SQL text, so id 7 gives "WHERE id = 7". The five
                // placeholders are bound in order from the updated record, each through
                // String.valueOf, so a bip of -1 is bound as "-1".
                String updateQuery = "UPDATE NumerosDeGardeData SET specialite = ?, nom = ?, statut = ?, telephone = ?, bip = ? WHERE id = " + numeroDeGarde.id;
                // rawQuery only runs the statement once the cursor is moved
                Cursor cursor = dataAdapter.database.rawQuery(updateQuery, new String[]{
                        String.valueOf(numeroDeGarde.specialite), String.valueOf(numeroDeGarde.nom),
                        String.valueOf(numeroDeGarde.statut), String.valueOf(numeroDeGarde.telephone),
                        String.valueOf(numeroDeGarde.bip)});
                cursor.moveToFirst();
                cursor.close();
                dataAdapter.close();

                // The launching intent doubles as the result: "object" carries the edited record
                // and "intent" marks it as an edit.
                getIntent().putExtra("object", numeroDeGarde);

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
            // dialog and leaves the record and the screen as they were.
            AlertDialog alertSuppression = new AlertDialog.Builder(EditNumeroDeGarde.this).create();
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
                    int id = numeroDeGarde.id;
                    dataAdapter.openDatabase();
                    // Removes the row by id; like the update, it runs when the cursor moves. The
                    // result carries "delete" and keeps whatever "object" the caller sent.
                    String deleteQuery = "DELETE FROM NumerosDeGardeData WHERE id = " + id;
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
        // error and returns the text. Callers test for "" to detect failure, and text made only of
        // spaces counts as filled.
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
